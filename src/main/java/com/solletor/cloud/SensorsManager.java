/*
 * Listens to the activity's accelerometer between onResume and onPause and keeps the latest
 * reading. init binds it to the activity that Engine makes active.
 */
package com.solletor.cloud;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class SensorsManager
{
	private static SensorManager mSensorManager = null;
	/**
	 * Overwritten in place by each sensor event. It holds the three axis values, and all zeros
	 * before the first reading.
	 */
	private static float[] mAcceleration = new float[3];

	private static SensorEventListener mListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Copies only the first three values, so the shared array keeps its size.
			System.arraycopy(event.values, 0, mAcceleration, 0, 3);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public static void init(Activity activity)
	{
		// Unregisters from the previous activity's sensor manager before replacing it, so no
		// listener is left running there. init(null) just stops listening.
		onPause();
		mSensorManager = activity != null ? (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE) : null;
	}

	public static void onResume()
	{
		if (mSensorManager != null) {
			Sensor accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			// Does nothing when the device has no accelerometer. Before init, mSensorManager is
			// null and nothing is registered either.
			if (accelerometer != null) {
				mSensorManager.registerListener(mListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
			}
		}
	}

	public static void onPause()
	{
		if (mSensorManager != null) {
			// Removes the listener from every sensor it was registered for.
			mSensorManager.unregisterListener(mListener);
		}
	}
}
