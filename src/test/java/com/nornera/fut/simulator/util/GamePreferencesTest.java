/*
 * Checks through the game harness that GamePreferences stores saved players, squad slots and the
 * squad name, and reads them back whole after load. It also checks that load wipes them only once
 * the "update_required" key is removed from the libGDX preferences. Each test writes first and
 * then calls load, so the values read come from that reload.
 */
package com.nornera.fut.simulator.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class GamePreferencesTest {

    @Test
    public void savedPlayersAndSquadSlotsReadBackWhole() {
        GameHarness.startGame();
        // One regular and one TOTY player, so players from both arrays must survive the round
        // trip.
        Player keeper = Assets.instance.playersjson.regularplayersarray.Players.get(0);
        Player special = Assets.instance.playersjson.totyplayersarray.Players.get(0);
        Array<Player> saved = new Array<Player>(new Player[]{keeper, special});

        GamePreferences.instance.saveSquad(saved);
        GamePreferences.instance.setSquadPlayer(keeper, 0);
        // Slots 0 and 7 are filled and slot 1 is left empty, which must read back as null.
        GamePreferences.instance.setSquadPlayer(special, 7);
        GamePreferences.instance.load();

        Array<Player> read = GamePreferences.instance.myPlayers.Players;
        assertEquals(2, read.size);
        for (int i = 0; i < 2; i++) {
            assertSamePlayer(saved.get(i), read.get(i));
        }
        assertSamePlayer(keeper, GamePreferences.instance.getSquadPlayer(0));
        // Slot 7 is read through getSavedSquad while slot 0 uses getSquadPlayer, so both accessors
        // are covered.
        assertSamePlayer(special, GamePreferences.instance.getSavedSquad(7));
        assertNull(GamePreferences.instance.getSquadPlayer(1));
    }

    /**
     * Compares field by field rather than by reference: ids, name, rating, color and keeper flag,
     * nation by name, club and league by id, and exactly six attributes matched in order by name
     * and value.
     */
    private static void assertSamePlayer(Player expected, Player actual) {
        assertEquals(expected.getId(), actual.getId());
        assertEquals(expected.getBaseId(), actual.getBaseId());
        assertEquals(expected.getName(), actual.getName());
        assertEquals(expected.getRating(), actual.getRating());
        assertEquals(expected.getColor(), actual.getColor());
        assertEquals(expected.isGK(), actual.isGK());
        assertEquals(expected.getNation().getName(), actual.getNation().getName());
        assertEquals(expected.getClub().getId(), actual.getClub().getId());
        assertEquals(expected.getLeague().getId(), actual.getLeague().getId());
        assertEquals(6, actual.getAttributes().size);
        for (int i = 0; i < 6; i++) {
            assertEquals(expected.getAttributes().get(i).getName(), actual.getAttributes().get(i).getName());
            assertEquals(expected.getAttributes().get(i).getValue(), actual.getAttributes().get(i).getValue());
        }
    }

    @Test
    public void onlyTheFirstRunWipesTheSavedData() {
        GameHarness.startGame();
        Array<Player> saved = new Array<Player>(new Player[]{Assets.instance.playersjson.regularplayersarray.Players.get(3)});
        GamePreferences.instance.saveSquad(saved);
        GamePreferences.instance.saveMySquadName("Saturday club");

        // A load while "update_required" is still present keeps the one saved player and the squad
        // name.
        GamePreferences.instance.load();
        assertEquals(1, GamePreferences.instance.countPlayers());
        assertEquals("Saturday club", GamePreferences.instance.getMySquadName());

        // Once the key is gone, the next load wipes the data: the player count drops to 0 and the
        // squad name reads "nosquad".
        Gdx.app.getPreferences(Constants.PREFERENCES).remove("update_required");
        GamePreferences.instance.load();
        assertEquals(0, GamePreferences.instance.countPlayers());
        assertEquals("nosquad", GamePreferences.instance.getMySquadName());
    }
}
