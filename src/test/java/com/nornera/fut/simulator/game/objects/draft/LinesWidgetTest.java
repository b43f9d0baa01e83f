/*
 * Checks how LinesWidget colours the link between two positions by what their players share, first
 * one link at a time and then inside a real draft. The colour helper draws a single widget between
 * two fresh positions and reads back the colour its shape renderer holds. The draft test cuts the
 * regular player list to one player so every pick is the same card, fills two of the formation's
 * shared positions, opens the draft and checks the keeper's link turns from red to green once both
 * ends are picked.
 */
package com.nornera.fut.simulator.game.objects.draft;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.nornera.fut.simulator.GameHarness;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.objects.formations.Form41212;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.Translations;
import org.junit.Test;

import static com.nornera.fut.simulator.GameHarness.click;
import static com.nornera.fut.simulator.GameHarness.find;
import static com.nornera.fut.simulator.GameHarness.textButton;
import static org.junit.Assert.assertEquals;

public class LinesWidgetTest {

    /**
     * Only the club, league and nation ids are set; every other field keeps its default.
     */
    private static Player player(long club, long league, long nation) {
        return new Json().fromJson(Player.class,
                "{club:{id:" + club + "},league:{id:" + league + "},nation:{id:" + nation + "}}");
    }

    private static Color colour(Player a, Player b) {
        Position from = new Position(new Vector2(0, 0), 0);
        Position to = new Position(new Vector2(10, 10), 1);
        from.set_player(a);
        to.set_player(b);
        LinesWidget line = new LinesWidget(from, to);
        SpriteBatch batch = new SpriteBatch();
        batch.begin();
        line.draw(batch, 1);
        batch.end();
        return line.shapeRenderer.getColor();
    }

    @Test
    public void aLinkIsColouredByTheLeagueClubAndNationItsPlayersShare() {
        // startGame runs first, since the SpriteBatch, the mocked GL and the loaded assets all
        // depend on it.
        GameHarness.startGame();
        // Reference player: club 1, league 13, nation 14; each case below changes which of these
        // the other end shares.
        Player p = player(1, 13, 14);
        assertEquals("an empty end", Constants.LINERED, colour(p, null));
        assertEquals("league and nation", Constants.LINEGREEN, colour(p, player(2, 13, 14)));
        assertEquals("league only", Constants.LINEORANGE, colour(p, player(2, 13, 15)));
        assertEquals("club only", Constants.LINEORANGE, colour(p, player(1, 53, 15)));
        assertEquals("nothing shared", Constants.LINERED, colour(p, player(2, 53, 15)));
        // The test expects club 112658 to link with any club, so a player of that club gives green
        // with nothing else shared.
        assertEquals("the club that links with all", Constants.LINEGREEN, colour(p, player(112658, 53, 15)));
    }

    @Test
    public void theDraftsLinksTakeThePickedPlayersColour() {
        GameHarness.startGame();
        // one regular player, so the draft offers only him and both ends of a link share everything
        Array<Player> regular = Assets.instance.playersjson.regularplayersarray.Players;
        // This cuts the shared list in Assets, so it holds until the next startGame reads the
        // players file again.
        regular.truncate(1);
        // the squad screen shares the formation's positions; a new draft starts with them empty
        Form41212.gkposition.set_player(regular.first());
        Form41212.position2.set_player(regular.first());
        click(textButton(Translations.get("futdraft")));
        LinesWidget keeperToBack = null;
        for (LinesWidget line : find(LinesWidget.class)) {
            // Matching the position vectors by identity picks out the one line from position2 to
            // the keeper.
            if (line._A == Form41212.position2.getPositionVector() && line._B == Form41212.gkposition.getPositionVector()) {
                keeperToBack = line;
            }
        }
        // A frame draws the line so that its colour is set; with the draft's slots empty it is
        // red.
        GameHarness.frame(0);
        assertEquals(Constants.LINERED, keeperToBack.shapeRenderer.getColor());
        // The test takes label slots 0 and 2 for the keeper and position2; each click opens a
        // pick, play(2) waits out the 2-second pack animation, and clicking the first card places
        // it.
        for (int slot : new int[]{0, 2}) {
            click(find(LabelWidget.class).get(slot).getChildren().first());
            GameHarness.play(2);
            click(find(FutCard.class).first());
        }
        GameHarness.frame(0);
        // Both ends now hold the single regular player and share club, league and nation, so the
        // line is green.
        assertEquals(Constants.LINEGREEN, keeperToBack.shapeRenderer.getColor());
    }
}
