/*
 * Draws the pack store: a background, a header strip with coin and point badges, a back button,
 * and a PackControls actor that receives this screen. show() creates the stage, rebuildStage
 * assembles the layers into one Stack, and input goes first to this screen, for the back key, and
 * then to the stage. Each onOpen method switches to an OpenPackScreen with a pack-size constant,
 * plus extra arguments for the special variants, and then disposes this screen. Two builders lay
 * out the pack images and open buttons: one with three packs, one with four spaced evenly. Both
 * reassign the same button fields. When debugEnabled is set, update rebuilds the whole stage on a
 * fixed interval.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.ui.PackControls;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.Translations;

public class StoreScreen extends AbstractGameScreen implements Disposable, InputProcessor {

    private static final String TAG = StoreScreen.class.getName();

    private Stage stage;

    private Skin skinFutUi;

    private FutGame game;

    // Controls
    private Button btnBack;
    /**
     * Hold the buttons from the most recent pack layout that was built; each builder overwrites
     * them.
     */
    private Button obtnGold;
    private Button obtnMega;
    private Button obtnJumbo;
    private Button obtnSpecial;

    private boolean isPackOpen = false;

    /**
     * Countdown in seconds. Because it starts at zero, the first debug frame rebuilds at once, and
     * later rebuilds follow every 5 seconds.
     */
    private float debugRebuildStage;
    private final float DEBUG_REBUILD_INTERVAL = 5.0f;
    /**
     * When true, update rebuilds the whole stage every DEBUG_REBUILD_INTERVAL seconds; when false,
     * the countdown is never touched.
     */
    private boolean debugEnabled = false;

    public StoreScreen(FutGame game) {
        super(game);

        this.game = game;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return null;
    }

    @Override
    public void render(float deltaTime) {
        update(deltaTime);
    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera on the fixed GUI size after each resize; the stretch
        // viewport scales that size to the window.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // The stage is created here rather than in the constructor, so resize, update and the
        // builders all need show to have run first.
        stage = new Stage(new StretchViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT));
        rebuildStage();

        InputMultiplexer multiplexer = new InputMultiplexer();
        // This screen comes before the stage so keyUp sees BACK first; its handlers return false,
        // so events still reach the stage.
        multiplexer.addProcessor(this);
        multiplexer.addProcessor(stage);

        Gdx.input.setInputProcessor(multiplexer);
        // Makes the Android back key arrive in keyUp instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        game.actionResolver.setTrackerScreenName(TAG);
    }

    @Override
    public void hide() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void dispose() {
        super.dispose();
        // Guarded because dispose can run on an instance whose show never created a stage.
        if (stage != null) {
            stage.dispose();
        }
    }

    public void update(float delta) {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        if (debugEnabled) {
            debugRebuildStage -= delta;
            // For example, with delta of 0.016 the counter drops from 5.0 to zero after about 313
            // frames, then resets to 5.0 and rebuilds.
            if (debugRebuildStage <= 0) {
                debugRebuildStage = DEBUG_REBUILD_INTERVAL;
                rebuildStage();
            }
        }

        stage.act(delta);
        stage.draw();
    }

    private void rebuildStage(){
        // Must be set before the builders below, since each of them reads skinFutUi.
        skinFutUi = Assets.instance.skins.skinFutUi;
        // build all layers
        Table layerBackground = buildBackgroundLayer();
        Table layerObjects = buildBackControlsLayer();
        Group layerInfo = buildInfoLayer();
        // assemble stage
        stage.clear();
        Stack stack = new Stack();
        stage.addActor(stack);
        stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
        // Add order is draw order: background, back button, header, then PackControls on top, so
        // the pack controls take touches before the layers under them.
        stack.add(layerBackground);
        stack.add(layerObjects);
        stack.add(layerInfo);
        // PackControls is given this screen, so it can reach the public builder and onOpen
        // methods.
        stack.add(new PackControls(this));
    }

    private Table buildBackgroundLayer() {
        Table layer = new Table();

        Image backGround = new Image();
        backGround.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.instance.background.background)));
        layer.add(backGround);

        return layer;
    }

    private Table buildBackControlsLayer() {
        Table layer = new Table();
        layer.bottom().left().padBottom(30).padLeft(30);

        btnBack = new Button(skinFutUi, "button_back");
        btnBack.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                game.setScreen(new MainMenuScreen(game));
                // The main menu is set as the screen first, then this screen frees its stage.
                dispose();
            }
        });
        layer.add(btnBack);

        return layer;
    }

    private Group buildInfoLayer() {
        Table layer = new Table();
        layer.top().left();

        Group group = new Group();

        Image infoBackground = new Image(skinFutUi, "title");
        float w = infoBackground.getWidth();
        float h = infoBackground.getHeight();

        // The second setSize below replaces this one, leaving the group the size of the title
        // image as drawn.
        group.setSize(w, h);

        group.addActor(infoBackground);

        group.setSize(
                infoBackground.getImageWidth(), infoBackground.getImageHeight());

        Image imgLogo = new Image(skinFutUi, "title_logo");
        // Children of a Group use absolute offsets from its bottom-left corner, so these positions
        // stay fixed whatever size the header is.
        imgLogo.setPosition(30, 3);
        group.addActor(imgLogo);

        Image imgCoins = new Image(skinFutUi, "coins_logo");
        imgCoins.setPosition(180, 12);
        // Both balance labels show the translated "unlimited" text rather than a number, at 60
        // percent font scale, placed just right of their icons.
        Label coins = new Label(Translations.get("unlimited"), skinFutUi, "knul-medium", Color.BLACK);
        coins.setPosition(222, 10);
        coins.setFontScale(0.6f);

        Image imgPoints = new Image(skinFutUi, "points_logo");
        imgPoints.setPosition(350, 12);
        Label points = new Label(Translations.get("unlimited"), skinFutUi, "knul-medium", Color.BLACK);
        points.setPosition(392, 10);
        points.setFontScale(0.6f);

        group.addActor(imgCoins);
        group.addActor(coins);
        group.addActor(imgPoints);
        group.addActor(points);

        // The padding moves the header 80 units in from the left and 100 down from the top of the
        // top-left-aligned table.
        layer.add(group).padLeft(80).padTop(100);

        return layer;
    }

    @SuppressWarnings("unused")
    private Table buildControlsLayer() {

        Table layer = new Table();
        layer.center().center();

        Group group = new Group();

        Image imgBackground = new Image(skinFutUi, "store");
        group.setHeight(imgBackground.getHeight());
        group.setWidth(imgBackground.getWidth());

        Image imgGold = new Image(skinFutUi, "gold_pack");
        // The gold pack is centred on the first quarter of the background's width, and mega on its
        // middle; jumbo and all three buttons use fixed coordinates.
        imgGold.setPosition((group.getWidth() / 4) - (imgGold.getWidth() / 2), 162);
        obtnGold = new Button(skinFutUi, "open_gold");
        obtnGold.setPosition(213, 90);
        obtnGold.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onOpenGold();
            }
        });

        Image imgMega = new Image(skinFutUi, "mega_gold_pack");
        imgMega.setPosition((group.getWidth() / 2) - (imgMega.getWidth() / 2), 162);
        obtnMega = new Button(skinFutUi, "open_gold");
        obtnMega.setPosition(493, 90);
        obtnMega.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onOpenMega();
            }
        });

        Image imgJumbo = new Image(skinFutUi, "jumbo_gold_pack");
        imgJumbo.setPosition(755.5f, 162);
        obtnJumbo = new Button(skinFutUi, "open_gold");
        obtnJumbo.setPosition(773, 90);
        obtnJumbo.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onOpenJumbo();
            }
        });

        // The background is added first so the packs and buttons draw over it.
        group.addActor(imgBackground);
        group.addActor(imgGold);
        group.addActor(obtnGold);
        group.addActor(imgMega);
        group.addActor(obtnMega);
        group.addActor(imgJumbo);
        group.addActor(obtnJumbo);

        layer.add(group);

        return layer;
    }

    /**
     * Public variant with a fourth, special pack. It reassigns the same three button fields as the
     * three-pack layout and also sets obtnSpecial.
     */
    public Table buildSpecialControlsLayer(){
        Table layer = new Table();
        layer.center().center();

        Group group = new Group();

        Image imgBackground = new Image(skinFutUi, "store");
        group.setHeight(imgBackground.getHeight());
        // The group takes its size from the store background image, so all the spacing below
        // scales with that image.
        group.setWidth(imgBackground.getWidth());

        Image imgGold = new Image(skinFutUi, "gold_pack");
        obtnGold = new Button(skinFutUi, "open_gold");

        // equal spacing between four packs
        float spacing = group.getWidth() - (imgGold.getWidth() * 4);
        // Four packs leave five gaps. For example, a 1000-wide background with 200-wide packs
        // gives spacing = (1000 - 800) / 5 = 40.
        spacing = spacing / 5;

        // This is the step from one pack's left edge to the next. With the numbers above, the
        // packs start at 40, 280, 520 and 760, leaving a final gap of 40.
        float imgspc = spacing + imgGold.getWidth();

        imgGold.setPosition(spacing, 162);
        // The buttons do not use spacing; they sit at fixed x values 258 apart (106.5, 364.5,
        // 622.5, 880.5), all at height 90.
        obtnGold.setPosition(106.5f, 90);
        obtnGold.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onOpenGold();
            }
        });

        Image imgMega = new Image(skinFutUi, "mega_gold_pack");
        imgMega.setPosition(spacing + imgspc, 162);
        obtnMega = new Button(skinFutUi, "open_gold");
        obtnMega.setPosition(364.5f, 90);
        obtnMega.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onOpenMega();
            }
        });

        Image imgJumbo = new Image(skinFutUi, "jumbo_gold_pack");
        imgJumbo.setPosition(spacing + (2 * imgspc), 162);
        obtnJumbo = new Button(skinFutUi, "open_gold");
        obtnJumbo.setPosition(622.5f, 90);
        obtnJumbo.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onOpenJumbo();
            }
        });

        Image imgSpecial = new Image(skinFutUi, "tots_pack");
        imgSpecial.setPosition(spacing + (3 * imgspc), 162);
        obtnSpecial = new Button(skinFutUi, "open_special");
        obtnSpecial.setPosition(880.5f, 90);
        obtnSpecial.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                onOpenSpecial();
            }
        });

        group.addActor(imgBackground);
        group.addActor(imgGold);
        group.addActor(obtnGold);
        group.addActor(imgMega);
        group.addActor(obtnMega);
        group.addActor(imgJumbo);
        group.addActor(obtnJumbo);
        group.addActor(imgSpecial);
        group.addActor(obtnSpecial);

        layer.add(group);

        return layer;
    }

    public void onOpenGold(){
        // The integer is the number of cards: gold 3, mega 5, jumbo 8. Each disposes this screen
        // after switching.
        game.setScreen(new OpenPackScreen(game, Constants.regular));
        dispose();
    }

    /**
     * The return type is the scene2d List widget; the method returns null, and the screen switch
     * is its only effect.
     */
    public List<Player> onOpenMega(){
        game.setScreen(new OpenPackScreen(game, Constants.mega));
        dispose();
        return null;
    }

    public List<Player> onOpenJumbo(){
        game.setScreen(new OpenPackScreen(game, Constants.jumbo));
        dispose();
        return null;
    }

    public List<Player> onOpenSpecial(){
        // All special variants pass the jumbo constant with 0 and true, and differ only in the
        // last argument: 0 here, 1 for legends, 2 for iMotm, 3 for futties.
        game.setScreen(new OpenPackScreen(game, Constants.jumbo, 0, true, 0));
        dispose();
        return null;
    }

    public List<Player> onOpenLegends() {
        game.setScreen(new OpenPackScreen(game, Constants.jumbo, 0, true, 1));
        dispose();
        return null;
    }

    public List<Player> onOpenFutties(){
        game.setScreen(new OpenPackScreen(game, Constants.jumbo, 0, true, 3));
        dispose();
        return null;
    }

    public List<Player> onOpeniMotm(){
        game.setScreen(new OpenPackScreen(game, Constants.jumbo, 0, true, 2));
        dispose();
        return null;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        if(keycode == Input.Keys.BACK) {
            // There is no overlay to close on this screen, so BACK always returns to the main menu
            // and disposes this screen.
            game.setScreen(new MainMenuScreen(game));
            dispose();
        }
        // Returning false lets the stage receive the key as well.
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
