/*
 * Hosts a SurfaceView that fills the group's bounds and tries to start the camera after each
 * layout pass and when the surface is created. IOException failures appear as an error message on
 * the current activity. The surfaceReady flag is kept by the inner callback, and together with
 * running it decides what startCamera does.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.io.IOException;

import app.activity.BaseApplication;
import app.ui.contract.ActivityView;
import app.ui.contract.ToolbarScreen;
import app.resources4.ResourceIds;

public class OpCameraSourcePreview extends ViewGroup {

	private Context context;
	private SurfaceView surfaceView;
	private boolean running;
	private boolean surfaceReady;

	public OpCameraSourcePreview(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		running = false;
		surfaceReady = false;

		surfaceView = new SurfaceView(context);
		surfaceView.getHolder().addCallback(new PreviewSurfaceCallback());
		addView(surfaceView);
	}

	/**
	 * The application object fetched here is not used further. The message is shown only when
	 * there is a current activity.
	 */
	private void reportError(int messageId) {
		BaseApplication app = (BaseApplication) this.context.getApplicationContext();
		ActivityView activity = (ToolbarScreen) BaseApplication.getCurrentActivity();
		if (activity != null) {
			activity.showError(messageId);
		}
	}

	private void startCamera() throws IOException, SecurityException {
		// throws a NullPointerException once running and the surface is ready
		if (running && surfaceReady) {
			throw null;
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int width = right - left;
		int height = bottom - top;

		// Every child, in practice just the SurfaceView, is stretched over the whole area of this
		// group.
		for (int i = 0; i < getChildCount(); ++i) {
			getChildAt(i).layout(0, 0, width, height);
		}

		// Only IOException is caught here, so a SecurityException from startCamera propagates out
		// of layout.
		try {
			startCamera();
		} catch (IOException e) {
			reportError(ResourceIds.cameraLayoutError);
		}
	}

	private class PreviewSurfaceCallback implements SurfaceHolder.Callback {
		@Override
		public void surfaceCreated(SurfaceHolder surface) {
			// The flag is set before startCamera, so the call made here already sees the surface
			// as ready.
			surfaceReady = true;
			try {
				startCamera();
			} catch (IOException e) {
				reportError(ResourceIds.cameraSurfaceError);
			}
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder surface) {
			// Cleared so that later layout passes see the surface as gone.
			surfaceReady = false;
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}
	}
}
