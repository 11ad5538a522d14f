package us.Quaririo.DigitalThermometer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Opens the app's screens the way the app itself does: from the launcher intent, then from each started intent. */
final class Screens {

    static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the screen that {@code from} started last. */
    static Activity follow(Activity from) {
        return open(shadowOf(from).getNextStartedActivity());
    }

    /** The class name of the screen that {@code from} started last. */
    static String started(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    /** Walks from the start through calibrating, and presses OPEN. */
    static Activity calibrated() {
        Activity open = launch();
        open.findViewById(R.id.start).performClick();
        Activity calibrate = follow(open);
        calibrate.findViewById(R.id.back).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        calibrate.findViewById(R.id.back).performClick();
        return calibrate;
    }

    static ActivityController<ThermometerActivity> thermometer() {
        return Robolectric.buildActivity(ThermometerActivity.class, shadowOf(calibrated()).getNextStartedActivity()).setup();
    }

    static Activity open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
