/*
 * Builds the "my squad" screen as a Group from saved preferences: squad name, formation name,
 * owned players and the eleven saved squad slots. The constructor initialises SquadBuilder with
 * the formation and then adds, in drawing order, link lines (only for "4-1-2-1-2" and "3-4-3"),
 * the name and formation labels, eleven slot labels (0 is the goalkeeper, 1 to 10 the rest) and a
 * rating widget. Clicking a slot opens EmptySquadWidget when the owner has no players, otherwise
 * AddPlayerToMySquad, and some openings also run an ad. Each pop-up is shown at most once at a
 * time through a has-flag, which its remove method resets.
 */
package com.nornera.fut.simulator.game.widgets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.objects.draft.LinesWidget;
import com.nornera.fut.simulator.game.objects.formations.Formation;
import com.nornera.fut.simulator.game.objects.mysquad.MySquadLabelWidget;
import com.nornera.fut.simulator.game.objects.mysquad.SquadBuilder;
import com.nornera.fut.simulator.game.widgets.mysquad.AddPlayerToMySquad;
import com.nornera.fut.simulator.game.widgets.mysquad.EmptySquadWidget;
import com.nornera.fut.simulator.game.widgets.mysquad.MySquadRatingWidget;
import com.nornera.fut.simulator.game.widgets.mysquad.SelectFormationWidget;
import com.nornera.fut.simulator.screens.StoreScreen;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.GamePreferences;

public class RenderMySquad extends Group implements Disposable {
	
	private static final String TAG = RenderMySquad.class.getName();
	private Group linesgp;
	private Array<Player> myplayers = new Array<Player>();
	private Array<Player> mysquadplayers = new Array<Player>();
	private MySquadRatingWidget ratingwidget;
	private AddPlayerToMySquad addPlayerToMySquad;
	private EmptySquadWidget emptySquadWidget;
	private SelectFormationWidget selectFormationWidget;
	MySquadLabelWidget labelgk;
	MySquadLabelWidget labelpos1;
	MySquadLabelWidget labelpos2;
	MySquadLabelWidget labelpos3;
	MySquadLabelWidget labelpos4;
	MySquadLabelWidget labelpos5;
	MySquadLabelWidget labelpos6;
	MySquadLabelWidget labelpos7;
	MySquadLabelWidget labelpos8;
	MySquadLabelWidget labelpos9;
	MySquadLabelWidget labelpos10;
	private String squadname;
	private String formationname;
	private boolean hasAddPlayerToMySquad;
	private boolean hasEmptySquadWidget;
	private boolean hasSelectFormationWidget;
	private FutGame game;
	private int created = 0;
	/**
	 * firstad and secondad are the values of created at which an opening also runs an ad.
	 */
	private int firstad;
	private int secondad;
	
	public RenderMySquad (Formation formation, FutGame game){
		// Read once at construction, so a later change to the saved name or formation shows only
		// on a new instance.
		this.squadname = GamePreferences.instance.getMySquadName();
		this.formationname = GamePreferences.instance.getMySquadFormation();
		// clicks on which an ad is shown
		firstad = MathUtils.random(2,5);
		// MathUtils.random(int, int) includes both bounds, so firstad is 2 to 5 and secondad 9 to
		// 14; they never coincide, and every 17-opening cycle shows exactly two ads.
		secondad = MathUtils.random(9, 14);
		setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		setTouchable(Touchable.childrenOnly);
		// Must run before the lines are drawn, because drawLines41212 and drawLines343 read the
		// position fields of SquadBuilder.instance.
		SquadBuilder.instance.init(formation);
		hasAddPlayerToMySquad = false;
		hasEmptySquadWidget = false;
		hasSelectFormationWidget = false;
		this.game = game;
		// Holds the same array that GamePreferences holds, since no copy is made here;
		// addPlayerToMySquad checks its size to choose the empty-squad widget.
		myplayers = GamePreferences.instance.myPlayers.Players;
		// All link lines go into this one child group, so they sit together beneath everything
		// added later.
		linesgp = new Group();
		String formname = formation.getName();
		// Any other formation name draws no lines, and linesgp is then never added to this group.
		if(formname.equals("4-1-2-1-2")){
			drawLines41212();
		}else if(formname.equals("3-4-3")){
			drawLines343();
		}
		// Children are added in this order, so the name labels, slot labels and rating widget draw
		// above the lines.
		drawSquadWidget();
		drawLabelWidget();
		drawRating();
		getMySquadPlayers();
	}	
	
