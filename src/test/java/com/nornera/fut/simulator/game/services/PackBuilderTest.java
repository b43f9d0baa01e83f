/*
 * Tests two static rules of PackBuilder. checkPackValue accepts a pack as the new best only when
 * no best pack is stored or when its rating sum is strictly higher. getBestCard prefers the
 * totw_gold card over higher-rated gold and rare_gold cards, falls back to the highest rating
 * otherwise, and leaves the pack's contents as they were.
 */
package com.nornera.fut.simulator.game.services;

import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.util.GamePreferences;
import org.junit.Test;

import static com.nornera.fut.simulator.GameHarness.player;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class PackBuilderTest {

    /**
     * Builds a gold pack with one player per rating and ids 1, 2, 3 and so on, so packs that share
     * ratings still hold distinct players.
     */
    private static Array<Player> pack(int... ratings) {
        Array<Player> pack = new Array<Player>();
        for (int i = 0; i < ratings.length; i++) {
            pack.add(player(i + 1, ratings[i], "gold"));
        }
        return pack;
    }

    @Test
    public void aPackBecomesTheBestOnlyWhenNoneIsStoredOrItsSumIsHigher() {
        GameHarness.startGame();
        assertTrue("nothing stored yet", PackBuilder.checkPackValue(pack(50, 50, 50)));

        // Saving and then reloading makes 80+80+80 = 240 the stored sum that the later checks
        // compare against.
        GamePreferences.instance.saveBestpack(pack(80, 80, 80));
        GamePreferences.instance.load();
        // 90+70+80 is also 240, and 79+80+80 is 239; only 81+80+80 = 241 beats the stored sum.
        assertFalse("a tie keeps the old best", PackBuilder.checkPackValue(pack(90, 70, 80)));
        assertFalse(PackBuilder.checkPackValue(pack(79, 80, 80)));
        assertTrue(PackBuilder.checkPackValue(pack(81, 80, 80)));
    }

    @Test
    public void theBestCardIsASpecialOneFirstElseTheHighestRated() {
        Player gold = player(1, 86, "gold");
        Player inform = player(2, 80, "totw_gold");
        Player rare = player(3, 84, "rare_gold");
        Array<Player> withSpecial = new Array<Player>(new Player[]{gold, inform, rare});
        assertSame(inform, PackBuilder.getBestCard(withSpecial));

        // Without a totw_gold card, rare_gold at 84 is not preferred, so gold at 86 wins as the
        // highest rating.
        Array<Player> plain = new Array<Player>(new Player[]{rare, gold, player(4, 75, "gold")});
        assertSame(gold, PackBuilder.getBestCard(plain));
        assertEquals("the pack keeps its cards", 3, plain.size);
        assertTrue(plain.contains(rare, true));
    }
}
