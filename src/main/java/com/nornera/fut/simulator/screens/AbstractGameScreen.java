/*
 * Base class for the game's screens: it keeps the FutGame passed in, leaves rendering, sizing,
 * showing, hiding, pausing and input handling to subclasses, and gives resume, draw and dispose
 * empty bodies.
 */
package com.nornera.fut.simulator.screens;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.nornera.fut.simulator.FutGame;

public abstract class AbstractGameScreen implements Screen
{
	protected FutGame game;
	
	public AbstractGameScreen (FutGame game)
	{
		this.game = game;
	}
	
	public abstract void render (float deltaTime);
	public abstract void resize (int width, int height);
	public abstract void show ();
	public abstract void hide ();
	public abstract void pause ();
	public void resume(){};
	public void draw(){};
	public void dispose(){};
	public abstract InputProcessor getInputProcessor();
}
