/*
 * Cross-fade for DirectedGame: the current screen is drawn opaque, and the next screen is drawn
 * over it with an opacity equal to the transition's progress.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/*
Transición en la que la nueva pantalla aparece sobre la anterior
*/

public class ScreenTransitionFade implements ScreenTransition {

	private float duration;

	/**
	 * The duration is in seconds, because DirectedGame adds each frame's delta time and compares
	 * the sum against it.
	 */
	public static ScreenTransitionFade init (float duration) {
		ScreenTransitionFade transition = new ScreenTransitionFade();
		transition.duration = duration;
		return transition;
	}

	@Override
	public float getDuration () {
		return duration;
	}

	@Override
	public void render (SpriteBatch batch, Texture currentScreen, Texture nextScreen, float alpha) {
		float w = currentScreen.getWidth();
		float h = currentScreen.getHeight();
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// Frame buffer textures are upside down, so both are drawn flipped in y.
		batch.setColor(1, 1, 1, 1);
		batch.draw(currentScreen, 0, 0, w, h, 0, 0, (int)w, (int)h, false, true);
		// DirectedGame passes an alpha from 0 to 1. At 0.5, halfway through, the two screens are
		// blended evenly.
		batch.setColor(1, 1, 1, alpha);
		batch.draw(nextScreen, 0, 0, w, h, 0, 0, (int)w, (int)h, false, true);
		// The batch is shared by DirectedGame across transitions, so its colour is reset to opaque
		// white to leave later draws untinted.
		batch.setColor(1, 1, 1, 1);
		batch.end();
	}
}
