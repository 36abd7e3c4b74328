package com.draralix.fastfinger;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
Utilizado para crear transiciones entre diferentes pantallas
*/

public interface ScreenTransition {
	/**
	 * Length of the transition, in the same units as the values passed to init (1 or 0.75 in the
	 * callers).
	 */
	public float getDuration();
	/**
	 * Draws the outgoing and incoming screens, given as textures, blended according to alpha.
	 */
	public void render (SpriteBatch batch, Texture currentScreen, Texture nextScreen, float alpha);
}
