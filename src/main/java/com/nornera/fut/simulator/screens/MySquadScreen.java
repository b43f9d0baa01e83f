/*
 * Shows the user's saved squad in its stored formation or, when none is stored, a formation
 * chooser, with a back button and a delete-squad confirmation dialog. show() makes a new stage,
 * fills it from the stored formation name through rebuildStage(), and routes input through a
 * multiplexer in which this screen sees each key before the stage does. render() clears the screen
 * and draws the stage each frame. The back key and the back button both dispose the screen and go
 * to the main menu, except that a back press while the dialog is open only closes the dialog.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.objects.formations.Form343;
import com.nornera.fut.simulator.game.objects.formations.Form41212;
import com.nornera.fut.simulator.game.widgets.RenderMySquad;
import com.nornera.fut.simulator.game.widgets.mysquad.SelectFormationWidget;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.GamePreferences;

/**
 * Serves as its own InputProcessor only for the back key; every handler returns false, so the
 * stage behind it in the multiplexer still receives each event.
 */
public class MySquadScreen extends AbstractGameScreen implements Disposable, InputProcessor {

    private static final String TAG = MySquadScreen.class.getName();

    /*
    * UI objects
    * */
    private Stage stage;
    private Skin skinFutUi;

    /*
    * views
    * */
    private RenderMySquad mysquadrender;

    private FutGame game;

    private Stack stack;

    // Debug
    private final float DEBUG_REBUILD_INTERVAL = 5.0f;
    private float debugRebuildStage;

    // Whether the delete dialog held the keyboard focus when the back key went down: that press
    // only closes the dialog.
    private boolean backClosesDialog;


