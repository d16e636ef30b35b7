/*
 * Lazy singleton wrapping TssSdk. init stores the Cocos2dx activity, starts the SDK and registers
 * SendDataToSvrImp for outgoing data. The login methods pass the player's ids to the SDK, and
 * onPause and onResume report game status. Data meant for the client SDK is Base64-decoded and
 * passed back to it. init must run before any method that posts to mContext.
 */
package com.tencent.tmgp.dragonball;

import android.util.Base64;

import com.tencent.tp.TssSdk;
import com.tencent.tp.TssSdkGameStatusInfo;
import com.tencent.tp.TssSdkInitInfo;
import com.tencent.tp.TssSdkUserInfoEx;

import org.cocos2dx.lib.Cocos2dxActivity;

public class TXMsdkS {
	private static TXMsdkS instance = null;  
	/**
	 * Static so SendDataToSvrImp can reach the activity; set only by init.
	 */
	public static Cocos2dxActivity mContext  = null;
	
	public static TXMsdkS getInstance(){  
       if( instance == null ){  
           instance = new TXMsdkS();  
       }  
       return instance;  
    }  
	
	public void init(Cocos2dxActivity context){
		mContext = context;
		final TssSdkInitInfo info = new TssSdkInitInfo();
		info.game_id = 2588;
		TssSdk.init(info);
		TssSdk.setsenddatatosvrcb(new SendDataToSvrImp());
	}

    /**
     * Both login methods fill the same fields and differ only in entry_id, 1 here and 2 in
     * onWeChatLogin; the SDK call is posted to the UI thread.
     */
    public void onQQLogin(final String appId, final String openId,final int worldId,final String  roleId){
    	mContext.runOnUiThread(new Runnable() {  
              @Override  
        public void run() {   
              final TssSdkUserInfoEx info = new TssSdkUserInfoEx();
              info.app_id_type = 2;
              info.app_id_str  = appId;
              info.entry_id    = 1;
              info.uin_type    = 2;
              info.uin_str     = openId;
              info.world_id    = worldId;
              info.role_id     = roleId;

              TssSdk.setuserinfoex(info);
        }  
    });  
     }  
    
    public void onWeChatLogin(final String appId, final String openId,final int worldId,final String  roleId){
    	mContext.runOnUiThread(new Runnable() {  
              @Override  
        public void run() {   
              final TssSdkUserInfoEx info = new TssSdkUserInfoEx();
              info.app_id_type = 2;
              info.app_id_str  = appId;
              info.entry_id    = 2;
              info.uin_type    = 2;
              info.uin_str     = openId;
              info.world_id    = worldId;
              info.role_id     = roleId;

              TssSdk.setuserinfoex(info);
        }  
    });  
    }  
    
    /**
     * Reports game_status 2 directly on the calling thread, unlike the posted login calls;
     * onResume reports 1.
     */
    public void onPause(){
    	final TssSdkGameStatusInfo info = new TssSdkGameStatusInfo();
    	info.game_status = 2;
    	TssSdk.setgamestatus(info);
    }

    public void onResume(){
    	final TssSdkGameStatusInfo info = new TssSdkGameStatusInfo();
		info.game_status = 1;
		TssSdk.setgamestatus(info);
    }

    public void onRecvDataWhichNeedSendToClientSdk(final String data){
    	mContext.runOnUiThread(new Runnable(){
    		public void run(){
    			// Base64.DEFAULT also accepts the NO_WRAP text produced by SendDataToSvrImp; the
    			// decoded length is passed along with the bytes.
    			byte[] bData = Base64.decode(data, Base64.DEFAULT);
    			TssSdk.senddatatosdk(bData, bData.length);
    		}
    	});
    }
}
