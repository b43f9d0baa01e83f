/*
 * Shows the player's saved collection as a scrollable grid of up to 30 cards, with a background
 * image and a back button in the bottom-left corner. The constructor keeps the saved player list,
 * and show() creates the stage, builds the layers into one Stack and sends input first to this
 * screen and then to the stage. Clicking a filled card lays a DeletePlayerFromSquad actor over the
 * stack, and a flag keeps it to one such actor at a time. The back key closes that actor if it is
 * open and otherwise returns to the main menu. refreshScrollPane shows changes by replacing the
 * whole screen with a new instance.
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
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.AbstractFutCard;
import com.nornera.fut.simulator.game.objects.cards.EmptyCard;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.objects.myplayers.DeletePlayerFromSquad;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.GamePreferences;

public class PlayersScreen extends AbstractGameScreen implements Disposable, InputProcessor {

    private static final String TAG = PlayersScreen.class.getName();

    private Stage stage;
    /**
     * Kept after rebuildStage so deletePlayerFromSquad and removeDeletePlayerFromSquad can add and
     * remove the prompt actor above the other layers.
     */
    private Stack stack;

    private Skin skinFutUi;

    private ScrollPane playerspane;
    private Array<AbstractFutCard> panecards;

    private FutGame game;

    /**
     * True while a DeletePlayerFromSquad actor is on the stack; it allows only one prompt at a
     * time and makes BACK close the prompt instead of leaving the screen.
     */
    private boolean hasDeletePlayerFromSquad;
    private DeletePlayerFromSquad deletePlayerFromSquad;

    /**
     * Read once, in the constructor; a new PlayersScreen, such as the one made by
     * refreshScrollPane, reads it again from the preferences.
     */
    private Array<Player> _savedplayers;

    private float debugRebuildStage;
    private final float DEBUG_REBUILD_INTERVAL = 5.0f;

    public PlayersScreen(FutGame game) {
        super(game);

        this.game = game;

        this._savedplayers = GamePreferences.instance.myPlayers.Players;
    }

    @Override
    public InputProcessor getInputProcessor() {
        // Input is wired in show through a multiplexer, not through this method.
        return null;
    }

    @Override
    public void render(float deltaTime) {
        update(deltaTime);
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // The stage exists only after show runs, so resize, update and the layer builders all
        // depend on show having run first.
        stage = new Stage(new StretchViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT));
        rebuildStage();

        InputMultiplexer multiplexer = new InputMultiplexer();
        // Added before the stage so keyUp sees BACK first; every handler here returns false, so
        // events still pass on to the stage.
        multiplexer.addProcessor(this);
        multiplexer.addProcessor(stage);

        Gdx.input.setInputProcessor(multiplexer);

        // Makes the Android back key arrive in keyUp instead of being handled by the system.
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
    public void resume() {
        super.resume();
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
        // Clears to opaque black each frame before the stage draws over it.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(delta);
        stage.draw();
    }

    private void rebuildStage(){
        skinFutUi = Assets.instance.skins.skinFutUi;
        // build all layers
        Table layerBackground = buildBackgroundLayer();
        Table layerBack = buildBackControlsLayer();
        // assemble stage
        stage.clear();
        stack = new Stack();
        stage.addActor(stack);
        // A Stack draws its children in the order they are added: background at the bottom, then
        // the card grid, then the back button. A delete prompt added later sits above all three.
        stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
        stack.add(layerBackground);
        stack.add(buildPlayersLayer());
        stack.add(layerBack);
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
        layer.bottom().left().padBottom(30).padLeft(20);

        Button btnBack = new Button(skinFutUi, "button_back");
        btnBack.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The main menu is set as the screen before this screen frees its stage.
                game.setScreen(new MainMenuScreen(game));
                dispose();
            }
        });
        layer.add(btnBack);

        return layer;
    }

    private ScrollPane buildPlayersLayer() {
        Table layer = new Table();
        layer.center().center();

        // 30 slots; slots without a saved player show an empty card
        for (int i = 0; i < 30; i++) {

            Player player;

            // Indices past the end of the saved list and null entries in it both end up in the
            // empty-card branch.
            if(i >= 0 && i < _savedplayers.size)
                player = _savedplayers.get(i);
            else player = null;

            if(player == null){

                EmptyCard emptycard = new EmptyCard();
                // Empty and filled cards share the 210x331 size, so the grid stays even whatever
                // the slot holds.
                emptycard.setSize(210, 331);

                // A new row starts at each multiple of five (0, 5, 10, 15, 20, 25), so the 30
                // slots form six rows of five.
                if(i == 5 || i % 5 == 0)
                    layer.row();

                layer.add(emptycard).pad(5);

            } else {

                // Final copy so the anonymous listener can capture this slot's player.
                final Player player1 = player;

                FutCard card = new FutCard(Assets.instance.cards, player1);
                card.setSize(210, 331);

                card.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Each filled card opens the delete prompt for its own player.
                        deletePlayerFromSquad(player1);
                    }
                });

                if(i == 5 || i % 5 == 0)
                    layer.row();

                layer.add(card).pad(5);
            }

        }

        playerspane = new ScrollPane(layer);

        playerspane.setSmoothScrolling(false);
        // Offsets the pane from the viewport centre by a quarter of the pane's own width and
        // height.
        playerspane.setPosition((Constants.VIEWPORT_GUI_WIDTH / 2) - (playerspane.getWidth() / 4), Constants.VIEWPORT_GUI_HEIGHT / 2 - (playerspane.getHeight() / 4));

        return playerspane;
    }

    private void deletePlayerFromSquad(Player player){
        // Further card clicks are ignored while a prompt is already shown.
        if(!hasDeletePlayerFromSquad){
            deletePlayerFromSquad = new DeletePlayerFromSquad(this, player);
            stack.add(deletePlayerFromSquad);
            hasDeletePlayerFromSquad = true;
        }
    }

    public void removeDeletePlayerFromSquad(){
        // Clearing the flag lets the next card click open a new prompt.
        stack.removeActor(deletePlayerFromSquad);
        hasDeletePlayerFromSquad = false;
    }

    public void refreshScrollPane(){
        // The grid is rebuilt by swapping in a fresh screen, which rereads the saved players,
        // rather than by editing the current pane.
        game.setScreen(new PlayersScreen(game));
        dispose();
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        if(keycode == Input.Keys.BACK) {
            // BACK first closes an open delete prompt; only when none is open does it return to
            // the main menu.
            if(hasDeletePlayerFromSquad)
                removeDeletePlayerFromSquad();
            else {
                game.setScreen(new MainMenuScreen(game));
                dispose();
            }
        }
        // Returning false lets the stage receive the key too.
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
