/*
 * Thermometer screen. It keeps the display on, fills the window with a Tpol view, and feeds it a
 * temperature in Celsius. onResume picks a source, the ambient temperature sensor or, if the
 * device has none, battery broadcasts. onPause unregisters whichever one the battery flag says was
 * used. Both sources write the shared tmp field and push it to the view. Tapping the view swaps
 * which unit is shown large and requests an ad.
 */
package us.Quaririo.DigitalThermometer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

@SuppressLint("NewApi")
public class ThermometerActivity extends Activity {

	/**
	 * When true, Fahrenheit is the large reading and Celsius the small one; otherwise the reverse.
	 */
	private boolean isFahrenh = false;
	private SensorManager mySensorManager;
	private Sensor AmbientTemperatureSensor;
	private Tpol thermometerView;
	private SharedPreferences prefs;
	Context context = this;
	/**
	 * Records which source onResume registered so onPause undoes the matching one.
	 */
	private boolean battery = false ;
	private mBatInfoReceiver myBatInfoReceiver;
	boolean unityReady = false;
	Activity activity = this;
	@Override
	public void onBackPressed() {

		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().
				setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
						WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		StartAppSDK.setUserConsent(this,
				"pas",
				System.currentTimeMillis(),
				true);
		UnityAds.initialize(getApplicationContext(), ActivityOpen.unity, false, new IUnityAdsInitializationListener() {
			@Override
			public void onInitializationComplete() {
				UnityAds.load("Interstitial_Android", new IUnityAdsLoadListener() {
					@Override
					public void onUnityAdsAdLoaded(String s) {

						unityReady = true;
					}

					@Override
					public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {

					}
				});
			}

			@Override
			public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

			}
		});
		prefs = getSharedPreferences(
				getPackageName(), Activity.MODE_PRIVATE);




		// The view is built in code and set as the whole content view, so it receives the taps
		// directly.
		thermometerView = new Tpol(this);
		thermometerView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Redraws from the last stored reading, so the unit swap shows at once without
				// waiting for a new sensor event. Before any reading arrives it shows 0.
				isFahrenh = !isFahrenh;
				thermometerView.setValue(tmp, isFahrenh);
				showAds();

			}
		});


		setContentView(thermometerView);

	}
	private void showAds() {
		if (System.currentTimeMillis() > ActivityOpen.time) {
			if(unityReady) {
				UnityAds.show(activity, "Interstitial_Android", new UnityAdsShowOptions(), null);
				unityReady = false;
			}
			else StartAppAd.showAd(activity);
		}

	}
	/**
	 * Latest reading in Celsius. It is written by the sensor listener and the battery receiver,
	 * and read by the tap handler.
	 */
	private float tmp = 0f;

	@Override
	protected void onResume() {
		super.onResume();
		// Fetched again on each resume, so a paused and resumed screen re-registers from scratch.
		mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		AmbientTemperatureSensor = mySensorManager.getDefaultSensor(Sensor.TYPE_AMBIENT_TEMPERATURE);



		if (AmbientTemperatureSensor != null){
			mySensorManager.registerListener(AmbientTemperatureSensorListener, AmbientTemperatureSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		}else{

			// No ambient sensor: fall back to the battery temperature
			myBatInfoReceiver = new mBatInfoReceiver();
			// ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current
			// battery state right away and the view fills in without waiting for a change.
			registerReceiver(myBatInfoReceiver,
					new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
			battery = true;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Assumes onResume ran first. Unregistering a receiver that was never registered throws
		// IllegalArgumentException.
		if (battery) unregisterReceiver(myBatInfoReceiver);

		else mySensorManager.unregisterListener(AmbientTemperatureSensorListener);
	}

	private final SensorEventListener AmbientTemperatureSensorListener
			= new SensorEventListener() {

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		@Override
		public void onSensorChanged(SensorEvent event) {

			// Only ambient temperature events update the reading. values[0] holds degrees Celsius
			// for this sensor type.
			if(event.sensor.getType()==Sensor.TYPE_AMBIENT_TEMPERATURE){
				tmp = event.values[0];
				thermometerView.setValue(tmp, isFahrenh);
			}

		}

	};

	class mBatInfoReceiver extends BroadcastReceiver {

		/**
		 * -100 marks no reading. An intent without the extra yields 0, not -100.
		 */
		private int temp = -100;
		@Override
		public void onReceive(Context context, Intent intent) {


			temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);


			// Example: an extra of 312 gives 312 / 10f - 5 = 26.2, stored in tmp and shown as
			// 26.2°C. The 5-degree subtraction applies to every battery reading.
			if(temp!=-100){
				// Battery temperature is reported in tenths of a degree
				tmp = temp/ 10f - 5;
				thermometerView.setValue(tmp, isFahrenh);

			}

		}

	}


}
