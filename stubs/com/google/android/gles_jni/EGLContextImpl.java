/*
 * Stand-in for the device's EGL context, for MainActivity under Robolectric: EGL10 makes its
 * EGL_NO_CONTEXT from this class, and the real one binds to the GPU's native code.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl (long context) {
	}

	@Override
	public GL getGL () {
		// Always null here, unlike Android's, which returns a GL.
		return null;
	}
}
