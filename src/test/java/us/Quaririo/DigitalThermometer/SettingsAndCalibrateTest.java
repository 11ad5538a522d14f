/*
 * Opens the settings and calibrating screens from the opening screen and checks their buttons, the
 * five-second calibration run and the back key. Ad requests are counted by the log lines the ad
 * classes write under their own tags.
 */
package us.Quaririo.DigitalThermometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndCalibrateTest {

    private static Activity openFrom(int button) {
        Activity open = Screens.launch();
        open.findViewById(button).performClick();
        // Follows the intent the click started, so the returned activity is the screen that button
        // leads to.
        return Screens.follow(open);
    }

    private static int unityAdsShown() {
        return ShadowLog.getLogsForTag("UnityAds").size();
    }

    @Test
    public void settingsBoxesShowAdsAndBackCloses() {
        Activity settings = openFrom(R.id.options);

        settings.findViewById(R.id.a1).performClick();
        settings.findViewById(R.id.a2).performClick();
        assertEquals(1, unityAdsShown());
        // Two box clicks yield one UnityAds line, and the first StartAppAd line comes from the
        // settings screen.
        assertEquals("showAd: interstitial on ActivitySettings", ShadowLog.getLogsForTag("StartAppAd").get(0).msg);

        settings.findViewById(R.id.back).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void calibratingShowsProgressForFiveSecondsThenOpens() {
        Activity calibrate = openFrom(R.id.start);
        TextView button = calibrate.findViewById(R.id.back);
        View progress = calibrate.findViewById(R.id.progressBar);
        assertEquals(View.INVISIBLE, progress.getVisibility());

        button.performClick();
        assertEquals(View.INVISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Advancing the main looper clock by five seconds runs whatever the click scheduled in
        // that time, ending the calibration.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.INVISIBLE, progress.getVisibility());
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("OPEN", button.getText().toString());
        assertEquals(1, unityAdsShown());

        button.performClick();
        assertEquals(ThermometerActivity.class.getName(), Screens.started(calibrate));
    }

    @Test
    public void backKeyGoesThroughTheBackAdAndCloses() {
        Activity calibrate = Screens.calibrated();
        // The array holds the settings screen, the calibrated screen and the thermometer screen it
        // started, which is the order of the back presses.
        Activity[] screens = {openFrom(R.id.options), calibrate, Screens.follow(calibrate)};

        for (Activity screen : screens) {
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // An activity acts on back at key up after tracking the key down, so both events are
            // needed before the screen finishes.
            screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            assertTrue(screen.isFinishing());
        }
        // Three back presses leave three StartAppAd lines in all, the last a back ad from the
        // thermometer screen.
        assertEquals(3, ShadowLog.getLogsForTag("StartAppAd").size());
        assertEquals("onBackPressed: back ad on ThermometerActivity", ShadowLog.getLogsForTag("StartAppAd").get(2).msg);
    }
}
