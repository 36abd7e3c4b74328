package com.draralix.fastfinger;

public class Constants {

	// Viewport width and height
    //This game doesn't really need a full viewport: we need just the area of the screen that our cowboys need to show
	public static final float VIEWPORT_WIDTH = 5.0f;
	public static final float VIEWPORT_HEIGHT = 5.0f;

    /**
     * Fixed GUI space of 800x480. The screens place buttons in these units, for example y=440 near
     * the 480 top.
     */
    public static final float VIEWPORT_GUI_WIDTH = 800.0f;
    public static final float VIEWPORT_GUI_HEIGHT = 480.0f;

	//Texture atlas
	public static final String TEXTURE_ATLAS_OBJECTS = "images/fastfinger.pack";
    public static final String TEXTURE_ATLAS_UI = "images/fastfinger-ui.pack";

	public static final int LIVES_START = 3; //Start number of lifes

    public static final float TIME_DELAY_GAME_OVER = 3.0f;
    public static final float TIME_DELAY_GAME_START = 3.0f;

    //States
    public static final int ESTADO_INICIAL = 1;
    public static final int ESTADO_DISPARO = 2;
    public static final int ESTADO_INTERMEDIO = 3;
    public static final int ESTADO_GAME_OVER = 4;

    //Location of description files for UI Skins (ui json)
    public static final String SKIN_FASTFINGER_UI = "images/fastfinger-ui.json"; //skin del ui de este juego (menú)
    public static final String SKIN_WINDOW = "images/windowSkin.json";

}
