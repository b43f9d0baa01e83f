/*
 * Draws one link between two formation slots as a thick line whose colour shows how well the two
 * placed players fit together. The endpoint coordinates are read once, at construction. The
 * players are read from the two Position objects on every draw, so placing a player recolours the
 * link on the next frame. Each widget creates its own ShapeRenderer, which dispose releases.
 */
package com.nornera.fut.simulator.game.objects.draft;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.util.Constants;

public class LinesWidget extends Actor implements Disposable {

    private static final String TAG = LinesWidget.class.getName();
    ShapeRenderer shapeRenderer;
    public final Vector2 _A;
    public final Vector2 _B;
    private float ax, ay, bx, by;
    private static boolean projectionMatrixSet = false;
    private Position posA;
    private Position posB;

    public LinesWidget(Position A, Position B) {
        shapeRenderer = new ShapeRenderer();
        _A = A.getPositionVector();
        _B = B.getPositionVector();
        posA = A;
        posB = B;
        // The coordinates are copied as floats, so the drawn line does not follow later changes to
        // the slot vectors, although _A and _B still reference those vectors.
        ax = A.getPositionVector().x;
        ay = A.getPositionVector().y;
        bx = B.getPositionVector().x;
        by = B.getPositionVector().y;
        projectionMatrixSet = false;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);

        setRenderColor(posA, posB);
        // The shape renderer takes the batch's projection so the line lands in the same
        // coordinates as the stage's images.
        if(!projectionMatrixSet)
            shapeRenderer.setProjectionMatrix(batch.getProjectionMatrix());

        // A Batch and a ShapeRenderer can't draw at the same time, so the batch is ended, which
        // flushes it, and then started again after the line.
        batch.end();
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.rectLine(ax, ay, bx, by, 5.0f);
        shapeRenderer.end();
        batch.begin();
    }

    @Override
    public void setSize(float width, float height) {
        super.setSize(width, height);
    }

    @Override
    public void dispose() {
        shapeRenderer.dispose();
    }

    private void setRenderColor(Position A, Position B){
        // An empty slot at either end gives red, and a club id of 112658 on either player gives
        // green. Same league plus a shared nation or club gives green, and same league with
        // neither gives orange. Different leagues with a shared nation or club give orange, and
        // with neither they give red.
        if(A.get_player() != null && B.get_player() != null) {

            if(A.get_player().getClub().getId() == 112658 ||
                    B.get_player().getClub().getId() == 112658){
                shapeRenderer.setColor(Constants.LINEGREEN);
            }

            else if (A.get_player().getLeague().getId() == B.get_player().getLeague().getId()) {
                if (A.get_player().getNation().getId() != B.get_player().getNation().getId() && A.get_player().getClub().getId() != B.get_player().getClub().getId())
                    shapeRenderer.setColor(Constants.LINEORANGE);
                else
                    shapeRenderer.setColor(Constants.LINEGREEN);
                }
            else{
                if(A.get_player().getNation().getId() != B.get_player().getNation().getId() && A.get_player().getClub().getId() != B.get_player().getClub().getId())
                    shapeRenderer.setColor(Constants.LINERED);
                else
                    shapeRenderer.setColor(Constants.LINEORANGE);
            }
        }
        else
            shapeRenderer.setColor(Constants.LINERED);
    }
}
