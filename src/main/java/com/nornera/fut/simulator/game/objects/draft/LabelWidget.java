package com.nornera.fut.simulator.game.objects.draft;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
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
    private String position;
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
        // labelImg is never assigned before this call, so construction reaches setScale on a null
        // field.
        drawLabelTest();
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Runs every frame while a player is set and adds a new SquadCard each time, so cards pile
        // up on the same spot.
        drawPlayersTest();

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
    private void drawLabelTest() {
        labelImg.setScale(0.7f);
        labelImg.setPosition(formation.getPositionsTest().get(_position).getPositionVector().x - labelImg.getWidth() / 2, formation.getPositionsTest().get(_position).getPositionVector().y - labelImg.getHeight() / 2);
        addActor(labelImg);

    }

    private void drawPlayersTest() {
        if(_player != null) {
            cardImage = new SquadCard(_player);
            // The 57 offset shifts the card left of the slot point.
            cardImage.setPosition(formation.getPositionsTest().get(_position).getPositionVector().x - 57, formation.getPositionsTest().get(_position).getPositionVector().y);
            hasplayer = true;
            addActor(cardImage);
        }
    }

    /**
     * Adds one line actor per linked node; no code here calls it.
     */
    private void drawLinesTest(){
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

    public void setPlayer(Player player){
        _player = player;
    }

    /**
     * Returns the String field, which nothing here assigns.
     */
    public String getPosition(){
        return position;
    }

}
