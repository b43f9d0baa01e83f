/*
 * Tests the my-squad screen through GameHarness, with Mockito for counting draw calls. The first
 * visit asks for a name of at least six characters and a formation, then draws the squad with
 * 3-4-3's 18 links and 11 slots. startWithSquad instead stores a name, the 4-1-2-1-2 formation and
 * a number of saved players, so slot clicks can go straight to the picker. The tests cover the
 * empty-list notice that leads to the store, picking among saved players not yet placed, the stars
 * of the rating widget, ads on repeated picker openings, and the delete dialog.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.objects.cards.SquadCard;
import com.nornera.fut.simulator.game.objects.draft.LinesWidget;
import com.nornera.fut.simulator.game.objects.mysquad.LabelBase;
import com.nornera.fut.simulator.game.objects.mysquad.MySquadLabelWidget;
import com.nornera.fut.simulator.game.objects.mysquad.SquadBuilder;
import com.nornera.fut.simulator.game.widgets.RenderMySquad;
import com.nornera.fut.simulator.game.widgets.mysquad.AddPlayerToMySquad;
import com.nornera.fut.simulator.game.widgets.mysquad.EmptySquadWidget;
import com.nornera.fut.simulator.game.widgets.mysquad.MySquadRatingWidget;
import com.nornera.fut.simulator.game.widgets.mysquad.SelectFormationWidget;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.Translations;
import org.junit.Test;
import org.mockito.invocation.Invocation;

import static com.nornera.fut.simulator.GameHarness.click;
import static com.nornera.fut.simulator.GameHarness.find;
import static com.nornera.fut.simulator.GameHarness.label;
import static com.nornera.fut.simulator.GameHarness.labelTexts;
import static com.nornera.fut.simulator.GameHarness.textButton;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;

public class MySquadScreenTest {

    private static void openMySquad() {
        click(textButton(Translations.get("mysquad")));
        assertTrue(GameHarness.game.getScreen() instanceof MySquadScreen);
    }

    /** A saved 4-1-2-1-2 squad with no one in it, and the first saved players of the regular list. */
    private static void startWithSquad(int savedPlayers) {
        GameHarness.startGame();
        Array<Player> regular = Assets.instance.playersjson.regularplayersarray.Players;
        Array<Player> saved = new Array<Player>();
        for (int i = 0; i < savedPlayers; i++) {
            saved.add(regular.get(i));
        }
        GamePreferences.instance.saveSquad(saved);
        // Reloading makes the preferences read back the saved list before the screen uses it.
        GamePreferences.instance.load();
        // Storing a name and formation up front makes the screen show the squad instead of the
        // formation selector.
        GamePreferences.instance.saveMySquadName("Sunday club");
        GamePreferences.instance.saveMySquadFormation("4-1-2-1-2");
        openMySquad();
    }

    /** Clicks an empty slot's placeholder; slot 0 is the goalkeeper. */
    private static void clickSlot(int slot) {
        // Child 1 of the slot widget is its placeholder; a click on it opens the picker or the
        // empty-list notice.
        click(find(MySquadLabelWidget.class).get(slot).getChildren().get(1));
    }

    /**
     * Draws the rating widget onto a mock Batch and counts the recorded draw calls whose first
     * argument is the star region: 1 for an empty squad, and with one player 5 when his rating is
     * at least 80, otherwise 4.
     */
    private static int starsDrawn() {
        Batch batch = mock(Batch.class);
        find(MySquadRatingWidget.class).first().draw(batch, 1);
        int stars = 0;
        for (Invocation call : mockingDetails(batch).getInvocations()) {
            if (call.getMethod().getName().equals("draw") && call.getArgument(0) == Assets.instance.squadImages.star) {
                stars++;
            }
        }
        return stars;
    }

    @Test
    public void theFirstVisitAsksANameAndFormationThenShowsTheSquad() {
        GameHarness.startGame();
        // The shader count measures the stages alive, one per stage batch.
        int shaders = ShaderProgram.getNumManagedShaderPrograms();
        openMySquad();
        assertEquals("one stage alive, as on the menu", shaders, ShaderProgram.getNumManagedShaderPrograms());
        assertEquals(1, find(SelectFormationWidget.class).size);
        TextButton ok = textButton(Translations.get("ok"));

        Stage stage = GameHarness.stage();
        // Clicking the field gives it keyboard focus, so the stage passes the typed characters to
        // it.
        click(find(TextField.class).first());
        for (char c : "Team5".toCharArray()) {
            stage.keyTyped(c);
        }
        // A frame lets the ok button's disabled state follow the text: 5 characters keep it
        // disabled and the sixth enables it.
        GameHarness.frame(0);
        assertTrue("five characters are too few", ok.isDisabled());
        stage.keyTyped('x');
        GameHarness.frame(0);
        assertFalse(ok.isDisabled());

        click(textButton("3-4-3"));
        click(ok);
        assertEquals("3-4-3", GamePreferences.instance.getMySquadFormation());
        assertEquals("Team5x", GamePreferences.instance.getMySquadName());
        assertEquals(1, find(RenderMySquad.class).size);
        assertEquals(0, find(SelectFormationWidget.class).size);
        // 3-4-3 draws 18 links, one fewer than the 19 of the 4-1-2-1-2 draft.
        assertEquals(18, find(LinesWidget.class).size);
        assertEquals(11, find(LabelBase.class).size);
        assertTrue(labelTexts().contains("Team5x", false));
        assertEquals("an empty squad has one star", 1, starsDrawn());

        // Clicking the label with the formation name opens the selector again.
        click(label("3-4-3"));
        assertEquals(1, find(SelectFormationWidget.class).size);
    }

    @Test
    public void withoutSavedPlayersASlotShowsTheNoticeWhoseOkLeadsToTheStore() {
        startWithSquad(0);
        clickSlot(0);
        assertEquals(1, find(EmptySquadWidget.class).size);
        assertTrue(labelTexts().contains(Translations.get("notfound"), false));
        click(textButton(Translations.get("ok")));
        assertTrue(GameHarness.game.getScreen() instanceof StoreScreen);
    }

    @Test
    public void aSlotPicksAmongTheSavedPlayersNotYetInTheSquad() {
        startWithSquad(2);
        Player first = GamePreferences.instance.myPlayers.Players.get(0);
        clickSlot(0);
        assertEquals(1, find(AddPlayerToMySquad.class).size);
        // Both saved players are offered, since none of them has been placed yet.
        assertEquals(2, find(FutCard.class).size);
        click(find(FutCard.class).first());

        assertEquals(0, find(AddPlayerToMySquad.class).size);
        assertEquals(1, find(SquadCard.class).size);
        assertEquals(first.getId(), GamePreferences.instance.getSquadPlayer(0).getId());
        // The message carries the rating so that a failure shows which star count was expected.
        assertEquals("rating " + first.getRating(), first.getRating() >= 80 ? 5 : 4, starsDrawn());

        // a slot that loses its player drops the card
        SquadBuilder.instance.getPosition(0).set_player(null);
        // drawPlayers rebuilds the slot from the position's player, so the null player removes the
        // card.
        find(MySquadLabelWidget.class).first().drawPlayers();
        assertEquals(0, find(SquadCard.class).size);
        // The player is put back so that the later visit still finds him in slot 0.
        SquadBuilder.instance.getPosition(0).set_player(first);

        // on a later visit the slots hold the players read back from the preferences
        click(GameHarness.buttons("button_back").first());
        openMySquad();
        assertEquals(1, find(SquadCard.class).size);
        clickSlot(1);
        // The player in slot 0 is left out, so only the second saved player remains.
        assertEquals("only the other saved player is offered", 1, find(FutCard.class).size);
    }

    @Test
    public void thePickerKeepsShowingAdsAfterItsSixteenthOpening() {
        // Forty openings of the picker, each closed again, must count at least four ads, so ads do
        // not stop after the sixteenth opening.
        startWithSquad(1);
        for (int i = 0; i < 40; i++) {
            clickSlot(0);
            // the dimmed backdrop closes the picker
            GameHarness.clickAt(new Vector2(10, 10));
        }
        assertTrue("ads seen: " + GameHarness.adsShown, GameHarness.adsShown >= 4);
    }

    @Test
    public void deleteAsksAndOnlyOkClearsTheSquad() {
        startWithSquad(1);
        clickSlot(0);
        click(find(FutCard.class).first());

        Button delete = null;
        // The delete button is found by its up drawable using the discardimg region; the last
        // match is kept.
        for (Button button : find(Button.class)) {
            if (button.getStyle().up instanceof TextureRegionDrawable
                    && ((TextureRegionDrawable) button.getStyle().up).getRegion() == Assets.instance.widgetimages.discardimg) {
                delete = button;
            }
        }
        click(delete);
        assertEquals(1, find(Dialog.class).size);
        // the back key's press is the dialog's, so its release leaves the screen where it is
        MySquadScreen screen = (MySquadScreen) GameHarness.game.getScreen();
        screen.keyDown(Input.Keys.BACK);
        screen.keyUp(Input.Keys.BACK);
        assertTrue(GameHarness.game.getScreen() == screen);
        click(textButton("CANCEL"));
        // the dialog fades out, then leaves the stage
        GameHarness.play(1);
        GameHarness.frame(0);
        assertEquals(0, find(Dialog.class).size);
        assertTrue(GameHarness.game.getScreen() instanceof MySquadScreen);
        // Cancelling leaves the screen and the saved formation as they were.
        assertEquals("4-1-2-1-2", GamePreferences.instance.getMySquadFormation());

        click(delete);
        // OK clears the squad: the screen returns to the menu, the formation becomes "noformation"
        // and slot 0 reads as null.
        click(textButton("OK"));
        assertTrue(GameHarness.game.getScreen() instanceof MainMenuScreen);
        assertEquals("noformation", GamePreferences.instance.getMySquadFormation());
        assertNull(GamePreferences.instance.getSquadPlayer(0));
    }
}
