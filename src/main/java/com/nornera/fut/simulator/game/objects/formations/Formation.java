package com.nornera.fut.simulator.game.objects.formations;

import com.badlogic.gdx.utils.Array;
import com.nornera.fut.simulator.game.objects.draft.Position;

/**
 * Implementations expose the goalkeeper plus ten outfield positions, and getPositions returns
 * them as linked nodes.
 */
public interface Formation {

    String getName();

    Position getGkposition();
    Position getPosition1();
    Position getPosition2();
    Position getPosition3();
    Position getPosition4();
    Position getPosition5();
    Position getPosition6();
    Position getPosition7();
    Position getPosition8();
    Position getPosition9();
    Position getPosition10();

    /**
     * The array holds eleven entries, goalkeeper first.
     */
    Array<Position> getPositions();

}
