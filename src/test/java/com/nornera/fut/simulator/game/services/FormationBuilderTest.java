/*
 * Checks that calculateVectorPosition picks the endpoint of a LinePoints with the larger x. It
 * returns that endpoint object itself, not a new vector, and leaves its coordinates unchanged.
 */
package com.nornera.fut.simulator.game.services;

import com.badlogic.gdx.math.Vector2;
import com.nornera.fut.simulator.game.objects.collections.LinePoints;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class FormationBuilderTest {

    @Test
    public void theVectorPositionIsTheRighterEndpointAndLeavesTheLineAsItWas() {
        Vector2 a = new Vector2(300, 100);
        Vector2 b = new Vector2(200, 400);
        LinePoints<Vector2, Vector2> line = new LinePoints<Vector2, Vector2>(a, b);

        assertSame(a, FormationBuilder.calculateVectorPosition(line));
        // Comparing values shows that the call did not move the returned endpoint in place.
        assertEquals(new Vector2(300, 100), a);
        // With the endpoints swapped in role, b at x 200 is righter than the new point at x 100,
        // so b comes back even though it is the second endpoint.
        assertSame(b, FormationBuilder.calculateVectorPosition(new LinePoints<Vector2, Vector2>(new Vector2(100, 0), b)));
    }
}
