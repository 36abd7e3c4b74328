package com.draralix.fastfinger;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * Lazily created singleton. playingMusic holds at most one track, which is replaced on each
 * play(Music).
 */
public class AudioManager {

    private static AudioManager instance;
    public Music playingMusic;
    public static boolean mute = false;

    private AudioManager () {
        //no allowed external calls
    }

    /**
     * Only this one-argument overload checks mute. The overloads that take a volume play
     * regardless.
     */
    public void play (Sound sound) {
        if (!mute) {
            play(sound, 0.8f);
        }
    }

    public void play (Sound sound, float volume) {
        play(sound, volume, 1.0f);
    }

    public void play (Sound sound, float volume, float pitch) {
        play(sound, volume, pitch, 0.0f);
    }

    public void play (Sound sound, float volume, float pitch, float pan) {
        sound.play(volume, pitch, pan);
    }

    public void play (Music music) {
        // Stopping first keeps the old and new tracks from overlapping.
        stopMusic();

        if (music != null) {
            playingMusic = music;
            music.setLooping(true);
            music.setVolume(0.2f);
            music.play();
        }
    }

    public void stopMusic() { //Solo hay un track para parar si o si - si no hay error
        if (playingMusic != null) {
            playingMusic.stop();
        }
    }

    //dispose después de cerrar el juego
    public void dispose () {
        // Expects play(Music) to have set a track before this runs.
        playingMusic.dispose();
        playingMusic = null;
        instance = null; //Si no se hace no se reinicia la música (porque sigue instanciada con el valor anterior)
    }

    public static AudioManager getInstance () {

        if (instance == null) {
            instance = new AudioManager();
        }

        return instance;
    }
}
