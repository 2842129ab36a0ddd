// Stand-in for the Cocos2d-x engine's activity: draws nothing; GL work runs on a thread named GLThread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

public class Cocos2dxActivity extends Activity {
	public final HandlerThread glThread = new HandlerThread("GLThread");
	Handler mGLHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		glThread.start();
		mGLHandler = new Handler(glThread.getLooper());
	}

	public void runOnGLThread(Runnable runnable) {
		mGLHandler.post(runnable);
	}

	public Cocos2dxGLSurfaceView getSurfaceView() {
		return new Cocos2dxGLSurfaceView();
	}

	public class Cocos2dxGLSurfaceView {
		public void queueEvent(Runnable runnable) {
			runOnGLThread(runnable);
		}
	}
}
