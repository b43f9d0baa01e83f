/*
 * Runs the real game headless for the tests. startGame creates a HeadlessApplication once, puts in
 * mocked GL, graphics and input, wipes the three preference stores and builds a new FutGame whose
 * ActionResolver counts ads and runs their callbacks at once. The mocked input records whichever
 * processor a screen sets, and stage() takes the Stage back out of it, so the find, label, button
 * and image lookups search the current screen's actor tree. click turns an actor's centre into
 * screen coordinates, feeds a touch down and up to that stage, then renders a frame. All state is
 * static and shared by every test.
 */
package com.nornera.fut.simulator;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.services.ActionResolver;
import com.nornera.fut.simulator.util.Constants;

import java.io.File;
import java.nio.IntBuffer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

/**
 * Runs the game without a display: a headless application with a mocked GL, a 1280x720 screen
 * and an input that keeps the processor each screen sets, so the tests click through the stages.
 */
public final class GameHarness {

    /**
     * The game from the latest startGame; each call disposes it and replaces it.
     */
    public static FutGame game;
    /**
     * Counts showInterstitialAd calls since the last startGame.
     */
    public static int adsShown;

    /**
     * The last processor passed to Gdx.input.setInputProcessor; null until a screen sets one.
     */
    private static InputProcessor processor;
    /**
     * Guards the one-time setup, so the headless application and the mocks are created only on the
     * first startGame.
     */
    private static boolean started;

    private GameHarness() {
    }

    /** Starts a new game on fresh preferences; the first run wipes them as a new install does. */
    public static FutGame startGame() {
        if (!started) {
            // Creating the HeadlessApplication sets Gdx.app, Gdx.files and the rest for the later
            // calls; its empty listener means its own loop renders nothing.
            new HeadlessApplication(new ApplicationAdapter() {
            });
            // stubOnly mocks record no invocations, so memory stays flat over many frames; GL
            // calls that are not stubbed do nothing or return 0.
            GL20 gl = mock(GL20.class, withSettings().stubOnly());
            // Non-zero handles are needed, since ShaderProgram treats 0 from these calls as a
            // failure.
            when(gl.glCreateShader(anyInt())).thenReturn(1);
            when(gl.glCreateProgram()).thenReturn(1);
            // Answers status queries by writing 1 only for the compile or link status, so shaders
            // such as SpriteBatch's count as compiled and linked, while queries such as log length
            // read 0.
            doAnswer(inv -> status(inv.getArgument(2), inv.getArgument(1), GL20.GL_COMPILE_STATUS))
                    .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
            doAnswer(inv -> status(inv.getArgument(2), inv.getArgument(1), GL20.GL_LINK_STATUS))
                    .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
            // Both fields are set, since libGDX reads Gdx.gl in some places and Gdx.gl20 in
            // others.
            Gdx.gl = Gdx.gl20 = gl;
            Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
            // A 1280x720 screen and back buffer, so viewports and screenshots size themselves as
            // in the desktop window.
            when(graphics.getWidth()).thenReturn(1280);
            when(graphics.getHeight()).thenReturn(720);
            when(graphics.getBackBufferWidth()).thenReturn(1280);
            when(graphics.getBackBufferHeight()).thenReturn(720);
            Gdx.graphics = graphics;
            Input input = mock(Input.class, withSettings().stubOnly());
            // The processor is only kept, not fed events; clicks reach the stage through direct
            // calls instead.
            doAnswer(inv -> processor = inv.getArgument(0)).when(input).setInputProcessor(any());
            Gdx.input = input;
            started = true;
        }
        // Each store is cleared and flushed, so no saved state leaks from one test into the next.
        for (String name : new String[]{Constants.PREFERENCES, Constants.SQUAD_PREFERENCES, Constants.SQUAD_PLAYERS_PREFERENCES}) {
            Gdx.app.getPreferences(name).clear();
            Gdx.app.getPreferences(name).flush();
        }
        if (game != null) {
            // Disposing the old game also disposes the shared Assets, which the new game's create
            // then loads again.
            game.dispose();
        }
        adsShown = 0;
        game = new FutGame(new ActionResolver() {
            @Override
            public void showInterstitialAd(Runnable then) {
                // The callback runs at once, as if the ad had closed immediately, so tests can
                // count ads without waiting.
                adsShown++;
                then.run();
            }

            @Override
            public void setTrackerScreenName(String screenName) {
            }

            @Override
            public void shareScreenshot(File imageFile) {
            }

            @Override
            public boolean isNetworkConnected() {
                // The game always sees no network connection under test.
                return false;
            }
        });
        // create loads the assets and sets the main menu; the frame then lets that menu's stage
        // act before the first lookup.
        game.create();
        frame(0);
        return game;
    }

    /**
     * Writes 1 into slot 0 of the GL call's buffer when the queried name is the wanted status,
     * else 0: glGetShaderiv with GL_COMPILE_STATUS gets 1, GL_INFO_LOG_LENGTH gets 0. Returns null
     * as the answer of a void method.
     */
    private static Object status(IntBuffer buffer, int pname, int okName) {
        buffer.put(0, pname == okName ? 1 : 0);
        return null;
    }

    /** One frame of the current screen, as the game loop renders it. */
    public static void frame(float delta) {
        // Calls the screen's render directly, bypassing Game.render and the headless loop.
        game.getScreen().render(delta);
    }

