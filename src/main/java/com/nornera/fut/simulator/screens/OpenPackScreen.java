/*
 * Shows the contents of one newly generated card pack. An opening animation plays and then reveals
 * the best card, and after 2.5 seconds every card, a back button and the pack controls appear. The
 * constructor picks a generator by pack size or special type and keeps the players in packplayers;
 * show() then lays them out on a new stage through rebuildStage(). Tapping a card opens one
 * add-to-squad panel at a time, guarded by hasAddPlayerToSquad. "Next pack" replaces this screen
 * with a new one of the same kind, carrying a running pack count that decides when an ad runs; the
 * back key and the back buttons return to the store.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.objects.ui.AnimatedImage;
import com.nornera.fut.simulator.game.services.PackBuilder;
import com.nornera.fut.simulator.game.widgets.mypacks.AddPlayerToSquad;
import com.nornera.fut.simulator.util.Constants;

public class OpenPackScreen extends AbstractGameScreen implements Disposable, InputProcessor {

    private static final String TAG = OpenPackScreen.class.getName();

    /*
    * UI objects
    * */
    private Stage stage;
    private Skin skinFutUi;

    /*
    * Widgets
    * */
    private AddPlayerToSquad addPlayerToSquad;

    /*
    * UI Packs
    * */

    private FutGame game;

    private Button btnBack,btnNextPack,btnOpenPack,btnOtherPacks;
    private Stack stack;
    private PackBuilder pBuilder;

    // Debug
    private final float DEBUG_REBUILD_INTERVAL = 5.0f;
    private float debugRebuildStage;

    /**
     * Players in this pack, generated once in the constructor; drawCards() reads the first
     * playerno of them, and the animation shows the best of them.
     */
    private Array<Player> packplayers;
    /**
     * Pack size, compared against Constants.regular, mega and jumbo to choose both the generator
     * and the layout.
     */
    private int playerno;
    /**
     * Packs opened through next-pack clicks, passed on to each new screen so the ad interval
     * counts across screens.
     */
    private int packcount;

    /**
     * isspecial and specialpacktype are passed on by "next pack", so the next pack is of the same
     * special kind.
     */
    private boolean isspecial = false;
    private int specialpacktype;

    /**
     * True while an AddPlayerToSquad panel is on the stack. It keeps card taps from adding a
     * second panel, and it makes the back key close the panel rather than leave the screen.
     */
    private boolean hasAddPlayerToSquad;


    /**
     * Starts a first pack with the count at zero.
     */
    public OpenPackScreen(FutGame game,int playerno) {
        super(game);
        this.game = game;
        this.playerno = playerno;
        this.packcount = 0;
        pBuilder = new PackBuilder();
        packplayers = generate(this.playerno);
        hasAddPlayerToSquad = false;

    }

    /**
     * Used for the next pack, keeping the count from the previous screen.
     */
    public OpenPackScreen(FutGame game,int playerno,int packcount) {
        super(game);
        this.game = game;
        this.playerno = playerno;
        this.packcount = packcount;
        pBuilder = new PackBuilder();
        packplayers = generate(this.playerno);
        hasAddPlayerToSquad = false;
    }

    /**
     * specialpacktype 0 to 3 selects generateSpecial, generateLegends, generateiMotm or
     * generateFutties; the type is kept so "next pack" repeats it.
     */
    public OpenPackScreen(FutGame game,int playerno,int packcount,boolean isspecial,int specialpacktype) {
        super(game);
        this.game = game;
        this.playerno = playerno;
        this.packcount = packcount;
        pBuilder = new PackBuilder();
        if (specialpacktype == 0){
            packplayers = generateSpecial(this.playerno);
        }else if (specialpacktype == 1){
            packplayers = generateLegends(this.playerno);
        }else if (specialpacktype == 2){
            packplayers = generateiMotm(this.playerno);
        }else if (specialpacktype == 3){
            packplayers = generateFutties(this.playerno);
        }

        this.isspecial = isspecial;
        this.specialpacktype = specialpacktype;
        hasAddPlayerToSquad = false;

    }

    @Override
    public void draw () {
        super.draw();

    }

    @Override
    public InputProcessor getInputProcessor() {
        return null;
    }

    @Override
    public void render (float deltaTime) {
        update(deltaTime);

    }

    @Override
    public void resize (int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show () {
            // A new stage is made on each show(), and rebuildStage() fills it.
            stage = new Stage(new StretchViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT));
            rebuildStage();

            // This screen comes first and handles only the back key; because it returns false,
            // taps on cards and buttons still reach the stage.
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
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act() runs the timed actions: the animation's removal and the delayed visibility of
        // cards and buttons.
        stage.act(delta);
        stage.draw();

    }

    /**
     * Layers go onto the stack from bottom to top: background, back button, cards, pack controls,
     * animation. The animation is last, so it draws above everything while it plays.
     */
    private void rebuildStage() {

        // The skin is set before the control layers are built, since their buttons are styled from
        // it.
        skinFutUi = Assets.instance.skins.skinFutUi;

        // Build all layers
        Table layerBackground = buildBackgroundLayer();
        Table layerPackAnim = buildPackAnimation();
        Table layerControls = buildControlsLayer();
        Table layerPackControls = buildPackControlsLayer();
        Table layerCards = drawCards();


        // Assemble all layers
        stage.clear();
        stack = new Stack();
        stage.addActor(stack);
        stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
        stack.add(layerBackground);
        stack.add(layerControls);
        stack.add(layerCards);
        stack.add(layerPackControls);
        stack.add(layerPackAnim);

    }

    private Table buildBackgroundLayer() {

        Table layer = new Table();

        Image backGround = new Image();
        backGround.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.instance.background.background)));


        // add image to the layer
        layer.add(backGround);

        return layer;
    }

    private Table buildPackAnimation(){

        Table layer = new Table();
        layer.center().center();

        AnimatedImage animImg = new AnimatedImage(Assets.instance.packanim.animOpen);
        // Centres the animation in the viewport: x is half the viewport width minus half the
        // animation width, and y is worked out the same way.
        animImg.setPosition(Constants.VIEWPORT_GUI_WIDTH / 2 - animImg.getWidth() / 2,Constants.VIEWPORT_GUI_HEIGHT / 2 - animImg.getHeight() / 2);

        FutCard bestCard = new FutCard(Assets.instance.cards,PackBuilder.getBestCard(packplayers));
        // Centres the best card on the animation by offsetting it by half the size difference. For
        // example, an animation 400 wide at x 440 and a card 200 wide give x = 440 + (200 - 100) =
        // 540.
        float x = animImg.getX() + (animImg.getWidth() / 2 - bestCard.getWidth() / 2);
        float y = animImg.getY() + (animImg.getHeight() / 2 - bestCard.getHeight() / 2);

        bestCard.setPosition(x,y);

        // The card is added before the animation, so the animation covers it. The animation is
        // removed at 2 s, which leaves the best card shown alone until it is removed at 2.5 s,
        // when the other layers become visible.
        layer.addActor(bestCard);
        layer.addActor(animImg);

        bestCard.addAction(Actions.sequence(Actions.delay(2.5f),Actions.removeActor()));
        animImg.addAction(Actions.sequence(Actions.delay(2),Actions.removeActor()));
        return layer;
    }

    private Table buildControlsLayer(){

        Table layer = new Table();
        layer.top().left().padTop(25).padLeft(25);

        btnBack = new Button(skinFutUi,"button_back");
        btnBack.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game.setScreen(new StoreScreen(game));
                dispose();
            }
        });
        // Hidden for the same 2.5 s as the reveal, so the back button appears together with the
        // cards.
        btnBack.addAction(Actions.sequence(Actions.visible(false),Actions.delay(2.5f),Actions.visible(true)));

        layer.add(btnBack);

        return layer;

    }

    private Table buildPackControlsLayer(){
        Table layer = new Table();
        // An empty pack, which generate() returns when playerno matches no known size, shows only
        // a no_pack_open button. It sits 180 units from the bottom and is centred using the window
        // width.
        if(packplayers.size == 0){
            btnOpenPack = new Button(skinFutUi,"no_pack_open");
            layer.setPosition(Gdx.graphics.getWidth()/2 - btnOpenPack.getWidth()/2,180);
            layer.add(btnOpenPack);
        }else {
            layer.center().right().padRight(20);

            btnNextPack = new Button(skinFutUi,"next_pack");
            btnNextPack.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The count is tested before it is raised. Starting from zero, clicks made
                    // with the count at 4, 8, 12 and so on (the fifth, ninth and thirteenth
                    // clicks) run an ad before the next screen opens.
                    if(packcount %4 == 0 && packcount != 0){
                        game.runAd();
                    }
                    packcount ++;
                    // The new screen generates its own pack in its constructor, so this screen is
                    // disposed before it is shown.
                    dispose();
                    if(isspecial){
                        game.setScreen(new OpenPackScreen(game,playerno,packcount,true,specialpacktype));
                    }else {
                        game.setScreen(new OpenPackScreen(game,playerno,packcount));
                    }

                }
            });
            btnNextPack.addAction(Actions.sequence(Actions.visible(false),Actions.delay(2.5f),Actions.visible(true)));

            btnOtherPacks = new Button(skinFutUi,"other_packs");
            btnOtherPacks.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    game.setScreen(new StoreScreen(game));
                    dispose();
                }
            });
            btnOtherPacks.addAction(Actions.sequence(Actions.visible(false),Actions.delay(2.5f),Actions.visible(true)));

            // A mega pack gets much more bottom padding under "next pack", and row() places "other
            // packs" beneath it.
            if(playerno == Constants.mega){
                layer.add(btnNextPack).padBottom(300);
            }else {
                layer.add(btnNextPack).padBottom(50);
            }
            layer.row();
            layer.add(btnOtherPacks);

        }
        return layer;

    }

    private Table drawCards(){
        Table layer = new Table();
        layer.center().center();


        // Adds a 210 by 331 card, with 5 units of padding, for each of the first playerno players.
        // In a jumbo pack, a row break before the fifth card (i == 4) puts the first four cards on
        // the top row and the rest below them.
        for(int i=0;i<playerno;i++) {
            final Player player = packplayers.get(i);
            FutCard card = new FutCard(Assets.instance.cards,player);
            card.setSize(210, 331);
            // The final local lets each listener keep its own player, so a tap opens the panel for
            // the card that was tapped.
            card.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    addPlayerToSquad(player);
                }
            });
            if(i == 4 && playerno == Constants.jumbo){
                layer.row();
            }
            layer.add(card).pad(5);
        }

        // The whole card grid stays hidden until the 2.5 s reveal.
        layer.addAction(Actions.sequence(Actions.visible(false),Actions.delay(2.5f),Actions.visible(true)));
        return layer;
    }


    /**
     * Adds the panel only when none is open. The panel is given this screen, which gives it access
     * to removeAddPlayerToSquad().
     */
    private void addPlayerToSquad(Player player){
        if (!hasAddPlayerToSquad){
            addPlayerToSquad = new AddPlayerToSquad(this,player);
            stack.add(addPlayerToSquad);
            hasAddPlayerToSquad = true;
        }
    }

    /**
     * Takes the panel off the stack and clears the flag, so the next card tap can open a new
     * panel.
     */
    public void removeAddPlayerToSquad(){
        stack.removeActor(addPlayerToSquad);
        hasAddPlayerToSquad = false;
    }



    /**
     * Chooses the builder method that matches the pack size. Any other size keeps the empty Array
     * created here, which buildPackControlsLayer() shows as the no-pack button.
     */
    private Array<Player> generate(int no){

        Array<Player> packPlayers = new Array<Player>();

        if (no == Constants.regular){
            packPlayers = pBuilder.generatePlayers(playerno);
        }else if (no == Constants.mega){
            packPlayers = pBuilder.generateMegaPlayers(playerno);
        }else if(no == Constants.jumbo){
            packPlayers = pBuilder.generateJumboPlayers(playerno);
        }
        return packPlayers;

    }

    private Array<Player> generateSpecial(int no){

        return pBuilder.generateTOTSPlayers(no);

    }

    private Array<Player> generateLegends(int no){

        return pBuilder.generateLegendPlayers(no);

    }

    private Array<Player> generateFutties(int no){

        return pBuilder.generateFuttiesPlayers(no);

    }

    private Array<Player> generateiMotm(int no){

        return pBuilder.generateiMotmPlayers(no);

    }

    @Override
    public boolean keyDown(int keycode) {
        // Returns false so that key presses go on to the stage.
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {

        if (keycode == Input.Keys.BACK){
            // The back key first closes an open add-to-squad panel. Only when no panel is open
            // does it return to the store, disposing this screen.
            if (hasAddPlayerToSquad){
              removeAddPlayerToSquad();
            }else {
                game.setScreen(new StoreScreen(game));
                dispose();
            }
        }

        // Always returns false, so the stage still receives the key even after the screen has
        // changed.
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
