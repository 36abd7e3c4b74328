package com.draralix.fastfinger;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication {
	private PowerManager.WakeLock wl;

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//PARA NO APAGAR LA PANTALLA SI NO SE TOCA NADA !
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE); 
		// FULL_WAKE_LOCK keeps the screen on while the game is in front, even with no touches. It
		// requires the WAKE_LOCK permission.
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests OpenGL ES 2.0, which the screens use for their GL20 clear calls.
		cfg.useGL20 = true;
		initialize(new FastFingerMain(), cfg);
	}

	@Override
	protected void onResume () {
		super.onResume();
		wl.acquire();
	}

	@Override
	protected void onPause () {
		super.onPause();
		wl.release();
	}
	
		
}