    public static Stage stage() {
        // A screen that combines its stage with other processors installs a multiplexer; the first
        // Stage in it is used.
        if (processor instanceof InputMultiplexer) {
            for (InputProcessor p : ((InputMultiplexer) processor).getProcessors()) {
                if (p instanceof Stage) {
                    return (Stage) p;
                }
            }
        }
        // A null processor gives null here, and any other type throws ClassCastException.
        return (Stage) processor;
    }

    /** Every actor of the type on the current stage, in drawing order. */
    public static <T extends Actor> Array<T> find(Class<T> type) {
        // Depth-first from the stage root, so a parent comes before its children and siblings keep
        // their drawing order.
        Array<T> found = new Array<T>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Actor> void collect(Group group, Class<T> type, Array<T> found) {
        for (Actor actor : group.getChildren()) {
            if (type.isInstance(actor)) {
                found.add((T) actor);
            }
            // An actor can both match and be a group, so a match does not stop the search from
            // going into its children.
            if (actor instanceof Group) {
                collect((Group) actor, type, found);
            }
        }
    }

    public static Array<String> labelTexts() {
        Array<String> texts = new Array<String>();
        for (Label label : find(Label.class)) {
            texts.add(label.getText().toString());
        }
        return texts;
    }

    public static TextButton textButton(String text) {
        for (TextButton button : find(TextButton.class)) {
            // The whole text must match exactly; the first match in drawing order wins, and no
            // match throws an AssertionError naming the text sought.
            if (button.getText().toString().equals(text)) {
                return button;
            }
        }
        throw new AssertionError("no button " + text);
    }

    public static Label label(String text) {
        for (Label label : find(Label.class)) {
            if (label.getText().toString().equals(text)) {
                return label;
            }
        }
        throw new AssertionError("no label " + text);
    }

    /** The buttons drawn with the skin's style of that name, left to right. */
    public static Array<Button> buttons(String style) {
        // Compared by identity against the skin's named style, so a button with a copied style of
        // the same look does not match.
        Button.ButtonStyle wanted = Assets.instance.skins.skinFutUi.get(style, Button.ButtonStyle.class);
        Array<Button> found = new Array<Button>();
        for (Button button : find(Button.class)) {
            if (button.getStyle() == wanted) {
                found.add(button);
            }
        }
        // Sorted by the stage x of each button's local origin, its bottom-left corner.
        found.sort((a, b) -> Float.compare(a.localToStageCoordinates(new Vector2()).x, b.localToStageCoordinates(new Vector2()).x));
        return found;
    }

    /** Lets the given time pass, then one more frame so that actions queued after a delay run. */
    public static void play(float seconds) {
        // The first frame advances timers by the whole span, for example 2 seconds for a pack
        // opening; actions added during that frame act on the second, zero-length frame.
        frame(seconds);
        frame(0);
    }

    /** The images on the stage that show this region. */
    public static Array<Image> images(TextureRegion region) {
        Array<Image> found = new Array<Image>();
        for (Image image : find(Image.class)) {
            // Identity: the image must hold that very region object; hasArt below compares region
            // coordinates instead.
            if (image.getDrawable() instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) image.getDrawable()).getRegion() == region) {
                found.add(image);
            }
        }
        return found;
    }

    /** The cards the player can see: the card and all its parents are visible. */
    public static Array<FutCard> visibleCards() {
        Array<FutCard> cards = new Array<FutCard>();
        for (FutCard card : find(FutCard.class)) {
            boolean shown = true;
            // Walks up from the card to the root; any hidden ancestor hides the card, so a card in
            // an invisible table is left out.
            for (Actor a = card; a != null; a = a.getParent()) {
                shown &= a.isVisible();
            }
            if (shown) {
                cards.add(card);
            }
        }
        return cards;
    }

    /** Whether the card shows this art, which FutCard picks by the player's colour. */
    public static boolean hasArt(FutCard card, TextureRegion art) {
        // Takes the card's first child to be the Image drawing its art; comparing texture and
        // region position, not identity, also matches a copy of the atlas region.
        TextureRegion region = ((TextureRegionDrawable) ((Image) card.getChildren().first()).getDrawable()).getRegion();
        return region.getTexture() == art.getTexture() && region.getRegionX() == art.getRegionX()
                && region.getRegionY() == art.getRegionY();
    }

    /** A player with only the fields the rules read. */
    public static Player player(long id, int rating, String color) {
        // Built from a JSON string because Player has no setters for these fields; the colour goes
        // in unquoted, which libGDX's lenient JSON reader takes as a string.
        return new Json().fromJson(Player.class, "{id:" + id + ",rating:" + rating + ",color:" + color + "}");
    }

    /** A touch down and up on the middle of the actor, through the stage as a player's click. */
    public static void click(Actor actor) {
        // For an actor of 210 by 331 the touch lands at local point (105, 165.5), which is then
        // turned into stage coordinates.
        clickAt(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
    }

    public static void clickAt(Vector2 stagePoint) {
        Stage stage = stage();
        // Stage coordinates are turned back into screen coordinates, with y measured down from the
        // top, because touchDown takes screen input and unprojects it itself.
        Vector2 screen = stage.stageToScreenCoordinates(new Vector2(stagePoint));
        // Pointer 0 with the left button, down and up at the same point, so a ClickListener sees
        // one whole click.
        stage.touchDown((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
        stage.touchUp((int) screen.x, (int) screen.y, 0, Input.Buttons.LEFT);
        // The frame lets the screen now current, which may be a new one, act before the test looks
        // again.
        frame(0);
    }
}
