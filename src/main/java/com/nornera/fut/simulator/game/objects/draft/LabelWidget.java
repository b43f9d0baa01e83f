package com.nornera.fut.simulator.game.objects.draft;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.SquadCard;
import com.nornera.fut.simulator.game.objects.formations.Formation;
import com.nornera.fut.simulator.game.widgets.RenderFutDraft;

/**
 * One formation slot: a label image and, once a player is set, a squad card at the slot's vector.
 */
public class LabelWidget extends Group implements Disposable {

    private static final String TAG = LabelWidget.class.getName();

    private Image labelImg;
    private Label positionLbl;
    private SquadCard cardImage;
    private Player _player;
    private RenderFutDraft context;
    private int _position;
    private Position _pos;
    private int id;
    private boolean hasplayer = false;
    private Pixmap pixmap;
    private Formation formation;
    private LinesWidget _line;


    public LabelWidget(RenderFutDraft context, Position pos, int i) {
        this.context = context;
        formation = context.getFormation();
        _position = i;
        _pos = pos;
        // The formation's positions are shared with the squad screen, so a new draft starts its
        // slots empty.
        _pos.set_player(null);
        drawLabel();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // The card is drawn on the first frame after a player is set, and only once.
        if (!hasplayer) {
            drawPlayers();
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void dispose() {
    }
    private void drawLabel() {
        // The slot's badge is the squad's base image, centred on the slot's point.
        labelImg = new Image(Assets.instance.squadImages.base);
        labelImg.setScale(0.7f);
        labelImg.setPosition(formation.getPositions().get(_position).getPositionVector().x - labelImg.getWidth() / 2, formation.getPositions().get(_position).getPositionVector().y - labelImg.getHeight() / 2);
        addActor(labelImg);

    }

    private void drawPlayers() {
        if(_player != null) {
            cardImage = new SquadCard(_player);
            // The 57 offset shifts the card left of the slot point.
            cardImage.setPosition(formation.getPositions().get(_position).getPositionVector().x - 57, formation.getPositions().get(_position).getPositionVector().y);
            hasplayer = true;
            addActor(cardImage);
        }
    }

    /**
     * Adds one line actor per linked node; no code here calls it.
     */
    private void drawLines(){
        for(int i = 0; i < _pos.returnNodes().size; i++) {
            _line = new LinesWidget(_pos, _pos.returnNodes().get(i));
            addActor(_line);
        }
    }

    public boolean hasplayer(){
        if(_player != null)
            return true;
        else
            return false;
    }

    /**
     * The player goes on the slot's Position too, which the links read to take their colour.
     */
    public void setPlayer(Player player){
        _player = player;
        _pos.set_player(player);
    }

    /**
     * The slot's position name, such as "ST".
     */
    public String getPosition(){
        return _pos.get_name();
    }

}
