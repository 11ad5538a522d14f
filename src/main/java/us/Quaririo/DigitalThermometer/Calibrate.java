/*
 * Screen between the start menu and the thermometer. The first tap on the button hides it and
 * shows a progress bar for five seconds. The button then reappears relabeled OPEN and an ad is
 * requested. From then on the same button launches ThermometerActivity. Ad setup (consent, Unity
 * init, one interstitial load setting unityReady) matches the other screens.
 */
package us.Quaririo.DigitalThermometer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class Calibrate extends Activity {

    private TextView back;
    private SeekBar s1,s2,s3;
    private SharedPreferences prefs;
    private Context context = this;
    ProgressBar progress;
    boolean unityReady = false;
    Activity activity = this;

    @Override
    public void onBackPressed() {
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
    /**
     * Same gate as the other screens: nothing before ActivityOpen.time, then a one-shot Unity
     * interstitial if loaded, else StartApp.
     */
    private void showAds() {
        if (System.currentTimeMillis() > ActivityOpen.time) {
            if(unityReady) {
                UnityAds.show(activity, "Interstitial_Android", new UnityAdsShowOptions(), null);
                unityReady = false;
            }
            else StartAppAd.showAd(activity);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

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
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Layout must provide both the progressBar and back views used below.
        setContentView(R.layout.calibrating);
        progress = findViewById(R.id.progressBar);
        back = findViewById(R.id.back);



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               startCalibrating();
            }
        });


        // The progress bar stays hidden until the user starts the wait.
        progress.setVisibility(View.INVISIBLE);

    }



    private void startCalibrating() {

        // The listener is replaced while the button is hidden. When it comes back, a tap opens the
        // thermometer rather than restarting the five-second wait.
        back.setVisibility(View.INVISIBLE);
        progress.setVisibility(View.VISIBLE);
        back.setText("OPEN");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              startActivity(new Intent(getApplicationContext(),ThermometerActivity.class));
            }
        });

        // The Handler is created on the main thread inside a click, so the delayed Runnable
        // already runs on the UI thread, and runOnUiThread executes its body immediately. The
        // delay is 5000 ms, about five seconds.
        new Handler().postDelayed(new Runnable(){
            public void run() {


                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progress.setVisibility(View.INVISIBLE);
                        back.setVisibility(View.VISIBLE);
                        // The ad request coincides with the OPEN button becoming visible again.
                        showAds();
                    }
                });


            }
        }, 5000);
    }
}
