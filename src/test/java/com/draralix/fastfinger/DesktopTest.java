/*
 * End-to-end tests that start the real desktop window once for the whole class and drive it like a
 * player. Every step that reads or touches libGDX state is posted to the GL thread through onGL
 * and awaited there. The helper until polls a condition the same way, so the tests follow frames
 * as they are drawn. Before each test, toMenu swaps screens directly so the test begins on the
 * menu.
 */
package com.draralix.fastfinger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.openal.AL10;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * The desktop window as a player meets it. Keys and clicks go to Gdx.input's processor on the GL
 * thread, at their place in the 800x480 window.
 */
public class DesktopTest {

	private static FastFingerMain game;

	/**
	 * The application keeps running across tests. It counts as ready once an input processor is
	 * set, which DirectedGame does only when the menu becomes current.
	 */
	@BeforeClass
	public static void start () throws Exception {
		DesktopLauncher.main(new String[0]);
		until(() -> Gdx.input.getInputProcessor() != null);
		game = (FastFingerMain)((LwjglApplication)Gdx.app).getApplicationListener();
	}

	@Before
	public void toMenu () throws Exception {
		// Even without a transition, setScreen swaps screens only in the next render, so the wait
		// below is needed.
		onGL(() -> {
			if (FastFingerMain.currentScreen != 0) {
				game.setScreen(new MenuScreen(game));
			}
			return null;
		});
		untilScreen(0);
	}

	@Test
	public void opensOnTheMenuWithMusic () throws Exception {
		// PLAY, CREDITS and MUTE, the two cowboys and the title, over the background
		assertTrue(onGL(() -> at(400, 260) instanceof Button && at(400, 340) instanceof Button
				&& at(29, 21) instanceof Button));
		assertTrue(onGL(() -> at(195, 310) instanceof Image && at(605, 310) instanceof Image
				&& at(400, 170) instanceof Image && at(50, 400) instanceof Image));
		assertTrue(onGL(() -> AudioManager.getInstance().playingMusic.isPlaying()));
	}

	@Test
	public void playFadesIntoTheDuelThenShoot () throws Exception {
		// click returns only once a processor is set again, and the processor comes back only when
		// the fade into the duel ends, so the duel is already current on the next line.
		click(400, 260);
		assertEquals(1, FastFingerMain.currentScreen);
		// A new round starts in estado 1 and moves to 2 without any input.
		assertEquals(1, (int)onGL(() -> world().estado));
		untilEstado(2);
	}

	@Test
	public void keyboardDuel () throws Exception {
		click(400, 260);
		key(Keys.SPACE);
		assertEquals(2, (int)onGL(() -> world().cowboy1.lives));
		key(Keys.ENTER);
		// This key lands after the first shot has ended the round, so it costs nothing.
		assertEquals(3, (int)onGL(() -> world().cowboy2.lives));
		// the lost heart fades out, then a new round starts after 2 s
		until(() -> world().livesVisual1 == 2);
		assertEquals(3, (int)onGL(() -> world().estado));
		untilEstado(1);
		key(Keys.ENTER);
		assertEquals(2, (int)onGL(() -> world().cowboy2.lives));
		untilEstado(1);
		untilEstado(2);
		// In estado 2 the first shot wounds the other player and the late Space is ignored, so
		// Enter costs player 1 a life.
		key(Keys.ENTER);
		key(Keys.SPACE);
		assertEquals(1, (int)onGL(() -> world().cowboy1.lives));
		assertEquals(2, (int)onGL(() -> world().cowboy2.lives));
	}

	@Test
	public void roundWinnerShowsUntilTheNextRound () throws Exception {
		click(400, 260);
		untilEstado(2);
		key(Keys.SPACE);
		// ganador holds the round's winner by player number, and it is back to 0 once a new round
		// begins.
		assertEquals(1, (int)onGL(() -> world().ganador));
		untilEstado(1);
		assertEquals(0, (int)onGL(() -> world().ganador));
		// An early shot in estado 1 hands the round to the other player.
		key(Keys.SPACE);
		assertEquals(2, (int)onGL(() -> world().ganador));
	}

	@Test
	public void gameOverSlidesBackToTheMenuAndANewGameRuns () throws Exception {
		click(400, 260);
		// Three early shots by player 1 use up all three of its lives.
		for (int life = 0; life < 3; life++) {
			untilEstado(1);
			key(Keys.SPACE);
		}
		assertTrue(onGL(() -> world().isGameOver()));
		// estado 4 follows the game over and comes before the slide back to the menu.
		untilEstado(4);
		assertEquals(0, (int)onGL(() -> world().ganador));
		untilScreen(0);
		click(400, 260);
		// A new game starts both players at three lives again.
		assertEquals(3, (int)onGL(() -> world().cowboy1.lives));
		assertEquals(3, (int)onGL(() -> world().cowboy2.lives));
		untilEstado(2);
	}