	@Override
		public void draw(Batch batch, float parentAlpha){
			super.draw(batch, parentAlpha);
		}
		@Override
		public void act(float delta){
			super.act(delta);
		}

		@Override
		public void setSize(float width, float height) {
			super.setSize(width, height);
		}
		
	/**
	 * Reads the eleven saved slots and keeps only non-null ones, so the list can be shorter than
	 * 11 and its indices need not match slot numbers; with only slots 0 and 3 saved it holds 2
	 * players at indices 0 and 1.
	 */
	private void getMySquadPlayers(){
		for(int i = 0; i < 11; i++){
			Player player = GamePreferences.instance.getSavedSquad(i);
			if(player != null){
				mysquadplayers.add(GamePreferences.instance.getSavedSquad(i));
			}
		}
	}
	
	/**
	 * Returns the live list, so widgets that read it see players appended later by
	 * addPlayerToSquad.
	 */
	public Array<Player> playersInSquad(){
		return mysquadplayers;
	}
	
	/**
	 * Appends the player to the squad list, then redraws only the label of the given slot; a
	 * position outside 0 to 10 still adds the player but redraws nothing.
	 */
	public void addPlayerToSquad(Player player, int position){
		mysquadplayers.add(player);
		switch(position){
	    case 0: labelgk.drawPlayers(); break;
	    case 1: labelpos1.drawPlayers(); break;
	    case 2: labelpos2.drawPlayers(); break;
	    case 3: labelpos3.drawPlayers(); break;
	    case 4: labelpos4.drawPlayers(); break;
	    case 5: labelpos5.drawPlayers(); break;
	    case 6: labelpos6.drawPlayers(); break;
	    case 7: labelpos7.drawPlayers(); break;
	    case 8: labelpos8.drawPlayers(); break;
	    case 9: labelpos9.drawPlayers(); break;
	    case 10: labelpos10.drawPlayers(); break;
		}

	}
	
