/*
 * Screen geometry helpers for drawing formation links. They turn a two-point line into the four
 * corners of a thick band, pick one endpoint by its x value, and adapt vectors and stroke widths
 * to a few fixed screen resolutions. All methods are static and read the window size through
 * Gdx.graphics, so the resolution-based ones must run after libGDX has started.
 */
package com.nornera.fut.simulator.game.services;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.nornera.fut.simulator.game.objects.collections.LinePoints;
import com.nornera.fut.simulator.game.objects.collections.RectLinePoints;
import com.nornera.fut.simulator.util.Constants;

public final class FormationBuilder {

    private static final String TAG = FormationBuilder.class.getName();

    /**
     * Offsets each endpoint by half of a 20-unit width along the unit normal of A-B. Example:
     * A=(10,0) and B=(0,0) give the normal (0,-1) and the corners (0,-10), (0,10), (10,-10),
     * (10,10). Coincident points make dist zero and every corner NaN. The width here is always 20,
     * whatever getLineWidth reports.
     */
    public static RectLinePoints calculateRectLine(LinePoints<Vector2, Vector2> linepoints){
        Vector2 segment = new Vector2();
        segment.x = linepoints.getPointA().x - linepoints.getPointB().x;
        segment.y = linepoints.getPointA().y - linepoints.getPointB().y;

        // unit normal of the segment
        Vector2 perpendicular = new Vector2();
        perpendicular.x = segment.y;
        perpendicular.y = -segment.x;
        Double dist = Math.sqrt(perpendicular.x *perpendicular.x + perpendicular.y * perpendicular.y);
        Vector2 n = new Vector2();
        n.x = perpendicular.x / dist.floatValue();
        n.y = perpendicular.y / dist.floatValue();

        Vector2 p1 = new Vector2();
        Vector2 p2 = new Vector2();
        Vector2 p3 = new Vector2();
        Vector2 p4 = new Vector2();
        float lineWidth = 20.0F;

        p1.x = linepoints.getPointB().x + n.x * lineWidth / 2;
        p1.y = linepoints.getPointB().y + n.y * lineWidth / 2;

        p2.x = linepoints.getPointB().x - n.x * lineWidth / 2;
        p2.y = linepoints.getPointB().y - n.y * lineWidth / 2;

        p3.x = linepoints.getPointA().x + n.x * lineWidth / 2;
        p3.y = linepoints.getPointA().y + n.y * lineWidth / 2;

        p4.x = linepoints.getPointA().x - n.x * lineWidth / 2;
        p4.y = linepoints.getPointA().y - n.y * lineWidth / 2;

        return new RectLinePoints(p1, p2, p3, p4);
    }

    /**
     * Returns whichever endpoint has the larger x; on equal x it returns point A. The returned
     * vector is the line's own instance, not a copy.
     */
    public static Vector2 calculateVectorPosition(LinePoints linepoints){
        Vector2 pointA = linepoints.getPointA();
        Vector2 pointB = linepoints.getPointB();

        // sub works on a copy, so the line's own pointA stays as it is.
        Vector2 vectorAB = pointA.cpy().sub(pointB.x, pointB.y);
        if(vectorAB.x < 0){
            return pointB;
        }
        return pointA;
    }

    /**
     * Scales the given vector in place, because Vector2.scl mutates and returns it. At 1920x1080
     * it multiplies by 1.5, so (100,40) becomes (150,60); 2160x1080 and 2560x1440 double it. The
     * viewport size leaves the vector unchanged, and so does any other size, after a log line.
     */
    public static Vector2 scaleVector(Vector2 vector){
        if(Gdx.graphics.getWidth()==Constants.VIEWPORT_WIDTH_INT && Gdx.graphics.getHeight()==Constants.VIEWPORT_HEIGHT_INT){
            return vector;
        }else
        if(Gdx.graphics.getWidth()==1920 && Gdx.graphics.getHeight()==1080){
            return vector.scl(1.5f);
        }else
        if(Gdx.graphics.getWidth()==2160 && Gdx.graphics.getHeight()==1080){
            return vector.scl(2f);
        }else
        if(Gdx.graphics.getWidth()==2560 && Gdx.graphics.getHeight()==1440){
            return vector.scl(2f);
        }else{
            Gdx.app.log(TAG, "Invalid screen.");
        }
        return vector;
    }

    /**
     * Stroke width per resolution: 5 at the viewport size, 15 at 1920x1080, 20 at 2160x1080 and
     * 2560x1440, and 10 elsewhere; every branch overwrites the initial 20.
     */
    public static float getLineWidth()
    {
        float width= 20;
        if(Gdx.graphics.getWidth()==Constants.VIEWPORT_WIDTH_INT && Gdx.graphics.getHeight()==Constants.VIEWPORT_HEIGHT_INT){
            width=5;
        }else
        if(Gdx.graphics.getWidth()==1920 && Gdx.graphics.getHeight()==1080){
            width=15;
        }else
        if(Gdx.graphics.getWidth()==2160 && Gdx.graphics.getHeight()==1080){
            width=20;
        }else
        if(Gdx.graphics.getWidth()==2560 && Gdx.graphics.getHeight()==1440){
            width=20;
        }else{
            Gdx.app.log(TAG, "Invalid screen.");
            width=10;
        }

        return width;
    }
}
