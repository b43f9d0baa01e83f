/*
 * Sets up one shared 4-1-2-1-2 layout: a goalkeeper, four defenders, a diamond of four midfielders
 * and two strikers as static Position objects mirrored about x 526, plus three bench points. The
 * constructor writes the role labels. getPositions wires the neighbour links and returns the
 * eleven nodes goalkeeper first, so within this class links appear only once getPositions has run.
 * As all fields are static, every instance returns the same Position objects. Unlike Form343, each
 * outfield position gets its own second constructor argument, 1 to 10, with the goalkeeper at 0.
 */
package com.nornera.fut.simulator.game.objects.formations;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.game.objects.draft.Position;

public class Form41212 implements Formation {


    public static final Position gkposition = new Position(new Vector2(526f,45f), 0);

    /**
     * The full-backs sit higher (y 174) than the centre-backs (y 139). Each left and right pair
     * mirrors about x 526: 180 and 872 both lie 346 from the centre.
     */
    public static final Position position1 = new Position(new Vector2(180f,174f), 1);
    public static final Position position2 = new Position(new Vector2(358f,139f), 2);
    public static final Position position3 = new Position(new Vector2(694f,139f), 3);
    public static final Position position4 = new Position(new Vector2(872f,174f), 4);

    public static final Position position5 = new Position(new Vector2(305f,412f), 5);
    /**
     * The holding midfielder (y 303) and the attacking one (y 477) share the centre line x 526,
     * forming the diamond's back and front points, with the wide midfielders at y 412.
     */
    public static final Position position6 = new Position(new Vector2(526f,303f), 6);
    public static final Position position7 = new Position(new Vector2(526f,477f), 7);
    public static final Position position8 = new Position(new Vector2(747f,412f), 8);

    public static final Position position9 = new Position(new Vector2(387f,571f), 9);
    public static final Position position10 = new Position(new Vector2(665f,571f), 10);

    /**
     * Bench column at x 1160, spaced 162 apart starting at y 17.
     */
    public static final Vector2 sub1 = new Vector2(1160f,17f);
    public static final Vector2 sub2 = new Vector2(1160f,179f);
    public static final Vector2 sub3 = new Vector2(1160f,341f);


    public Form41212() {
        addLabels();
    }

    private void addLabels() {
        gkposition.set_name("GK");

        position1.set_name("LB");
        position2.set_name("CB");
        position3.set_name("CB");
        position4.set_name("RB");

        position5.set_name("LM");
        position6.set_name("CDM");
        position7.set_name("CAM");
        position8.set_name("RM");

        position9.set_name("ST");
        position10.set_name("ST");
    }

    @Override
    public Array<Position> getPositions() {

        Array<Position> nodesarray = new Array<>();

        nodesarray.add(gkposition);

        // position1 makes no setConnect calls of its own; its links come from position2 and
        // position5 pointing at it.
        nodesarray.add(position1);

        position2.setConnect(position3);
        position2.setConnect(position6);
        position2.setConnect(position1);
        position2.setConnect(gkposition);
        nodesarray.add(position2);

        position3.setConnect(gkposition);
        position3.setConnect(position6);
        nodesarray.add(position3);

        // Links here may point back to an earlier position (position4 to position3, position5 to
        // position1, position6 to position5). Each pair is still declared only once, whichever
        // side declares it, for nineteen calls in total.
        position4.setConnect(position3);
        position4.setConnect(position8);
        nodesarray.add(position4);

        position5.setConnect(position1);
        position5.setConnect(position7);
        position5.setConnect(position9);
        nodesarray.add(position5);

        position6.setConnect(position7);
        position6.setConnect(position8);
        position6.setConnect(position5);
        nodesarray.add(position6);

        position7.setConnect(position8);
        position7.setConnect(position9);
        position7.setConnect(position10);
        nodesarray.add(position7);

        position8.setConnect(position10);
        nodesarray.add(position8);

        position9.setConnect(position10);
        nodesarray.add(position9);

        nodesarray.add(position10);

        return nodesarray;
    }
    @Override
    public Position getGkposition() {
        return gkposition;
    }

    @Override
    public Position getPosition1() {
        return position1;
    }

    @Override
    public Position getPosition2() {
        return position2;
    }

    @Override
    public Position getPosition3() {
        return position3;
    }

    @Override
    public Position getPosition4() {
        return position4;
    }

    @Override
    public Position getPosition5() {
        return position5;
    }

    @Override
    public Position getPosition6() {
        return position6;
    }

    @Override
    public Position getPosition7() {
        return position7;
    }

    @Override
    public Position getPosition8() {
        return position8;
    }

    @Override
    public Position getPosition9() {
        return position9;
    }

    @Override
    public Position getPosition10() {
        return position10;
    }


    @Override
    public String getName() {
        return "4-1-2-1-2";
    }
}
