/*
 * Runs a two-player quick-draw duel, one round at a time. update() is called each frame: it
 * advances both cowboys and steps a state machine. The machine waits out a random delay, then
 * opens a shooting window, then pauses for two seconds and resets. A shot before the window costs
 * the shooter a life, and the first shot inside the window costs the opponent a life. Input is
 * touch by screen half on Android, polled in handleInput, and SPACE or ENTER elsewhere, through
 * keyDown. keyDown also handles BACK on each screen according to FastFingerMain.currentScreen.
 * setGame must be called before any screen change.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;

public class WorldController extends InputAdapter {

	public static final String TAG = WorldController.class.getName();
	
	public Cowboy cowboy1;
	public Cowboy cowboy2;
	// timeLeftGameOverDelay tiempo de retraso del valor GameOver
	// estado: 1=Quieto,2=Disparado,3=Herido,4=Muerto
	public int estado, ganador;
	/**
	 * Stays true until the first shot of the shooting window, so only that shot costs a life.
	 */
	private boolean soloUno;
	private float timeLeftShoot, timeBetween, timeLeftGameOverDelay;
	public float livesVisual1, livesVisual2;
	private DirectedGame game;
	
	public void setGame(DirectedGame game) {
        this.game = game;
    }

	public WorldController() {
		init();
	}
	
	public void init() {
		estado = Constants.ESTADO_INICIAL;
		ganador = 0;
		cowboy1 = new Cowboy(1);
		cowboy2 = new Cowboy(2);
		timeLeftGameOverDelay = Constants.TIME_DELAY_GAME_OVER;
		// The first wait is 1–3 s; later rounds use 0.5–3 s.
		timeLeftShoot = MathUtils.random(1.0f, 3.0f);
		timeBetween = 0.0f;
		soloUno = true;
		livesVisual1 = cowboy1.lives;
		livesVisual2 = cowboy2.lives;
	}
	
	public void update(float deltaTime) {
		cowboy1.update(deltaTime);
		cowboy2.update(deltaTime);

		// Game over is checked before the states, so once a player has no lives the round logic
		// stops and only the delay runs down.
		if (isGameOver()) {
			estado = Constants.ESTADO_GAME_OVER;
			ganador = 0;
			timeLeftGameOverDelay -= deltaTime;
			if (timeLeftGameOverDelay < 0) {
				backToMenu();
			}
		} else if (estado == Constants.ESTADO_INICIAL) {
			timeLeftShoot -= deltaTime;
			if (timeLeftShoot < 0) {
				estado = Constants.ESTADO_DISPARO;
			}
		} else if (estado == Constants.ESTADO_INTERMEDIO) {
			timeBetween += deltaTime;
			// Holds the result on screen for 2 s, then resets animations and flags for the next
			// draw.
			if (timeBetween > 2.0f) {
				timeBetween = 0.0f;
				timeLeftShoot = MathUtils.random(0.5f, 3.0f);
				estado = Constants.ESTADO_INICIAL;
				ganador = 0;
				soloUno = true;
				cowboy1.setAnimation(cowboy1.animationQuieto);
				cowboy2.setAnimation(cowboy2.animationQuieto);
			}
		}
		// The displayed lives drain at 2 per second and stop at the real value; for example, going
		// from 3 to 2 takes 0.5 s.
		if (livesVisual1 > cowboy1.lives) {
			livesVisual1 = Math.max(cowboy1.lives,
					livesVisual1 - 2.0f * deltaTime);
		}
		if (livesVisual2 > cowboy2.lives) {
			livesVisual2 = Math.max(cowboy2.lives,
					livesVisual2 - 2.0f * deltaTime);
		}
		
		// Input is read after the state update, so a switch to the shooting state this frame
		// already applies to the current touch.
		handleInput(deltaTime);
	}
	
	private void backToMenu () {
        ScreenTransition transition = ScreenTransitionSlide.init(0.75f, 4, false, Interpolation.bounceOut);
        game.setScreen(new MenuScreen(game), transition);
    }
	
	private void handleInput(float deltaTime) {
		// Screen 1 is the game screen. Touches there are polled every frame while the finger is
		// down.
		if (FastFingerMain.currentScreen == 1 && Gdx.app.getType() == Application.ApplicationType.Android) {
			if (Gdx.input.isTouched()) {
				// 1. Quieto 2. Disparado 3. Herido 4. Muerto
				if (estado == Constants.ESTADO_INICIAL) {
					// The left half of the screen belongs to player 1 and the right half to player
					// 2; a touch exactly at the centre x does nothing.
					if (Gdx.input.getX() < Gdx.graphics.getWidth() / 2) {
						cowboy1.setAnimation(cowboy1.animationFallo);
						cowboy1.lives--;
						ganador = 2;
						estado = Constants.ESTADO_INTERMEDIO;
					} else if (Gdx.input.getX() > Gdx.graphics.getWidth() / 2) {
						cowboy2.setAnimation(cowboy2.animationFallo);
						cowboy2.lives--;
						ganador = 1;
						estado = Constants.ESTADO_INTERMEDIO;
					}
				} else if (estado == Constants.ESTADO_DISPARO) {
					if (soloUno && Gdx.input.getX() != Gdx.graphics.getWidth() / 2) {
						AudioManager.getInstance().play(Assets.instance.sounds.shoot);
						if (Gdx.input.getX() < Gdx.graphics.getWidth() / 2) {
							cowboy1.setAnimation(cowboy1.animationDisparo);
							cowboy2.lives--;
							ganador = 1;
							// A killing shot leaves the state in the shooting phase, and the next
							// update sees game over and starts the delay.
							if (!isGameOver()) {
								cowboy2.setAnimation(cowboy2.animationHerido);
								estado = Constants.ESTADO_INTERMEDIO;
							} else {
								cowboy2.setAnimation(cowboy2.animationMuerto);
							}

						} else if (Gdx.input.getX() > Gdx.graphics.getWidth() / 2) {
							cowboy2.setAnimation(cowboy2.animationDisparo);
							cowboy1.lives--;
							ganador = 2;
							if (!isGameOver()) {
								cowboy1.setAnimation(cowboy1.animationHerido);
								estado = Constants.ESTADO_INTERMEDIO;
							} else {
								cowboy1.setAnimation(cowboy1.animationMuerto);
							}
						}
						soloUno = false;
					}
				}
			}
		}
	}

	public boolean isGameOver() {
		// The game ends when either player is at zero lives or below.
		return cowboy1.lives <= 0 || cowboy2.lives <= 0;
	}

	@Override
	public boolean keyDown(int keycode) {
		if (FastFingerMain.currentScreen == 1) { // Pantalla de Juego
			// The keyboard controls the game only off Android; on Android, keyDown handles just
			// BACK and touches go through handleInput.
			if (Gdx.app.getType() != Application.ApplicationType.Android) {
				if (estado == Constants.ESTADO_INICIAL) {
					if (keycode == Input.Keys.SPACE) {
						cowboy1.setAnimation(cowboy1.animationFallo);
						cowboy1.lives--;
						ganador = 2;
						estado = Constants.ESTADO_INTERMEDIO;
					} else if (keycode == Input.Keys.ENTER) {
						cowboy2.setAnimation(cowboy2.animationFallo);
						cowboy2.lives--;
						ganador = 1;
						estado = Constants.ESTADO_INTERMEDIO;
					}
				} else if (estado == Constants.ESTADO_DISPARO
						&& (keycode == Input.Keys.SPACE || keycode == Input.Keys.ENTER)) {
					// The shot sound plays on every SPACE or ENTER during the shooting window,
					// while soloUno limits the life loss to the first press.
					AudioManager.getInstance().play(Assets.instance.sounds.shoot);
					if (soloUno) {
						if (keycode == Input.Keys.SPACE) {
							cowboy1.setAnimation(cowboy1.animationDisparo);
							cowboy2.lives--;
							ganador = 1;
							if (!isGameOver()) {
								cowboy2.setAnimation(cowboy2.animationHerido);
								estado = Constants.ESTADO_INTERMEDIO;
							} else {
								cowboy2.setAnimation(cowboy2.animationMuerto);
							}
						} else if (keycode == Input.Keys.ENTER) {
							cowboy2.setAnimation(cowboy2.animationDisparo);
							cowboy1.lives--;
							ganador = 2;
							if (!isGameOver()) {
								cowboy1.setAnimation(cowboy1.animationHerido);
								estado = Constants.ESTADO_INTERMEDIO;
							} else {
								cowboy1.setAnimation(cowboy1.animationMuerto);
							}
						}
						soloUno = false;
					}
				}
			} else {
				if (keycode == Input.Keys.BACK) {
					// Sets the shared paused flag and shows the game screen's static window.
					FastFingerMain.paused = true;
					GameScreen.winToMenu.setVisible(true);
					return true;
				}
			}
		}else if (FastFingerMain.currentScreen == 0) {//Menu Principal
			if (keycode == Input.Keys.BACK) {
			MenuScreen.winExit.setVisible(true);
			return true;
			}
		}else if (FastFingerMain.currentScreen == 2) {//Creditos
			if (keycode == Input.Keys.BACK) {
				// BACK on the credits screen returns to the menu without a transition.
				game.setScreen(new MenuScreen(game));
				return true;
				}
		}
		// Returning false lets other processors handle the key.
		return false;
	}
}
