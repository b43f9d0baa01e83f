/*
 * Holds the active squad as one shared instance: eleven Position slots taken from a Formation, 0
 * for the goalkeeper and 1 to 10 for the outfield. The slots are filled from the saved squad in
 * GamePreferences. init must run first, because every slot stays null until it does and the
 * lookups dereference them. Widgets read slots through getPosition and the formation's position
 * list, and setPosition swaps a slot's player in memory.
 */
package com.nornera.fut.simulator.game.objects.mysquad;

import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.draft.Position;
import com.nornera.fut.simulator.game.objects.formations.Formation;
import com.nornera.fut.simulator.util.GamePreferences;

public class SquadBuilder {
	
	public static final SquadBuilder instance = new SquadBuilder();
	
	/**
	 * Public so widgets can read slot coordinates through getPositions(), indexed by the same slot
	 * numbers used here.
	 */
	public Formation _formation;
	
	public Position gkposition;

	public Position position1;
	public Position position2;
	public Position position3;
	public Position position4;
	
	public Position position5;
	public Position position6;
	public Position position7;
	public Position position8;
	
	public Position position9;
	public Position position10;
	
	private SquadBuilder() {}

	/**
	 * Binds each slot to the Position object the formation's getter returns, then sets its player
	 * to the saved squad player of the same index. For example, position7 gets getSquadPlayer(7).
	 * Calling it again with another formation rebinds all eleven slots.
	 */
	public void init(Formation formation) {
		_formation = formation;
		
		gkposition = formation.getGkposition();
		gkposition.set_player(GamePreferences.instance.getSquadPlayer(0));
		
		position1 = formation.getPosition1();
		position1.set_player(GamePreferences.instance.getSquadPlayer(1));
		
		position2 = formation.getPosition2();
		position2.set_player(GamePreferences.instance.getSquadPlayer(2));
		
		position3 = formation.getPosition3();
		position3.set_player(GamePreferences.instance.getSquadPlayer(3));
		
		position4 = formation.getPosition4();
		position4.set_player(GamePreferences.instance.getSquadPlayer(4));
		
		position5 = formation.getPosition5();
		position5.set_player(GamePreferences.instance.getSquadPlayer(5));
		
		position6 = formation.getPosition6();
		position6.set_player(GamePreferences.instance.getSquadPlayer(6));
		
		position7 = formation.getPosition7();
		position7.set_player(GamePreferences.instance.getSquadPlayer(7));
		
		position8 = formation.getPosition8();
		position8.set_player(GamePreferences.instance.getSquadPlayer(8));
		
		position9 = formation.getPosition9();
		position9.set_player(GamePreferences.instance.getSquadPlayer(9));
		
		position10 = formation.getPosition10();
		position10.set_player(GamePreferences.instance.getSquadPlayer(10));
	}
	

	/**
	 * Maps a slot number to its field: 0 gives gkposition and 10 gives position10. Anything
	 * outside 0–10, such as 11 or -1, gives null.
	 */
	public Position getPosition(int positionNumber) {
		Position temp;
		switch (positionNumber) {
			case 0:
				temp = gkposition;
				break;
			case 1: temp = position1;
				break;
			case 2: temp = position2;
				break;
			case 3: temp = position3;
				break;
			case 4: temp = position4;
				break;
			case 5: temp = position5;
				break;
			case 6: temp = position6;
				break;
			case 7: temp = position7;
				break;
			case 8: temp = position8;
				break;
			case 9: temp = position9;
				break;
			case 10: temp = position10;
				break;
			default: temp = null;
				break;
		}
		return temp;

	}

	/**
	 * Uses the same numbering as getPosition, and a target outside 0–10 changes nothing. Only the
	 * in-memory slot changes; nothing here writes to GamePreferences.
	 */
	public void setPosition(Player newPlayer, int target) {
		if (target == 0) {
			gkposition.set_player(newPlayer);
		} else if (target == 1) { 
			position1.set_player(newPlayer);	
		} else if (target == 2) {
			position2.set_player(newPlayer);
		} else if (target == 3) {
			position3.set_player(newPlayer);
		} else if (target == 4) {
			position4.set_player(newPlayer);
		} else if (target == 5) {
			position5.set_player(newPlayer);
		} else if (target == 6) {
			position6.set_player(newPlayer);
		} else if (target == 7) {
			position7.set_player(newPlayer);
		} else if (target == 8) {
			position8.set_player(newPlayer);
		} else if (target == 9) {
			position9.set_player(newPlayer);
		} else if (target == 10) {
			position10.set_player(newPlayer);
		}
	}
	
	/**
	 * Matches by player id: the slots hold players read back from the preferences, while the saved
	 * players list holds copies of its own. Passing null returns true if any slot is empty. Throws
	 * if init has not run.
	 */
	public boolean playerInSquad(Player player) {
		return  holds(gkposition, player) ||
				holds(position1, player) ||
				holds(position2, player) ||
				holds(position3, player) ||
				holds(position4, player) ||
				holds(position5, player) ||
				holds(position6, player) ||
				holds(position7, player) ||
				holds(position8, player) ||
				holds(position9, player) ||
				holds(position10, player);
	}

	private static boolean holds(Position position, Player player) {
		Player held = position.get_player();
		// Identity covers both the same object and the both-null case. Ids are compared only when
		// both sides are present, so an empty slot never matches a real player.
		return held == player || (held != null && player != null && held.getId() == player.getId());
	}

}
