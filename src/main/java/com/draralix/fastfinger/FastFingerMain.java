/*
 * Application listener shared by the Android and desktop launchers. Its create method loads the
 * assets, builds the one WorldController and its WorldRenderer, keeps them in static fields where
 * the tests also read them, and opens on the menu. Its dispose method lets DirectedGame hide the
 * current screen before it frees the renderer, the audio and the assets.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.assets.AssetManager;

/*
Punto de entrada del juego, común a Android y escritorio
*/

public class FastFingerMain extends DirectedGame {

	// 0 = menú, 1 = juego, 2 = créditos
	public static int currentScreen;
	// true mientras el mundo del juego no se actualiza
	public static boolean paused;
	public static WorldController worldController;
	public static WorldRenderer worldRenderer;

	@Override
	public void create () {
		// Cowboy reads Assets, so the assets are loaded before the world is built.
		Assets.instance.init(new AssetManager());
		worldController = new WorldController();
		worldRenderer = new WorldRenderer(worldController);
		setScreen(new MenuScreen(this));
	}

	@Override
	public void dispose () {
		super.dispose();
		worldRenderer.dispose();
		AudioManager.getInstance().dispose();
		Assets.instance.dispose();
	}
}
