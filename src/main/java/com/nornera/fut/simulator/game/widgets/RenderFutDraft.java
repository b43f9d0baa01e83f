/*
 * Builds the draft pitch as a scene2d Group the size of the GUI viewport. The constructor first
 * adds one LinesWidget for each link between formation positions, then one clickable LabelWidget
 * for each position. Clicking a label that has no player, while no picker is open, adds an
 * AddDraftPlayer offering five players drawn from DraftBuilder and sets hasAddDraft, so only one
 * picker is open at a time. removeDraftSelect takes the picker off the stage, but the flag is
 * cleared only through setHasAddDraft.
 */
package com.nornera.fut.simulator.game.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.collections.LinePoints;
import com.nornera.fut.simulator.game.objects.draft.AddDraftPlayer;
import com.nornera.fut.simulator.game.objects.draft.LabelWidget;
import com.nornera.fut.simulator.game.objects.draft.LinesWidget;
import com.nornera.fut.simulator.game.objects.draft.Position;
import com.nornera.fut.simulator.game.objects.formations.Formation;
import com.nornera.fut.simulator.game.services.DraftBuilder;
import com.nornera.fut.simulator.util.Constants;

import java.util.HashMap;

public class RenderFutDraft extends Group implements Disposable{

    @SuppressWarnings("unused")
    private static final String TAG = RenderFutDraft.class.getName();
    private Array<Player> _team = new Array<Player>(13);
    private Array<Vector2> positions = new Array<Vector2>();
    private HashMap<String, Vector2> positionhashmap = new HashMap<String, Vector2>();
    private Array<LinePoints> linePointsArray = new Array<LinePoints>();
    /**
     * Built unordered with room for 14, so removing an entry may reorder the others.
     */
    private Array<Player> draftTeam = new Array<>(false, 14);
    Formation formation;
    private boolean projectionMatrixSet;
    private AddDraftPlayer addPlayer;
	private boolean hasAddDraft;

    public RenderFutDraft(Formation formation){
    	
    	this.formation = formation;
    	projectionMatrixSet = false;
        setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
        // The group itself ignores touches, but its labels and the picker still receive them, so
        // clicks reach the per-label listeners.
        setTouchable(Touchable.childrenOnly);
        // Lines are added before labels, and scene2d draws children in the order they were added,
        // so labels are drawn on top of the lines.
        drawLines();
        drawLabelWidget();
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha){
    	super.draw(batch, parentAlpha);
    }
    @Override
    public void act(float delta){
    	super.act(delta);
    }

    @Override
    public void setSize(float width, float height) {
    	super.setSize(width, height);
    }
    
    private void drawLabelWidget(){

    	// One label is built per formation position. The loop index is passed as the label's slot,
    	// so label i matches getPositions().get(i).
    	for (int i = 0; i < formation.getPositions().size; i++){
			final LabelWidget label = new LabelWidget(this, formation.getPositions().get(i), i);
			// The position string is read once here and captured by the listener, which sends it
			// to draftSelect on each click.
			final String pos = label.getPosition();
			label.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	draftSelect(label, pos);
	            }
	        });
			addActor(label);
		}
    } 
    
    private void drawLines(){
    	for(Position _pos : formation.getPositions()){
			// Each node returned by a position gives one line from that position to the node, so a
			// link listed on both ends is drawn twice.
			for(int i = 0; i < _pos.returnNodes().size; i++){
				LinesWidget _line = new LinesWidget(_pos, _pos.returnNodes().get(i));
				_line.setZIndex(1);
				addActor(_line);
			}
		}	
    }
    
    private void draftSelect(final LabelWidget label, String position){
    	Gdx.app.log(TAG, "Draft add player has been selected for " + position);
    	// A picker opens only when none is already shown and the clicked slot is still empty;
    	// otherwise the click is only logged.
    	if(!hasAddDraft)
    	if(!label.hasplayer()){
    		// Every opening asks generatePlayers for a fresh set, so reopening a slot offers
    		// different players.
    		addPlayer = new AddDraftPlayer(this, label, generatePlayers(), position);
			addActor(addPlayer);
			hasAddDraft = true;
    	} 
    }
    
    public void setPlayer(LabelWidget label, Player player){
    	LabelWidget widget = findActor(player.getPosition());
    	
    }
    
    /**
     * Picks five times with Array.random(), which draws with replacement, so one player can appear
     * more than once; an empty source list yields five nulls.
     */
    private Array<Player> generatePlayers(){
		DraftBuilder draftBuilder = new DraftBuilder();
		Array<Player> players = draftBuilder.getDraftRandomPlayers();
		Array<Player> packPlayers = new Array<Player>();
		for (int i = 0; i < 5; i++){
		    Player player = players.random();
		    packPlayers.add(player);
		}
		return packPlayers;
	}
    
    /**
     * Leaves hasAddDraft set; the caller must also call setHasAddDraft(false) before another
     * picker can open.
     */
    public void removeDraftSelect(){
    	removeActor(addPlayer);
    }
    
    public Array<Player> getTeam(){
    	return _team;
    }
    
    public Formation getFormation(){
    	return formation;
    }
    
    public void setHasAddDraft(boolean bool){
    	hasAddDraft = bool;
    }
    
    public boolean hasAddDraft(){
    	return hasAddDraft;
    }
    
    @Override
    public void dispose(){
    }
}
