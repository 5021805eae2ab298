/*
 * Creates wallpaper engines that switch on OpenGL ES 2.0 drawing only when the device reports ES
 * 2.0 support, taking each renderer from a subclass through getNewRenderer.
 */
package com.evrifen.livewallpaper.service;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.opengl.GLSurfaceView;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class WallpaperGLEngineService extends WallpaperGLSurfaceService {

	@Override
	public WallpaperService.Engine onCreateEngine() {
		return new OpenGLES2Engine();
	}

	class OpenGLES2Engine extends GLEngine {

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			final ActivityManager activityManager = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
			final ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
			// OpenGL ES 2.0 is required
			final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;
			
			// Below ES 2.0 no renderer is set, so hasRenderer stays false and visibility changes
			// leave the view alone.
			if (supportsEs2) {
				// Must come before setRenderer, which starts the GL thread; GLSurfaceView rejects
				// a version change after that.
				setEGLContextClientVersion(2);
				setPreserveEGLContextOnPause(true);
				setRenderer(getNewRenderer());
			}
		}

	}

	abstract GLSurfaceView.Renderer getNewRenderer();
}
