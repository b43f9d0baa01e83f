/*
 * Shows the draft for a given formation. show builds a fresh stage with a stretch viewport, stacks
 * the background, the RenderFutDraft widget for the formation and a back button, and sends input
 * to that stage. On each frame render clears the screen, then acts and draws the stage, so show
 * must run before the first render. The back button switches to a new main menu and disposes this
 * screen, which frees its stage.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.objects.formations.Formation;
import com.nornera.fut.simulator.game.widgets.RenderFutDraft;
import com.nornera.fut.simulator.util.Constants;

/**
 * Draft screen: the formation's slots to fill from random picks, with a way back to the menu.
 */
public class FutDraftScreen extends AbstractGameScreen implements Disposable {

    private static final String TAG = FutDraftScreen.class.getName();

    private Stage stage;

    private FutGame game;

    private Formation formation;

    public FutDraftScreen(FutGame game, Formation formation) {
        super(game);
        this.game = game;
        this.formation = formation;
    }

    @Override
    public InputProcessor getInputProcessor() {
        // Returns null; input goes to the stage that show installs instead.
        return null;
    }

    @Override
    public void render(float deltaTime) {
        // All frame work, clearing included, is done in update.
        update(deltaTime);
    }

    @Override
    public void resize(int width, int height) {
        // Game.setScreen calls show before resize, so the stage exists here; true centres the
        // camera so the fixed GUI size is stretched over the whole window.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
        // A new stage on each show, laid out in fixed GUI units whatever the window size.
        stage = new Stage(new StretchViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT));
        rebuildStage();

        Gdx.input.setInputProcessor(stage);

        // Reports this screen's class name to the platform's tracker.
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
        // stage is null if the screen is disposed before it was ever shown.
        if (stage != null) {
            stage.dispose();
        }
    }

    public void update(float delta) {
        // The screen is cleared to opaque black on every frame, since the stage draws over
        // whatever the last frame left.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act runs before draw, so actions and animations have advanced before the frame is drawn.
        stage.act(delta);
        stage.draw();
    }

    private void rebuildStage() {
        Table layerBackground = new Table();
        Image backGround = new Image();
        backGround.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.instance.background.background)));
        layerBackground.add(backGround);

        Table layerBackBtn = new Table();
        layerBackBtn.bottom().left();
        Button btnBack = new Button(Assets.instance.skins.skinFutUi, "button_back");
        btnBack.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                // The menu becomes the screen first; Game.setScreen only hides the old screen, so
                // dispose is called to free this screen's stage.
                game.setScreen(new MainMenuScreen(game));
                dispose();
            }
        });
        layerBackBtn.add(btnBack).pad(30);

        // Clearing first means a rebuild never leaves old layers beneath the new ones.
        stage.clear();
        Stack stack = new Stack();
        stage.addActor(stack);
        // The stack fills the whole GUI viewport and lays its children over one another, the first
        // at the back, so the back button is on top and takes clicks ahead of the draft.
        stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
        stack.add(layerBackground);
        stack.add(new RenderFutDraft(formation));
        stack.add(layerBackBtn);
    }
}
