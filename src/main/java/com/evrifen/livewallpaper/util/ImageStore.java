/*
 * Manages six numbered image slots on external storage, each a folder under the cube folder
 * holding a single JPEG. Every slot method maps a type of 1 to 6 onto its folder and file through
 * the same if-else chain, and any other type keeps the initial value (false, a null file, or an
 * empty path). saveImage writes a caller's bitmap into a slot, while folderExisting fills a slot
 * with a bundled default image only when its file is missing. getResizedBitmap does the scaling
 * for that default image. The methods share no state apart from the files themselves.
 */
package com.evrifen.livewallpaper.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evrifen.livewallpaper.R;

public class ImageStore {
	
	/**
	 * File.delete removes a directory only when it is empty, so this returns false while the
	 * slot's JPEG is still inside it; a type outside 1 to 6 returns false without touching the
	 * disk.
	 */
	public static boolean deleteFolder(int type){
		boolean isSuccess=false;
		if(type==1){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE1).delete();
		}else if(type==2){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE2).delete();
		}else if(type==3){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE3).delete();
		}else if(type==4){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE4).delete();
		}else if(type==5){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE5).delete();
		}else if(type==6){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE6).delete();
		}

		return isSuccess;
	}

	/**
	 * mkdirs also creates missing parent folders; it returns false when the folder already exists,
	 * when creation fails, or for a type outside 1 to 6.
	 */
	public static boolean mkdirFolder(int type){
		boolean isSuccess=false;
		if(type==1){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE1).mkdirs();
		}else if(type==2){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE2).mkdirs();
		}else if(type==3){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE3).mkdirs();
		}else if(type==4){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE4).mkdirs();
		}else if(type==5){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE5).mkdirs();
		}else if(type==6){
			isSuccess=new java.io.File(AppConst.Folders.FOLDER_IMAGE6).mkdirs();
		}
		return isSuccess;
	}

	/**
	 * Overwrites the slot's fixed file with bm as a quality-70 JPEG. The slot folder must already
	 * exist, or the FileOutputStream constructor throws; that exception, and the one raised for a
	 * null file when type is outside 1 to 6, is caught and printed, and the method returns false.
	 */
	public static boolean saveImage(int type, Bitmap bm){
		boolean isSaved=false;
		java.io.File file=null;
		
		if(type==1){
			file=new java.io.File(AppConst.Folders.FOLDER_IMAGE1+java.io.File.separator+AppConst.Files.IMAGE1);
		}else if(type==2){
			file=new java.io.File(AppConst.Folders.FOLDER_IMAGE2+java.io.File.separator+AppConst.Files.IMAGE2);
		}else if(type==3){
			file=new java.io.File(AppConst.Folders.FOLDER_IMAGE3+java.io.File.separator+AppConst.Files.IMAGE3);
		}else if(type==4){
			file=new java.io.File(AppConst.Folders.FOLDER_IMAGE4+java.io.File.separator+AppConst.Files.IMAGE4);
		}else if(type==5){
			file=new java.io.File(AppConst.Folders.FOLDER_IMAGE5+java.io.File.separator+AppConst.Files.IMAGE5);
		}else if(type==6){
			file=new java.io.File(AppConst.Folders.FOLDER_IMAGE6+java.io.File.separator+AppConst.Files.IMAGE6);
		}

		try {
			java.io.FileOutputStream fOut = new java.io.FileOutputStream(file);
			// isSaved is set before flush and close, so an exception thrown by either of them
			// still leaves the method returning true.
			isSaved=bm.compress(Bitmap.CompressFormat.JPEG, 70, fOut);
			fOut.flush();
			fOut.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		
		// The bitmap is recycled even when saving failed, so callers must not draw or reuse bm
		// after this call.
		bm.recycle();
		return isSaved;
	}
	/**
	 * Builds the same path saveImage writes to, without checking that the file exists; a type
	 * outside 1 to 6 yields "".
	 */
	public static String getPath(int type){
		String path="";
		if(type==1){
			path=AppConst.Folders.FOLDER_IMAGE1+java.io.File.separator+AppConst.Files.IMAGE1;
		}else if(type==2){
			path=AppConst.Folders.FOLDER_IMAGE2+java.io.File.separator+AppConst.Files.IMAGE2;
		}else if(type==3){
			path=AppConst.Folders.FOLDER_IMAGE3+java.io.File.separator+AppConst.Files.IMAGE3;
		}else if(type==4){
			path=AppConst.Folders.FOLDER_IMAGE4+java.io.File.separator+AppConst.Files.IMAGE4;
		}else if(type==5){
			path=AppConst.Folders.FOLDER_IMAGE5+java.io.File.separator+AppConst.Files.IMAGE5;
		}else if(type==6){
			path=AppConst.Folders.FOLDER_IMAGE6+java.io.File.separator+AppConst.Files.IMAGE6;
		}
		return path;
	}
	
	// Writes the default cube image into the slot's folder when its image is missing; always returns false.
	public static boolean folderExisting(int type,Context context){
		// The default image is decoded and scaled on every call, even when the slot's file already
		// exists and nothing will be written.
		Bitmap defaultImg=BitmapFactory.decodeResource(context.getResources(), R.drawable.default_cube_img);

		// Scales the default so its longer side is 512 px, e.g. a 1024x768 resource becomes
		// 512x384.
		defaultImg=getResizedBitmap(defaultImg,512);
		String path="";
		if(type==1){
			path=AppConst.Folders.FOLDER_IMAGE1+java.io.File.separator+AppConst.Files.IMAGE1;
			java.io.File file=new java.io.File(path);
			// Writing only when the file is missing leaves an image the user already saved in
			// place.
			if(!file.exists()){
				if(!new java.io.File(AppConst.Folders.FOLDER_IMAGE1).exists())
				new java.io.File(AppConst.Folders.FOLDER_IMAGE1).mkdirs();
				// Any failure to write is swallowed silently, so callers cannot tell whether the
				// default image was written.
				try {
					java.io.FileOutputStream stream = new java.io.FileOutputStream(path);
					defaultImg.compress(Bitmap.CompressFormat.JPEG, 70, stream);
					stream.flush();
					stream.close();
				} catch (Exception e) {
				}
			}

		}else if(type==2){
			path=AppConst.Folders.FOLDER_IMAGE2+java.io.File.separator+AppConst.Files.IMAGE2;
			java.io.File file=new java.io.File(path);
			if(!file.exists()){
				if(!new java.io.File(AppConst.Folders.FOLDER_IMAGE2).exists())
				new java.io.File(AppConst.Folders.FOLDER_IMAGE2).mkdirs();
				try {
					java.io.FileOutputStream stream = new java.io.FileOutputStream(path);
					defaultImg.compress(Bitmap.CompressFormat.JPEG, 70, stream);
					stream.flush();
					stream.close();
				} catch (Exception e) {
				}
			}

		}else if(type==3){
			path=AppConst.Folders.FOLDER_IMAGE3+java.io.File.separator+AppConst.Files.IMAGE3;
			java.io.File file=new java.io.File(path);
			if(!file.exists()){
				if(!new java.io.File(AppConst.Folders.FOLDER_IMAGE3).exists())
				new java.io.File(AppConst.Folders.FOLDER_IMAGE3).mkdirs();
				try {
					java.io.FileOutputStream stream = new java.io.FileOutputStream(path);
					defaultImg.compress(Bitmap.CompressFormat.JPEG, 70, stream);
					stream.flush();
					stream.close();
				} catch (Exception e) {
				}
			}

		}else if(type==4){
			path=AppConst.Folders.FOLDER_IMAGE4+java.io.File.separator+AppConst.Files.IMAGE4;
			java.io.File file=new java.io.File(path);
			if(!file.exists()){
				if(!new java.io.File(AppConst.Folders.FOLDER_IMAGE4).exists())
				new java.io.File(AppConst.Folders.FOLDER_IMAGE4).mkdirs();
				try {
					java.io.FileOutputStream stream = new java.io.FileOutputStream(path);
					defaultImg.compress(Bitmap.CompressFormat.JPEG, 70, stream);
					stream.flush();
					stream.close();
				} catch (Exception e) {
				}
			}

		}else if(type==5){
			path=AppConst.Folders.FOLDER_IMAGE5+java.io.File.separator+AppConst.Files.IMAGE5;
			java.io.File file=new java.io.File(path);
			if(!file.exists()){
				if(!new java.io.File(AppConst.Folders.FOLDER_IMAGE5).exists())
				new java.io.File(AppConst.Folders.FOLDER_IMAGE5).mkdirs();
				try {
					java.io.FileOutputStream stream = new java.io.FileOutputStream(path);
					defaultImg.compress(Bitmap.CompressFormat.JPEG, 70, stream);
					stream.flush();
					stream.close();
				} catch (Exception e) {
				}
			}

		}else if(type==6){
			path=AppConst.Folders.FOLDER_IMAGE6+java.io.File.separator+AppConst.Files.IMAGE6;
			java.io.File file=new java.io.File(path);
			if(!file.exists()){
				if(!new java.io.File(AppConst.Folders.FOLDER_IMAGE6).exists())
				new java.io.File(AppConst.Folders.FOLDER_IMAGE6).mkdirs();
				try {
					java.io.FileOutputStream stream = new java.io.FileOutputStream(path);
					defaultImg.compress(Bitmap.CompressFormat.JPEG, 70, stream);
					stream.flush();
					stream.close();
				} catch (Exception e) {
				}
			}

		
		}
		// Recycled on every path once the branch finishes, whether or not the image was written.
		defaultImg.recycle();

		return false;
	}

	
    /**
     * Scales to keep the aspect ratio with the longer side equal to maxSize, enlarging smaller
     * images too. For 800x600, ratio 1.333 is above 1, so width becomes 512 and height
     * (int)(512/1.333)=384. Square and portrait images take the else branch: 600x800 gives height
     * 512 and width (int)(512*0.75)=384. The int casts truncate any fractional pixel.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int maxSize) {
        int width = image.getWidth();
        int height = image.getHeight();

        float bitmapRatio = (float)width / (float) height;
        if (bitmapRatio > 1) {
            width = maxSize;
            height = (int) (width / bitmapRatio);
        } else {
            height = maxSize;
            width = (int) (height * bitmapRatio);
        }
        return Bitmap.createScaledBitmap(image, width, height, true);
    }

}
