/*
 * Runs one AbstractGameScreen at a time and swaps screens, with or without a ScreenTransition.
 * setScreen stages the next screen and withdraws input. While the transition lasts, render draws
 * both screens into frame buffers and hands their textures to the transition. When its duration
 * has passed, the staged screen becomes current and gets the input processor. Lifecycle calls from
 * the application reach only the current screen.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;

/*
Juego que muestra una pantalla a la vez y pasa de una a otra con una transición
*/

public abstract class DirectedGame implements ApplicationListener {

	private AbstractGameScreen currentScreen;
	private AbstractGameScreen nextScreen;
	private ScreenTransition transition;
	private float time;
	private FrameBuffer currentFbo;
	private FrameBuffer nextFbo;
	private SpriteBatch batch;

	public void setScreen (AbstractGameScreen screen) {
		setScreen(screen, null);
	}

	/**
	 * The new screen is shown at once, but becomes current, with its input, only when the
	 * transition ends, in render. Both screens are paused meanwhile and get no input, so a duel
	 * starts its round only once it is current.
	 */
	public void setScreen (AbstractGameScreen screen, ScreenTransition transition) {
		// The batch and both frame buffers are made once, sized to the window at the first call
		// that has a transition, and every later transition reuses them. A plain setScreen never
		// makes them.
		if (transition != null && batch == null) {
			int width = Gdx.graphics.getWidth();
			int height = Gdx.graphics.getHeight();
			currentFbo = new FrameBuffer(Format.RGB888, width, height, false);
			nextFbo = new FrameBuffer(Format.RGB888, width, height, false);
			batch = new SpriteBatch();
		}
		if (currentScreen != null) {
			currentScreen.pause();
		}
		// No screen gets input until render swaps screens, so clicks made during a transition go
		// nowhere.
		Gdx.input.setInputProcessor(null);
		nextScreen = screen;
		// The staged screen is shown and sized before its first frame, then paused. Render resumes
		// it only when it becomes current.
		nextScreen.show();
		nextScreen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		nextScreen.pause();
		this.transition = transition;
		time = 0;
	}

	@Override
	public void render () {
		float deltaTime = Gdx.graphics.getDeltaTime();
		if (nextScreen != null) {
			// With no transition the duration is 0, so time reaches it at once and the swap
			// happens in this same frame. For example, a 1 s fade at 60 fps stays about 60 frames
			// in the branch below, with time / duration rising from about 0.016 towards 1.
			float duration = transition == null ? 0 : transition.getDuration();
			// The clamp keeps the progress passed to the transition at 1 or below.
			time = Math.min(time + deltaTime, duration);
			if (time < duration) {
				currentFbo.begin();
				if (currentScreen != null) {
					currentScreen.render(deltaTime);
				}
				currentFbo.end();
				nextFbo.begin();
				nextScreen.render(deltaTime);
				nextFbo.end();
				transition.render(batch, currentFbo.getColorBufferTexture(),
						nextFbo.getColorBufferTexture(), time / duration);
				return;
			}
			// The old screen is hidden before the new one resumes and takes input, and the new
			// screen also renders in this same frame below.
			if (currentScreen != null) {
				currentScreen.hide();
			}
			currentScreen = nextScreen;
			nextScreen = null;
			transition = null;
			currentScreen.resume();
			Gdx.input.setInputProcessor(currentScreen.getInputProcessor());
		}
		if (currentScreen != null) {
			currentScreen.render(deltaTime);
		}
	}

	@Override
	public void resize (int width, int height) {
		if (currentScreen != null) {
			currentScreen.resize(width, height);
		}
	}

	@Override
	public void pause () {
		if (currentScreen != null) {
			currentScreen.pause();
		}
	}

	@Override
	public void resume () {
		if (currentScreen != null) {
			currentScreen.resume();
		}
	}

	@Override
	public void dispose () {
		if (currentScreen != null) {
			currentScreen.hide();
		}
		// The batch and the frame buffers are made together, so a non-null batch shows that all
		// three exist.
		if (batch != null) {
			currentFbo.dispose();
			nextFbo.dispose();
			batch.dispose();
		}
	}
}
