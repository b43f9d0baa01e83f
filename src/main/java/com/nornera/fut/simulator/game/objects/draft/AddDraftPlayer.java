/*
 * Builds a full-screen overlay that shows a row of player cards for one draft slot and lets the
 * user pick one. The constructor adds a contrast background, a gold prompt label and a table of
 * cards in that order, so each later actor draws over the earlier ones. A click on a card hands
 * the chosen player back through the draft screen and the slot's label widget. It also closes the
 * overlay.
 */
package com.nornera.fut.simulator.game.objects.draft;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.game.widgets.RenderFutDraft;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.Translations;

public class AddDraftPlayer extends Group implements Disposable{

    private Skin _skin;
    private Array<Player> _players;
    private RenderFutDraft _context;
    private String _position;
    private LabelWidget _labelwidget;

    /**
     * Builds no children and leaves every field null, so the overlay's content comes only from the
     * four-argument constructor.
     */
    public AddDraftPlayer(){

    }


    public AddDraftPlayer(RenderFutDraft context, LabelWidget label, Array<Player> playersarray, String position){
        _context = context;
        _skin = Assets.instance.skins.skinFutUi;
        _players = playersarray;
        _position = position;
        _labelwidget = label;
        // Sizing the group to the GUI viewport makes the overlay span the whole screen.
        setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
        addActor(drawCardBgBottom());
        addActor(drawDraftBg());
        // The cards are placed in screen coordinates, so they go on this full-screen group rather
        // than on bg, whose origin is the screen centre.
        addActor(drawPlayers());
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
    public void dispose() {

    }

    private Image drawCardBgBottom(){
        return new Image(Assets.instance.squadImages.contrastBg);
    }

    private Group drawDraftBg(){
        Group bg = new Group();
        Label chooseplayer = new Label(Translations.get("choose_player"), _skin, "knul-medium", Color.GOLD);
        // bg has no children yet when it is placed, so its width and height are zero and it sits
        // at 640, 360. The label's lower-left corner lands there.
        bg.setPosition(640 - bg.getWidth() / 2, 360 - bg.getHeight() / 2);
        bg.addActor(chooseplayer);
        return bg;
    }

    private Table drawPlayers(){
        Table playersTable = new Table();
        playersTable.center();
        for(int i = 0; i < _players.size; i++){
            // The player is declared final so the anonymous click listener can capture the player
            // from this iteration.
            final Player player = _players.get(i);
            FutCard card = new FutCard(Assets.instance.cards, player);
            card.setSize(210, 331);

            switch (i){
                case 0:
                    card.addAction(Actions.sequence(Actions.visible(false),
                            Actions.delay(0.3f),
                            Actions.visible(true)));
                case 1:
                    card.addAction(Actions.sequence(Actions.visible(false),
                            Actions.delay(0.6f),
                            Actions.visible(true)));
                case 2:
                    card.addAction(Actions.sequence(Actions.visible(false),
                            Actions.delay(0.9f),
                            Actions.visible(true)));
                case 3:
                    card.addAction(Actions.sequence(Actions.visible(false),
                            Actions.delay(1.2f),
                            Actions.visible(true)));
                case 4:
                    card.addAction(Actions.sequence(Actions.visible(false),
                            Actions.delay(1.5f),
                            Actions.visible(true)));

            }

            card.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Each click runs four steps in order. It tags the player with this overlay's
                    // position string, removes the overlay through the draft screen and clears the
                    // screen's open-overlay flag. Last, it passes the player to the slot's label
                    // widget.
                    player.setPosition(_position);
                    removeAddDraftInstance();
                    _context.setHasAddDraft(false);
                    _labelwidget.setPlayer(player);
                }
            });
            // All cards go into a single table row, each with 15 units of padding on every side.
            playersTable.add(card).pad(15);
        }


        // x is 602 minus half the width the table reports at this point, before any layout or pack
        // call, and y 210 is the table's lower edge.
        playersTable.setPosition(602 - playersTable.getWidth() / 2, 210);

        return playersTable;
    }

    private void removeAddDraftInstance(){
        _context.removeDraftSelect();
    }
}
