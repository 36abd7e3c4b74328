/*
 * Shows the credits art over a background, with a mute toggle and, off Android, a back button that
 * returns to the menu. show builds a fresh Stage and skin and feeds input first to the stage and
 * then to the shared world controller. hide disposes both, so each showing rebuilds them. render
 * clears to black and runs only the stage.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

public class CreditsScreen extends AbstractGameScreen {

    private Stage stage;

    //scene2d elements
    private Skin skinFastFinger;
    private Button btnBack;
    private Button btnMute;
    private Image imgCredits;
    private Image imgBackground;

    private InputMultiplexer inputMultiplexer = new InputMultiplexer();

    public CreditsScreen (DirectedGame game) {
        super(game);
    }

    @Override
    public void render(float deltaTime) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.act(deltaTime);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Keeps an 800 by 480 virtual area whatever the window size; with aspect keeping off, it
        // is stretched to fill the window.
        stage.setViewport(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT, false);
    }

    @Override
    public void show() {

        FastFingerMain.currentScreen = 2;

        //asociamos el worldController con el juego
        FastFingerMain.worldController.setGame(game);

        stage = new Stage();
        rebuildStage();

        // The stage comes first, so a touch that a widget handles stops there and does not also
        // reach the world controller.
        inputMultiplexer.addProcessor(stage);
        inputMultiplexer.addProcessor(FastFingerMain.worldController);
        // Lets the Android back key reach the input processors instead of closing the app.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public void hide() {
        skinFastFinger.dispose();
        stage.dispose();
    }

    @Override
    public void pause() {

    }

    @Override
    public InputProcessor getInputProcessor() {
        return inputMultiplexer;
    }

    private void rebuildStage() {
        skinFastFinger = new Skin(Gdx.files.internal(Constants.SKIN_FASTFINGER_UI), new TextureAtlas(Constants.TEXTURE_ATLAS_UI));

        //build all layers
        Table layerUI = buildUILayer();
        Table layerCredits = buildCreditsLayer();
        Table layerBackground = buildBackground();

        //assemble stage for menu screen
        stage.clear();
        // A Stack draws its children in the order they are added, so the background is at the
        // bottom and the buttons are on top. Each child is sized to the stack's 800 by 480.
        Stack stack = new Stack();
        stage.addActor(stack);
        stack.setSize(Constants.VIEWPORT_GUI_WIDTH, Constants.VIEWPORT_GUI_HEIGHT);

        stack.add(layerBackground);
        stack.add(layerCredits);
        stack.add(layerUI);
    }

    private Table buildUILayer() {
        Table layer = new Table();
        layer.top().left();

        btnMute = new Button(skinFastFinger, "mute");
        // Added with addActor rather than add, so the table gives it no cell and its position
        // comes only from setPosition below.
        layer.addActor(btnMute);
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            btnMute.setWidth(50);
            btnMute.setHeight(50);
        }

        btnMute.addListener( new ChangeListener() {
            @Override
            public void changed (ChangeEvent event, Actor actor) {
                // Checking stops any playing music and sets the static flag that makes
                // AudioManager.play(Sound) skip sounds. Unchecking only clears the flag and starts
                // no music.
                if ( btnMute.isChecked()) {
                    AudioManager.getInstance().stopMusic(); //MUSICA QUE ESTA DE FONDO EN EL MENÚ
                    AudioManager.mute = true;

                } else {
                    AudioManager.mute = false;

                }
            }
        });

        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            // On Android the 50 px button placed at y 430 reaches the top edge, since 430 + 50 =
            // 480.
            btnMute.setPosition(10, 430);
        } else {
            btnMute.setPosition(10, 440);
        }

        layer.top().left();
        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            // Built only off Android, and placed to the right of the mute button at x 50.
            btnBack = new Button(skinFastFinger, "back");
            layer.addActor(btnBack);
            btnBack.addListener( new ChangeListener() {
                @Override
                public void changed (ChangeEvent event, Actor actor) {
                    game.setScreen(new MenuScreen(game));


                }
            });
            btnBack.setPosition(50, 440);
        }

        return layer;
    }

    private Table buildCreditsLayer() {
        Table layer = new Table();

        imgCredits = new Image(skinFastFinger, "credits"); //region atlas name
        layer.add(imgCredits);
        // Centres the image on the 800 by 480 area: a 600 by 300 image would go to (400 - 300, 240
        // - 150) = (100, 90).
        imgCredits.setPosition(Constants.VIEWPORT_GUI_WIDTH*.5f - imgCredits.getWidth()*.5f, Constants.VIEWPORT_GUI_HEIGHT*.5f - imgCredits.getHeight()*.5f );

        return layer;
    }

    private Table buildBackground () {
        Table layer = new Table();
        imgBackground = new Image(skinFastFinger, "background");
        layer.add(imgBackground);
        return layer;
    }
}
