/*
 * Holds the fixed names the wallpaper code uses for its files, folders and string settings. Path
 * builds the app's root folder under external storage and its Cube, Temp and BackGround
 * subfolders. Folders adds six numbered image-slot folders under the Cube folder, and Files gives
 * the JPEG names stored in them. The remaining nested classes only hold string values.
 */
package com.evrifen.livewallpaper.util;

import android.os.Environment;

public interface AppConst {
	public static class Path {
        public static final String APP_FOLDER_NAME = "3DMultiCubeWallpaper";
        /**
         * Each Path value is computed once, when the class is initialised, from
         * Environment.getExternalStorageDirectory(), so it does not follow a later change of
         * storage root.
         */
        public static final String APP_MAIN_FOLDER = Environment.getExternalStorageDirectory() + java.io.File.separator + APP_FOLDER_NAME;
        /**
         * Unlike the other paths this one has no storage root and ends with a separator, e.g.
         * "/3DMultiCubeWallpaper/Cube/" where the separator is "/".
         */
        public static final String APP_CUBE_SHORT_PATH = java.io.File.separator + APP_FOLDER_NAME + java.io.File.separator +"Cube" + java.io.File.separator;
        public static final String APP_CUBE_FOLDER = Environment.getExternalStorageDirectory() + java.io.File.separator + APP_FOLDER_NAME + java.io.File.separator + "Cube";
        public static final String APP_TEMP_FOLDER = Environment.getExternalStorageDirectory() + java.io.File.separator + APP_FOLDER_NAME + java.io.File.separator + "Temp";
        public static final String APP_BG_FOLDER = Environment.getExternalStorageDirectory() + java.io.File.separator + APP_FOLDER_NAME + java.io.File.separator+ "BackGround";
    }
	
	public static class Folders {
		/**
		 * The numbers 1 to 6 match the type argument accepted by ImageStore's slot methods.
		 */
		public static final String FOLDER_IMAGE1=Path.APP_CUBE_FOLDER+java.io.File.separator+"img1";
		public static final String FOLDER_IMAGE2=Path.APP_CUBE_FOLDER+java.io.File.separator+"img2";
		public static final String FOLDER_IMAGE3=Path.APP_CUBE_FOLDER+java.io.File.separator+"img3";
		public static final String FOLDER_IMAGE4=Path.APP_CUBE_FOLDER+java.io.File.separator+"img4";
		public static final String FOLDER_IMAGE5=Path.APP_CUBE_FOLDER+java.io.File.separator+"img5";
		public static final String FOLDER_IMAGE6=Path.APP_CUBE_FOLDER+java.io.File.separator+"img6";
		
	}
	
	public static class Files {
		public static final String BG="imgBG.jpg";
		public static final String TEMP_IMG="tempIMG.jpg";

		public static final String IMAGE_PREFIX="mypic";
		
		/**
		 * Each IMAGEn is IMAGE_PREFIX plus n plus ".jpg", and ImageStore always pairs IMAGEn with
		 * FOLDER_IMAGEn.
		 */
		public static final String IMAGE1="mypic1.jpg";
		public static final String IMAGE2="mypic2.jpg";
		public static final String IMAGE3="mypic3.jpg";
		public static final String IMAGE4="mypic4.jpg";
		public static final String IMAGE5="mypic5.jpg";
		public static final String IMAGE6="mypic6.jpg";
	}

	public static class Cube {
		public static final String LARGE="large";
		public static final String MEDIUM="medium";
		public static final String SMALL="small";
	}

	public static class Cube_Rotated {
		public static final String NONE="none";
		public static final String BOUNCE="bounce";
		public static final String SPIN="spin";
	}

	public static class Background_Rotated {
		public static final String YES="yes";
		public static final String NO="no";
	}
}
