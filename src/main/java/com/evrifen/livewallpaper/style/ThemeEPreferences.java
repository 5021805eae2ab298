/*
 * Thin wrapper over one private SharedPreferences file, shared through a lazily created singleton.
 * The first getInstance call, by Context or Activity, opens the file; later calls return that same
 * object whatever argument they pass. Every put method writes one key with a synchronous commit
 * and returns 0.
 */
package com.evrifen.livewallpaper.style;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class ThemeEPreferences {
	/**
	 * The file is readable only by this app.
	 */
	public static final int MODE_PRIVATE = Context.MODE_PRIVATE;
	public static final String PREF_NAME = "escrow_pref";

	private SharedPreferences m_csPref;

	private static ThemeEPreferences pref = null;

	public static ThemeEPreferences getInstance(Context _context) {
		if (pref == null) {
			pref = new ThemeEPreferences(_context, PREF_NAME, MODE_PRIVATE);
		}
		return pref;
	}

	public static ThemeEPreferences getInstance(Activity _activity) {
		if (pref == null) {
			pref = new ThemeEPreferences(_activity, PREF_NAME, MODE_PRIVATE);
		}
		return pref;
	}

	private ThemeEPreferences(Activity activity, String pref_name,
                              int mode) {

		m_csPref = activity.getSharedPreferences(pref_name, mode);
	}

	private ThemeEPreferences(Context context, String pref_name, int mode) {
		m_csPref = context.getSharedPreferences(pref_name, mode);
	}

	/**
	 * Removes every key in the file, including the language and style color stored by
	 * ConfigurationManager.
	 */
	public void clear() {
		m_csPref.edit().clear().commit();
	}

	public boolean getBoolean(String key, boolean defValue) {
		return m_csPref.getBoolean(key, defValue);
	}

	/**
	 * defValue must not be null, since it is unboxed to a float before the lookup.
	 */
	public float getFloat(String key, Float defValue) {
		return m_csPref.getFloat(key, defValue);
	}

	public int getInt(String key, int defValue) {
		return m_csPref.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return m_csPref.getLong(key, defValue);
	}

	public String getString(String key, String defValue) {
		return m_csPref.getString(key, defValue);
	}

	public int putBoolean(String key, boolean value) {
		SharedPreferences.Editor edit = m_csPref.edit();
		edit.putBoolean(key, value);
		// commit writes to disk on the calling thread and blocks until done; its success flag is
		// dropped, so callers always get 0.
		edit.commit();
		return 0;
	}

	/**
	 * value must not be null, since Editor.putFloat takes a primitive float.
	 */
	public int putFloat(String key, Float value) {
		SharedPreferences.Editor edit = m_csPref.edit();
		edit.putFloat(key, value);
		edit.commit();
		return 0;
	}

	public int putInt(String key, int value) {
		SharedPreferences.Editor edit = m_csPref.edit();
		edit.putInt(key, value);
		edit.commit();
		return 0;
	}

	public int putLong(String key, long value) {
		SharedPreferences.Editor edit = m_csPref.edit();
		edit.putLong(key, value);
		edit.commit();
		return 0;
	}

	public int putString(String key, String value) {
		SharedPreferences.Editor edit = m_csPref.edit();
		edit.putString(key, value);
		edit.commit();
		return 0;
	}
}
