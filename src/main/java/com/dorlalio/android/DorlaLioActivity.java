/*
 * Bridges a Cocos2d-x game running in native code to Android services. It sets up the GL view only
 * when OpenGL ES 2.0 is available, reads campaign or referrer data from the launch intent, and
 * drives Flurry, Google Analytics, Umeng and Tapjoy from the activity lifecycle. The static
 * methods reach the running activity through hActivity, which onCreate sets, so none of them may
 * run before onCreate. Tapjoy points flow from getTapPoints to getUpdatePoints, which spends the
 * whole balance, then to getSpendPointsResponse, which credits that amount to native code.
 * Feature-game clicks are posted off the main thread through an AsyncTask and FetchManager.
 */
package com.dorlalio.android;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.analytics.tracking.android.EasyTracker;
import com.dorlalio.featuregame.Featuregame;
import com.dorlalio.featuregame.FetchManager;
import com.tapjoy.TapjoyAwardPointsNotifier;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyDisplayAdNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFeaturedAppNotifier;
import com.tapjoy.TapjoyFeaturedAppObject;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxInterfaceActivity;

public class DorlaLioActivity extends FacebookMobileActivity implements TapjoyNotifier, TapjoyFeaturedAppNotifier,TapjoySpendPointsNotifier, TapjoyDisplayAdNotifier, TapjoyAwardPointsNotifier, TapjoyEarnedPointsNotifier, TapjoyVideoNotifier{
    /**
     * Stays null when the device lacks OpenGL ES 2.0, because onCreate then sets no layout;
     * onPause and onResume check for that.
     */
    private Cocos2dxGLSurfaceView mGLView;
    /**
     * Both flags start false, and the lifecycle methods and static helpers check them before any
     * Tapjoy or Umeng call, so nothing reaches those services until a setter enables it.
     */
    public boolean isEnableTapjoy = false;
    public boolean isEnableUmeng = false;

    public void setEnableTapjoy(boolean isEnable) {
    	isEnableTapjoy = isEnable;
    }
    public void setEnableUmeng(boolean isEnable) {
    	isEnableUmeng = isEnable;
    }
	
    protected String getFlurryApiKey(){
	return "FLURRY_API_KEY";
    }
	@Override
	public void onCreate(Bundle savedInstanceState){	
		super.onCreate(savedInstanceState);
		// Set first so the static helpers and Toast callbacks have a Context; each later instance
		// replaces it.
		hActivity = this;
		if(detectOpenGLES20()){
			setContentView(R.layout.helloworld_demo);
			mGLView = (Cocos2dxGLSurfaceView) findViewById(R.id.helloworld_gl_surfaceview);
		}
       	
        Intent i = getIntent(); 
        Uri url = i.getData();
        EasyTracker.getInstance().setContext(this);
        // campaign links carry utm_source, referral links carry referrer
        if(url!=null){
        	if(url.getQueryParameter("utm_source")!=null){
        		// Passes the whole encoded query, so every campaign parameter goes along, not only
        		// utm_source; a URI carrying both keys is treated as a campaign.
        		EasyTracker.getTracker().setCampaign(url.getEncodedQuery());
        	}else if(url.getQueryParameter("referrer")!=null){
        		EasyTracker.getTracker().setReferrer(url.getQueryParameter("referrer"));
        	}
        }
	}
	
	
	
    @Override
    protected void onPause() {
        super.onPause();
        if(mGLView!=null) mGLView.onPause();
        if(isEnableUmeng) MobclickAgent.onPause(this);
        if(isEnableTapjoy)TapjoyConnect.getTapjoyConnectInstance().enableBannerAdAutoRefresh(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isEnableUmeng) MobclickAgent.onResume(this);
        if(mGLView!=null) mGLView.onResume();
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
       	// Opened here and closed in onStop, so each visible period forms one Flurry session and
       	// one Analytics activity span.
       	FlurryAgent.onStartSession(this, getFlurryApiKey() );
       	EasyTracker.getInstance().activityStart(this);
    }
    @Override
    public void onStop(){
    	super.onStop();
        FlurryAgent.onEndSession(this);
    	EasyTracker.getInstance().activityStop(this);
    }
    
    @Override
    protected void onDestroy() {
    	// The shutdown event is sent while the activity is still alive, before the superclass
    	// tears it down.
    	if(isEnableTapjoy) TapjoyConnect.getTapjoyConnectInstance().sendShutDownEvent();
        super.onDestroy();
    }
    
