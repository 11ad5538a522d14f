// Stand-in for the Unity Ads SDK, an ad service that is not rebuilt here: initializing and loading
// succeed at once, so that the app's listeners run; no ad is shown, one log line tells what would have been.
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class UnityAds {

    static final String TAG = "UnityAds";

    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsLoadError {
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        listener.onInitializationComplete();
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        listener.onUnityAdsAdLoaded(placementId);
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        Log.i(TAG, "show: " + placementId + " on " + activity.getClass().getSimpleName());
    }
}
