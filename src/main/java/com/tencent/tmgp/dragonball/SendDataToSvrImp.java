/*
 * Callback that TssSdk calls with data bound for the server. The bytes are Base64-encoded without
 * line breaks and passed to TXMsdkJPManager on the GL thread of the activity stored by
 * TXMsdkS.init. If no activity is stored, the data is dropped.
 */
package com.tencent.tmgp.dragonball;

import android.util.Base64;

import com.solletor.cloud.TXMsdkJPManager;
import com.tencent.tp.TssSdk;

import org.cocos2dx.lib.Cocos2dxActivity;

class SendDataToSvrImp implements TssSdk.ISendDataToSvr  
{  
    @Override  
    public int sendDataToSvr(final byte[] data, final int len)   
    {  
    	Cocos2dxActivity activity = TXMsdkS.mContext;
    	if(activity != null){
    		activity.runOnGLThread(new Runnable(){
    			public void run(){
    				TXMsdkJPManager.GetInstance().OnSendSaveDataToServer(Base64.encodeToString(data, 0, len, Base64.NO_WRAP));
    			}            	
    		});
    	}
    	// Returns 1 whether or not the data was posted.
    	return 1;  
    }  
}
