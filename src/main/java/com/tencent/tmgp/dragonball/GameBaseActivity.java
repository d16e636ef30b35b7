/*
 * Base Cocos2dx activity that boots the native game engine, prepares its data after install or
 * upgrade, and keeps the engine's running state in step with both the activity lifecycle and the
 * screen power state. onCreate compares the version code stored in SharedPreferences and wipes the
 * version data file when it changed. It then copies the raw init file and registers every bundled
 * asset with Engine. After that it hooks up the network receiver, web view, notifications and
 * runtime permissions. Four int flags let screen on/off events drive onStart and onStop as well.
 * Static members give other code the context, network type and config values.
 */
package com.tencent.tmgp.dragonball;

import android.Manifest;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.WindowManager;

import com.solletor.cloud.Engine;
import com.solletor.cloud.IEngine;
import com.solletor.cloud.NetworkChangeReceiver;
import com.solletor.cloud.SystemUtilManager;
import com.solletor.cloud.WebViewManager;
import com.solletor.cloud.xianyuan.NotifyManager;
import com.tencent.msdk.api.WGPlatform;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameBaseActivity extends Cocos2dxActivity implements IEngine {

	static {
		// Loads the native "game" library when the class loads, before any engine call in
		// onCreate.
		System.loadLibrary("game");
	}

	private static SharedPreferences mConfigPreferences = null;
	/**
	 * Set in onCreate to the latest activity; the static helpers below read it and need onCreate
	 * to have run.
	 */
	public static Context mContext;
	/**
	 * Stays 1 unless init() finds the stored version code equal to the installed one; read through
	 * zipAllAssetFile.
	 */
	private static int mZipAssetFile = 1;

	private Engine  engine_ = Engine.GetInstance();


	private ScreenObserver 		mScreenObserver;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// When WGPlatform.IsDifferentActivity is true the activity finishes at once and nothing
		// below is set up, so the lifecycle methods must tolerate null fields.
		if (WGPlatform.IsDifferentActivity(this)) {
			Log.d("NDK_INFO", "Warning!Reduplicate game activity was detected.Activity will finish immediately.");
			finish();
			return;
		}
		Log.e("NDK_INFO", "onCreate GameBaseActivity");
		mContext = this;

		mScreenObserver = new ScreenObserver(this);
		// Screen on/off events update isScreenOn and then call onStartEx or onStopEx, whose flag
		// checks decide whether the engine is started or stopped.
		mScreenObserver.requestScreenStateUpdate(new ScreenObserver.ScreenStateListener() {

			@Override
			public void onScreenOn() {
				Log.e("NDK_INFO", "Screen is on");
				isScreenOn = 1;
				onStartEx();
			}

			@Override
			public void onScreenOff() {
				Log.e("NDK_INFO", "Screen is off");
				isScreenOn = 0;
				onStopEx();
			}
		});

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// init() must run before the check below: it may delete the version data file, and the
		// check then treats this launch as a first run.
		init();

		engine_.InitSound(this);
		// The last argument turns the runtime class name into slash form, e.g.
		// com.tencent.tmgp.dragonball.GameActivity becomes
		// com/tencent/tmgp/dragonball/GameActivity.
		engine_.InitPath(getString(R.string.version_data_path), getString(R.string.rom_data_path), getClass().getName().replace('.', '/')); 

		engine_.setActive(this);	
		engine_.setListener(this);
		engine_.InitScript(getString(R.string.init_script), getString(R.string.main_script));


		// A missing version data file (never written, or deleted by init on a version change)
		// makes the init file be recopied and every asset be registered with the engine again.
		if(!new File(getString(R.string.version_data_path)).exists())
		{		
			// The external Documents folder is removed only when the delete_document string
			// resource equals "yes".
			if(getString(R.string.delete_document).equals("yes"))
			{
				deleteDocumentWithShell();
			}
			File f = new File(getString(R.string.init_platform_path));
			if(f.exists())
			{
				f.delete();
			}
			copy_raw_file();

			// parseInt throws NumberFormatException if asset_file_size is not a plain integer,
			// which would abort onCreate.
			int asset_file_size = Integer.parseInt(getString(R.string.asset_file_size));

			engine_.SetAssetSize(asset_file_size);

			ArrayList<String> pathList = new ArrayList<String>();
			String[] asset_file_list = getResources().getStringArray(R.array.asset_file_list);
			for(String path:asset_file_list)
			{
				// Each listed asset root is expanded recursively into file paths by getFilePath.
				getFilePath(path, pathList);
			}

			for(String filePath : pathList)
			{
				engine_.AddAssetFile(filePath);
			}

		}

		mReceiver = new NetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver is created per activity instance and unregistered in onDestroy.
		this.registerReceiver(mReceiver, filter);
		WebViewManager.GetInstance().setCurrentActive(this);

		NotificationManager notm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
		if(notm != null){
			// Dismisses all notifications this app currently has showing.
			notm.cancelAll();
		}

		engine_.setButtonChooseId(R.id.buttonChoose);
		engine_.setButtonReturnId(R.id.buttonReturn);
		engine_.setMenuResourceId(R.layout.menu);
		
		SystemUtilManager.GetInstance().Init(this);
		
		//申请权限
		if(Build.VERSION.SDK_INT >= 23){
			PackageManager pm = getPackageManager();
			PackageInfo packageInfo;
			try {
				packageInfo = pm.getPackageInfo(this.getPackageName(), PackageManager.GET_PERMISSIONS);
				LinkedList<String> needPermissions = new LinkedList<String>();
				String[] arrays = packageInfo.requestedPermissions;
				if (arrays == null)
					arrays = new String[0];
				for (int i = 0; i < arrays.length; i++) {
					String permission = arrays[i];
					if (permission == null)
						continue;
					List <String> skip = Arrays.asList(GameBaseActivity.skipPermissions);
					if (checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_DENIED && !skip.contains(permission)) {
						try {
							PermissionInfo pmInfo;
							pmInfo = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
							// Only dangerous-level permissions are queued, whatever flags the level
							// carries, but the log line runs for every denied permission that is
							// checked, whether queued or not.
							if ((pmInfo.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE) == PermissionInfo.PROTECTION_DANGEROUS) {
								needPermissions.add(permission);
								
							} 
							Log.d("NDK_INFO", "need Permission: " + permission);
						} catch (PackageManager.NameNotFoundException e) {
							Log.e("NDK_INFO", "Permission Not Found: " + permission);
							e.printStackTrace();
						}
					}
				}
				if (!needPermissions.isEmpty()) {
					String[] permissions = needPermissions.toArray(new String[0]);
					// The request is asynchronous and onCreate continues; results arrive in
					// onRequestPermissionsResult under PERMISSION_REQ_CODE.
					requestPermissions(permissions, GameBaseActivity.PERMISSION_REQ_CODE);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	public static int PERMISSION_REQ_CODE = 16611;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	      // Results are only logged; denied permissions are not asked for again.
	      if (requestCode == GameBaseActivity.PERMISSION_REQ_CODE) {
	          for (int i = 0; i < permissions.length; i++) {
	        	  Log.e("NDK_INFO", permissions[i] + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? " granted" : " denied"));
	          }
	      }
	  }

	/**
	 * Permissions in this list are never requested by the loop in onCreate, even when denied.
	 */
	public static String[] skipPermissions = {
		Manifest.permission.WRITE_EXTERNAL_STORAGE,
		Manifest.permission.READ_EXTERNAL_STORAGE,
		Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
		Manifest.permission.ACCESS_FINE_LOCATION,
		Manifest.permission.SYSTEM_ALERT_WINDOW,
		Manifest.permission.ACCESS_COARSE_LOCATION,
		Manifest.permission.READ_LOGS,
		Manifest.permission.WRITE_SETTINGS,
		Manifest.permission.BATTERY_STATS,
		Manifest.permission.READ_SMS,
		Manifest.permission.SEND_SMS,
	};

	/**
	 * Recursive Java counterpart of deleteDocumentWithShell for the same folder under the app's
	 * external data directory.
	 */
	private void deleteDocument() {
		//Documents路径
		Log.e("NDK_INFO", "deleteDocument start");
		String filePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Documents";  
		File document = new File(filePath);
		//删除Documents文件夹
		delete(document);
		Log.e("NDK_INFO", "deleteDocument end");
	}

	/**
	 * Depth-first: children are deleted before their directory, because File.delete fails on a
	 * non-empty directory. A null or missing file is ignored.
	 */
	private void delete(File file) {
		if (file != null) {  
			if (file.isFile()) {  
				file.delete();  
			} else if (file.isDirectory()) {  
				File files[] = file.listFiles();  
				if(files == null || files.length == 0){
					file.delete();  
				}else{
					for (int i = 0; i < files.length; i++) {  
						delete(files[i]);  
					}  
	
					file.delete();  
				}
			}  
		}  
	}

	/**
	 * Deletes the same Documents folder by running rm -rf in a child process and waiting for it to
	 * exit.
	 */
	private void deleteDocumentWithShell() {
		Log.e("NDK_INFO", "deleteDocumentWithShell start");
		String filePath = Environment.getExternalStorageDirectory() + "/Android/data/" + getPackageName() + "/Documents";  
		Runtime runtime = Runtime.getRuntime();
		Process proc = null;
		try {
			proc = runtime.exec("rm -rf " + filePath); 
			proc.waitFor();
		} catch (Exception e1) {
			Log.e("NDK_INFO", "deleteDocumentWithShell error1");
			e1.printStackTrace();
			try {
				InputStream error = proc.getErrorStream();
				error.close();
				InputStream in = proc.getInputStream();
				in.close();
				OutputStream output = proc.getOutputStream();
				output.close();
			}
			catch(Exception ee){
				Log.e("NDK_INFO", "deleteDocumentWithShell error2");
				ee.printStackTrace();
			}
		}
		
		if (proc != null)
			proc.destroy();
		Log.e("NDK_INFO", "deleteDocumentWithShell end");
	}

	/**
	 * Appends each asset entry whose name contains a dot as a file path and treats every other
	 * name as a folder to recurse into. Example: with path "res" holding "a.png" and "ui", it adds
	 * "res/a.png" and then descends into "res/ui". List failures are printed and skipped.
	 */
	public void getFilePath(String path, ArrayList<String> pathList){
		try {
			String[] fileNames = getAssets().list(path);
			for (String string : fileNames) {
				if(string.contains(".")){
					pathList.add(path+"/"+string);
				}else{
					getFilePath(path+"/"+string, pathList);
				}

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode,final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The engine's callback is queued to the GL thread, while WGPlatform and the in-game web
		// views receive the result immediately on the calling thread.
		runOnGLThread(new Runnable() {
			@Override
			public void run() {
				engine_.onActivityResult(requestCode, resultCode, data);
			}
		});
		WGPlatform.onActivityResult(requestCode, resultCode, data);
		WebViewManager.GetInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 1 between onResume and onPause.
	 */
	private int isOnResume = 0;
	/**
	 * Set only by the ScreenObserver callbacks and stays 0 until the first onScreenOn.
	 */
	private int isScreenOn = 0;

	/**
	 * Restarts the engine only when resumed, screen on, and onStart not re-run since the last
	 * onStopEx. Example: after a screen-off stop, onResume gives flags 1,1,0, so onStart runs
	 * again.
	 */
	private void onStartEx(){

		if(isOnResume == 1 && isScreenOn == 1 && isCurrentOnStart == 0){
			Log.e("NDK_INFO", "onStartEx");
			onStart();
		}
	}
	/**
	 * Stops the engine when paused with the screen off while onStart is still in effect. Example:
	 * onPause then onScreenOff gives 0,0,1, so onStop runs and isCurrentOnStart is cleared so
	 * onStartEx may restart later.
	 */
	private void onStopEx(){

		if(isOnResume == 0 && isScreenOn == 0 && isOnStart == 1){
			Log.e("NDK_INFO", "onStopEx");
			onStop();
			isCurrentOnStart = 0;
		}
	}
	private int isOnStart = 0;
	/**
	 * isOnStart is cleared by every onStop, but isCurrentOnStart only by onStopEx. After an
	 * ordinary stop, onStartEx therefore never calls onStart, and the system's own onStart is
	 * relied on.
	 */
	private int isCurrentOnStart = 0;

	@Override
	protected void onStart() {
		Log.e("NDK_INFO", "onStart");
		super.onStart();
		engine_.setIsrun(true);
		engine_.OnStart();

		NotifyManager.GetInstance().init(this);
		isOnStart = 1;
		isCurrentOnStart = 1;

	}

	@Override
	protected void onResume() {
		Log.e("NDK_INFO", "onResume");
		isOnResume = 1;
		// onStartEx runs after isOnResume is set, so it sees the resumed state.
		onStartEx();
		engine_.onResume();
		super.onResume();
	}

	@Override
	protected void onPause() {
		Log.e("NDK_INFO", "onPause");
		super.onPause();
		// onStopEx runs after isOnResume is cleared; with the screen still on it does nothing.
		isOnResume = 0;
		onStopEx();
		engine_.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.e("NDK_INFO", "onStop");
		engine_.OnStop();
		engine_.setIsrun(false);
		isOnStart = 0;
	}

	@Override
	protected void onDestroy() {
		Log.e("NDK_INFO", "onDestroy");
		super.onDestroy();
		if(mReceiver != null){
			unregisterReceiver(mReceiver);
		}

		WebViewManager.GetInstance().dispose();
		if(mScreenObserver != null){
			mScreenObserver.stopScreenStateUpdate();
		}
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				// Killing the process on the GL thread after teardown means the native engine
				// never outlives the activity, and the next launch starts a fresh process.
				android.os.Process.killProcess(android.os.Process.myPid());
			}});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.e("NDK_INFO", "onNewIntent");
		super.onNewIntent(intent);
	}

	private void copy_raw_file() {
		try {
			// The parent folder of init_platform_path is created first so FileOutputStream can
			// open the target.
			FileUtil.mkFileDir(getString(R.string.init_platform_path));
			try (OutputStream out = new FileOutputStream(getString(R.string.init_platform_path))) {
				// A null result from getRawFile leaves an empty file at the target.
				byte[] data = FileUtil.getRawFile(this, R.raw.init);
				if (data != null) {
					out.write(data);
				}
				out.flush();
			}

		} catch (FileNotFoundException e) {
			Log.e("NDK_INFO", "copy_raw_file error", e);
		} catch (IOException e) {
			Log.e("NDK_INFO", "copy_raw_file error", e);
		} catch (OutOfMemoryError e){
			Log.e("NDK_INFO", "copy_raw_file error", e);
		}
	}
	NetworkChangeReceiver mReceiver = null;
	private void init(){
		// Seeds NetworkChangeReceiver with the current network type and subtype, using -1 for both
		// when no network is active.
		ConnectivityManager conn = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

		if(conn != null){
			NetworkInfo network = conn.getActiveNetworkInfo();
			if(network != null){
				NetworkChangeReceiver.set_type(network.getType());
				NetworkChangeReceiver.set_sub_type(network.getSubtype());
			}else{
				NetworkChangeReceiver.set_type(-1);
				NetworkChangeReceiver.set_sub_type(-1);
			}
		}

		mConfigPreferences = getSharedPreferences(getResources().getString(R.string.config_shared_pref),Context.MODE_PRIVATE);
		int savedVersion = mConfigPreferences.getInt(getResources().getString(R.string.version_code), 0);
		PackageInfo packageInfo = null;
		try {
			String pkgName = getPackageName();
			packageInfo = getPackageManager().getPackageInfo(pkgName,0);
			int versioncode = packageInfo.versionCode;
			// A version code that differs from the stored one (0 on first run) deletes the version
			// data file, so onCreate redoes the first-run copy, and stores the new code. A match
			// sets mZipAssetFile to 0.
			if(versioncode != savedVersion)
			{
				File file = new File(getString(R.string.version_data_path));
				if(file.exists())
					file.delete();
				SharedPreferences.Editor configEditor = mConfigPreferences.edit();
				configEditor.putInt(getResources().getString(R.string.version_code), versioncode);
				configEditor.commit();
			}
			else
			{
				mZipAssetFile = 0;
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
	}
	/**
	 * Builds a text made of the ABI line followed by every line of /proc/cpuinfo, when that file
	 * exists.
	 */
	private String getCpuInfo() {
		StringBuffer sb = new StringBuffer();
		sb.append("abi: ").append(Build.CPU_ABI).append("\n");
		if (new File("/proc/cpuinfo").exists()) {
			try {
				BufferedReader br = new BufferedReader(new FileReader(new File(
						"/proc/cpuinfo")));
				String aLine;
				while ((aLine = br.readLine()) != null) {
					sb.append(aLine + "\n");
				}
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Engine.app_exit closes the game through this.
	 */
	@Override
	public boolean Exit() {
		finish();
		return true;
	}

	public static boolean saveDataToRom(){
		// Requires mContext to have been set by onCreate.
		return mContext.getResources().getBoolean(R.bool.default_save_data_to_rom);
	}
	public static int zipAllAssetFile(){
		return mZipAssetFile;
	}

	/**
	 * Returns the ConnectivityManager type of the active network, or -1 when none is active.
	 */
	public static int get_network() {
		ConnectivityManager conn = (ConnectivityManager)mContext.getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo network = conn.getActiveNetworkInfo();
		if(conn != null && network != null)
		{
			return (network.getType());
		}
		return -1;
	}
	/**
	 * Hands the URL to whichever app handles ACTION_VIEW for it, started from mContext.
	 */
	public static void  openBrowser(String url){
		Intent intent= new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		Uri content_url = Uri.parse(url);   
		intent.setData(content_url);
		mContext.startActivity(intent);

	}
	/**
	 * Asks the launcher to add a home-screen shortcut through the INSTALL_SHORTCUT broadcast. The
	 * second EXTRA_SHORTCUT_INTENT put replaces the first, so the shortcut opens GameActivity.
	 */
	private void AddShortCut(){
		Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");

		// 快捷方式的名称
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(R.string.app_name));
		shortcut.putExtra("duplicate", false); // 不允许重复创建
		// 指定当前的Activity为快捷方式启动的对象
		ComponentName comp = new ComponentName(getPackageName(),
				"." + this.getLocalClassName());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT,
				new Intent(Intent.ACTION_MAIN).setComponent(comp));

		// 快捷方式的图标
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
				this, R.drawable.icon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		Intent gameIntent =new Intent(this.getApplicationContext(),GameActivity.class); 
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, gameIntent);

		//最后发送广播  
		sendBroadcast(shortcut);  

	}
}