	@Test
	public void backButtonInTheDuelAsksForTheMenu () throws Exception {
		// The managed texture count before the duel, compared below to check that leaving the duel
		// frees what it loaded.
		int textures = onGL(Texture::getNumManagedTextures);
		click(400, 260);
		// (69, 21) is the duel's back button, next to mute at (29, 21). Pressing it pauses the
		// world and shows winToMenu.
		click(69, 21);
		assertTrue(FastFingerMain.paused);
		assertTrue(GameScreen.winToMenu.isVisible());
		clickButton(GameScreen.winToMenu, "NO");
		assertFalse(FastFingerMain.paused);
		untilEstado(2);
		click(69, 21);
		clickButton(GameScreen.winToMenu, "YES");
		untilScreen(0);
		// the duel's skins and their textures are gone with it
		assertEquals(textures, (int)onGL(Texture::getNumManagedTextures));
		click(400, 260);
		untilEstado(2);
	}

	@Test
	public void creditsAndBack () throws Exception {
		click(400, 340);
		untilScreen(2);
		click(69, 21);
		untilScreen(0);
	}

	@Test
	public void muteSilencesMusicAndShots () throws Exception {
		// Mute is pressed on the menu, and the duel's mute button shows as checked afterwards.
		click(29, 21);
		assertFalse(onGL(() -> AudioManager.getInstance().playingMusic.isPlaying()));
		click(400, 260);
		assertTrue(onGL(() -> ((Button)at(29, 21)).isChecked()));
		untilEstado(2);
		key(Keys.SPACE);
		// While muted, the shot makes no sound and the music is stopped, so no OpenAL source is
		// playing.
		assertEquals(0, (int)onGL(DesktopTest::playingSources));
		// unmuted, the next shot sounds
		click(29, 21);
		untilEstado(1);
		untilEstado(2);
		key(Keys.ENTER);
		// Exactly one source is playing after the unmuted shot.
		assertEquals(1, (int)onGL(DesktopTest::playingSources));
	}

	private static WorldController world () {
		return FastFingerMain.worldController;
	}

	/** Clicks the menu's PLAY, CREDITS or MUTE, or a screen's back or mute button, and waits for what follows. */
	private static void click (float x, float y) throws Exception {
		// touchDown and touchUp run in the same GL task, so no frame runs between them.
		onGL(() -> {
			InputProcessor input = Gdx.input.getInputProcessor();
			input.touchDown((int)x, (int)y, 0, Buttons.LEFT);
			input.touchUp((int)x, (int)y, 0, Buttons.LEFT);
			return null;
		});
		// A click that starts a screen change clears the processor until the new screen is
		// current. Any other click returns at the first poll.
		until(() -> Gdx.input.getInputProcessor() != null);
	}

	private static void clickButton (Group window, String word) throws Exception {
		Vector2 center = onGL(() -> Widgets.center(window, word));
		click(center.x, center.y);
	}

	/** The widget that the window shows at this place. */
	private static Actor at (float x, float y) {
		// The current processor must be an InputMultiplexer whose first processor is the screen's
		// Stage, or the casts throw.
		Stage stage = (Stage)((InputMultiplexer)Gdx.input.getInputProcessor()).getProcessors().first();
		// The y-down window position is mapped into stage space. hit with touchable set to true
		// returns only actors that accept touches, or null where there is none.
		Vector2 point = stage.screenToStageCoordinates(new Vector2(x, y));
		return stage.hit(point.x, point.y, true);
	}

	private static void key (int keycode) throws Exception {
		// Only keyDown is sent, never keyUp.
		onGL(() -> Gdx.input.getInputProcessor().keyDown(keycode));
	}

	/** OpenAL sources that are playing now: the music's and the shots'. */
	private static int playingSources () {
		int playing = 0;
		// Source names 1 to 63 are probed, and alIsSource skips any name that was never generated.
		for (int source = 1; source < 64; source++) {
			if (AL10.alIsSource(source) && AL10.alGetSourcei(source, AL10.AL_SOURCE_STATE) == AL10.AL_PLAYING) {
				playing++;
			}
		}
		return playing;
	}

	/** Waits until this screen is current and takes the input: 0 menu, 1 duel, 2 credits. */
	private static void untilScreen (int screen) throws Exception {
		until(() -> FastFingerMain.currentScreen == screen && Gdx.input.getInputProcessor() != null);
	}

	private static void untilEstado (int estado) throws Exception {
		until(() -> world().estado == estado);
	}

	private static void until (Callable<Boolean> condition) throws Exception {
		// The condition has ten seconds to become true and is polled every 20 ms. Gdx.app is
		// checked first because onGL posts through it.
		long end = System.currentTimeMillis() + 10000;
		while (!(Gdx.app != null && onGL(condition))) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	private static <T> T onGL (Callable<T> call) throws Exception {
		// The task runs on the GL thread at the next frame. get rethrows any exception from it
		// wrapped in an ExecutionException, and it times out after 10 s if no frame runs.
		FutureTask<T> task = new FutureTask<T>(call);
		Gdx.app.postRunnable(task);
		return task.get(10, TimeUnit.SECONDS);
	}
}
