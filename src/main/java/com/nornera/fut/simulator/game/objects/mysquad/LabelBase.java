/*
 * Draws a slot's position badge: the base image, which sets this group's size, with the slot's
 * position name on top in a small font. On each act the name is recoloured from the slot's
 * Position. The Position comes from SquadBuilder, whose init must already have run. The index must
 * be 0–10, or getPosition returns null and building the label fails.
 */
package com.nornera.fut.simulator.game.objects.mysquad;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.objects.draft.Position;

public class LabelBase extends Group implements Disposable {
	private static final String TAG = LabelBase.class.getName();

	private Position _pos;

	private Label posLbl;

	public LabelBase(int position) {

		_pos = SquadBuilder.instance.getPosition(position);
		// The base image must come first because it sets the group size that the label is laid
		// over.
		drawLabelImage();
		drawLabel();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Recolours every frame, so a colour change on the Position shows without rebuilding the
		// badge.
		setLabelColor();
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
	}

	@Override
	public void setSize(float width, float height) {
		super.setSize(width, height);
	}

	@Override
	public void dispose() {
	}

	private void drawLabelImage() {
		Image labelImg = new Image(Assets.instance.squadImages.base);
		this.setSize(labelImg.getWidth(), labelImg.getHeight());
		addActor(labelImg);
	}

	private void drawLabel() {
		Label.LabelStyle positionlblStyle = new Label.LabelStyle();
		positionlblStyle.font = Assets.instance.fonts.defaultMedium;
		posLbl = new Label(_pos.get_name(), positionlblStyle);
		posLbl.setFontScale(0.4f);
		if (_pos.get_name().length() == 2) {
			posLbl.setSize(10f, 15.2f);
			posLbl.setPosition(20, 1);
		} else {
			posLbl.setSize(26f, 15.2f);
			posLbl.setPosition(17, 1);
		}
		addActor(posLbl);
	}

	public void setLabelColor() {
		posLbl.setColor(_pos.setLabelColor());
	}

}
