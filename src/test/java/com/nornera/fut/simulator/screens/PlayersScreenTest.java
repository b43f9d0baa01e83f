/*
 * Tests the saved-players screen. Two regular players are saved and reloaded, then the grid shows
 * them as two FutCards among 28 EmptyCards, thirty places in all. Clicking a card opens
 * DeletePlayerFromSquad, and its discard image removes that player on screen and in the stored
 * preferences, keeping the other one. Going back to the menu must leave the managed shader count
 * as it was before the visit, so screens left behind are released.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.EmptyCard;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.objects.myplayers.DeletePlayerFromSquad;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.Translations;
import org.junit.Test;

import static com.nornera.fut.simulator.GameHarness.click;
import static com.nornera.fut.simulator.GameHarness.find;
import static com.nornera.fut.simulator.GameHarness.images;
import static com.nornera.fut.simulator.GameHarness.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlayersScreenTest {

    @Test
    public void theGridShowsSavedPlayersAndDeleteRemovesOne() {
        GameHarness.startGame();
        Array<Player> regular = Assets.instance.playersjson.regularplayersarray.Players;
        Array<Player> saved = new Array<Player>();
        saved.add(regular.get(0));
        saved.add(regular.get(1));
        GamePreferences.instance.saveSquad(saved);
        // Reloading makes the preferences read the saved pair back before the screen builds its
        // grid.
        GamePreferences.instance.load();
        // Taken on the menu, before the visit, as the count of stages alive.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();

        click(textButton(Translations.get("myplayers")));
        assertTrue(GameHarness.game.getScreen() instanceof PlayersScreen);
        assertEquals(2, find(FutCard.class).size);
        // Saved cards and empty cards together fill thirty places: 2 + 28 here, 1 + 29 after the
        // delete.
        assertEquals(28, find(EmptyCard.class).size);

        click(find(FutCard.class).first());
        assertEquals(1, find(DeletePlayerFromSquad.class).size);
        // The discard image deletes the clicked player; the screen stays and rebuilds the grid.
        click(images(Assets.instance.widgetimages.discardimg).first());

        assertTrue(GameHarness.game.getScreen() instanceof PlayersScreen);
        assertEquals(0, find(DeletePlayerFromSquad.class).size);
        assertEquals(1, find(FutCard.class).size);
        assertEquals(29, find(EmptyCard.class).size);
        // Reloading checks that the delete was stored, not only shown.
        GamePreferences.instance.load();
        assertEquals(1, GamePreferences.instance.myPlayers.Players.size);
        // The first saved player was deleted, so the second one is left.
        assertEquals(regular.get(1).getId(), GamePreferences.instance.myPlayers.Players.first().getId());

        click(GameHarness.buttons("button_back").first());
        assertTrue(GameHarness.game.getScreen() instanceof MainMenuScreen);
        assertEquals("the screens left behind are released", shaders, ShaderProgram.getNumManagedShaderPrograms());
    }
}
