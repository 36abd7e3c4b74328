/*
 * Starts the game on desktop in an 800x480 LWJGL window on GL 2.0. DesktopTest calls this main and
 * then waits for the menu to take input.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

public class DesktopLauncher {
	public static void main (String[] args) {
		LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
		cfg.title = "FastFinger";
		cfg.width = 800;
		cfg.height = 480;
		cfg.useGL20 = true;
		new LwjglApplication(new FastFingerMain(), cfg);
	}
}
