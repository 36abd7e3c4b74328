/*
 * Slide transition: one screen stays at the origin while the other is drawn shifted by a full
 * width or height along the direction. The size of the shift comes from the transition's progress
 * after easing. slideOut decides which screen moves and whether it moves into place or away from
 * it.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Interpolation;

/*
Transición en la que una pantalla se desliza sobre la otra.
Dirección: 1 izquierda, 2 derecha, 3 arriba, 4 abajo
*/

public class ScreenTransitionSlide implements ScreenTransition {

	private float duration;
	private int direction;
	private boolean slideOut;
	private Interpolation easing;

	/**
	 * With slideOut false the next screen slides in over the current one, moving in the given
	 * direction; with slideOut true the current screen slides away and uncovers the next one.
	 */
	public static ScreenTransitionSlide init (float duration, int direction, boolean slideOut,
			Interpolation easing) {
		ScreenTransitionSlide transition = new ScreenTransitionSlide();
		transition.duration = duration;
		transition.direction = direction;
		transition.slideOut = slideOut;
		transition.easing = easing;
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
		// The progress is passed through the easing curve, so the movement speeds up or slows down
		// with that curve while alpha itself rises linearly.
		float moved = easing.apply(alpha);
		// Direction 1 moves left, 2 right, 3 up and 4 down. Any other value gives dx and dy of 0,
		// so the top screen never moves. The batch's y grows upward, so up is +h.
		float dx = direction == 1 ? -w : direction == 2 ? w : 0;
		float dy = direction == 3 ? h : direction == 4 ? -h : 0;
		Texture bottom = slideOut ? nextScreen : currentScreen;
		Texture top = slideOut ? currentScreen : nextScreen;
		// The top screen is offset along the direction: sliding in it ends at 0, sliding out it
		// starts there.
		float offset = slideOut ? moved : moved - 1;
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.begin();
		// Frame buffer textures are upside down, so both are drawn flipped in y.
		batch.draw(bottom, 0, 0, w, h, 0, 0, (int)w, (int)h, false, true);
		batch.draw(top, dx * offset, dy * offset, w, h, 0, 0, (int)w, (int)h, false, true);
		batch.end();
	}
}
