/*
 * Labels eleven static Position objects for a 5-3-2 layout, and getName reports that shape. Every
 * field position, goalkeeper included, is created at the point (526, 45), Form41212's goalkeeper
 * spot, with 0 as the second argument. The class does not implement Formation.
 */
package com.nornera.fut.simulator.game.objects.formations;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.game.objects.draft.Position;

import java.util.HashMap;

public class Form532 {



    /**
     * As the fields are static, every Form532 instance shares these objects and the labels its
     * constructor writes onto them.
     */
    public static final Position gkposition = new Position(new Vector2(526f,45f), 0);

    public static final Position position1 = new Position(new Vector2(526f,45f), 0);
    public static final Position position2 = new Position(new Vector2(526f,45f), 0);
    public static final Position position3 = new Position(new Vector2(526f,45f), 0);
    public static final Position position4 = new Position(new Vector2(526f,45f), 0);

    public static final Position position5 = new Position(new Vector2(526f,45f), 0);
    public static final Position position6 = new Position(new Vector2(526f,45f), 0);
    public static final Position position7 = new Position(new Vector2(526f,45f), 0);

    public static final Position position8 = new Position(new Vector2(526f,45f), 0);
    public static final Position position9 = new Position(new Vector2(526f,45f), 0);
    public static final Position position10 = new Position(new Vector2(526f,45f), 0);


    /**
     * Bench entries here are Position objects rather than the plain vectors used by the other
     * layouts. They sit at the same coordinates as Form343's bench: x 1160, y 146, 288 and 430.
     */
    public static final Position sub1 = new Position(new Vector2(1160f,146f), 0);
    public static final Position sub2 = new Position(new Vector2(1160f,288f), 0);
    public static final Position sub3 = new Position(new Vector2(1160f,430f), 0);

    public HashMap<String, Vector2> positionhashmap = new HashMap<>();



    public Form532() {
        addLabels();

    }

    private void addLabels() {
        gkposition.set_name("GK");
        // Five backs, three midfielders and two strikers, as getName's 5-3-2 says.
        position1.set_name("LB");
        position2.set_name("CB");
        position3.set_name("CB");
        position4.set_name("CB");
        position5.set_name("RB");

        position6.set_name("CM");
        // The CDM label goes to the middle of the three midfield slots, between the two CMs at
        // position6 and position8.
        position7.set_name("CDM");
        position8.set_name("CM");

        position9.set_name("ST");
        position10.set_name("ST");
    }

    public Array<Position> getPositions() {

        return null;
    }
    public String getName() {
        return "5-3-2";
    }
}
