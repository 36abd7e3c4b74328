/*
 * Draws one frame of a two-player duel with libGDX, reading all game state from the
 * WorldController it was given and never changing it. render makes two passes over one shared
 * SpriteBatch: first a world pass through a camera centred on the origin (background and both
 * cowboys), then a GUI pass through a y-down camera (hearts, state messages, labels). Each pass
 * sets its projection matrix and wraps its draws in its own begin/end. resize must run before GUI
 * positions line up with the window, because it sets the GUI camera's size and centre.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Disposable;

public class WorldRenderer implements Disposable {

	/**
	 * One batch serves both passes and is released only by dispose.
	 */
	private SpriteBatch batch;
	private WorldController worldController;
	private OrthographicCamera camera;
	private OrthographicCamera cameraGUI;
	
	/**
	 * Construct only once libGDX graphics are ready, since init creates a SpriteBatch and
	 * setToOrtho reads the current screen size.
	 */
	public WorldRenderer(WorldController worldController) {
		this.worldController = worldController;
		init();
	}

	private void init() {
		batch = new SpriteBatch();
		camera = new OrthographicCamera(Constants.VIEWPORT_WIDTH, Constants.VIEWPORT_HEIGHT);
		camera.position.set(0, 0, 0);
		camera.update();
		cameraGUI = new OrthographicCamera(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		cameraGUI.position.set(0, 0, 0);
		// Flips the y axis so GUI y grows downward; resize later replaces this camera's size and
		// position, but the flip stays.
		cameraGUI.setToOrtho(true); 
		cameraGUI.update();
	}

	/**
	 * The order matters: the GUI pass runs second so its text and hearts are drawn over the world.
	 */
	public void render() {
		renderWorld(batch);
		renderGui(batch);
	}

	private void renderWorld(SpriteBatch batch) {
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		renderBackground(batch);
		worldController.cowboy1.render(batch);
		worldController.cowboy2.render(batch);
		batch.end();
	}

	private void renderGui(SpriteBatch batch) {
		batch.setProjectionMatrix(cameraGUI.combined);
		batch.begin();
		// draw the lives of both players
		renderLives(batch);
		// draw game over text
		renderGuiGameOverMessage(batch);
		renderReadyMessage(batch);
		renderShootMessage(batch);
		renderPlayerWinsMessage(batch);
		renderPlayerLabel(batch);
		batch.end();
	}

	public void resize(int width, int height) {
		
		// Keeps the world height fixed and derives the width from the window's aspect ratio, so
		// wider windows show more world sideways instead of stretching.
		camera.viewportWidth = (Constants.VIEWPORT_HEIGHT / height) * width;
		camera.update();
		cameraGUI.viewportHeight = Constants.VIEWPORT_GUI_HEIGHT;
		cameraGUI.viewportWidth = (Constants.VIEWPORT_GUI_HEIGHT/height)*width;
		// Centring the camera at half its viewport maps GUI coordinate (0,0) to a window corner,
		// which the fixed offsets in the GUI methods rely on.
		cameraGUI.position.set(cameraGUI.viewportWidth / 2,
		cameraGUI.viewportHeight / 2, 0);
		cameraGUI.update();
		
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

	private void renderGuiGameOverMessage(SpriteBatch batch) {
		// Every centred message uses x at half the GUI width and y a third of the way down; a
		// white copy offset by 3 units is drawn first as a shadow, then the orange text on top.
		float x = cameraGUI.viewportWidth / 2;
		float y = cameraGUI.viewportHeight / 3;
		if (worldController.isGameOver()) {
			BitmapFont fontGameOver = Assets.instance.fonts.defaultBig;
			fontGameOver.setColor(1, 1, 1, 1);
			fontGameOver.drawMultiLine(batch, "GAME OVER", x+3, y+3, 0,
							BitmapFont.HAlignment.CENTER);
			fontGameOver.setColor(1, 0.75f, 0.25f, 1);
			fontGameOver.drawMultiLine(batch, "GAME OVER", x, y, 0,
					BitmapFont.HAlignment.CENTER);
			// Equal lives fall into the else branch, so a tie shows PLAYER 2 WINS.
			if(worldController.cowboy1.lives > worldController.cowboy2.lives){
				fontGameOver.setColor(1, 1, 1, 1);
				fontGameOver.drawMultiLine(batch, "PLAYER 1 WINS", x+3, y+63, 0,
								BitmapFont.HAlignment.CENTER);
				fontGameOver.setColor(1, 0.75f, 0.25f, 1);
				fontGameOver.drawMultiLine(batch, "PLAYER 1 WINS", x, y+60, 0,
						BitmapFont.HAlignment.CENTER);
			} else {
				fontGameOver.setColor(1, 1, 1, 1);
				fontGameOver.drawMultiLine(batch, "PLAYER 2 WINS", x+3, y+63, 0,
								BitmapFont.HAlignment.CENTER);
				fontGameOver.setColor(1, 0.75f, 0.25f, 1);
				fontGameOver.drawMultiLine(batch, "PLAYER 2 WINS", x, y+60, 0,
						BitmapFont.HAlignment.CENTER);		
			}
			
		}
	}
	
	private void renderReadyMessage(SpriteBatch batch) {
		float x = cameraGUI.viewportWidth / 2;
		float y = cameraGUI.viewportHeight / 3;
		if (worldController.estado == Constants.ESTADO_INICIAL) {
			BitmapFont fontInicial = Assets.instance.fonts.defaultBig;
			fontInicial.setColor(1, 1, 1, 1);
			fontInicial.drawMultiLine(batch, "READY...", x+3, y+3, 0,
							BitmapFont.HAlignment.CENTER);
			fontInicial.setColor(1, 0.75f, 0.25f, 1);
			fontInicial.drawMultiLine(batch, "READY...", x, y, 0,
					BitmapFont.HAlignment.CENTER);
			
		}
	}
	
	public void renderShootMessage(SpriteBatch batch) {
		float x = cameraGUI.viewportWidth / 2;
		float y = cameraGUI.viewportHeight / 3;
		if (worldController.estado == Constants.ESTADO_DISPARO) {
			BitmapFont fontShoot = Assets.instance.fonts.defaultBig;
			fontShoot.setColor(1, 1, 1, 1);
			fontShoot.drawMultiLine(batch, "SHOOT!", x+3, y+3, 0,
							BitmapFont.HAlignment.CENTER);
			fontShoot.setColor(1, 0.75f, 0.25f, 1);
			fontShoot.drawMultiLine(batch, "SHOOT!", x, y, 0,
					BitmapFont.HAlignment.CENTER);
			
		}
	}

	/**
	 * Any ganador value other than 1 or 2 draws nothing.
	 */
	private void renderPlayerWinsMessage(SpriteBatch batch) {
		float x = cameraGUI.viewportWidth / 2;
		float y = cameraGUI.viewportHeight / 3;
		BitmapFont fontWin = Assets.instance.fonts.defaultNormal;
		fontWin.setColor(1, 1, 1, 1);
		if (worldController.ganador == 1) {
			fontWin.setColor(1, 1, 1, 1);
			fontWin.drawMultiLine(batch, "Player 1 wins the round!", x+3, y+3, 0,
							BitmapFont.HAlignment.CENTER);
			fontWin.setColor(1, 0.75f, 0.25f, 1);
			fontWin.drawMultiLine(batch, "Player 1 wins the round!", x, y, 0,
					BitmapFont.HAlignment.CENTER);	
		} 
		else if (worldController.ganador == 2) {
			fontWin.setColor(1, 1, 1, 1);
			fontWin.drawMultiLine(batch, "Player 2 wins the round!", x+3, y+3, 0,
							BitmapFont.HAlignment.CENTER);
			fontWin.setColor(1, 0.75f, 0.25f, 1);
			fontWin.drawMultiLine(batch, "Player 2 wins the round!", x, y, 0,
					BitmapFont.HAlignment.CENTER);	
		}
		// defaultNormal is shared with renderPlayerLabel, so its colour goes back to white after
		// the orange text.
		fontWin.setColor(1,1,1,1);
		
	}

	private void renderBackground(SpriteBatch batch){
		batch.setColor(1, 1, 1, 1);
		// Spans the full current viewport width from its left edge, so the background still fills
		// the view after resize changes the width.
		batch.draw(Assets.instance.background.background, 0.5f*-camera.viewportWidth, -2.5f, camera.viewportWidth, Constants.VIEWPORT_HEIGHT);
	}
	
	/**
	 * Hearts for player 1 start 25 units left of the GUI origin and those for player 2 start 140
	 * units from the right edge, 30 units apart. A heart is opaque while its index is below the
	 * player's lives and dim at alpha 0.2 otherwise. The negative y scale turns the texture
	 * upright under the y-down camera.
	 */
	private void renderLives(SpriteBatch batch) {
		float correcionTextLeft = -25;
		float correcionTextRight = cameraGUI.viewportWidth - 140;
		float heartWidth = 100;
		float heartHeight = 100;
		float xorigenright = correcionTextRight+heartWidth/2;
		float yorigenright = 410;
		float zoom = 0.2f;
		float rotation = 0;
		float alpha;
		for (int i = 0; i < Constants.LIVES_START; i++) {
			alpha = 1;
			if (worldController.cowboy1.lives <= i)
				alpha = 0.2f;
			batch.setColor(1, 1, 1, alpha);
			batch.draw(Assets.instance.corazon.corazon, i*30 + correcionTextLeft,
					yorigenright, heartWidth/2, heartHeight/2, heartWidth, heartHeight, zoom,
					-zoom, rotation);
			// Resets the tint so later draws in this batch are not faded.
			batch.setColor(1, 1, 1, 1);
			// fading, growing heart for a life that was just lost
			if (worldController.cowboy1.lives == i
					&& worldController.livesVisual1 > worldController.cowboy1.lives) {
				int lostHeart = worldController.cowboy1.lives;
				int wholeLives = (int)worldController.livesVisual1;
				float factor = worldController.livesVisual1 - wholeLives;
				alpha = 0.2f * factor;
				float lostZoom = 0.35f * (worldController.cowboy1.lives + 1 - worldController.livesVisual1) * 2;
				batch.setColor(1, 1, 1, alpha);
				batch.draw(Assets.instance.corazon.corazon, lostHeart*30 + correcionTextLeft,
						yorigenright, heartWidth/2, heartHeight/2, heartWidth, heartHeight, lostZoom,
						-lostZoom, rotation);
				batch.setColor(1, 1, 1, 1);
			}
		}
		for (int i = 0; i < Constants.LIVES_START; i++) {
			alpha = 1;
			if (worldController.cowboy2.lives <= i)
				alpha = 0.2f;
			batch.setColor(1, 1, 1, alpha);
			batch.draw(Assets.instance.corazon.corazon, correcionTextRight + i*30,
					yorigenright, heartWidth/2, heartHeight/2, heartWidth, heartHeight, zoom,
					-zoom, rotation);
			batch.setColor(1, 1, 1, 1);
			// fading, growing heart for a life that was just lost
			if (worldController.cowboy2.lives == i
					&& worldController.livesVisual2 > worldController.cowboy2.lives) {
				int lostHeart = worldController.cowboy2.lives;
				int wholeLives = (int)worldController.livesVisual2;
				float factor = worldController.livesVisual2 - wholeLives;
				alpha = 0.2f * factor;
				float lostZoom = 0.35f * (worldController.cowboy2.lives + 1 - worldController.livesVisual2) * 2;
				batch.setColor(1, 1, 1, alpha);
				// xorigenright - heartWidth/2 equals correcionTextRight, so the lost heart sits
				// exactly over the static heart at the same index.
				batch.draw(Assets.instance.corazon.corazon, lostHeart*30 + (xorigenright - heartWidth/2),
						yorigenright, heartWidth/2, heartHeight/2, heartWidth, heartHeight, lostZoom,
						-lostZoom, rotation);
				batch.setColor(1, 1, 1, 1);
			}
		}
	}
	
	/**
	 * Labels sit at y 415, close to the heart rows at 410: player 1 near the left edge and player
	 * 2 110 units in from the right edge.
	 */
	private void renderPlayerLabel(SpriteBatch batch) {
		float x = cameraGUI.viewportWidth;
		float y = 415;
		BitmapFont fontLabels = Assets.instance.fonts.defaultNormal;
		fontLabels.setColor(1,1,1,1);
		fontLabels.draw(batch, "player 2", x-110 ,y);
		fontLabels.draw(batch, "player 1", 10, y);
	}
}
