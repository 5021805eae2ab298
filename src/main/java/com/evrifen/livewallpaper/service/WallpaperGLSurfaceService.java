package com.evrifen.livewallpaper.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

public abstract class WallpaperGLSurfaceService extends WallpaperService {

	/**
	 * Engine that hosts a GLSurfaceView whose drawing target is the wallpaper surface rather than
	 * a window. Each engine (the active wallpaper, a preview) keeps its own view.
	 */
	public class GLEngine extends Engine {

		boolean hasRenderer;
		WallpaperGLSurfaceView wallSurfaceView;

		public GLEngine() {
		}

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			// The view is created here, so every method below that touches it must run after
			// onCreate.
			wallSurfaceView = new WallpaperGLSurfaceView(WallpaperGLSurfaceService.this);
		}
		
		class WallpaperGLSurfaceView extends GLSurfaceView {

			WallpaperGLSurfaceView(Context context) {
				super(context);
			}

			// Draw onto the wallpaper's surface instead of a window surface
			@Override
			public SurfaceHolder getHolder() {
				return getSurfaceHolder();
			}

			/**
			 * GLSurfaceView stops its render thread in onDetachedFromWindow; a wallpaper view is
			 * never attached to a window, so this is called by hand on destroy.
			 */
			public void onDestroy() {
				super.onDetachedFromWindow();
			}
		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.FROYO)
		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			// The flag is set only by setRenderer; calling onResume or onPause on a GLSurfaceView
			// before a renderer exists would fail.
			if (hasRenderer) {
				if (visible) {
					wallSurfaceView.onResume();
				} else
					wallSurfaceView.onPause();
			}
		}

		@Override
		public void onDestroy() {
			// The GL thread is stopped before the engine releases its surface, so it never draws
			// to a destroyed surface.
			wallSurfaceView.onDestroy();
			super.onDestroy();
		}

		protected void setPreserveEGLContextOnPause(boolean b) {
		}

		protected void setRenderer(GLSurfaceView.Renderer renderer) {
			wallSurfaceView.setRenderer(renderer);
			hasRenderer = true;
		}

		protected void setEGLContextClientVersion(int version) {
			wallSurfaceView.setEGLContextClientVersion(version);
		}
	}
}
