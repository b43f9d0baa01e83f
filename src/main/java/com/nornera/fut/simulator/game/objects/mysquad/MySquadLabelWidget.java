/*
 * Renders one formation slot. A LabelBase is centred on the slot's point from SquadBuilder's
 * formation. Either an empty-slot image or a SquadCard for the slot's player sits 57 left of that
 * point, with its bottom on it. The constructor adds the badge first, so it draws beneath the
 * image and card. drawPlayers rereads the slot from SquadBuilder, so it must be called again after
 * the squad changes.
 */
package com.nornera.fut.simulator.game.objects.mysquad;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.cards.SquadCard;
import com.nornera.fut.simulator.game.widgets.RenderMySquad;

public class MySquadLabelWidget extends Group implements Disposable {
	private static final String TAG = MySquadLabelWidget.class.getName();

	private RenderMySquad context;
	private Player _player;
	private int _position;
	private boolean hasplayer;
	
	private Image emptyimg;
	private SquadCard cardImage;
	private LabelBase labelBase;
	
	public MySquadLabelWidget(RenderMySquad context, int position) {
		this.context = context;
		this._position = position;
		hasplayer = false;

		emptyimg = new Image(Assets.instance.squadImages.emptyImg);
		this.setSize(emptyimg.getWidth(), emptyimg.getHeight());
		drawLabelBase();
		drawEmptyImage();
		drawPlayers();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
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
		labelBase.dispose();
	}

	private void drawLabelBase() {
		labelBase = new LabelBase(_position);
		// Centres the badge on the slot's point: for a point (300, 200) and a 60×20 badge it lands
		// at (270, 190).
		labelBase.setPosition(SquadBuilder.instance._formation.getPositions().get(_position).getPositionVector().x - labelBase.getWidth()/2, 
								SquadBuilder.instance._formation.getPositions().get(_position).getPositionVector().y - labelBase.getHeight()/2);
		addActor(labelBase);
	}

	private void drawEmptyImage() {
		emptyimg.setPosition(SquadBuilder.instance._formation.getPositions().get(_position).getPositionVector().x - 57, 
							 SquadBuilder.instance._formation.getPositions().get(_position).getPositionVector().y);
		addActor(emptyimg);
	}

	/**
	 * Safe to call again after the slot's player changes: any previous card, found by the name
	 * "PLAYER", is removed before the new one is added, so cards never stack, and an emptied slot
	 * drops its card.
	 */
	public void drawPlayers() {
		if (SquadBuilder.instance.getPosition(_position).get_player() == null) {
			removeActor(cardImage);
			if (!emptyimg.isVisible()) {
				emptyimg.setVisible(true);
			}
		} else {
			// The card is given the name PLAYER below, so this lookup finds the card already
			// shown.
			if (findActor("PLAYER") != null) {
				removeActor(cardImage);
			}
			// A fresh SquadCard is built from the slot's current player on every call.
			cardImage = new SquadCard(SquadBuilder.instance.getPosition(_position).get_player());
			cardImage.setPosition(SquadBuilder.instance._formation.getPositions().get(_position).getPositionVector().x - 57, 
					   		      SquadBuilder.instance._formation.getPositions().get(_position).getPositionVector().y);
			cardImage.setName("PLAYER");
			hasplayer = true;
			if (emptyimg.isVisible()) {
				emptyimg.setVisible(false);
			}
			addActor(cardImage);
		}
		
	}

	/**
	 * Reflects only the player passed to setPlayer, not what drawPlayers shows, which is read from
	 * SquadBuilder.
	 */
	public boolean hasplayer() {
		return _player != null;
	}

	public void setPlayer(Player player) {
		_player = player;
	}

}
