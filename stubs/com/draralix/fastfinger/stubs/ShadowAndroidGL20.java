/*
 * Stand-in for the device's GPU, for MainActivity under Robolectric: libGDX 0.9.9's AndroidGL20
 * is JNI with no library for a JVM. Robolectric turns its native methods into no-ops (the
 * backend's package is instrumented); this shadow answers the few calls whose answer libGDX
 * checks, so that shaders, programs and frame buffers are taken as made.
 */
package com.draralix.fastfinger.stubs;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.graphics.GL20;

@Implements(AndroidGL20.class)
public class ShadowAndroidGL20 {

	private int lastId;

	@Implementation
	protected int glCreateShader (int type) {
		return ++lastId;
	}

	@Implementation
	protected int glCreateProgram () {
		return ++lastId;
	}

	@Implementation
	protected void glGetShaderiv (int shader, int pname, IntBuffer params) {
		// Every other query, such as an info log length, reads 0 here, whereas real GL reports the
		// actual value.
		params.put(0, pname == GL20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected void glGetProgramiv (int program, int pname, IntBuffer params) {
		params.put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected int glCheckFramebufferStatus (int target) {
		return GL20.GL_FRAMEBUFFER_COMPLETE;
	}
}
