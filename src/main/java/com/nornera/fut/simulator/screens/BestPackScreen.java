/*
 * Shows the best jumbo pack saved in GamePreferences as a grid of cards or, when that pack holds
 * no players, an error panel whose button leads to the store. The constructor only reads the saved
 * pack. show() creates the stage, builds every layer through rebuildStage() and routes input
 * through a multiplexer, and render() clears to white and draws the stage each frame. The back
 * button and the back key both switch to the main menu and then dispose this screen, which frees
 * the stage and unloads the error image. On Android and iOS a share button saves a screenshot and
 * hands the file to the action resolver.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.nornera.fut.simulator.FutGame;
import com.nornera.fut.simulator.game.Assets;
import com.nornera.fut.simulator.game.model.Player;
import com.nornera.fut.simulator.game.model.PlayersArray;
import com.nornera.fut.simulator.game.objects.cards.FutCard;
import com.nornera.fut.simulator.util.Constants;
import com.nornera.fut.simulator.util.GamePreferences;
import com.nornera.fut.simulator.util.ScreenshotFactory;

import java.io.File;

public class BestPackScreen extends AbstractGameScreen implements Disposable, InputProcessor
{
	private static final String TAG = BestPackScreen.class.getName();
	private Skin skinFutUi;
	private FutGame game;
	private Stage stage;
	
	private Button btnBack;
	private Button btnShare;

	private int packtype;
	private final float DEBUG_REBUILD_INTERVAL = 5.0f;
	private float debugRebuildStage;
	
	/**
	 * Its Players list decides in rebuildStage() between the card grid and the error panel, and
	 * drawCards() reads its first Constants.jumbo entries.
	 */
	private PlayersArray bestpackplayers;
	
	public BestPackScreen (FutGame game)
	{
		super(game);
		this.game = game;
		bestpackplayers = GamePreferences.instance.bestJumboPack;
	}

	@Override
	public void draw (){
		super.draw();
	}
	
	@Override
	public InputProcessor getInputProcessor(){
		// Returns null; show() installs input itself, with this screen ahead of the stage in a
		// multiplexer.
		return null;
	}
	
	@Override
	public void render (float deltaTime)
	{
		update(deltaTime);
	}

	@Override
	public void resize (int width, int height)
	{
		// Passing true recentres the camera, so the GUI of Constants.VIEWPORT_GUI_WIDTH by
		// VIEWPORT_GUI_HEIGHT is stretched to fill the new window size.
		stage.getViewport().update(width, height, true);
	}

	@Override
	public void show ()
	{
		stage = new Stage(new StretchViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT));
		// rebuildStage() adds actors to the stage and clears it, so it has to run after the stage
		// is created.
		rebuildStage();
		InputMultiplexer multiplexer = new InputMultiplexer();
		// This screen comes first so keyUp() sees the back key; since every handler here returns
		// false, the stage still receives each event after it.
		multiplexer.addProcessor(this);
		multiplexer.addProcessor(stage);
		Gdx.input.setInputProcessor(multiplexer);
		// Catching the back key delivers it to keyUp() instead of leaving it to the platform.
		Gdx.input.setCatchBackKey(true);
		game.actionResolver.setTrackerScreenName(TAG);
	}
	
	@Override
	public void hide (){}

	@Override
	public void pause (){}
	
	@Override
	public void resume(){
		super.resume();
	}
	
	@Override
	public void dispose(){
		super.dispose();
		// The stage is null if show() never ran.
		if(stage != null)
			stage.dispose();
		// The error image belongs to this screen's error panel, so it goes with the screen.
		Assets.instance.unloadError();
	}
	
	public void update (float delta){
		Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.act(delta);
		stage.draw();
	}
	
	private void rebuildStage ()
	{
		// Every builder styles its buttons from skinFutUi, so it is fetched before any layer is
		// built, including the controls layer below.
		skinFutUi = Assets.instance.skins.skinFutUi;
		stage.clear();
		//background image
		Stack stack = new Stack();
		stage.addActor(stack);
	
		//menu
		Table layerControls = buildControlsLayer();
		
		stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		
		// An empty pack gets only the error panel; otherwise the background, the cards and, on
		// mobile, the share layer are stacked in that order.
		if(bestpackplayers.Players.size == 0){
			Gdx.gl.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
			Table error = drawError();
			stack.add(error);
		}else{
			Table layerBackground = buildBackgroundLayer();
			stack.add(layerBackground);
			Table layerCards = drawCards();
			stack.add(layerCards);
			switch (Gdx.app.getType()) {
			case Android:
				Table layerShare = drawShare();
				stack.add(layerShare);
				break;
			// iOS falls through to default, which only breaks, so both Android and iOS get the
			// share layer and other platforms do not.
			case iOS:
				layerShare = drawShare();
				stack.add(layerShare);
			default:
				break;
			}
		}
		
		// Stack draws its children in add order, later ones on top, so the controls layer added
		// last keeps the back button above the cards or error panel.
		stack.add(layerControls);	
		
	}
	
	private Table  buildBackgroundLayer(){
		Table layer = new Table();
		Image backGround = new Image();
		backGround.setDrawable(new TextureRegionDrawable(new TextureRegion(Assets.instance.background.background)));
		layer.add(backGround);
		return layer;
	}
	
	private Table buildControlsLayer(){
		Table layer = new Table();
		layer.top().left().padTop(30).padLeft(30);
		
		btnBack = new Button(skinFutUi, "button_back");
		btnBack.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The main menu is set before this screen is disposed, so the stage is freed only
				// once it is no longer the active screen.
				game.setScreen(new MainMenuScreen(game));
				dispose();
			}
		});
		layer.add(btnBack);
		
		return layer;
	}
	
	private Table drawCards(){
		Table layer = new Table();
		layer.center().center();
		
		// get(i) is called for each index below Constants.jumbo, so the pack must hold at least
		// that many players. Breaking the row before index 4 puts cards 0 to 3 on the first row
		// and the rest on the second; with 5 padding on every side each 210 by 331 card takes a
		// 220 by 341 cell.
		for (int i = 0; i < Constants.jumbo; i++) {
			Player player = bestpackplayers.Players.get(i);
			FutCard card = new FutCard(Assets.instance.cards, player);
			card.setSize(210, 331);
			
			if(i == 4){
				layer.row();
			}
			layer.add(card).pad(5);
			
		}
		return layer;
	}
	
	private Table drawError(){
		Table layer = new Table();
		layer.center().center();
		
		Group group = new Group();
		
		// The image comes from Assets.loadError() and is released by unloadError() in dispose().
		Image error = new Image(Assets.instance.loadError());
		// The group takes the image's size so the centred table can lay it out.
		group.setSize(error.getWidth(), error.getHeight());
		
		
		Button btnOpen = new Button(skinFutUi, "no_pack_open");
		// Centres the button horizontally on the image, 75 units above its bottom edge; for a
		// 600-wide image and a 200-wide button, x = 300 - 100 = 200.
		btnOpen.setPosition(error.getWidth()/2 - btnOpen.getWidth()/2, 75);
		btnOpen.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.setScreen(new StoreScreen(game));
				// Disposes this screen after switching, which frees the stage this click came
				// from and the error image.
				dispose();
			}
		});
		
		group.addActor(error);
		group.addActor(btnOpen);
		
		layer.add(group);
		return layer;
	}
	
	private Table drawShare()
	{
		Table layer = new Table();
		layer.right().bottom();
		
		btnShare = new Button(skinFutUi, "share");
		btnShare.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The file written here is what the action resolver is given to share.
				File screenshot = ScreenshotFactory.saveScreenshot();
				game.actionResolver.shareScreenshot(screenshot);
			}
		});
		layer.add(btnShare).padRight(30).padBottom(80);
		return layer;
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		// Only the back key acts, switching to the main menu and then disposing this screen; false
		// is returned so the stage also gets the key.
		if(keycode == Input.Keys.BACK){
			game.setScreen(new MainMenuScreen(game));
			 
			dispose();
		}
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	

}
