/*
 * Models a formation slot: a fixed point, a name, the player placed in it and the slots it links
 * to. Links are one-way and checked by identity. setLabelColor grades how well the placed player's
 * position string suits the slot's name.
 */
package com.nornera.fut.simulator.game.objects.draft;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.game.model.Player;

public class Position {

    private int _id;
    private String _name;
    private final Vector2 _posVector;
    private final Array<Position> _nodes = new Array<Position>();
    private Player _player;
    /**
     * These three name groups are filled again for every Position, and only setLabelColor uses
     * them, to tell a near fit from a wrong one.
     */
    private Array<String> defenders = new Array<String>();
    private Array<String> midfielders = new Array<String>();
    private Array<String> strikers = new Array<String>();


    public Position(Vector2 position, int id){
        _posVector = position;
        _id = id;
        initPositions();
    }

    private void initPositions(){
        defenders.add("CB");
        defenders.add("LB");
        defenders.add("LWB");
        defenders.add("RB");
        defenders.add("RWB");

        midfielders.add("CM");
        midfielders.add("CDM");
        midfielders.add("CAM");
        midfielders.add("LW");
        midfielders.add("LM");
        midfielders.add("RW");
        midfielders.add("RM");

        strikers.add("ST");
        strikers.add("CF");

    }

    public Vector2 getPositionVector(){
        return _posVector;
    }

    /**
     * The formations connect their positions each time getPositions is called, so a link that
     * is already there is not added again.
     */
    public void setConnect(Position pos){
        // contains with identity set to true compares references, so two distinct Position objects
        // at the same point are both added.
        if (!_nodes.contains(pos, true)) {
            _nodes.add(pos);
        }
    }

    public Array<Position> returnNodes(){
        return _nodes;
    }

    public int get_id() { return _id;}

    public String get_name() {
        return _name;
    }

    public void set_name(String _name) {
        this._name = _name;
    }

    public boolean isConnected(Position pos){
        return true;
    }

    public boolean hasPlayer(){
        return _player != null;
    }

    public Player get_player() { return _player; }

    public void set_player(Player player){ _player = player; }

    public Color setLabelColor(){
        // With no player the result is red. A "CB" slot holding a "CB" player gives green, an "LB"
        // player gives orange because both are defenders, and an "ST" player gives red. A name in
        // none of the groups, such as "GK", is green only on an exact match. The name must be set
        // before a player is placed, or equals is called on null.
        return hasPlayer() ? get_name().equals(_player.getPosition()) ? Color.GREEN : defenders.contains(get_name(), false) && defenders.contains(_player.getPosition(), false) ||
                midfielders.contains(get_name(), false) && midfielders.contains(_player.getPosition(), false) ||
                strikers.contains(get_name(), false) && strikers.contains(_player.getPosition(), false) ? Color.ORANGE : Color.RED : Color.RED;
    }

}
