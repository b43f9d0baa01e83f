/*
 * Holds two endpoint vectors as a key that is compared and hashed by the points it holds, not by
 * identity.
 */
package com.nornera.fut.simulator.game.objects.collections;

import com.badlogic.gdx.math.Vector2;

public class LinePoints<L, R> {

    private final Vector2 pointA;
    private final Vector2 pointB;

    public LinePoints(Vector2 A, Vector2 B) {
        this.pointA = A;
        this.pointB = B;
    }

    public Vector2 getPointA() {
        return pointA;
    }
    public Vector2 getPointB() {
        return pointB;
    }

    @Override
    public int hashCode() {
        // XOR ignores order, so swapped endpoints give the same hash, but equals still tells them
        // apart because it compares A with A and B with B.
        return pointA.hashCode() ^ pointB.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LinePoints)) return false;
        LinePoints<?, ?> other = (LinePoints<?, ?>) o;
        return this.pointA.equals(other.getPointA()) &&
                this.pointB.equals(other.getPointB());
    }
}