    private boolean detectOpenGLES20() {
        ActivityManager am =
                (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = am.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in the upper 16 bits and the minor version in the
        // lower 16, so 0x20000 means 2.0, and 0x30000 also passes.
        return (info.reqGlEsVersion >= 0x20000);
    }
    
    static {
        // Loads the native game library when the class is first loaded, before any native method
        // such as nativeSetSuccessTapjoyPoints can be called.
        System.loadLibrary("helloworld");
    }
    
    @Override
    protected int getPurchaseType(){
    	return Cocos2dxInterfaceActivity.IN_APP_PURCHASE_GOOGLE;
    }
    
	// ------------- Tapjoy start
    private static DorlaLioActivity hActivity;
    
    /**
     * Implemented in the native library; it receives the number of points just spent so the game
     * can credit them.
     */
    private static native void nativeSetSuccessTapjoyPoints(int point);
    
    @Override
      public void videoReady() {  	
      }
    
    @Override
      public void videoError(int statusCode) {
      }
    
    @Override
      public void videoComplete() {
      }
        
    @Override
      public void earnedTapPoints(int amount) {
      }
      
    public void getAwardPointsResponse(String currencyName, int pointTotal) {
      }
        
    public void getAwardPointsResponseFailed(String error) {
      }
     
    public void getDisplayAdResponse(View view) {
      }
      
    @Override
      public void getDisplayAdResponseFailed(String error) {
      }
      
    
    
      public void getSpendPointsResponse(String currencyName, int pointTotal) {
      // Credits m_tapjoy_point, the amount getUpdatePoints asked to spend, rather than pointTotal.
      // For example, a balance of 50 gives the native side 50 and shows the toast You got 50 free
      // coins.
      nativeSetSuccessTapjoyPoints(m_tapjoy_point);
      final String text = "You got "+m_tapjoy_point+" free coins";
      // A Toast has to be shown from the main thread, so it is posted there whatever thread
      // delivered the callback.
      this.runOnUiThread( new Runnable() {  
    		public void run() {
    		Toast.makeText(hActivity, text, Toast.LENGTH_LONG).show();
    	  }
    	});
      }
     
    
    
    @Override
      public void getSpendPointsResponseFailed(final String error) {
    	  // Every spend failure shows the same network message; the error text itself is not
    	  // shown.
    	  this.runOnUiThread( new Runnable() { 
      		public void run() {
      		Toast.makeText(hActivity, "Please check your network connection.", Toast.LENGTH_LONG).show();
      	  }
      	});
      }
      
    public void getFeaturedAppResponse(TapjoyFeaturedAppObject featuredAppObject) {
      }
        
    @Override
      public void getFeaturedAppResponseFailed(final String error) {
      }
   
    
    // Coins: spend the whole balance so it can be credited in game
    @Override
    public void getUpdatePoints(final String currencyName,
        final int pointTotal) {
    	// Stores the balance so getSpendPointsResponse can credit the same amount; a zero or
    	// negative balance spends nothing and so leads to no credit.
    	m_tapjoy_point = pointTotal;
    	if (m_tapjoy_point > 0)
    		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(m_tapjoy_point, this);
	}

	@Override
	public void getUpdatePointsFailed(String error) {
    }
	    
    /**
     * Needs hActivity set by onCreate. It registers with Tapjoy, makes the activity the
     * earned-points listener and asks for the current balance, which arrives later in
     * getUpdatePoints.
     */
    public static void initTapJoy() {
		// use TAPJOY api
    	if(hActivity.isEnableTapjoy){
    		// Connects with no extra options.
    		Hashtable<String, String> tapjoyconnectFlags = new Hashtable<String, String>();
    		
    		TapjoyConnect.requestTapjoyConnect(hActivity, "TAPJOY_APP_ID","TAPJOY_SECRET_KEY",  tapjoyconnectFlags);
    		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(hActivity);
    		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(hActivity);
    	}
    }


    public static void callTapJoy() {
      // Explains that the reward comes only after re-entering the game, because the balance is
      // read when initTapJoy runs, and then opens the offer wall.
      if(hActivity.isEnableTapjoy){
      hActivity.runOnUiThread( new Runnable() { 
	      public void run() {
	    	  Toast.makeText(hActivity, "Please re-enter the game to get your reward after finish the offer.", Toast.LENGTH_LONG).show();
	      }
	  });
      if(hActivity.isEnableTapjoy)TapjoyConnect.getTapjoyConnectInstance().showOffers();
      }
    }
    
	/**
	 * Last balance reported by getUpdatePoints; that callback and getSpendPointsResponse both use
	 * it.
	 */
	int m_tapjoy_point = 0;

	// Umeng
	public static void umengEvent(String event_id){
		// Every overload does nothing when Umeng is off and prints, rather than throws, any
		// exception, including one from a null hActivity.
		try{
			if(hActivity.isEnableUmeng)MobclickAgent.onEvent(hActivity, event_id);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void umengEvent(String event_id, String key1, String value1){
		try{
			if(hActivity.isEnableUmeng){
				Map<String, String> param = new HashMap<String, String>(); 
				param.put(key1, value1);
				MobclickAgent.onEvent(hActivity, event_id, param);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void umengEvent(String event_id, String key1, String value1, String key2, String value2){

		try{
			if(hActivity.isEnableUmeng){
				// HashMap keeps one value per key, so if two keys are equal the later value wins.
				Map<String, String> param = new HashMap<String, String>(); 
				param.put(key1, value1);
				param.put(key2, value2);
				MobclickAgent.onEvent(hActivity, event_id, param);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void umengEvent(String event_id, String key1, String value1, String key2, String value2, String key3, String value3){
		try{
			if(hActivity.isEnableUmeng){
				Map<String, String> param = new HashMap<String, String>(); 
				param.put(key1, value1);
				param.put(key2, value2);
				param.put(key3, value3);
				MobclickAgent.onEvent(hActivity, event_id, param);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// read/write user data
	public static void setUserLong(String key_name, long value) {
		// These helpers store player data through GameSharedPrefence with hActivity as the
		// Context, so they need onCreate to have run.
		GameSharedPrefence.setLong(hActivity, key_name, value);
	}
	public static Long getUserLong(String key_name, long defaultvalue){
		return  GameSharedPrefence.getLong(hActivity,key_name,defaultvalue);
	}
	public static void setUserBoolean(boolean value, String key_name){
		// The boolean and integer helpers take the value first and the key second, unlike the long
		// and string ones.
		GameSharedPrefence.setBoolean(hActivity,key_name, value);
	}
	public static boolean getUserBoolean(boolean value, String key_name){
		return GameSharedPrefence.getBoolean(hActivity,key_name, value);
	}
	public static void setUserInteger(int value, String key_name){
		GameSharedPrefence.setInteger(hActivity,key_name, value);
	}
	public static  int getUserInteger(int defaultvalue, String key_name){
		return GameSharedPrefence.getInteger(hActivity,key_name,defaultvalue);
	}
	public static void setUserString(String key_name, String value) {
		GameSharedPrefence.setString(hActivity, key_name, value);
	}
	public static String getUserString(String key_name, String defaultvalue){
		return GameSharedPrefence.getString(hActivity,key_name,defaultvalue);
	}
	public static boolean cotainsUserKey(String key_name){
		return  GameSharedPrefence.cotainsKey(hActivity,key_name);
	}
	/*
     featuregame
     NetworkAccess
	 */
	public static void sendClickResponse(final String clickname){
		  // The task is created and started on the main thread, as AsyncTask requires on older
		  // Android releases; only the network call runs in the background.
		  hActivity.runOnUiThread(new Runnable() {
		        @Override
		        public void run() {
		            SetClickTask task = new SetClickTask();
		            task.execute(clickname);
		        }
		    });
	}


	/**
	 * The Boolean result is never used because onPostExecute is empty, so click failures show only
	 * as printed stack traces.
	 */
	private static class SetClickTask extends AsyncTask<String, String, Boolean> {
	       	
	       @Override
	       public void onPreExecute(){
	    	   
	       }
	        
	        @Override
	        protected Boolean doInBackground(String... params) {
	            // Only the first argument is sent; sendClickResponse always passes exactly one.
	            return setClick(params[0]);
	        }
	        
	        @Override
	        protected void onProgressUpdate(String... values) {
	            super.onProgressUpdate(values);
	        }
	        
	        @Override
	        protected void onPostExecute(Boolean result ) {
	        }
	    }

	private static boolean setClick(final String clickname){
		// Returns true once FetchManager.connect returns without throwing; its response, null on a
		// failed post, is not examined.
		boolean success = false;
		try {
			FetchManager
					.connect(Featuregame.FeatrueGameClickRequest.newBuilder()
							.setPackagename(hActivity.getPackageName())
							.setClickname(clickname)
							.build());
			
			success = true;
		}catch(Exception e){ 
			e.printStackTrace();
		}
			return (success);
	}
}
