/*
 * Stand-in for the GL thread that GLSurfaceView runs on a device, for MainActivity under
 * Robolectric, which runs none. It does that thread's part on the calling thread: the surface is
 * created and sized 800x480, then each frame lets 1/60 s pass on Robolectric's clock and draws.
 */
package com.draralix.fastfinger.stubs;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import android.os.Looper;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public class GLThread {

	/**
	 * Every GL10 call on this proxy does nothing, whereas a device's GL10 draws.
	 */
	private static final GL10 GL = (GL10)Proxy.newProxyInstance(GLThread.class.getClassLoader(),
		new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

	private final AndroidGraphics graphics;
	private volatile boolean waiting;

	public GLThread (AndroidApplication app) {
		graphics = (AndroidGraphics)app.getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 800, 480);
	}

	public void frames (int count) {
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			graphics.onDrawFrame(GL);
		}
	}

	/**
	 * Runs a lifecycle call that waits for the GL thread, such as the activity's pause, while
	 * frames are drawn on a thread of its own.
	 */
	public void during (Runnable call) throws InterruptedException {
		waiting = true;
		Thread thread = new Thread(() -> {
			while (waiting) {
				graphics.onDrawFrame(GL);
			}
		});
		thread.start();
		call.run();
		waiting = false;
		thread.join();
	}
}