    /**
     * The stage made here is replaced in show(), so only a resize() or dispose() that comes before
     * show() acts on this one.
     */
    public MySquadScreen(FutGame game) {
        super(game);
        this.game = game;
        stage = new Stage(new StretchViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT));
    }

    @Override
    public void draw () {
        super.draw();

    }

    @Override
    public InputProcessor getInputProcessor() {
        // Returns null; the input processor is installed directly in show() instead.
        return null;
    }

    @Override
    public void render (float deltaTime) {
        update(deltaTime);

    }

    @Override
    public void resize (int width, int height) {
        // Passing true centres the camera, so the stretched GUI viewport stays aligned with the
        // window after each resize.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show () {
        // A fresh stage on every show() means each visit starts from an empty actor tree; the
        // previous stage object is disposed first.
        stage.dispose();
        stage = new Stage(new StretchViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT));
        rebuildStage();

        // This screen is added before the stage so that keyDown() can check the keyboard focus
        // before the stage delivers the same key to the dialog, which then closes.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(this);
        multiplexer.addProcessor(stage);
        Gdx.input.setInputProcessor(multiplexer);


        /**
         * Only available for android
         * */
        Gdx.input.setCatchBackKey(true);

        /**
         * Tracking this screen name
         */
        game.actionResolver.setTrackerScreenName(TAG);

    }

    @Override
    public void hide () {

    }

    @Override
    public void pause () {

    }

    @Override
    public void resume () {
        super.resume();
    }

    @Override
    public void dispose () {

        super.dispose();
        if (stage != null) {
            stage.dispose();
        }
    }

    public void update(float delta) {

        //Render Stage
        Gdx.gl.glClearColor(0,0,0, 1);
        // The screen is cleared to black before the stage is drawn, so no part of the previous
        // frame remains.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act() advances running actions by delta before draw() paints the current state.
        stage.act(delta);
        stage.draw();

    }

    private void rebuildStage() {

        // The skin is fetched before any layer is built, because buildBackBtn() styles its button
        // from it.
        skinFutUi = Assets.instance.skins.skinFutUi;

        // Build all layers
        Table layerBackground = buildBackgroundLayer();
        Table layerBackBtn = buildBackBtn();
        Table deleteSquadBtn = deleteSquad();

        // Assemble all layers
        stage.clear();
        // The stack is sized to the whole GUI viewport, so every layer fills the screen; layers
        // added later draw on top of earlier ones, with the background at the bottom.
        stack = new Stack();
        stage.addActor(stack);
        stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
        stack.add(layerBackground);

        // The stored name picks the layout. "noformation" shows only the formation chooser over
        // the background, with no back or delete button. "4-1-2-1-2" and "3-4-3" each draw the
        // squad in that formation with the back and delete buttons on top. Any other name leaves
        // just the background.
        String formname = GamePreferences.instance.getMySquadFormation();

        if(formname.equals("noformation")){
            stack.add(new SelectFormationWidget(game));
        }else if(formname.equals("4-1-2-1-2")){
            mysquadrender = new RenderMySquad(new Form41212(),game);
            stack.add(mysquadrender);
            stack.add(layerBackBtn);
            stack.add(deleteSquadBtn);
        }else if(formname.equals("3-4-3")){
            mysquadrender = new RenderMySquad(new Form343(),game);
            stack.add(mysquadrender);
            stack.add(layerBackBtn);
            stack.add(deleteSquadBtn);
        }

    }

    private Table buildBackgroundLayer() {

        Table layer = new Table();

        Image backGround = new Image();
        backGround.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.instance.background.background)));


        // add image to the layer
        layer.add(backGround);

        return layer;
    }

    private Table buildBackBtn(){

        Table layer = new Table();
        // Anchors the back button at the bottom-left corner, 30 units in from the edges.
        layer.bottom().left();

        Button btnBack;

        btnBack = new Button(skinFutUi,"button_back");
        btnBack.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(new MainMenuScreen(game));
                dispose();
            }
        });

        layer.add(btnBack).pad(30);

        return layer;
    }

    /**
     * Builds a bottom-right layer holding a delete button drawn from the discard image; each click
     * builds and shows a new confirmation dialog.
     */
    private Table deleteSquad(){

        Table layer = new Table();
        layer.bottom().right();

        Button.ButtonStyle deleteBtnStyle = new Button.ButtonStyle();
        deleteBtnStyle.up = new TextureRegionDrawable(Assets.instance.widgetimages.discardimg);

        Button deleteBtn = new Button(deleteBtnStyle);
        deleteBtn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            deleteDialog();

            }
        });

        layer.add(deleteBtn).pad(20);
        return layer;
    }

    private void deleteDialog(){

        Table layer = new Table();
        layer.center().center();

        TextButton.TextButtonStyle okbtnStyle =  new TextButton.TextButtonStyle();
        okbtnStyle.font = Assets.instance.fonts.defaultMedium;
        // Both buttons use plain 200 by 60 textures made in Assets, one in each colour constant,
        // behind the medium default font.
        okbtnStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(200, 60,Constants.MENUDARK)));

        Button okbtn = new TextButton("OK",okbtnStyle);

        TextButton.TextButtonStyle cancelbtnStyle =  new TextButton.TextButtonStyle();
        cancelbtnStyle.font = Assets.instance.fonts.defaultMedium;
        cancelbtnStyle.up = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(200, 60,Constants.LINERED)));

        Button cancelbtn = new TextButton("CANCEL",cancelbtnStyle);

        // button(okbtn, true) and button(cancelbtn, false) attach Boolean results. result()
        // therefore receives TRUE only for OK, and only then deletes the stored squad and returns
        // to the main menu. CANCEL and the back key pass false, so the dialog simply closes.
        Dialog deleteDlg = new Dialog("Are you sure you want to delete your squad?", skinFutUi) {
            @Override
            public void result(Object obj) {
                if(obj.toString().equals("true")){
                    GamePreferences.instance.deleteSquad();
                    dispose();
                    game.setScreen(new MainMenuScreen(game));
                }
            }

        };
        deleteDlg.background(new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(450,200,Constants.MENUDEFAULT))));
        deleteDlg.center();
        deleteDlg.pad(100);
        deleteDlg.button(okbtn, true);
        deleteDlg.button(cancelbtn, false);
        // Gives the back key the same false result as CANCEL. The dialog acts on key down, which
        // is why keyDown() records the focus before this runs.
        deleteDlg.key(Input.Keys.BACK, false);
        deleteDlg.show(stage);


    }

    @Override
    public boolean keyDown(int keycode) {
        // Runs before the stage handles the key, so the focus still belongs to the dialog if the
        // dialog was open.
        if (keycode == Input.Keys.BACK){
            // The dialog takes the keyboard focus while it shows and gives it back on closing.
            backClosesDialog = stage.getKeyboardFocus() instanceof Dialog;
        }
        // Returning false lets the stage pass the same back key on to the dialog.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {

        // With the delete dialog open, the back key only closes it (the dialog cancels on key
        // down). Otherwise it leaves for the main menu without any confirmation. The screen is
        // disposed before setScreen, so nothing should use the stage after this point.
        if (keycode == Input.Keys.BACK && !backClosesDialog){
            dispose();
            game.setScreen(new MainMenuScreen(game));
        }

        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
}
