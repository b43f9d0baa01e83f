/*
 * Drives the card panel of an opened pack through GameHarness clicks. openFirstCard opens a gold
 * pack from the store, lets its opening finish and clicks a card. It then identifies the shown
 * player by matching the panel's label texts against the names in bestPack, which holds the
 * just-opened pack because nothing was stored before. The tests check what the panel shows, that
 * saving stores the player once, and that a repeat or a full list of thirty replaces the save
 * image with a translated message.
 */
package com.nornera.fut.simulator.game.widgets.mypacks;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.Translations;
import org.junit.Test;

import static com.nornera.fut.simulator.GameHarness.buttons;
import static com.nornera.fut.simulator.GameHarness.click;
import static com.nornera.fut.simulator.GameHarness.clickAt;
import static com.nornera.fut.simulator.GameHarness.find;
import static com.nornera.fut.simulator.GameHarness.images;
import static com.nornera.fut.simulator.GameHarness.labelTexts;
import static com.nornera.fut.simulator.GameHarness.play;
import static com.nornera.fut.simulator.GameHarness.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AddPlayerToSquadTest {

    /** Opens a gold pack and clicks its first card; returns the player that the panel shows. */
    private static Player openFirstCard() {
        // The method needs a freshly started game: it relies on the first gold pack becoming
        // bestPack.
        click(textButton(Translations.get("browsepacks")));
        click(buttons("open_gold").first());
        // After play(3) the opening animation is over and the pack's cards can be clicked.
        play(3);
        click(find(FutCard.class).first());
        assertEquals(1, find(AddPlayerToSquad.class).size);
        for (Player p : GamePreferences.instance.bestPack.Players) {
            if (labelTexts().contains(p.getFirstName() + " " + p.getLastName(), false)) {
                return p;
            }
        }
        throw new AssertionError("the panel names no player of the pack");
    }

    /**
     * A null argument expects the save image; any other key expects no save image and the
     * translation of that key among the labels.
     */
    private static void saveButtonOrMessage(String expectedMessage) {
        boolean saveShown = images(Assets.instance.widgetimages.saveimg).notEmpty();
        if (expectedMessage == null) {
            assertTrue(saveShown);
        } else {
            assertTrue(!saveShown && labelTexts().contains(Translations.get(expectedMessage), false));
        }
    }

    @Test
    public void aCardsPanelShowsThePlayerAndSavesHimOnce() {
        GameHarness.startGame();
        Player player = openFirstCard();
        Array<String> labels = labelTexts();
        assertTrue(labels.contains(player.getPositionFull(), false));
        assertTrue(labels.contains(player.getNation().getName(), false));
        // A goalkeeper's first attribute is labelled with the div key and every other player's
        // with the pac key, shown as "label: value".
        String first = player.isGK() ? Translations.get("div") : Translations.get("pac");
        assertTrue(labels.contains(first + ": " + player.getAttributes().get(0).getValue(), false));
        assertEquals("six attribute bars", 6, countBars());
        saveButtonOrMessage(null);

        // Saving closes the panel and stores exactly one player, the one the panel named.
        click(images(Assets.instance.widgetimages.saveimg).first());
        assertEquals(0, find(AddPlayerToSquad.class).size);
        assertEquals(1, GamePreferences.instance.myPlayers.Players.size);
        assertEquals(player.getId(), GamePreferences.instance.myPlayers.Players.first().getId());

        // Opening the same card again must show the duplicate message instead of a save image.
        click(find(FutCard.class).first());
        saveButtonOrMessage("playerexists");

        // a click on the backdrop, away from the panel, closes it
        clickAt(new Vector2(640, 20));
        assertEquals(0, find(AddPlayerToSquad.class).size);

        // The first back leads from the pack screen to the store, the second from the store to the
        // menu, where the saved count reads 1/30.
        click(buttons("button_back").first());
        click(buttons("button_back").first());
        assertTrue(labelTexts().contains("1/30", false));
    }

    @Test
    public void withThirtySavedNoMoreCanBeSaved() {
        GameHarness.startGame();
        // This is the live list held by the preferences, so adding to it fills the saved players
        // before saveSquad persists them.
        Array<Player> saved = GamePreferences.instance.myPlayers.Players;
        Array<Player> regular = Assets.instance.playersjson.regularplayersarray.Players;
        // Thirty saved players is the limit shown as "/30" on the menu.
        for (int i = 0; i < 30; i++) {
            saved.add(regular.get(i));
        }
        GamePreferences.instance.saveSquad(saved);
        openFirstCard();
        saveButtonOrMessage("playersfull");
    }

    /**
     * An attribute bar is taken to be an Image whose parent is a Table and whose height is 50.
     */
    private static int countBars() {
        int bars = 0;
        for (Image image : find(Image.class)) {
            if (image.getParent() instanceof Table && image.getHeight() == 50) {
                bars++;
            }
        }
        return bars;
    }
}
