package com.IxteBex;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's GL surface. Its GL thread runs the events queued for the native engine; the engine
 * draws the frames, this renderer only clears the screen between them.
 */
public class C3GLSurfaceView extends GLSurfaceView {

	public C3GLSurfaceView(Context context) {
		super(context);
		// GLES 2 context for the GLES20 calls below. It must be set before setRenderer.
		setEGLContextClientVersion(2);
		setRenderer(new Renderer() {
			@Override
			public void onSurfaceCreated(GL10 gl, EGLConfig config) {
				GLES20.glClearColor(0f, 0f, 0f, 1f);
			}

			@Override
			public void onSurfaceChanged(GL10 gl, int width, int height) {
				// The viewport follows every surface size change, such as a rotation.
				GLES20.glViewport(0, 0, width, height);
			}

			@Override
			public void onDrawFrame(GL10 gl) {
				GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
			}
		});
	}
}
