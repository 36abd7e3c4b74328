/*
 * Loads the game's texture atlas, sounds and music through a libGDX AssetManager and exposes them
 * as ready-made groups on the single shared instance. init must run once before any group field is
 * read. It queues every file, blocks until loading ends, smooths the atlas textures, then builds
 * each group from the atlas or the manager. Cowboy, for example, reads its animations from
 * instance.cowboy in its constructor. dispose releases the manager's assets and also the three
 * fonts, which the manager never loaded.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable, AssetErrorListener {

    public static final String TAG = Assets.class.getName();
    /**
     * Eager singleton: the private constructor leaves this as the only instance, and its group
     * fields stay null until init is called.
     */
    public static final Assets instance = new Assets();

    private AssetManager assetManager;

    public AssetCowboy cowboy;
    public AssetLives corazon;
    public AssetFonts fonts;
    public AssetSounds sounds;
    public AssetMusic music;
    public AssetBackground background;

    private Assets () {
    }

    public void init (AssetManager assetManager) {

        this.assetManager = assetManager;

        // set asset manager error handler
        assetManager.setErrorListener(this);

        // load texture atlas
        assetManager.load( Constants.TEXTURE_ATLAS_OBJECTS, TextureAtlas.class);
        assetManager.load( "sound/shoot.wav", Sound.class);
        assetManager.load( "sound/bullet-ricochet.wav", Sound.class);
        assetManager.load( "sound/ah.wav", Sound.class);
        assetManager.load( "music/music-game.mp3", Music.class); //my music
        // Blocks until every queued file is loaded, so the get calls below and in AssetSounds and
        // AssetMusic find their assets; AssetManager.get throws for a file that is not loaded.
        assetManager.finishLoading(); //Mantain loading here so we can access information inmediatly

        // Fetched after finishLoading. Every page texture of the atlas then gets Linear filtering
        // for both minifying and magnifying, which smooths the art when it is drawn larger or
        // smaller than its pixel size.
        TextureAtlas atlas = assetManager.get (Constants.TEXTURE_ATLAS_OBJECTS);

        // enable texture filtering for pixel smoothing
        for (Texture t : atlas.getTextures())
            t.setFilter (Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The groups are inner classes, so they are built here through this instance. The atlas
        // groups look up regions by name; sounds and music fetch from the manager.
        cowboy = new AssetCowboy(atlas);
        corazon = new AssetLives(atlas);
        fonts = new AssetFonts();
        sounds = new AssetSounds(assetManager);
        music = new AssetMusic(assetManager);
        background = new AssetBackground(atlas);
    }


    @Override
    public void error(AssetDescriptor asset, Throwable throwable) {
    }

    @Override
    public void dispose() {
        // AssetManager.dispose releases everything it loaded (atlas, sounds, music), but the fonts
        // were created with new, so each one is disposed by hand.
        assetManager.dispose();
        fonts.defaultSmall.dispose();
        fonts.defaultNormal.dispose();
        fonts.defaultBig.dispose();
    }

    public class AssetCowboy {

        public Animation animCowboyQuieto;
        public final Animation animCowboyDisparo;
        public Animation animCowboyMuerto;
        public Animation animCowboyHerido;
        public Animation animCowboyFallo;

        public AssetCowboy (TextureAtlas atlas) {

            AtlasRegion cowboy = atlas.findRegion("cowboy");
            // A single-region animation, so its 1.0 s frame time never matters.
            animCowboyQuieto = new Animation(1.0f, cowboy);

            Array<AtlasRegion> regions = atlas.findRegions("cowboyshoot");
            // At 1/30 s (about 0.033 s) per frame, a 15-frame sequence would take 0.5 s. NORMAL
            // plays the frames once and then holds the last one.
            animCowboyDisparo = new Animation(1.0f / 30.0f, regions, Animation.NORMAL); // 1 / seconds each (1/30 because we need to play 30fps animation)

            Array<AtlasRegion> cowboyDeath = atlas.findRegions("cowboydeath");
            // 0.05 s per frame is 20 frames a second, slower than the 30 per second of the shoot,
            // wounded and missed clips.
            animCowboyMuerto = new Animation(0.05f, cowboyDeath, Animation.NORMAL);

            Array<AtlasRegion> cowboyHurt = atlas.findRegions("cowboywounded");
            animCowboyHerido = new Animation(1.0f / 30.0f, cowboyHurt, Animation.NORMAL);

            Array<AtlasRegion> cowboyMiss = atlas.findRegions("cowboymissed");
            animCowboyFallo = new Animation(1.0f / 30.0f, cowboyMiss, Animation.NORMAL);
        }
    }

    public class AssetBackground {
        public final AtlasRegion background;

        public AssetBackground (TextureAtlas atlas) {
            background = atlas.findRegion("background");
        }
    }

    public class AssetLives {
        public final AtlasRegion corazon;

        public AssetLives (TextureAtlas atlas) {
            corazon = atlas.findRegion("corazon");
        }
    }

    public class AssetFonts {
        public final BitmapFont defaultSmall;
        public final BitmapFont defaultNormal;
        public final BitmapFont defaultBig;

        /**
         * All three fonts read the same .fnt file with flip set to true, which suits a y-down
         * camera. They differ only in scale, so a 32-unit line height becomes 24 in the small font
         * and 64 in the big one.
         */
        public AssetFonts () {

            //Create 3 fonts using libGDX's built-in BitmapFont class
            defaultSmall = new BitmapFont(Gdx.files.internal("images/west.fnt"), true);
            defaultNormal = new BitmapFont(Gdx.files.internal("images/west.fnt"), true);
            defaultBig = new BitmapFont(Gdx.files.internal("images/west.fnt"), true);

            //set font sizes
            defaultSmall.setScale(0.75f);
            defaultNormal.setScale(1.0f);
            defaultBig.setScale(2.0f);

        }
    }

    public class AssetLogo {

        public final AtlasRegion logo;

        public AssetLogo (TextureAtlas atlas) {
            logo = atlas.findRegion("Logo");
        }
    }

    public class AssetSounds {
        public final Sound shoot;

        public AssetSounds (AssetManager am) {
            shoot = am.get("sound/shoot.wav", Sound.class);
        }
    }

    public class AssetMusic {
        public final Music song01;

        public AssetMusic (AssetManager am) {
            song01 = am.get("music/music-game.mp3", Music.class);
        }
    }
}
