/*
 * Checks that DraftBuilder.getDraftCaptain offers exactly five captains and that each one is an
 * element of the loaded totyplayersarray list. The game has to be started first so that the asset
 * lists the check reads from are filled.
 */
package com.nornera.fut.simulator.game.services;

import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DraftBuilderTest {

    @Test
    public void theDraftCaptainIsChosenAmongFiveTeamOfTheYearPlayers() {
        GameHarness.startGame();
        Array<Player> captains = new DraftBuilder().getDraftCaptain();
        assertEquals(5, captains.size);
        for (Player captain : captains) {
            // The identity flag asks for the very same Player instance, so an equal copy would
            // fail the check.
            assertTrue(Assets.instance.playersjson.totyplayersarray.Players.contains(captain, true));
        }
    }
}
