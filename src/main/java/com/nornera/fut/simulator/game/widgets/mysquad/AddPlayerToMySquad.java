/*
 * Shows a pop-up list of saved players who are not yet in the squad, and puts the clicked player
 * into one fixed squad slot. The constructor takes the owning RenderMySquad and the slot index and
 * reads the saved player list from GamePreferences. It then builds a backdrop and panel, followed
 * by a scrolling card grid sized to that panel. A card click records the player in SquadBuilder,
 * in GamePreferences and on the screen, then closes the widget; a click on the backdrop only
 * closes it.
 */
package com.nornera.fut.simulator.game.widgets.mysquad;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.objects.mysquad.SquadBuilder;
import com.nornera.fut.simulator.game.widgets.RenderMySquad;
import com.nornera.fut.simulator.util.GamePreferences;

/**
 * Widget for selecting and adding players to squad
 */

public class AddPlayerToMySquad extends Group implements Disposable {
    private static final String TAG = AddPlayerToMySquad.class.getName ();

    private RenderMySquad _context;
    /**
     * Slot index passed unchanged to SquadBuilder, GamePreferences and the context when a player
     * is picked.
     */
    private int _positionint;

    // Holds players saved to player list
    private Array<Player> _savedplayers;

    // widget components
    private ScrollPane playerspane;
    private Image bgimg;

    public AddPlayerToMySquad(RenderMySquad context, int position) {
        _context =context;
        _positionint = position;
        _savedplayers = GamePreferences.instance.myPlayers.Players;
        init ();
    }

    private void init() {
        // Order matters: drawPlayersSelect sizes and places the scroll pane from bgimg, which
        // drawCardBgBottom creates.
        drawCardBgBottom();
        // Cards are built from the saved list only here, so players added to it later only show up
        // in a newly built widget.
        drawPlayersSelect();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void dispose () {
    }

    /**
     *  Draw background and panel
     */
    private void drawCardBgBottom() {
        // create background group
        Group gp = new Group();

        // create background that closes the widget when clicked
        Image blurImg = new Image(Assets.instance.squadImages.contrastBg);
        blurImg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                removeThisWidget();
            }
        });
        bgimg = new Image(new TextureRegionDrawable(new TextureRegion(Assets.instance.squadImages.storeBg)));
        // The scroll pane is placed at the same point, so the cards sit on top of this panel
        // image.
        bgimg.setPosition(80, 139);

        // The backdrop is added first, so it draws beneath the panel and only receives clicks that
        // land outside it.
        gp.addActor(blurImg);
        gp.addActor(bgimg);

        addActor(gp);
    }

    /**
     *  Show available saved players to select from and add to squad
     */
    private void drawPlayersSelect() {
        Table layer = new Table();
        layer.center().center();

        int j = 0;
        FutCard card;
        for(int i = 0; i < _savedplayers.size; i++) {

            final Player player = _savedplayers.get (i);
            // Players already in the squad are skipped, so j counts only the cards actually added
            // to the table.
            if (!SquadBuilder.instance.playerInSquad (player)) {
                card = new FutCard (Assets.instance.cards, player);
                card.setSize(210, 331);
                card.addListener(new ClickListener () {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        addPlayerToMySquad(player);
                    }
                });

                // Starts a new row before cards 0, 5, 10 and so on, giving five cards per row;
                // seven free players give a row of five and a row of two.
                if (j == 5 || j % 5 == 0) {
                    layer.row();
                }

                j++;
                layer.add(card).pad(5);
            }
        }

        playerspane = new ScrollPane(layer);
        // The pane takes the panel's size, so any cards beyond it scroll inside the panel area.
        playerspane.setSize(bgimg.getWidth(), bgimg.getHeight());
        playerspane.setSmoothScrolling(false);
        playerspane.setPosition(80, 139);
        addActor(playerspane);
    }

    /**
     *  Add player to squad via SquadBuilder class instance
     * @param player
     */
    private void addPlayerToMySquad(Player player) {
        SquadBuilder.instance.setPosition (player, _positionint);
        GamePreferences.instance.setSquadPlayer (player, _positionint);

        // The player is stored in SquadBuilder and GamePreferences before the screen is told, then
        // the widget closes.
        _context.addPlayerToSquad (player, _positionint);
        removeThisWidget ();
    }

    /**
     *  Remove widget
     */
    private void removeThisWidget() {
        // Both slides are only queued; the context call below runs at once and does not wait for
        // the 0.2 second animation.
        bgimg.addAction(Actions.moveBy(0, 700,0.2f, Interpolation.bounceIn));
        playerspane.addAction(Actions.moveBy(0, 700,0.2f, Interpolation.bounceIn));

        _context.removeAddPlayerToMySquad();
    }
}
