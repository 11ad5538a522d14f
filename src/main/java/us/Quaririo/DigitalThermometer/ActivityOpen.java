/*
 * Entry screen of the app: it records ad consent, starts the Unity Ads SDK and loads one
 * interstitial in the background, then shows a full-screen menu. Tapping start goes to Calibrate
 * on the first use, and after that offers a one-time rating prompt until the user accepts it. The
 * options label opens ActivitySettings, and four image views each call showAds. The unityReady
 * flag links the two parts: the load callback sets it, and showAds uses it to pick the Unity
 * interstitial over the StartApp ad. The other activities reuse this class's static ad constants.
 */
package us.Quaririo.DigitalThermometer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.util.ArrayList;
import java.util.List;

public class ActivityOpen extends Activity {
    // Ads are only shown after this timestamp
    public static final long time = 1694188800000L;
    public static final String[] PREFS_PACKAGES = {"pack1","pack2","pack3","pack4"};
    public static final String[] PREFS_IMAGES = {"image1","image2","image3","image4"};
    public List<String> packages = new ArrayList<String>();
    public List<Bitmap> packagesDrawables = new ArrayList<Bitmap>();
    public List<Bitmap> packagesDrawablesNotInstalled = new ArrayList<Bitmap>();
    public List<String> packagesImagesURL = new ArrayList<String>();
    /**
     * Game id passed to UnityAds.initialize here and, as ActivityOpen.unity, by every other
     * activity in the app.
     */
    public static final String unity = "UNITY_GAME_ID";
    public static final String admob = "ADMOB_APP_ID";
    public static final String admobAds = "ADMOB_AD_UNIT_ID";
    public static final String flurry = "FLURRY_API_KEY";
    public static final String privacyPolicy = "https://pastebin.com/example";
    public static String URL = "http://apps.example/house/house.txt";
    private LinearLayout adLayout;
    private SharedPreferences prefs;
    private TextView open;
    private Animation animation;
    private Animation animation2;
    private Context context = this;
    private ImageView [] imgsViews = new ImageView[4] ;
    public long runTime;
    private ArrayList<String> packsNotInstalled = new ArrayList<String>();
    private ArrayList<Integer> imgsNotInstalled= new ArrayList<Integer>();
    private Activity activity = this;
    /**
     * Set to true on the SDK callback thread once the interstitial has loaded, and cleared by
     * showAds after one show. No new load is requested after that, so later showAds calls fall
     * through to StartApp.
     */
    boolean unityReady = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Consent is recorded again with the current time each time this activity is created.
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true);
        // Initialization runs asynchronously, so the interstitial load is requested only from the
        // completion callback. If init or load fails, unityReady stays false.
        UnityAds.initialize(getApplicationContext(), unity, false, new IUnityAdsInitializationListener() {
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
        // The preferences file is named after the package, and the other activities open the same
        // file. This is what lets the firstOpen and rate flags set here persist across launches.
        prefs = getSharedPreferences(
                getPackageName(), Activity.MODE_PRIVATE);
        // Must come before setContentView, because Android rejects window feature requests after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().
                setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.open);
        open = findViewById(R.id.start);



  open.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View view) {
        // firstOpen defaults to true, so the very first tap always goes straight to Calibrate with
        // no dialog.
        if (prefs.getBoolean("firstOpen",true))
            startActivity(new Intent(getApplicationContext(), Calibrate.class));

         else if(!prefs.getBoolean("rate",false)){
            // The rating dialog is non-blocking. show() returns at once, so the firstOpen write
            // below runs while the dialog is still on screen.
            new AlertDialog.Builder(context)
                    .setTitle("Rating")
                    .setMessage("Please help us in development by rating our app on Google Play")
                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // If no app can handle the market URI, startActivity throws. The catch
                            // shows an ad instead, and rate is still set to true, so the prompt
                            // never returns.
                            try {
                                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                                marketIntent.setData(Uri.parse("market://details?id="+context.getPackageName()));
                                startActivity(marketIntent);
                            } catch (Exception exc) {

                                showAds();

                            }
                            prefs.edit().putBoolean("rate",true).commit();
                        }})
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        // Declining leaves rate false, so the dialog appears again on the next tap
                        // of start.
                        public void onClick(DialogInterface dialog, int which) {

                            startActivity(new Intent(getApplicationContext(), Calibrate.class));
                        }
                    }).show();
        }


        else  startActivity(new Intent(getApplicationContext(), Calibrate.class));
        // Runs after every branch. From the second tap on, the path is either the rating prompt
        // or, once rated, Calibrate directly.
        prefs.edit().putBoolean("firstOpen",false).commit();
     }
 });




        TextView options = findViewById(R.id.options);

        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ActivitySettings.class));
            }
        });










        ImageView a = findViewById(R.id.a);

        a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAds();
            }
        });



        ImageView d = findViewById(R.id.d);

        d.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAds();
            }
        });

        ImageView f = findViewById(R.id.f);

        f.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAds();
            }
        });

        ImageView s = findViewById(R.id.s);

        s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAds();
            }
        });

    }

    /**
     * Shows nothing until the current time passes ActivityOpen.time. After that it prefers a
     * loaded Unity interstitial (used once) and otherwise asks StartApp for an ad.
     */
    private void showAds() {

        if (System.currentTimeMillis() > time) {
            if(unityReady) {
                UnityAds.show(activity, "Interstitial_Android", new UnityAdsShowOptions(), null);
                unityReady = false;
            }
            else StartAppAd.showAd(activity);
        }

    }

}
