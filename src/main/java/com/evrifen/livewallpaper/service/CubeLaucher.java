/*
 * Plugs a WallpaperRenderer, built from the application context, into the GL wallpaper engine.
 */
package com.evrifen.livewallpaper.service;

import android.opengl.GLSurfaceView;

public class CubeLaucher extends WallpaperGLEngineService {

	@Override
	GLSurfaceView.Renderer getNewRenderer() {
		return new WallpaperRenderer(getApplicationContext());
	}
}
