/*
 * Bundles four corner vectors into one value that is compared and hashed by its points.
 */
package com.nornera.fut.simulator.game.objects.collections;

import com.badlogic.gdx.math.Vector2;

public class RectLinePoints {

    private final Vector2 R1;
    private final Vector2 R2;
    private final Vector2 R3;
    private final Vector2 R4;

    /**
     * The vectors are kept by reference, so changing one after the object is used as a hash key
     * changes its hash.
     */
    public RectLinePoints(Vector2 R1, Vector2 R2, Vector2 R3, Vector2 R4) {
        this.R1 = R1;
        this.R2 = R2;
        this.R3 = R3;
        this.R4 = R4;
    }

    public Vector2 getR1() {
        return R1;
    }

    public Vector2 getR2() {
        return R2;
    }

    public Vector2 getR3() {
        return R3;
    }

    public Vector2 getR4() {
        return R4;
    }

    @Override
    public int hashCode() {
        // As with the two-point key, XOR ignores order, so the same four points in another order
        // hash alike but are not equal.
        return R1.hashCode() ^ R2.hashCode() ^ R3.hashCode() ^ R4.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RectLinePoints)) return false;
        RectLinePoints other = (RectLinePoints) o;
        return this.R1.equals(other.getR1()) &&
                this.R2.equals(other.getR2()) &&
                this.R3.equals(other.getR3()) &&
                this.R4.equals(other.getR4());
    }
}
