/*
 * Sets up one shared 3-4-3 layout: eleven static Position objects placed on a 2D field plus three
 * bench points, with the goalkeeper at y 49 and the forward line at y 514 to 560. The constructor
 * writes each position's role label. getPositions links neighbouring positions and returns the
 * eleven nodes in order, goalkeeper first. Within this class links are set only in getPositions,
 * so they exist only after it has run. Because every field is static, all Form343 instances hand
 * out the same Position objects, and labels or links set through one instance show up through
 * every other.
 */
package com.nornera.fut.simulator.game.objects.formations;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.game.objects.draft.Position;

public class Form343 implements Formation {


    /**
     * The goalkeeper, the middle centre-back (position2) and the striker (position9) all stand on
     * x 535.
     */
    public static final Position gkposition = new Position(new Vector2(535f,49f), 0);

    /**
     * The three centre-backs share y 205 and sit 177 apart in x (358, 535, 712).
     */
    public static final Position position1 = new Position(new Vector2(358f,205f), 0);
    public static final Position position2 = new Position(new Vector2(535f,205f), 0);
    public static final Position position3 = new Position(new Vector2(712f,205f), 0);

    public static final Position position4 = new Position(new Vector2(276f,372f), 0);
    public static final Position position5 = new Position(new Vector2(453f,372f), 0);
    public static final Position position6 = new Position(new Vector2(617f,372f), 0);
    public static final Position position7 = new Position(new Vector2(789f,372f), 0);

    public static final Position position8 = new Position(new Vector2(399f,514f), 0);
    public static final Position position9 = new Position(new Vector2(535f,560f), 0);
    public static final Position position10 = new Position(new Vector2(671f,514f), 0);

    /**
     * Bench spots form one column at x 1160, 142 apart in y (146, 288, 430). Unlike the field
     * positions they are bare vectors with no label or links.
     */
    public static final Vector2 sub1 = new Vector2(1160f,146f);
    public static final Vector2 sub2 = new Vector2(1160f,288f);
    public static final Vector2 sub3 = new Vector2(1160f,430f);


    public Form343() {
        addLabels();
    }

    private void addLabels() {
        gkposition.set_name("GK");

        position1.set_name("CB");
        position2.set_name("CB");
        position3.set_name("CB");

        position4.set_name("LM");
        position5.set_name("CM");
        position6.set_name("CM");
        position7.set_name("RM");

        position8.set_name("LW");
        position9.set_name("ST");
        position10.set_name("RW");
    }

    @Override
    public Array<Position> getPositions() {

        Array<Position> nodesarray = new Array<>();

        nodesarray.add(gkposition);

        // Each neighbouring pair is linked once, from one side only: the first two centre-backs
        // are joined through position1 and not again through position2. There are twenty
        // setConnect calls in all, and position10 makes none of its own.
        position1.setConnect(gkposition);
        position1.setConnect(position2);
        position1.setConnect(position4);
        nodesarray.add(position1);

        position2.setConnect(gkposition);
        position2.setConnect(position3);
        position2.setConnect(position5);
        position2.setConnect(position6);
        nodesarray.add(position2);

        position3.setConnect(gkposition);
        position3.setConnect(position7);
        nodesarray.add(position3);

        position4.setConnect(position5);
        position4.setConnect(position8);
        nodesarray.add(position4);

        position5.setConnect(position6);
        position5.setConnect(position9);
        nodesarray.add(position5);

        position6.setConnect(position7);
        position6.setConnect(position9);
        nodesarray.add(position6);

        position7.setConnect(position8);
        position7.setConnect(position9);
        position7.setConnect(position10);
        nodesarray.add(position7);

        position8.setConnect(position9);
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
        return "3-4-3";
    }
}
