/*
 * Wraps one private SharedPreferences file holding string settings under the key constants
 * declared here. The constructor opens the file and creates a single editor that setString reuses,
 * committing each write immediately; getString returns "" for a key never set.
 */
package com.evrifen.livewallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;

public class StorePreference {
	
	public static  final String CUBE_SIZE="cube_size"; 
	public static  final String CUBE_ROTATED="cube_rotated";
	public static  final String BACKGROUND_ROTATED="background_rotated"; 
	public static  final String CHANGEINSIDEPHOTO="changeinsidephoto"; 
	public static  final String IMG_BACKGROUND="wallpaper_bgs"; 
	public static  final String EXITAPP="exit_app";
	public static  final String SPLASH_SCREEN="splash_screen";
	
	SharedPreferences sharedPref;
	SharedPreferences.Editor sprefEdit;
	Context context;
	String PREF="SharePrefCube";
	public StorePreference(Context context) {
		this.context=context;
		sharedPref=this.context.getSharedPreferences(PREF,Context.MODE_PRIVATE);
		sprefEdit=sharedPref.edit();
	}
	
	public void setString(String key,String value){
		sprefEdit.putString(key, value);
		// commit writes to disk synchronously on the calling thread, and its boolean result is
		// ignored.
		sprefEdit.commit();
	}
	
	public String getString(String key){
		return sharedPref.getString(key, "");
	}
	


}
