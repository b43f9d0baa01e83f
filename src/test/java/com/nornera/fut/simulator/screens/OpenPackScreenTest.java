/*
 * Tests the pack opening screen through GameHarness. Each of the three store packs first shows
 * only the best card, under an animation, then all of its cards. The opened pack is stored as the
 * best of its own size with distinct ids. Next pack reopens the same size, with one ad counted by
 * the fifth reopening. Other packs and the back key return to the store, and going back to the
 * menu has to leave the shader count, and so the stage count, as it started.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.objects.ui.AnimatedImage;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.Translations;
import org.junit.Test;

import static com.nornera.fut.simulator.GameHarness.buttons;
import static com.nornera.fut.simulator.GameHarness.click;
import static com.nornera.fut.simulator.GameHarness.find;
import static com.nornera.fut.simulator.GameHarness.play;
import static com.nornera.fut.simulator.GameHarness.textButton;
import static com.nornera.fut.simulator.GameHarness.visibleCards;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class OpenPackScreenTest {

    /**
     * Index 0, 1 and 2 pick the gold, mega and jumbo pack, whose sizes are 3, 5 and 8.
     */
    private static void openFromStore(int pack) {
        click(textButton(Translations.get("browsepacks")));
        // gold, mega and jumbo, left to right
        click(buttons("open_gold").get(pack));
    }

    @Test
    public void eachRegularPackShowsItsDistinctPlayersAfterTheOpeningAndBecomesTheBestOfItsSize() {
        int[] sizes = {3, 5, 8};
        for (int i = 0; i < sizes.length; i++) {
            // A fresh start for each size, so no best pack is stored when the pack opens.
            GameHarness.startGame();
            openFromStore(i);
            assertTrue(GameHarness.game.getScreen() instanceof OpenPackScreen);

            // the animation lies over the best card, and the pack's cards wait
            AnimatedImage anim = find(AnimatedImage.class).first();
            Array<FutCard> shown = visibleCards();
            assertEquals(1, shown.size);
            // The animation shares the card's parent and has the higher z-index, so it is drawn on
            // top.
            assertTrue(anim.getZIndex() > shown.first().getZIndex());
            assertEquals(anim.getParent(), shown.first().getParent());

            // After play(3) the animation has been removed and every card of the pack is visible.
            play(3);
            assertEquals(0, find(AnimatedImage.class).size);
            assertEquals(sizes[i], visibleCards().size);

            GamePreferences prefs = GamePreferences.instance;
            Array<Player> best = i == 0 ? prefs.bestPack.Players : i == 1 ? prefs.bestMegaPack.Players : prefs.bestJumboPack.Players;
            assertEquals(sizes[i], best.size);
            // Every pair of stored players is compared, so no id may appear twice in a pack.
            for (int a = 0; a < best.size; a++) {
                for (int b = a + 1; b < best.size; b++) {
                    assertNotEquals(best.get(a).getId(), best.get(b).getId());
                }
            }
            // Only the jumbo opening may fill bestJumboPack; after the gold or mega opening it
            // stays empty.
            assertEquals("only the pack's own size is saved", i == 2 ? 8 : 0, prefs.bestJumboPack.Players.size);
        }
    }

    @Test
    public void nextPackOpensTheSameSizeWithAnAdBeforeEveryFourthAndOtherPacksReturnToTheStore() {
        GameHarness.startGame();
        // each stage's batch compiles a shader of its own, so this counts the stages alive
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        openFromStore(0);
        // Five reopenings of the gold pack: no ad is counted after the first four, and one after
        // the fifth.
        for (int next = 1; next <= 5; next++) {
            play(3);
            click(buttons("next_pack").first());
            assertTrue(GameHarness.game.getScreen() instanceof OpenPackScreen);
            assertEquals("ads after " + next + " next packs", next == 5 ? 1 : 0, GameHarness.adsShown);
        }
        play(3);
        assertEquals(3, visibleCards().size);

        // other_packs leaves for the store rather than reopening.
        click(buttons("other_packs").first());
        assertTrue(GameHarness.game.getScreen() instanceof StoreScreen);

        // The mega pack is opened and played out; back then returns to the store.
        click(buttons("open_gold").get(1));
        play(3);
        click(buttons("button_back").first());
        assertTrue(GameHarness.game.getScreen() instanceof StoreScreen);
        click(buttons("open_gold").get(2));
        ((OpenPackScreen) GameHarness.game.getScreen()).keyUp(Input.Keys.BACK);
        GameHarness.frame(0);
        assertTrue(GameHarness.game.getScreen() instanceof StoreScreen);
        click(buttons("button_back").first());
        assertTrue(GameHarness.game.getScreen() instanceof MainMenuScreen);
        // The menu must show no pack cards left over from the pack screens.
        assertFalse(find(FutCard.class).notEmpty());
        assertEquals("the screens left behind are released", shaders, ShaderProgram.getNumManagedShaderPrograms());
    }
}
