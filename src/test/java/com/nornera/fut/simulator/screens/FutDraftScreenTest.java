/*
 * Tests the draft screen through GameHarness. Each visit has to build the formation's eleven slots
 * and nineteen links afresh. An empty slot opens an AddDraftPlayer picker with five regular
 * players placed inside the 1280-wide screen. The pick puts one SquadCard on the slot and sets the
 * player in the static Form41212.position9, and a filled slot no longer opens the picker.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.objects.cards.SquadCard;
import com.nornera.fut.simulator.game.objects.draft.AddDraftPlayer;
import com.nornera.fut.simulator.game.objects.draft.LabelWidget;
import com.nornera.fut.simulator.game.objects.draft.LinesWidget;
import com.nornera.fut.simulator.game.objects.formations.Form41212;
import com.nornera.fut.simulator.util.Translations;
import org.junit.Test;

import static com.nornera.fut.simulator.GameHarness.buttons;
import static com.nornera.fut.simulator.GameHarness.click;
import static com.nornera.fut.simulator.GameHarness.find;
import static com.nornera.fut.simulator.GameHarness.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FutDraftScreenTest {

    private static void openDraft() {
        click(textButton(Translations.get("futdraft")));
        assertTrue(GameHarness.game.getScreen() instanceof FutDraftScreen);
    }

    /** Clicks the badge of an empty slot; the slots follow the formation, goalkeeper first. */
    private static void clickSlot(int slot) {
        // The badge is the first child of the slot's LabelWidget.
        click(find(LabelWidget.class).get(slot).getChildren().first());
    }

    @Test
    public void theDraftShowsTheFormationsElevenSlotsAndTheirLinksOnEveryVisit() {
        GameHarness.startGame();
        // A second visit has to show the same counts, so widgets from the first visit must not be
        // added twice or kept.
        for (int visit = 0; visit < 2; visit++) {
            openDraft();
            assertEquals(11, find(LabelWidget.class).size);
            assertEquals("visit " + visit, 19, find(LinesWidget.class).size);
            click(buttons("button_back").first());
            assertTrue(GameHarness.game.getScreen() instanceof MainMenuScreen);
        }
    }

    @Test
    public void anEmptySlotOffersFiveRegularPlayersAndThePickLandsOnceWithTheSlotsPosition() {
        GameHarness.startGame();
        Array<Player> regular = Assets.instance.playersjson.regularplayersarray.Players;
        openDraft();
        // Slot 9 is a striker slot, which is why the picked player is expected to have position
        // ST.
        clickSlot(9);
        assertEquals(1, find(AddDraftPlayer.class).size);
        Array<FutCard> offered = find(FutCard.class);
        assertEquals(5, offered.size);
        for (FutCard card : offered) {
            Vector2 corner = card.localToStageCoordinates(new Vector2());
            // Each card's lower-left corner in stage coordinates, plus its width, must stay within
            // x 0 to 1280 and at or above y 0.
            assertTrue("on screen", corner.x >= 0 && corner.x + card.getWidth() <= 1280 && corner.y >= 0);
        }
        // the cards show one after another, the first last
        GameHarness.play(2);
        click(offered.first());
        assertEquals(0, find(AddDraftPlayer.class).size);
        // Five frames of 0.1 let the pick settle onto the slot before its children are read.
        for (int frame = 0; frame < 5; frame++) {
            GameHarness.frame(0.1f);
        }
        LabelWidget slot = find(LabelWidget.class).get(9);
        Array<SquadCard> cards = new Array<SquadCard>();
        for (Actor actor : slot.getChildren()) {
            if (actor instanceof SquadCard) {
                cards.add((SquadCard) actor);
            }
        }
        assertEquals("one card on the slot", 1, cards.size);
        // The pick is read back from the formation's static slot, state shared with the screen.
        Player picked = Form41212.position9.get_player();
        // The identity flag asks for the same instance as in the regular list, not an equal copy.
        assertTrue(regular.contains(picked, true));
        assertEquals("ST", picked.getPosition());

        clickSlot(9);
        assertEquals("a filled slot offers no more picks", 0, find(AddDraftPlayer.class).size);
    }
}
