/*
 * Stand-in for the device's EGL, for MainActivity under Robolectric: a JVM has no EGL, and the
 * real class binds to native code. Its EGL answers that the display has one configuration, so
 * libGDX's GL check passes and it picks its GL 2.0 view. Every other call does nothing.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL)Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
		new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
			// Reports one configuration but fills no configs array, unlike real EGL.
			if (method.getName().equals("eglChooseConfig")) {
				((int[])args[4])[0] = 1;
				return true;
			}
			return method.getReturnType() == boolean.class ? false : null;
		});

	public static EGL getEGL () {
		return EGL_INSTANCE;
	}

	public abstract GL getGL ();
}
