/*
 * Passes the three GLSurfaceView callbacks to native code on the GL thread, clearing every frame
 * to transparent black before drawing only while the shared flag is set.
 */
package com.eltatec.lfclientengine;

import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class SmartcamRenderer implements GLSurfaceView.Renderer {
    /**
     * Static, so setEnabled on any instance switches drawing for all of them; volatile so a change
     * made on another thread is seen by the render thread's next onDrawFrame.
     */
    private static volatile boolean enabled = true;

    public void setEnabled(boolean _enabled) {
        enabled = _enabled;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        Thread.currentThread().setName("SmartCam Render Thread");
        SmartcamRenderer.nativeSurfaceCreate();
    }

    protected static native void nativeSurfaceCreate();

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        SmartcamRenderer.nativeSurfaceChange(width, height);
    }

    protected static native void nativeSurfaceChange(int width, int height);

    @Override
    public void onDrawFrame(GL10 gl) {
        // Clearing happens before the check, so a disabled frame is still fully transparent.
        gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        gl.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        if (enabled) {
            SmartcamRenderer.nativeDrawFrame();
        }
    }

    protected static native void nativeDrawFrame();
}
