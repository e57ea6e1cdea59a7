/*
 * Hosts the game screen. onCreate sets up a full-screen window, creates the sensor wrapper and the
 * OpenGlMainClass view that receives it, adds that view and an ad banner to two frame layouts, and
 * loads the sounds. onResume and onPause pass the lifecycle on to the GL view and the sensors, and
 * acquire and release a screen-bright wake lock in pairs, so the screen is held on only between
 * resume and pause. A touch down on the activity, or a call to afficheClavier, asks the input
 * method to show the soft keyboard for the GL view.
 */
package com.brasazo.android.application.maximots;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

//########################################################################
//########################################################################
// MaximotsActivity 
//########################################################################
//########################################################################
public class MaximotsActivity extends Activity {

	/**
	 * Created in onCreate and handed to the GL view; it is resumed and released along with the
	 * activity lifecycle.
	 */
	private Sensor_manager sensor = null;
	
	private OpenGlMainClass OpenGlMainClass;
	private PowerManager mPowerManager;
	private PowerManager.WakeLock mWakeLock;
	//----------------------------------------------------------------------------
	// onCreate
	//----------------------------------------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before setContentView adds content, or Android
		// throws. The flag calls that follow make the window full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Affiche l'etat de la memoire
		Log.w("Memoire","memoire1 totale "+String.valueOf(Runtime.getRuntime().totalMemory()));
		// These Runtime figures are in bytes: the total the VM currently holds, the free part of
		// it, and the most it may grow to.
		Log.w("Memoire","memoire1 libre "+String.valueOf(Runtime.getRuntime().freeMemory()));
		Log.w("Memoire","memoire1 maximum allouable "+String.valueOf(Runtime.getRuntime().maxMemory()));
		super.onCreate(savedInstanceState);
	    // Init Sensor
		sensor = new Sensor_manager(MaximotsActivity.this);
		// The sensor wrapper is initialised before the GL view is built, because the view receives
		// it in its constructor.
		sensor.init_sensor();

		// Create OpenglClass
		OpenGlMainClass = new OpenGlMainClass(this, sensor);

		// PowerManager
		mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// The wake lock is only created here; it is acquired in onResume and released in onPause.
		mWakeLock = mPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, getClass().getName());

		// The two frame layouts are looked up only after this layout has been inflated.
		setContentView(R.layout.main);

		// Layout
		FrameLayout mainLayout = (FrameLayout) findViewById(R.id.frameLayout1);
		FrameLayout mainLayout2 = (FrameLayout) findViewById(R.id.frameLayout2);

		// add some view
		// Param for the OpenglView
		FrameLayout.LayoutParams params  = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Add the view
		mainLayout.addView(OpenGlMainClass, params);

		//---------------------------------------------------------------------
		//Google Ads
		//---------------------------------------------------------------------
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);

		AdSize BannerSize = AdSize.BANNER;
		// adapt banner size
		int screenSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE ||
				screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		{
			BannerSize = AdSize.IAB_BANNER;
		}
		AdView ad = new AdView(this,BannerSize, "YOUR_ADMOB_PUBLISHER_ID"); 
		FrameLayout.LayoutParams paramsgoogle  = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// adapt position
		if (AdSize.IAB_BANNER == BannerSize)
		{
			ad.setGravity(Gravity.CENTER);
		}
		else
		{
			ad.setGravity(Gravity.RIGHT);
		}
		mainLayout2.addView(ad,paramsgoogle);
		
		AdRequest request=new AdRequest();
		
		ad.loadAd(request);

		//---------------------------------------------------------------------
		// Ads Constructed
		//---------------------------------------------------------------------

		// sound manager
		SoundManager.getInstance();
		// The sound manager is set up with this Context and then its sounds are loaded, in that
		// order.
		SoundManager.initSounds(this);
		SoundManager.loadSounds();
	}


	@Override
	//----------------------------------------------------------------------------
	// onResume
	//----------------------------------------------------------------------------
	protected void onResume() {
		super.onResume();
		OpenGlMainClass.onResume();
		sensor.resume_sensor();
		// Each acquire here is matched by the release in onPause, which keeps the wake lock
		// balanced across pause and resume.
		mWakeLock.acquire();
	}

	@Override
	//----------------------------------------------------------------------------
	// onPause
	//----------------------------------------------------------------------------
	protected void onPause() {
		super.onPause();
		OpenGlMainClass.onPause();
		sensor.release_sensor();
		mWakeLock.release();
	}
	//----------------------------------------------------------------------------
	// onConfigurationChanged is called each time configuration changes
	//----------------------------------------------------------------------------
	@Override
	public void onConfigurationChanged(Configuration newconfig) {
		super.onConfigurationChanged(newconfig);
	}

	//----------------------------------------------------------------------------
	// afficheClavier
	//----------------------------------------------------------------------------
	public boolean afficheClavier() 
	{
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Asks for the soft keyboard for the GL view with no flags; the method always returns
		// true.
		imm.showSoftInput(OpenGlMainClass, 0);
		return true;
	}

	//----------------------------------------------------------------------------
	// onTouchEvent
	//----------------------------------------------------------------------------
	@Override
    public boolean onTouchEvent(MotionEvent event) {
		boolean ret=false;
		// Only ACTION_DOWN is consumed; every other action returns false, so it is not marked as
		// handled.
		if(event.getAction()==MotionEvent.ACTION_DOWN) 
		{
			// affiche le clavier virtuel
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(OpenGlMainClass, 0);
			ret = true;
		}
        
        return ret;
    }
}
//########################################################################
//########################################################################
// Fin de MaximotsActivity 
//########################################################################
//########################################################################