	/**
	 * Two 250 by 50 labels stacked at x 20: the squad name at y 650 and the formation name
	 * directly below at y 600.
	 */
	private void drawSquadWidget(){
		Label.LabelStyle squadnamestyle = new Label.LabelStyle();
		// The dark and default menu colours make two differently shaded backgrounds for the name
		// and formation labels.
		squadnamestyle.background = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(250, 50, Constants.MENUDARK)));
		squadnamestyle.font = Assets.instance.fonts.defaultMedium;
		squadnamestyle.fontColor = Constants.MENUDEFAULT;
		final Label squadnameLbl = new Label(squadname, squadnamestyle);
		squadnameLbl.setSize(250, 50);
		squadnameLbl.setPosition(20, 650);
		squadnameLbl.setAlignment(Align.center);
		
		Label.LabelStyle formationnamestyle = new Label.LabelStyle();
		formationnamestyle.background = new TextureRegionDrawable(new TextureRegion(Assets.instance.createTexture(250, 50, Constants.MENUDEFAULT)));
		formationnamestyle.font = Assets.instance.fonts.defaultMedium;
		formationnamestyle.fontColor = Constants.MENUTEXT;
		final Label formationnameLbl = new Label(formationname, formationnamestyle);
		formationnameLbl.setSize(250, 50);
		formationnameLbl.setPosition(20, 600);
		formationnameLbl.setAlignment(Align.center);
		// Only the formation label reacts to clicks; it opens the formation picker, which
		// addSelectFormationWidget keeps to a single instance.
		formationnameLbl.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y){
            	addSelectFormationWidget(true);
            }
        });
		addActor(squadnameLbl);
		addActor(formationnameLbl);
		
		
	}
	
	/**
	 * Each label gets the same index in its constructor and in its click listener, so clicking
	 * slot n always opens the dialog for slot n.
	 */
	private void drawLabelWidget(){
			labelgk = new MySquadLabelWidget(this, 0);
			labelgk.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(0);
	            }
	        });
			labelpos1 = new MySquadLabelWidget(this, 1);
			labelpos1.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(1);
	            }
	        });
			labelpos2 = new MySquadLabelWidget(this, 2);
			labelpos2.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(2);
	            }
	        });
			labelpos3 = new MySquadLabelWidget(this, 3);
			labelpos3.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(3);
	            }
	        });
			labelpos4 = new MySquadLabelWidget(this, 4);
			labelpos4.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(4);
	            }
	        });
			labelpos5 = new MySquadLabelWidget(this, 5);
			labelpos5.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(5);
	            }
	        });
			labelpos6 = new MySquadLabelWidget(this, 6);
			labelpos6.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(6);
	            }
	        });
			labelpos7 = new MySquadLabelWidget(this, 7);
			labelpos7.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(7);
	            }
	        });
			labelpos8 = new MySquadLabelWidget(this, 8);
			labelpos8.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(8);
	            }
	        });
			labelpos9 = new MySquadLabelWidget(this, 9);
			labelpos9.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(9);
	            }
	        });
			labelpos10 = new MySquadLabelWidget(this, 10);
			labelpos10.addListener(new ClickListener(){
	            @Override
	            public void clicked(InputEvent event, float x, float y){
	            	addPlayerToMySquad(10);
	            }
	        });
			// The goalkeeper label is added first and slot 10 last, so later slots draw above
			// earlier ones where they overlap.
			addActor(labelgk);
			addActor(labelpos1);
			addActor(labelpos2);
			addActor(labelpos3);
			addActor(labelpos4);
			addActor(labelpos5);
			addActor(labelpos6);
			addActor(labelpos7);
			addActor(labelpos8);
			addActor(labelpos9);
			addActor(labelpos10);


	}	
	/**
	 * Adds 19 lines for the 4-1-2-1-2 layout, each joining two SquadBuilder positions; their add
	 * order only affects which line draws on top.
	 */
	private void drawLines41212(){
		
		LinesWidget line0a = new LinesWidget(SquadBuilder.instance.position2, SquadBuilder.instance.position3);
		LinesWidget line0b = new LinesWidget(SquadBuilder.instance.position2, SquadBuilder.instance.position6);
		LinesWidget line0c = new LinesWidget(SquadBuilder.instance.position2, SquadBuilder.instance.position1);
		LinesWidget line0d = new LinesWidget(SquadBuilder.instance.position2, SquadBuilder.instance.gkposition);
		LinesWidget line1a = new LinesWidget(SquadBuilder.instance.position3, SquadBuilder.instance.gkposition);
		LinesWidget line1b = new LinesWidget(SquadBuilder.instance.position3, SquadBuilder.instance.position6);
		LinesWidget line2a = new LinesWidget(SquadBuilder.instance.position4, SquadBuilder.instance.position3);
		LinesWidget line2b = new LinesWidget(SquadBuilder.instance.position4, SquadBuilder.instance.position8);
		LinesWidget line3a = new LinesWidget(SquadBuilder.instance.position5, SquadBuilder.instance.position1);
		LinesWidget line3b = new LinesWidget(SquadBuilder.instance.position5, SquadBuilder.instance.position7);
		LinesWidget line3c = new LinesWidget(SquadBuilder.instance.position5, SquadBuilder.instance.position9);
		LinesWidget line4a = new LinesWidget(SquadBuilder.instance.position6, SquadBuilder.instance.position7);
		LinesWidget line4b = new LinesWidget(SquadBuilder.instance.position6, SquadBuilder.instance.position8);
		LinesWidget line4c = new LinesWidget(SquadBuilder.instance.position6, SquadBuilder.instance.position5);
		LinesWidget line5a = new LinesWidget(SquadBuilder.instance.position7, SquadBuilder.instance.position8);
		LinesWidget line5b = new LinesWidget(SquadBuilder.instance.position7, SquadBuilder.instance.position9);
		LinesWidget line5c = new LinesWidget(SquadBuilder.instance.position7, SquadBuilder.instance.position10);
		LinesWidget line6a = new LinesWidget(SquadBuilder.instance.position8, SquadBuilder.instance.position10);
		LinesWidget line7a = new LinesWidget(SquadBuilder.instance.position9, SquadBuilder.instance.position10);
		linesgp.addActor(line0a);
		linesgp.addActor(line0b);
		linesgp.addActor(line0c);
		linesgp.addActor(line0d);
		linesgp.addActor(line1a);
		linesgp.addActor(line1b);
		linesgp.addActor(line2a);
		linesgp.addActor(line2b);
		linesgp.addActor(line3a);
		linesgp.addActor(line3b);
		linesgp.addActor(line3c);
		linesgp.addActor(line4a);
		linesgp.addActor(line4b);
		linesgp.addActor(line4c);
		linesgp.addActor(line5a);
		linesgp.addActor(line5b);
		linesgp.addActor(line5c);
		linesgp.addActor(line6a);
		linesgp.addActor(line7a);
		addActor(linesgp);
	}
	
	/**
	 * Adds 18 lines for the 3-4-3 layout; the variable names are out of order, but each line is
	 * added once.
	 */
	private void drawLines343(){
		LinesWidget line1a = new LinesWidget(SquadBuilder.instance.position1, SquadBuilder.instance.gkposition);
		LinesWidget line1c = new LinesWidget(SquadBuilder.instance.position1, SquadBuilder.instance.position4);
		LinesWidget line2a = new LinesWidget(SquadBuilder.instance.position2, SquadBuilder.instance.gkposition);
		LinesWidget line1b = new LinesWidget(SquadBuilder.instance.position2, SquadBuilder.instance.position1);
		LinesWidget line2b = new LinesWidget(SquadBuilder.instance.position2, SquadBuilder.instance.position3);
		LinesWidget line2c = new LinesWidget(SquadBuilder.instance.position2, SquadBuilder.instance.position5);
		LinesWidget line2d = new LinesWidget(SquadBuilder.instance.position2, SquadBuilder.instance.position6);
		LinesWidget line3a = new LinesWidget(SquadBuilder.instance.position3, SquadBuilder.instance.gkposition);
		LinesWidget line3b = new LinesWidget(SquadBuilder.instance.position3, SquadBuilder.instance.position7);
		LinesWidget line4a = new LinesWidget(SquadBuilder.instance.position5, SquadBuilder.instance.position4);
		LinesWidget line6a = new LinesWidget(SquadBuilder.instance.position7, SquadBuilder.instance.position6);
		LinesWidget line5a = new LinesWidget(SquadBuilder.instance.position6, SquadBuilder.instance.position5);
		LinesWidget line4b = new LinesWidget(SquadBuilder.instance.position8, SquadBuilder.instance.position4);
		LinesWidget line9a = new LinesWidget(SquadBuilder.instance.position9, SquadBuilder.instance.position10);
		LinesWidget line5b = new LinesWidget(SquadBuilder.instance.position9, SquadBuilder.instance.position5);
		LinesWidget line6b = new LinesWidget(SquadBuilder.instance.position9, SquadBuilder.instance.position6);
		LinesWidget line8a = new LinesWidget(SquadBuilder.instance.position9, SquadBuilder.instance.position8);
		LinesWidget line7c = new LinesWidget(SquadBuilder.instance.position10, SquadBuilder.instance.position7);
		linesgp.addActor(line1a);
		linesgp.addActor(line1b);
		linesgp.addActor(line1c);
		linesgp.addActor(line2a);
		linesgp.addActor(line2b);
		linesgp.addActor(line2c);
		linesgp.addActor(line2d);
		linesgp.addActor(line3a);
		linesgp.addActor(line3b);
		linesgp.addActor(line4a);
		linesgp.addActor(line4b);
		linesgp.addActor(line5a);
		linesgp.addActor(line5b);
		linesgp.addActor(line6a);
		linesgp.addActor(line6b);
		linesgp.addActor(line7c);
		linesgp.addActor(line8a);
		linesgp.addActor(line9a);
		addActor(linesgp);
	}
	
	
	/**
	 * Placed at (880, 630) near the top right; it receives this group so it can read the squad it
	 * rates.
	 */
	private void drawRating(){
		ratingwidget = new MySquadRatingWidget(this);
		ratingwidget.setPosition(880, 630);
		addActor(ratingwidget);
	}
		
	/**
	 * index is the clicked slot, 0 for the goalkeeper, and is passed on to AddPlayerToMySquad.
	 */
	private void addPlayerToMySquad(int index){
		if(myplayers.size == 0){
			if(!hasEmptySquadWidget){
			emptySquadWidget = new EmptySquadWidget(this);
			addActor(emptySquadWidget);
			hasEmptySquadWidget = true;
			}
		}else{
			// A click while the dialog is already open does nothing, so created counts only real
			// openings.
			if(!hasAddPlayerToMySquad){
			// created counts the dialogs opened. An ad runs when the count before increment equals
			// firstad or secondad, for example on the 3rd and 10th opening when the draws are 2
			// and 9; after 16 openings the count starts again, so the ads come round again.
			Gdx.app.log(TAG, "Value of created is " + created);
			if(created == firstad || created == secondad){
				game.runAd();
			}
			// Trace: when created is 16, the ad check runs first, then it is set to -1 and
			// incremented to 0, so created cycles through 0 to 16.
			if(created > 15){
				created = -1;
			}
			created ++;
			addPlayerToMySquad = new AddPlayerToMySquad(this, index);
			addActor(addPlayerToMySquad);
			hasAddPlayerToMySquad = true;
			}
		}
	}
	
	/**
	 * The flag goes straight to SelectFormationWidget; the only caller here passes true.
	 */
	private void addSelectFormationWidget(boolean flag){
		if(!hasSelectFormationWidget){
		selectFormationWidget = new SelectFormationWidget(game, this, flag);
		addActor(selectFormationWidget);
		hasSelectFormationWidget = true;
		}
	}
    
	/**
	 * Clearing the flag lets the next slot click open a new dialog.
	 */
	public void removeAddPlayerToMySquad(){
		removeActor(addPlayerToMySquad);
		hasAddPlayerToMySquad = false;
	}
    
	public void removeSelectFormationWidget(){
		removeActor(selectFormationWidget);
		hasSelectFormationWidget = false;
	}
	
	public void removeEmptySquadWidget(){
		removeActor(emptySquadWidget);
		hasEmptySquadWidget = false;
	}
	/**
	 * Swaps the whole game screen to a new StoreScreen.
	 */
	public void goToStore(){
		game.setScreen(new StoreScreen(game));
	}

	/**
	 * Null checks are needed because the empty-squad and formation widgets exist only after their
	 * first opening.
	 */
	@Override
	public void dispose() {
		if(ratingwidget != null)
		ratingwidget.dispose();
		if(emptySquadWidget != null)
		emptySquadWidget.dispose();
		if(selectFormationWidget != null)
		selectFormationWidget.dispose();
	}
}
