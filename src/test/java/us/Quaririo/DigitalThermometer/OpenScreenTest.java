/*
 * Drives the opening screen through its buttons, checking the intent each click started, the
 * preferences it wrote and the dialog or ad log lines it left. Each test gets a fresh application,
 * so a test that needs a later opening first makes an earlier one itself.
 */
package us.Quaririo.DigitalThermometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OpenScreenTest {

    private static SharedPreferences prefs(Activity activity) {
        // Reads the app's private preferences file, which is named after the package.
        return activity.getSharedPreferences(activity.getPackageName(), Activity.MODE_PRIVATE);
    }

    private static AlertDialog clickStart(Activity open) {
        open.findViewById(R.id.start).performClick();
        // Null when the click showed no dialog; otherwise the last dialog shown, which may be an
        // earlier one.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Dialog button clicks reach their listeners through a message on the main looper, so
        // idling runs the listener before the test checks its effects.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startOnFirstOpenGoesToCalibrateAndRemembersTheOpening() {
        Activity open = Screens.launch();

        assertNull(clickStart(open));
        assertEquals(Calibrate.class.getName(), Screens.started(open));
        assertFalse(prefs(open).getBoolean("firstOpen", true));
    }

    @Test
    public void startOnLaterOpensAsksForRatingUntilRated() {
        // Clicking START on an earlier opening clears the first-open flag, so this second launch
        // shows the rating dialog.
        Screens.launch().findViewById(R.id.start).performClick();
        Activity open = Screens.launch();

        AlertDialog rating = clickStart(open);
        assertEquals("Rating", shadowOf(rating).getTitle().toString());
        press(rating, AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Calibrate.class.getName(), Screens.started(open));
        assertFalse(prefs(open).getBoolean("rate", false));

        rating = clickStart(open);
        press(rating, AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(open).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=us.Quaririo.DigitalThermometer", store.getDataString());
        assertTrue(prefs(open).getBoolean("rate", false));

        // Once rated, no new dialog appears, so the latest dialog is still the old one and START
        // goes straight to calibrating.
        assertSame(rating, clickStart(open));
        assertEquals(Calibrate.class.getName(), Screens.started(open));
    }

    @Test
    public void optionsOpensSettings() {
        Activity open = Screens.launch();

        open.findViewById(R.id.options).performClick();

        assertEquals(ActivitySettings.class.getName(), Screens.started(open));
    }

    @Test
    public void eachTileShowsAnAdTheLoadedUnityInterstitialOnceThenStartApp() {
        Activity open = Screens.launch();

        for (int tile : new int[] {R.id.a, R.id.d, R.id.f, R.id.s}) {
            open.findViewById(tile).performClick();
        }

        // Across the four tile clicks the logs hold one UnityAds line and three StartAppAd lines,
        // and index 2 is the last of those three.
        assertEquals(1, ShadowLog.getLogsForTag("UnityAds").size());
        assertEquals("show: Interstitial_Android on ActivityOpen", ShadowLog.getLogsForTag("UnityAds").get(0).msg);
        assertEquals(3, ShadowLog.getLogsForTag("StartAppAd").size());
        assertEquals("showAd: interstitial on ActivityOpen", ShadowLog.getLogsForTag("StartAppAd").get(2).msg);
    }
}
