// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: it keeps no consent and sends nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
    }
}
