package com.draralix.fastfinger;

import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class MainActivity extends AndroidApplication {
	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//PARA NO APAGAR LA PANTALLA SI NO SE TOCA NADA !
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE); 
		// FULL_WAKE_LOCK keeps the screen on from creation onward, even with no touches. It
		// requires the WAKE_LOCK permission.
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Tag");
		wl.acquire();
		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// Requests OpenGL ES 2.0, which the screens use for their GL20 clear calls.
		cfg.useGL20 = true;
		initialize(new FastFingerMain(), cfg);
	}
	
		
}
