// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: no ad is shown, one log line tells what would have been.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

public class StartAppAd {

    static final String TAG = "StartAppAd";

    public static void showAd(Context context) {
        Log.i(TAG, "showAd: interstitial on " + context.getClass().getSimpleName());
    }

    public static void onBackPressed(Context context) {
        Log.i(TAG, "onBackPressed: back ad on " + context.getClass().getSimpleName());
    }
}
