/*
 * Chrome client of a WebView whose page can pick a file: the chooser starts a picker for a result
 * under this client's request code, and onActivityResult hands the picked file, or nothing on
 * cancel, back to the page.
 */
package com.solletor.cloud;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeClientEx extends WebChromeClient
{
	private Activity mActivity = null;
	private int mRequestCode = 0;
	private ValueCallback<Uri[]> mFilePathCallback = null;

	public WebChromeClientEx(Activity activity, int requestCode) {
		mActivity = activity;
		mRequestCode = requestCode;
	}

	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams)
	{
		mFilePathCallback = filePathCallback;
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("*/*");
		mActivity.startActivityForResult(intent, mRequestCode);
		return true;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode != mRequestCode || mFilePathCallback == null)
			return;
		Uri uri = (resultCode == Activity.RESULT_OK && data != null) ? data.getData() : null;
		mFilePathCallback.onReceiveValue(uri != null ? new Uri[]{uri} : null);
		mFilePathCallback = null;
	}
}
