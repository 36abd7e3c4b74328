/*
 * Robolectric tests of the Android launcher, driven frame by frame on the test thread. GLThread
 * draws frames on demand and advances Robolectric's clock by 16 ms for each one, so every wait
 * here is a count of frames, not real time. Touches and back presses go through the activity and
 * its GL view the way Android would deliver them.
 */
package com.draralix.fastfinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.draralix.fastfinger.stubs.GLThread;

/**
 * MainActivity as a player meets it: 800x480 in landscape, touched and keyed through its view.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private GLThread gl;

	@Before
	public void start () {
		// Every MediaPlayer source reports a length of 1000 ms and no preparation delay, so the
		// menu music can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		gl = new GLThread(activity);
		// Three frames let the menu become current and take input.
		gl.frames(3);
	}

	@Test
	public void startsOnTheMenuWithTheScreenKeptOnAndMusic () {
		PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(wakeLock.isHeld());
		// The lock's flags have no public getter, so the field is read by reflection.
		assertEquals(PowerManager.FULL_WAKE_LOCK, (int)ReflectionHelpers.getField(wakeLock, "mFlags"));
		assertEquals(ApplicationType.Android, Gdx.app.getType());
		assertEquals(0, FastFingerMain.currentScreen);
		assertTrue(AudioManager.getInstance().playingMusic.isPlaying());
	}

	@Test
	public void touchDuel () {
		play();
		WorldController world = FastFingerMain.worldController;
		// A touch left of the middle is player 1's shot and a touch right of it is player 2's. In
		// estado 1 a shot costs the shooter a life.
		touch(100, 240);
		assertEquals(2, world.cowboy1.lives);
		assertEquals(3, world.cowboy2.lives);
		untilEstado(1);
		touch(700, 240);
		assertEquals(2, world.cowboy2.lives);
		untilEstado(1);
		untilEstado(2);
		// a touch on the very middle is no shot; then player 1 shoots first and wounds player 2,
		// and the second touch is too late
		touch(400, 240);
		touch(100, 240);
		touch(700, 240);
		assertEquals(2, world.cowboy1.lives);
		assertEquals(1, world.cowboy2.lives);
		untilEstado(1);
		untilEstado(2);
		// Player 2 shoots first in estado 2 and wounds player 1.
		touch(700, 240);
		assertEquals(1, world.cowboy1.lives);
		assertEquals(1, world.cowboy2.lives);
	}

	@Test
	public void backInTheDuelPausesAndOffersTheMenu () {
		play();
		back();
		assertTrue(FastFingerMain.paused);
		assertTrue(GameScreen.winToMenu.isVisible());
		tap(GameScreen.winToMenu, "NO");
		assertFalse(GameScreen.winToMenu.isVisible());
		untilEstado(2);
		back();
		tap(GameScreen.winToMenu, "YES");
		// Sixty frames of 16 ms give the change back to the menu time to finish.
		gl.frames(60);
		assertEquals(0, FastFingerMain.currentScreen);
		play();
		untilEstado(2);
	}

	@Test
	public void backOnTheMenuAsksBeforeExit () {
		back();
		assertTrue(MenuScreen.winExit.isVisible());
		tap(MenuScreen.winExit, "NO");
		assertFalse(MenuScreen.winExit.isVisible());
		assertFalse(activity.isFinishing());
		back();
		tap(MenuScreen.winExit, "YES");
		gl.frames(1);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backOnTheCreditsReturnsToTheMenu () {
		touch(400, 340);
		gl.frames(1);
		assertEquals(2, FastFingerMain.currentScreen);
		back();
		gl.frames(1);
		assertEquals(0, FastFingerMain.currentScreen);
	}

	@Test
	public void layoutHasNoBackButtonAndABigMute () {
		touch(400, 340);
		gl.frames(1);
		// where the desktop's back button is
		touch(70, 20);
		assertEquals(2, FastFingerMain.currentScreen);
		back();
		gl.frames(1);
		play();
		touch(70, 20);
		assertFalse(FastFingerMain.paused);
		// inside a 50x50 button at (10, 430), outside a smaller one
		touch(57, 47);
		assertTrue(AudioManager.mute);
		// In y-down window terms the button spans x 10 to 60 and y 0 to 50. So (57, 47) and (12,
		// 2) both hit it, near opposite corners, and this second touch unmutes.
		touch(12, 2);
		assertFalse(AudioManager.mute);
	}

	@Test
	public void pausingTheActivityStopsTheWorld () throws InterruptedException {
		play();
		// The activity's pause waits on the GL thread, so frames are drawn on another thread while
		// it runs. Resume needs only one more frame.
		gl.during(controller::pause);
		assertTrue(FastFingerMain.paused);
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		controller.resume();
		gl.frames(1);
		assertFalse(FastFingerMain.paused);
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		untilEstado(2);
	}

	/** PLAY, then the one-second fade into the duel. */
	private void play () {
		// Seventy frames are 1.12 s of clock, just past the one-second fade.
		touch(400, 260);
		gl.frames(70);
		assertEquals(1, FastFingerMain.currentScreen);
		assertEquals(1, FastFingerMain.worldController.estado);
	}

	private void untilEstado (int estado) {
		// Up to 400 frames, about 6.4 s of clock, are allowed before the assert reports the estado
		// that was reached.
		for (int i = 0; i < 400 && FastFingerMain.worldController.estado != estado; i++) {
			gl.frames(1);
		}
		assertEquals(estado, FastFingerMain.worldController.estado);
	}

	private void back () {
		// A back press is sent as a down and an up event, and the frame after it lets the game
		// handle the key.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		gl.frames(1);
	}

	private void touch (float x, float y) {
		// A frame after each half lets the game take in the down event before the up event, rather
		// than both in one frame.
		touchEvent(MotionEvent.ACTION_DOWN, x, y);
		gl.frames(1);
		touchEvent(MotionEvent.ACTION_UP, x, y);
		gl.frames(1);
	}

	private void touchEvent (int action, float x, float y) {
		MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
		((AndroidGraphics)activity.getGraphics()).getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** Touches the window's button with the given word at its place on the screen. */
	private void tap (Group window, String word) {
		// Widgets.center already returns y-down screen coordinates, which is what MotionEvent
		// expects.
		Vector2 center = Widgets.center(window, word);
		touch(center.x, center.y);
	}
}
