/*
 * Builds and runs the main menu as a scene2d stage. show() creates the stage, loads two skins and
 * stacks six layers: background, two cowboy images, title, play and credits buttons, a mute toggle
 * and a hidden exit window. Input goes through a multiplexer that holds the stage and then the
 * shared world controller. render clears to black and advances and draws the stage, while hide
 * disposes the stage and skins, so show must run before either. Play stops the music and fades to
 * the game screen, and Credits switches screens directly.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class MenuScreen extends AbstractGameScreen {

	private static final String TAG = MenuScreen.class.getName();	
	
	private Stage stage;
	private Skin skinFastFinger;
	private Skin skinExit;

	// menu
	private Image imgBackground;
	private Image imgTitulo;
	private Image imgCowboy1;
	private Image imgCowboy2;
	private Button btnCredits;
	private Button btnMute;
	private Button btnMenuPlay;
	private TextButton btnYes;
	private TextButton btnNo;
	private Label labelExit;
	/**
	 * Static so that WorldController.keyDown can reveal it when BACK is pressed on the menu; each
	 * rebuildStage replaces it with a new window.
	 */
	public static Window winExit;

	/**
	 * InputMultiplexer asks its processors in the order they were added, so the stage gets each
	 * event before the world controller, and the controller sees it only if the stage does not
	 * handle it.
	 */
	private InputMultiplexer inputMultiplexer = new InputMultiplexer();

	public MenuScreen(DirectedGame game) {
		super(game);
	}

	@Override
	public void render(float deltaTime) {
		// All channels are divided by 255, so this is opaque black: 0x00 gives 0 and 0xff gives 1.
		Gdx.gl.glClearColor(0x00 / 255.0f, 0x00 / 255.0f, 0x00 / 255.0f,
				0xff / 255.0f);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Actualiza y renderiza el escenario
		if (stage != null) {
			stage.act(deltaTime);
			stage.draw();
		}
	}
	
	@Override
	public void resize(int width, int height) {
		// Passing false stretches the stage to fill the window instead of keeping the aspect
		// ratio, so the fixed coordinates used by the build methods stay in GUI viewport units at
		// any window size.
		stage.setViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT, false);
	}
	
	@Override
	public void show() {
		// A value of 0 tells WorldController.keyDown that BACK should open the exit window.
		FastFingerMain.currentScreen = 0;
		// A new stage is needed on every show because hide disposes the previous one.
		stage = new Stage();

		rebuildStage();
		inputMultiplexer.addProcessor(stage);
		inputMultiplexer.addProcessor(FastFingerMain.worldController);
		// Catching the back key sends Android BACK to keyDown instead of letting the system close
		// the app.
		Gdx.input.setCatchBackKey(true);
		// Music starts only when nothing is playing, so an ongoing song is not restarted when the
		// menu is shown again.
		if (AudioManager.getInstance().playingMusic == null
				|| !AudioManager.getInstance().playingMusic.isPlaying()) {
			AudioManager.getInstance().play(Assets.instance.music.song01);
		}
	}

	@Override
	public void hide() {
		imgCowboy1.scale(0);
		imgCowboy2.scale(0);
		stage.dispose();
		skinFastFinger.dispose();
		skinExit.dispose();
	}

	@Override
	public InputProcessor getInputProcessor() {
		return inputMultiplexer;
	}

	@Override
	public void pause() {
	}
	
	private void rebuildStage() {
		// The skins must be loaded first because every build method below looks up its drawables
		// in them.
		skinFastFinger = new Skin(Gdx.files.internal(Constants.SKIN_FASTFINGER_UI),
				new TextureAtlas(Constants.TEXTURE_ATLAS_UI));
		skinExit = new Skin(Gdx.files.internal("images/uiskin.json"),
				new TextureAtlas("images/uiskin.atlas"));
		// Crea las diferentes capas
		Table layerBackground = buildBackgroundLayer();
		Table layerObjects = buildObjectsLayer();
		Table layerLogos = buildLogosLayer();
		Table layerControls = buildControlsLayer();
		Table layerMute = buildMuteLayer();
		Table layerWinExit = buildExitWindow();

		// Une todo junto
		stage.clear();
		// A Stack draws its children on top of each other in the order they were added, so the
		// exit window, added last, covers every other layer when it is visible.
		Stack stack = new Stack();
		stage.addActor(stack);
		stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);
		stack.add(layerBackground);
		stack.add(layerObjects);
		stack.add(layerLogos);
		stack.add(layerControls);
		stack.add(layerMute);
		stack.add(layerWinExit);
	}
	
	private Table buildBackgroundLayer() {
		Table layer = new Table();
		// + Fondo
		imgBackground = new Image(skinFastFinger, "background");
		layer.add(imgBackground);
		return layer;
	}
	
	private Table buildObjectsLayer() {
		Table layer = new Table();
		// + Cowboy
		imgCowboy1 = new Image(skinFastFinger, "cowboy-ui");
		imgCowboy2 = new Image(skinFastFinger, "cowboy-ui");
		// Each image gets a centred origin so that the -1 x scale on cowboy2 mirrors it in place
		// and it faces cowboy1.
		imgCowboy1.setOrigin(imgCowboy1.getWidth() / 2,
				imgCowboy1.getHeight() / 2);
		imgCowboy2.setOrigin(imgCowboy2.getWidth() / 2,
				imgCowboy2.getHeight() / 2);
		imgCowboy1.setScale(1.0f, 1.0f);
		imgCowboy2.setScale(-1.0f, 1.0f);
		imgCowboy1.setPosition(135f, 80f);
		// Places the right edge at 665, mirroring cowboy1's left edge at 135: both are 265 units
		// from x=400.
		imgCowboy2.setPosition(665f - imgCowboy2.getWidth(), 80f);
		layer.addActor(imgCowboy2);
		// cowboy1 is added last, so it is drawn over cowboy2 where the two overlap.
		layer.addActor(imgCowboy1);
		return layer;
	}
	
	private Table buildLogosLayer() {
		Table layer = new Table();
		// Actors added with addActor are not table cells, so this alignment does not move them;
		// their setPosition calls place them.
		layer.center().center();
		// + Titulo
		imgTitulo = new Image(skinFastFinger, "titulo");
		layer.addActor(imgTitulo);
		// Subtracting half the width centres the title on x=400.
		imgTitulo.setPosition(400f - imgTitulo.getWidth() / 2, 260f);
		return layer;
	}
	
	private Table buildControlsLayer() {
		Table layer = new Table();
		layer.center().bottom();
		
		// + Opcion Jugar
		btnMenuPlay = new Button(skinFastFinger, "play");
		layer.addActor(btnMenuPlay);
		btnMenuPlay.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onPlayClicked();
			}
		});
		// Centred on x=400 like the title, with Credits 80 units below it.
		btnMenuPlay.setPosition(400f - btnMenuPlay.getWidth() / 2, 190f);
		
		// + Opcion Credits
		btnCredits = new Button(skinFastFinger, "credits");
		layer.addActor(btnCredits);
		btnCredits.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onCreditsClicked();
			}
		});
		btnCredits.setPosition(400f - btnCredits.getWidth() / 2, 110f);
		return layer;
	}
	
	private Table buildMuteLayer() {
		Table layer = new Table();
		layer.top().left();
		
		// + Opcion Mute
		btnMute = new Button(skinFastFinger, "mute");
		layer.addActor(btnMute);
		   
		// On Android the button is set to 50x50 and placed 10 units lower than on other platforms.
		if (Gdx.app.getType() == Application.ApplicationType.Android){
		   btnMute.setWidth(50f);
		   btnMute.setHeight(50f);
		}
		
		btnMute.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// Each click toggles the checked state, and checked means muted. Unchecking only
				// clears the flag and does not restart the music.
				if (btnMute.isChecked()) {
					AudioManager.getInstance().stopMusic();
					AudioManager.mute = true;
				} else {
					AudioManager.mute = false;
				}
			}
		});
		if (Gdx.app.getType() == Application.ApplicationType.Android){
			btnMute.setPosition(10f, 430f);
		}else{
			btnMute.setPosition(10f, 440f);
		}
		return layer;
	}
	
	// Ventana para salir del juego
	private Table buildExitWindow() {
		winExit = new Window("Exit", skinExit);
		//  Creamos layer para la ventana
		Table tableWindows = new Table();

		labelExit = new Label("Do you really want to exit?", skinExit);
		// The label spans two columns so that it sits above both buttons in the next row.
		tableWindows.add(labelExit).colspan(2);
		tableWindows.row().pad(0, 0, 0, 0);
		tableWindows.columnDefaults(2);

		btnYes = new TextButton("YES", skinExit);
		btnNo = new TextButton("NO", skinExit);
		tableWindows.add(btnYes);
		tableWindows.add(btnNo);
		tableWindows.getCell(btnYes).width(150.0f);
		tableWindows.getCell(btnYes).height(75.0f);
		tableWindows.getCell(btnNo).width(150.0f);
		tableWindows.getCell(btnNo).height(75.0f);
		btnNo.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				onCancelClicked();
			}
		});
		btnYes.addListener(new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				Gdx.app.exit();
			}
		});

		winExit.add(tableWindows);
		// An alpha of 0.8 leaves the menu partly visible behind the window.
		winExit.setColor(1, 1, 1, 0.8f);
		// The window stays hidden until BACK is pressed on the menu; NO hides it again.
		winExit.setVisible(false);
		// pack sizes the window to its content, and setPosition then puts its lower-left corner at
		// (400, 240).
		winExit.pack();
		
		winExit.setPosition(400f, 240f);
		// Window is a Table, so it can be returned as a layer.
		return winExit;
	}

	private void onPlayClicked() {
		AudioManager.getInstance().stopMusic();
		// Slides the play button 300 units left over one second while the screen fade runs.
		showMenuButtons(true);
		ScreenTransition transition = ScreenTransitionFade.init(1f);
		// The fade lasts 1 second; it is set up with ScreenTransitionFade.init.
		game.setScreen(new GameScreen(game), transition);
	}
	
	private void onCreditsClicked() {
		// Switches to the credits screen with no transition.
		game.setScreen(new CreditsScreen(game));
	}
	
	// Evento de boton 'NO'
	private void onCancelClicked() {
		winExit.setVisible(false);
	}

	// / Animaciones
	private void showMenuButtons(boolean show) {
		final float DURATION = 1.0f;
		final Interpolation EASING = Interpolation.swing;
		float delayOptionsButton = 0.25f;
		// Showing moves the button by -300 and hiding moves it by +300.
		float moveX = (show ? -1 : 1) * 300;
		// This value is 0 in both cases, so the movement is purely horizontal.
		float moveY = (!show ? 1 : -1) * 0;
		// Declared final so that the anonymous Runnable below can capture it.
		final Touchable touchable = show ? Touchable.enabled
				: Touchable.disabled;
		btnMenuPlay.addAction(Actions.moveBy(moveX, moveY, DURATION, EASING));

		// When showing, the sequence waits 0.25 + 1.0 = 1.25 s, after the slide ends, before the
		// button becomes touchable again; when hiding, it disables the button at once.
		SequenceAction seq = Actions.sequence();
		if (show)
			seq.addAction(Actions.delay(delayOptionsButton + DURATION));
		seq.addAction(Actions.run(new Runnable() {
			public void run() {
				btnMenuPlay.setTouchable(touchable);
			}
		}));
		stage.addAction(seq);
	}
}
