/*
 * Keeps the latest accelerometer reading and turns it into a tilt angle in degrees. init_sensor
 * must run first, because it fetches the SensorManager and the accelerometer from the stored
 * context, and resume_sensor and release_sensor both use them. resume_sensor then registers this
 * object so that onSensorChanged overwrites the three fields, and release_sensor stops those
 * updates.
 */
package com.brasazo.android.application.maximots;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

//
// Interface avec la classe capteur du SDK Android
//

public class Sensor_manager extends Application  implements SensorEventListener  {
	 float	fSensorx;
	 float	fSensory;
	 float	fSensorz;
	 Context context; 
	 
	  private SensorManager mSensorManager;
	  private Sensor mAccelerometer;

	  
	  public Sensor_manager(Context contxt)
	  {context=contxt;}
	  
	    public void onAccuracyChanged(Sensor sensor, int accuracy) {
	    }
	  
	    public void onSensorChanged(SensorEvent event) {
	    	// called when sensor value have changed
	    	fSensorx=event.values[0];
	    	fSensory=event.values[1];
	    	fSensorz=event.values[2];
	    }

	    /**
	     * Gives the angle between the reading and the Y axis: acos yields 0 to 180 degrees, and
	     * 180 is added when x is negative, so x=-9.81, y=0 gives 90+180=270.
	     */
	    public double gety_inclinaison_angle()
	    {
	    	double fAngle,fModule;
	    	fModule=Math.sqrt(fSensorx*fSensorx + fSensory*fSensory +fSensorz*fSensorz);
	    	fAngle=(Math.acos(fSensory/fModule)/Math.PI)*180;
	    	if  ( fSensorx<0)  fAngle=fAngle+180;
	    	return fAngle;
	    }

	    public void init_sensor()
	    {
		  
	    	 mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	    		 mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	    }
	    public void release_sensor()
	    {
	        mSensorManager.unregisterListener(this);
	    }
	    
	    public void resume_sensor()
	    {
     		mSensorManager.registerListener(this, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
				
	    }
}
