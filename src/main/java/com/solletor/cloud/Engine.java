/*
 * Singleton bridge between the Java side and a native engine. The Init, On and asset methods pass
 * their arguments straight to native methods, and the static lowercase methods delegate to the
 * single instance. SetActive must be called first: without an activity, URL checks return false
 * and launches are skipped. For photos, open_camera and open_photo store an output width, height
 * and path, then start a camera or image picker for a result. onActivityResult, which the activity
 * has to forward, hands the resulting file and the stored values to PhotoActivity and reports the
 * final outcome to native code through nativePhotoResule.
 */
package com.solletor.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Engine 
{
	/**
	 * Created eagerly together with the class; the private constructor leaves GetInstance as the
	 * only way to reach it.
	 */
	private static Engine instance = new Engine();
	/**
	 * These three codes tell onActivityResult which stage of the photo flow a result belongs to,
	 * so they must not clash with other request codes used by the same activity.
	 */
	public final static int CAPTURE_CAMERA_REQUEST = 1001;
	public final static int CAPTURE_IMAGE_REQUEST = 1002;
	public final static int CAPTURE_IMAGE_PROCESS_REQUEST = 1003;
	/**
	 * Hold the requested output between launching a picker and its result arriving. Only
	 * outpathString is reset after a result; width and height keep their last values.
	 */
	private int outw = 0;
	private int outh = 0;
	private String outpathString = "";
	private Boolean isrun = false;
	private int menuResourceId = 0;
	private int buttonChooseId = 0;
	private int buttonReturnId = 0;
	private Activity active_ = null;
	/**
	 * Consulted by AppExit; GameBaseActivity sets itself here. With no listener set, app_exit
	 * reports false.
	 */
	private IEngine listener_ = null;
	
	native private void nativeInit(final String version, final String datapath, final String datapathrw);
	native private void nativeInitScript(final String initscript, final String mainscript);
	native private void nativeInitResPath(final String respath);
	native private void nativeSetAssetSize(final int value);
	native private void nativeAddAssetFile(final String file);
	native private void nativeOnStart();
	native private void nativeOnStop();
	native private void nativePhotoResule(final Boolean success);
	native private void nativeInitSound(final Context context);
	
	private Engine()
	{
	}
	
	public void InitSound(Context context)
	{
		nativeInitSound(context);
	}
	public void InitPath(final String version, final String datapath, final String datapathrw)
	{
		nativeInit(version, datapath, datapathrw);
	}
	public void InitScript(final String initscript, final String mainscript)
	{
		nativeInitScript(initscript, mainscript);
	}
	public void InitResPath(final String respath)
	{
		nativeInitResPath(respath);
	}
	
	public void OnStart()
	{
		nativeOnStart();
	}
	public void OnStop()
	{
		nativeOnStop();
	}
	
	/**
	 * Only SensorsManager is forwarded to here; the native side is informed only through OnStart
	 * and OnStop.
	 */
	public void onResume()
	{
		SensorsManager.onResume();
	}
	
	public void onPause()
	{
		SensorsManager.onPause();
	}
	
	public void SetAssetSize(final int value)
	{
		nativeSetAssetSize(value);
	}
	public void AddAssetFile(final String file)
	{
		nativeAddAssetFile(file);
	}
	
	/**
	 * Returns true unconditionally, without any hardware or permission check.
	 */
	public static boolean can_camera()
	{
		return true;
	}
	
    public static boolean can_photo( )
    {
    	return true;
    }
	
	public static void openBrowser(String url)
	{
		GetInstance().OpenBrowser(url);
	}
	
	public static boolean canOpenUrl(String url)
	{
		return GetInstance().CanOpenUrl(url);
	}
	
	public static boolean app_exit()
	{
		return GetInstance().AppExit();
	}
	
	private boolean AppExit()
	{
		if(listener_ != null)
			return listener_.Exit();
		return false;
	}
	
	/**
	 * Returns true when at least one activity can take an ACTION_VIEW intent for the parsed URL
	 * under MATCH_DEFAULT_ONLY. For example, a scheme no installed app handles gives an empty list
	 * and false. With no activity set it is always false.
	 */
	public boolean CanOpenUrl(String url)
	{
	   boolean bOK = false;
		if(active_ != null)
		{   
			//检查是否有能处理该url的activity
	        Intent intent = new Intent(Intent.ACTION_VIEW);
	        Uri uri = Uri.parse(url);
	        intent.setData(uri);
	        List<ResolveInfo> list = active_.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY); 
	        if(list.size() > 0) 
	        	bOK=true;
		}   
	    return bOK;   
	}
	
	public void OpenBrowser(String url)
	{
		// Failures when starting the activity, such as no handler, are caught and printed, so
		// callers get no signal. With no activity set the call does nothing.
		if(active_ != null)
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(url);
			intent.setData(uri);
			try
			{
				active_.startActivity(intent);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Both overloads return true whatever CustomFunctionManager does with the value.
	 */
	public static boolean call_custom_function(int v)
	{
		GetInstance().CallCustomFunction(v);
		return true;
	}
	
	public static boolean call_custom_function(final String v)
	{
		GetInstance().CallCustomFunction(v);
		return true;
	}
	
	private void CallCustomFunction(int v)
	{
		CustomFunctionManager.GetInstance().CallCustomFunction(v);
	}
	
	private void CallCustomFunction(final String v)
	{
		CustomFunctionManager.GetInstance().CallCustomFunction(v);
	}
	
	/**
	 * A null path is rejected here, before the instance is reached.
	 */
	public static boolean open_camera(int outWidth, int outHeight, String outpath)
	{
		if(outpath == null)
			return false;
		else
        	return GetInstance().OpenCamera(outWidth, outHeight, outpath);
	}
	
	private boolean OpenCamera(int outWidth, int outHeight, String outpath)
	{
		if(outpath == null)
		{
			return false;
		}
		
		//调用系统相机拍照
    	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    	// The capture always goes to camera.jpg in the external storage root, so each shot
    	// overwrites the last. onActivityResult rebuilds this same path, and the two must stay in
    	// step.
    	File out = new File(Environment.getExternalStorageDirectory(), "camera.jpg"); 
    	Uri uri = Uri.fromFile(out);
    	
    	// The request is stored before launching. True is returned even when no activity is set;
    	// in that case no camera opens and no result ever arrives.
    	this.outpathString = outpath;
    	this.outw = outWidth;
    	this.outh = outHeight;
    	
    	intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    	if(getActive() != null)
    		getActive().startActivityForResult(intent, CAPTURE_CAMERA_REQUEST);
    	return true;
	}
    
	public static boolean open_photo(int outWidth, int outHeight, String outpath)
	{
		if(outpath == null)
		{
			return false;
		}
		
    	return GetInstance().OpenPhoto(outWidth, outHeight, outpath);
	}
	
	private boolean OpenPhoto(int outWidth, int outHeight, String outpath)
	{
		// Unlike OpenCamera, the request is stored before the activity check, and false is
		// returned when there is no activity.
		this.outw = outWidth;
	    this.outh = outHeight;
	    this.outpathString = outpath;
	    
	    if(getActive() == null)
	    	return false;
	    
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("image/*");
		getActive().startActivityForResult(intent, CAPTURE_IMAGE_REQUEST);
		return true;
	}
	
	public void SetActive(Cocos2dxActivity active)
	{
		setActive(active);
	}
	
    /**
     * Three-stage result handler. A camera result (type 2) or a picked image (type 1) is passed on
     * to PhotoActivity together with the stored path and size. That activity's own result then
     * reports success or failure to native code. Any failure at an earlier stage reports false
     * right away.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    	if(requestCode == CAPTURE_CAMERA_REQUEST){
    		if(resultCode == Activity.RESULT_OK && getActive() != null){

    			String intentSource = Environment.getExternalStorageDirectory().toString() + "/camera.jpg";
    			Intent intent = new Intent(getActive(), PhotoActivity.class);
    	    	intent.putExtra("file_path", intentSource);
    	    	intent.putExtra("out_path", outpathString);
    	    	intent.putExtra("type", 2);
    	    	intent.putExtra("width", outw);
    	    	intent.putExtra("height", outh);
    	    	getActive().startActivityForResult(intent, CAPTURE_IMAGE_PROCESS_REQUEST);
    		}else{
    			nativePhotoResule(false);
    		}
    	}else if(requestCode == CAPTURE_IMAGE_REQUEST){
    		if(resultCode == Activity.RESULT_OK) {

    			try {
    				// Resolves the picked content URI to a file path through the MediaStore DATA
    				// column. Null data, an empty cursor, a null path or a missing file throws, and
    				// the catch below reports false once.
    				Uri originalUri = data.getData();
    				String[] proj = { MediaStore.Images.Media.DATA };
    				Cursor cursor = getActive().managedQuery(originalUri, proj, null, null, null);
    				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
    				cursor.moveToFirst();
    				String path = cursor.getString(column_index);
    				File photo = new File(path);

    				if(photo.exists() && getActive() != null) {

    					Intent intent = new Intent(getActive(), PhotoActivity.class);
    					intent.putExtra("file_path", path);
    					intent.putExtra("out_path", outpathString);
    					intent.putExtra("type", 1);
    					intent.putExtra("width", outw);
    					intent.putExtra("height", outh);
    					getActive().startActivityForResult(intent, CAPTURE_IMAGE_PROCESS_REQUEST);

    				}else
    				{
    					throw new Exception();
    				}
    			} catch (Exception e) {
    				nativePhotoResule(false);
    			}
		}else
		{
			nativePhotoResule(false);
		}
	}else if(requestCode == CAPTURE_IMAGE_PROCESS_REQUEST){

		// Only Activity.RESULT_OK from the processing stage counts as success.
		if(resultCode == Activity.RESULT_OK){

			nativePhotoResule(true);
		}else
		{
			nativePhotoResule(false);
		}
	}

    	// Runs after every result, even unrelated request codes and the intermediate stages.
    	// Clearing here loses nothing, because the path was already copied into the PhotoActivity
    	// intent.
    	outpathString = "";
    }
    
	public static Engine GetInstance()
	{
		return instance;
	}

	public int getOutw() {
		return outw;
	}

	public void setOutw(int outw) {
		this.outw = outw;
	}

	public int getOuth() {
		return outh;
	}

	public void setOuth(int outh) {
		this.outh = outh;
	}

	public String getOutpathString() {
		return outpathString;
	}

	public void setOutpathString(String outpathString) {
		this.outpathString = outpathString;
	}

	public Boolean getIsrun() {
		return isrun;
	}

	public void setIsrun(Boolean isrun) {
		this.isrun = isrun;
	}

	public Activity getActive() {
		return active_;
	}

	/**
	 * Each activity change also reinitialises SensorsManager with the new activity. SetActive goes
	 * through this same method.
	 */
	public void setActive(Cocos2dxActivity active) {		
		this.active_ = active;
		SensorsManager.init(active);
	}

	public int getMenuResourceId() {
		return menuResourceId;
	}

	public void setMenuResourceId(int menuResourceId) {
		this.menuResourceId = menuResourceId;
	}

	public int getButtonChooseId() {
		return buttonChooseId;
	}

	public void setButtonChooseId(int buttonChooseId) {
		this.buttonChooseId = buttonChooseId;
	}

	public int getButtonReturnId() {
		return buttonReturnId;
	}

	public void setButtonReturnId(int buttonReturnId) {
		this.buttonReturnId = buttonReturnId;
	}

	public IEngine getListener() {
		return listener_;
	}

	public void setListener(IEngine listener) {
		this.listener_ = listener;
	}
}
