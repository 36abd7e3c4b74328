/*
 * Runs a duel round. Each frame it advances the shared world controller unless the game is paused,
 * draws the world through the shared renderer on a white clear, then draws a UI stage with a mute
 * toggle and, off Android, a back button. The back button pauses play and shows a hidden confirm
 * window: YES slides to the menu, and NO hides the window and unpauses. The static
 * FastFingerMain.paused flag ties these together with pause and resume. show rebuilds the stage
 * and two skins, which hide disposes.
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
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class GameScreen extends AbstractGameScreen {

    /**
     * Static and public, so the window built most recently is shared. resume reads its visibility
     * to decide whether to unpause.
     */
    public static Window winToMenu;
    private static final String TAG = GameScreen.class.getName();

    //scene2d elements
    private Stage stageUI;
    private Skin skinUIGame;
    private Skin skinToMenu;
    private Button btnBack;
    private Button btnMute;
    private TextButton btnMenuYes;
    private TextButton btnMenuNo;
    private Label labelToMenu;
    private Image imgBackground;

    private InputMultiplexer inputMultiplexer = new InputMultiplexer();

    public GameScreen (DirectedGame game) {
        super(game);


    }

    @Override
    public void render (float deltaTime) {

        //Do not update game world when paused
        if (!FastFingerMain.paused) {

            //Update game world by the time that has passed since las rendered frame
            FastFingerMain.worldController.update(deltaTime);
        }

        //Sets the clear screen color to : white
        Gdx.gl.glClearColor(1, 1, 1, 1);

        //Clears the screen
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        //Render game world to screen
        FastFingerMain.worldRenderer.render();

        // Drawn after the world renderer, so the UI sits on top of the game.
        stageUI.act(deltaTime);
        stageUI.draw();
    }

    @Override
    public void resize (int width, int height) {
        FastFingerMain.worldRenderer.resize(width, height);
        // The same stretched 800 by 480 virtual area as the credits screen, while the world
        // renderer gets the real size.
        stageUI.setViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT, false);
    }

    @Override
    public void show() {

        FastFingerMain.currentScreen = 1;

        //asociamos el worldController con el juego
        FastFingerMain.worldController.setGame(game);

        //init worldController
        FastFingerMain.worldController.init();
        // Sends the back key to the input processors instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        stageUI = new Stage();
        rebuildStage();

        // The stage comes before the world controller, so a touch that a button handles is not
        // also seen by the game.
        inputMultiplexer.addProcessor(stageUI);
        inputMultiplexer.addProcessor(FastFingerMain.worldController);

    }

    @Override
    public void hide() {
        // Pairs with rebuildStage in show, which makes a new stage and both skins each time.
        stageUI.dispose();
        skinUIGame.dispose();
        skinToMenu.dispose();
    }

    @Override
    public void pause() {
        // Freezes the world update in render; resume lifts the freeze again only under the
        // condition noted there.
        FastFingerMain.paused = true;
    }

    @Override
    public void resume() {
        super.resume();
        // An open confirm window keeps the world paused until it is answered.
        if (!winToMenu.isVisible()) {
            resumePause();
        }
    }

    @Override
    public void resumePause() {
        FastFingerMain.paused = false;
    }

    @Override
    public InputProcessor getInputProcessor() {
        return inputMultiplexer;
    }

    private void rebuildStage() {
        skinUIGame = new Skin(Gdx.files.internal(Constants.SKIN_FASTFINGER_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_UI));
        // A second skin, used only by the confirm window's Window, Label and TextButtons. Both are
        // disposed in hide.
        skinToMenu = new Skin(Gdx.files.internal( "images/uiskin.json"), new TextureAtlas( "images/uiskin.atlas"));

        //build all layers
        Table layerMute = buildMuteLayer();
        Table layerBackButton = buildBackLayer();
        Table layerBackToMenu = buildwindowToMenu();

        //assemble stage for menu screen
        stageUI.clear();
        Stack stack = new Stack();
        stageUI.addActor(stack);
        stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);

        // Stack order is draw order: the window first, then mute, then, off Android, the back
        // button on top. Each layer fills the 800 by 480 stack.
        stack.add(layerBackToMenu);
        stack.add(layerMute);
        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            stack.add(layerBackButton);
        }
    }

    private Table buildMuteLayer() {
        Table layer = new Table();
        layer.top().left();


        btnMute = new Button(skinUIGame, "mute");
        if (AudioManager.mute) {
            // Reflects a mute state carried over from another screen. It is set before the
            // listener exists, so it triggers no handler.
            btnMute.setChecked(true);
        }
        layer.addActor(btnMute);
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            btnMute.setWidth(50);
            btnMute.setHeight(50);
        }

        btnMute.addListener( new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                if ( btnMute.isChecked()) {
                    // Only the flag changes here, so music that is already playing keeps playing,
                    // unlike the credits screen's toggle, which also stops it.
                    AudioManager.mute = true;

                } else {
                    AudioManager.mute = false;

                }
            }
        });

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            btnMute.setPosition(10, 430);
        } else {
            btnMute.setPosition(10, 440);
        }

        return layer;
    }

    private Table buildBackLayer() {
        Table layer = new Table();
        layer.top().left();
        btnBack = new Button(skinUIGame, "back");
        layer.addActor(btnBack);
        btnBack.addListener( new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                // Pauses first, so the world stops updating while the confirm window is up.
                FastFingerMain.paused = true;
                winToMenu.setVisible(true);
            }
        });

        btnBack.setPosition(50, 440);

        return layer;
    }

    private Table buildwindowToMenu() {

        winToMenu = new Window("Paused", skinToMenu); //window for exitting
        Table tableWindows = new Table();

        labelToMenu = new Label("Back to menu?", skinToMenu);
        // The label spans both columns, so YES and NO sit side by side on the row below it.
        tableWindows.add( labelToMenu).colspan(2);
        tableWindows.row();
        tableWindows.columnDefaults(2);

        btnMenuYes = new TextButton("YES", skinToMenu);
        btnMenuNo = new TextButton("NO", skinToMenu);
        tableWindows.add(btnMenuYes);
        tableWindows.add(btnMenuNo);

        tableWindows.getCell(btnMenuYes).width(150);
        tableWindows.getCell(btnMenuYes).height(75);

        tableWindows.getCell(btnMenuNo).width(150);
        tableWindows.getCell(btnMenuNo).height(75);

        btnMenuNo.addListener( new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                onCancelClicked();
            }
        });

        btnMenuYes.addListener( new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                backToMenu();
            }
        });

        winToMenu.add(tableWindows);
        winToMenu.setColor(1, 1, 1, 1);
        // Starts hidden. Only the back button shows it, and resume treats a visible window as a
        // reason to stay paused.
        winToMenu.setVisible(false);

        // Returned as a layer, so the Stack lays the window out to its own full size.
        return winToMenu;
    }

    private void onCancelClicked() {

        // Reverses what the back button did: it hides the window, then lets render update the
        // world again.
        winToMenu.setVisible(false); //hide the window
        FastFingerMain.paused = false;

    }

    private void backToMenu() {
        ScreenTransition transition = ScreenTransitionSlide.init(0.75f, 4, false, Interpolation.bounceOut);
        // A new MenuScreen is made on each YES and swapped in through a slide transition with
        // bounce-out easing.
        game.setScreen(new MenuScreen(game), transition);
    }

}
