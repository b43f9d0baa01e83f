/*
 * Drives the store screen through the game harness to check the special packs. The closed tab must
 * slide the special pack buttons inside the 1280-wide stage, and the opened tab must slide the
 * gold buttons back. Each special pack and the legends pack must show eight cards, each regular
 * gold or of its own kind, and those cards must replace a weak best pack stored beforehand. The
 * next-pack button must keep opening the same kind. Each check calls startGame first, so no screen
 * state carries over.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.Translations;
import org.junit.Test;

import static com.nornera.fut.simulator.GameHarness.buttons;
import static com.nornera.fut.simulator.GameHarness.hasArt;
import static com.nornera.fut.simulator.GameHarness.click;
import static com.nornera.fut.simulator.GameHarness.play;
import static com.nornera.fut.simulator.GameHarness.player;
import static com.nornera.fut.simulator.GameHarness.textButton;
import static com.nornera.fut.simulator.GameHarness.visibleCards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class SpecialPacksTest {

    /**
     * Listed in the same order as the art regions that the pack test matches them against by
     * index.
     */
    private static final String[] SPECIAL_BUTTONS = {"open_tots", "open_futties", "open_imotm"};

    /**
     * Only the horizontal span is judged: an actor is on screen when its left edge in stage
     * coordinates is at or past 0 and its right edge at or before 1280, so x = 1300 counts as slid
     * out.
     */
    private static boolean onScreen(Actor actor) {
        float x = actor.localToStageCoordinates(new Vector2()).x;
        return x >= 0 && x + actor.getWidth() <= 1280;
    }

    /**
     * With specials true, each special style's first button must be on screen and every gold
     * button off; with false the reverse holds. The style name serves as the failure message.
     */
    private static void assertOnScreen(boolean specials) {
        for (String style : SPECIAL_BUTTONS) {
            assertEquals(style, specials, onScreen(buttons(style).first()));
        }
        for (Actor gold : buttons("open_gold")) {
            assertEquals(!specials, onScreen(gold));
        }
    }

    @Test
    public void theSpecialTabSlidesTheSpecialPacksInAndTheRegularTabBack() {
        GameHarness.startGame();
        click(textButton(Translations.get("browsepacks")));
        assertOnScreen(false);

        click(buttons("closed_tab").first());
        assertOnScreen(true);
        // A second click on the closed tab must leave the special packs in place.
        click(buttons("closed_tab").first());
        assertOnScreen(true);

        click(buttons("opened_tab").first());
        assertOnScreen(false);
    }

    /** A weak best 8-card pack, which any opened pack beats. */
    private static void storeWeakBestPack() {
        // Ids 1 to 8 all get rating 1, the rating that assertPackOfKind later requires to be gone
        // from the best pack.
        Array<Player> weak = new Array<Player>();
        for (int i = 0; i < 8; i++) {
            weak.add(player(i + 1, 1, "gold"));
        }
        GamePreferences.instance.saveBestJumboPack(weak);
        // Reloads so the in-memory best pack holds these eight players before a pack is opened.
        GamePreferences.instance.load();
    }

    /** Eight cards are shown, each a regular player or one of the pack's kind, and they are the new best. */
    private static void assertPackOfKind(TextureRegion kind) {
        play(3);
        Array<FutCard> cards = visibleCards();
        assertEquals(8, cards.size);
        for (FutCard card : cards) {
            Assets.AssetPlayerCards art = Assets.instance.cards;
            // A card passes if it carries any one of the three arts.
            assertTrue(hasArt(card, art.regularGold) || hasArt(card, art.rareGold) || hasArt(card, kind));
        }
        // The best pack must have been replaced: no rating of 1 remains, and all 28 pairs of the
        // eight ids differ.
        Array<Player> best = GamePreferences.instance.bestJumboPack.Players;
        assertEquals(8, best.size);
        for (int a = 0; a < 8; a++) {
            assertNotEquals(1, best.get(a).getRating());
            for (int b = a + 1; b < 8; b++) {
                assertNotEquals(best.get(a).getId(), best.get(b).getId());
            }
        }
    }

    @Test
    public void eachSpecialPackOpensEightDistinctPlayersOfItsKindOrRegularAndBeatsAWeakBest() {
        for (int i = 0; i < SPECIAL_BUTTONS.length; i++) {
            GameHarness.startGame();
            Assets.AssetPlayerCards art = Assets.instance.cards;
            storeWeakBestPack();
            click(textButton(Translations.get("browsepacks")));
            click(buttons("closed_tab").first());
            click(buttons(SPECIAL_BUTTONS[i]).first());
            // The index picks the art: open_tots matches totsGold, open_futties matches
            // pinkSpecial and open_imotm matches imotmSpecial.
            assertPackOfKind(new TextureRegion[]{art.totsGold, art.pinkSpecial, art.imotmSpecial}[i]);
        }

        // No button is clicked for the legends pack; onOpenLegends is called on the current
        // StoreScreen, then GameHarness.frame(0) is called before the pack is checked.
        GameHarness.startGame();
        storeWeakBestPack();
        click(textButton(Translations.get("browsepacks")));
        ((StoreScreen) GameHarness.game.getScreen()).onOpenLegends();
        GameHarness.frame(0);
        assertPackOfKind(Assets.instance.cards.legendSpecial);
    }

    @Test
    public void nextPackOpensAnotherOfTheSameKind() {
        GameHarness.startGame();
        click(textButton(Translations.get("browsepacks")));
        click(buttons("closed_tab").first());
        click(buttons("open_tots").first());
        // a regular jumbo pack holds an in-form card about half the time: ten packs show it
        for (int next = 0; next < 10; next++) {
            play(3);
            for (FutCard card : visibleCards()) {
                // If no in-form gold appears in any of the ten packs, each pack opened by
                // next_pack was still a tots pack and not a regular one.
                assertFalse(hasArt(card, Assets.instance.cards.informGold));
            }
            click(buttons("next_pack").first());
        }
    }
}
