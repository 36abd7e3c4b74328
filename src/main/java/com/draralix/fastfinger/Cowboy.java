/*
 * Holds one duel cowboy's placement, lives and shared animations, and draws the frame of the
 * current animation for the time it has been running. The constructor copies the animations from
 * Assets.instance.cowboy, so Assets must be initialised first. update advances the clock, and
 * setAnimation switches the clip and restarts it at its first frame.
 */
package com.draralix.fastfinger;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Cowboy {

    public int lives;

    public Vector2 position;
    public Vector2 dimension;
    public Vector2 origin;
    public Vector2 scale;
    public float rotation;

    public Animation animation;
    public Animation animationDisparo;
    public Animation animationQuieto;
    public Animation animationHerido;
    public Animation animationMuerto;
    public Animation animationFallo;
    public float stateTime;

    private TextureRegion regionCowboy;

    //player 1 -> player 1 is the one on the left (that shoots the man on the right, positive scale)
    public Cowboy (int player) {
        lives = Constants.LIVES_START;

        dimension = new Vector2(2, 1);
        position = new Vector2();
        origin = new Vector2();
        // The origin is the centre of the 2 by 1 box, (1, 0.5), so rotation and player 2's
        // mirrored scale pivot there.
        origin.set(dimension.x / 2, dimension.y / 2);
        scale = new Vector2(1, 1);
        rotation = 0;

        animationDisparo = Assets.instance.cowboy.animCowboyDisparo;
        animationQuieto = Assets.instance.cowboy.animCowboyQuieto;
        animationHerido = Assets.instance.cowboy.animCowboyHerido;
        animationMuerto = Assets.instance.cowboy.animCowboyMuerto;
        animationFallo = Assets.instance.cowboy.animCowboyFallo;
        setAnimation(animationQuieto);

        if (player == 1) {
            position.x = -3;
            position.y = -1.5f;
            scale.x = 1;
            scale.y = 1;
        }
        else {
            position.x = 1;
            position.y = -1.5f;
            // A scale.x of -1 mirrors the sprite about x = 1 + 1 = 2, so it still spans x 1 to 3
            // but faces the other way, toward player 1.
            scale.x = -1;
            scale.y = 1;
        }
    }

    public void update (float deltaTime) {
        stateTime += deltaTime;
    }

    public void render (SpriteBatch batch) {
        // With looping off, once stateTime passes the clip's length the last frame is held.
        TextureRegion reg = animation.getKeyFrame(stateTime, false);
        batch.draw(reg.getTexture(),
                position.x, position.y,
                origin.x, origin.y,
                dimension.x, dimension.y,
                scale.x, scale.y,
                rotation,
                reg.getRegionX(), reg.getRegionY(),
                reg.getRegionWidth(), reg.getRegionHeight(),
                false, false);
    }

    public void setAnimation(Animation anim) {
        animation = anim;
        stateTime = 0;
    }
}
