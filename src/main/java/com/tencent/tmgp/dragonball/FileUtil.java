/*
 * Helpers that create a chain of directories on disk and load a raw resource into memory, used
 * when the game copies its bundled init file to a writable path. mkFileDir strips the last path
 * component and passes the parent to mkdir. mkdir first recurses on each missing parent and then
 * creates the child, so levels are made from the outermost inward.
 */
package com.tencent.tmgp.dragonball;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
	
	/**
	 * Returns true if the path already exists, even as a plain file, or if it and every missing
	 * parent were created; null or empty gives false. Example: for "a/b/c" with only "a" present,
	 * it recurses to "a/b", creates that, then creates "a/b/c".
	 */
	public static boolean mkdir(String path){

		if( path == null || path.length() < 1 ) {
			return false;
		}

		File file = new File(path);
		if (!file.exists()) {
			if (path.lastIndexOf(File.separatorChar) == -1) {
				if (!file.mkdir()) {
					return false;
				}
				if (!file.isDirectory()) {
					return false;
				}
				return true;
			} else {
				if (!mkdir(path.substring(0, path.lastIndexOf(File.separator)))) {
					return false;
				}
				if (!file.mkdir()) {
					return false;
				}
				if (!file.isDirectory()) {
					return false;
				}
				return true;
			}
		}
		
		return true;
		
	}
	
	/**
	 * Treats the argument as a file path and creates only its folder, e.g. "/x/y/f.dat" makes
	 * "/x/y"; a path with no separator returns false.
	 */
	public static boolean mkFileDir(String path) {
		
		if( path == null || path.length() < 1 ) {
			return false;
		}
		if (path.lastIndexOf(File.separator) == -1) {
			return false;
		} else {
			return FileUtil.mkdir(path.substring(
					0, path.lastIndexOf(File.separator)));
		}
	}
	
	/**
	 * 获取res/raw里面的文件
	 */
	public static byte[] getRawFile(Context context, int resourceId) {          
		// Null is returned when the resource cannot be opened, read or held in memory.
		byte[] data = null;    
		try {        
			InputStream is = context.getResources().openRawResource(resourceId);        
			if(is != null){
				int size = is.available();        
				data =  new byte[size];        
				
				int len = is.read(data,0,size);
				if(len == -1){
					data = null;
				}else{
					is.close();
				}
			}           
		} catch (FileNotFoundException e) {            
			e.printStackTrace();            
			data = null;        
		} catch (IOException e) {            
			e.printStackTrace();            
			data = null;        
		}catch (OutOfMemoryError e2) {            
			e2.printStackTrace();            
			data = null;        
		}        
		return data;    
	}
}
