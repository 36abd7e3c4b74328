/*
 * Base of every screen: it holds the DirectedGame that shows it and names the input processor that
 * DirectedGame installs once the screen becomes current. The resume, resumePause and dispose
 * methods do nothing unless a screen overrides them.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;

/*
Base de las pantallas del juego: cada una conoce el juego que la muestra
*/

public abstract class AbstractGameScreen implements Screen {

	protected DirectedGame game;

	public AbstractGameScreen (DirectedGame game) {
		this.game = game;
	}

	/**
	 * The processor that DirectedGame hands to Gdx.input while this screen is current.
	 */
	public abstract InputProcessor getInputProcessor ();

	@Override
	public void resume () {
	}

	/**
	 * Lifts the game's own pause. Only GameScreen has one.
	 */
	public void resumePause () {
	}

	@Override
	public void dispose () {
	}
}
