/*
 * Reaches the thermometer screen through the opening and calibrating screens, then checks what its
 * view draws by replaying the draw onto a recording canvas. Readings come from an ambient
 * temperature sensor when one exists before the screen starts, and otherwise from battery
 * broadcasts. Each source is released when the activity pauses.
 */
package us.Quaririo.DigitalThermometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class ThermometerTest {

    /** A canvas over a bitmap that keeps what is drawn on it. */
    private static final class Drawing extends Canvas {
        /**
         * These are parallel lists: texts and paints grow together, so paints.get(i) is the paint
         * used for texts.get(i).
         */
        final List<String> texts = new ArrayList<>();
        final List<Paint> paints = new ArrayList<>();
        /**
         * Records where each bitmap landed, at its own unscaled size, so the layout can be
         * compared with RectF equality.
         */
        final List<RectF> bitmaps = new ArrayList<>();

        Drawing(DisplayMetrics screen) {
            super(Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            paints.add(paint);
            // Drawing still passes to the real canvas, so recording leaves the rendering
            // unchanged.
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
            bitmaps.add(new RectF(left, top, left + bitmap.getWidth(), top + bitmap.getHeight()));
            super.drawBitmap(bitmap, left, top, paint);
        }
    }

    private static Tpol thermometerView(Activity thermometer) {
        // The thermometer view is taken as the first child of the content frame, where the
        // activity's own content view sits.
        return (Tpol) ((ViewGroup) thermometer.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Drawing draw(Activity thermometer) {
        Drawing drawing = new Drawing(thermometer.getResources().getDisplayMetrics());
        thermometerView(thermometer).draw(drawing);
        return drawing;
    }

    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    @Test
    public void ambientReadingShowsCelsiusOverFahrenheitAndATapSwapsThem() {
        // The sensor is added before the screen starts so that resuming registers a listener on
        // it.
        Sensor ambient = ShadowSensor.newInstance(Sensor.TYPE_AMBIENT_TEMPERATURE);
        sensors().addSensor(ambient);
        ActivityController<ThermometerActivity> controller = Screens.thermometer();
        ThermometerActivity thermometer = controller.get();
        assertEquals(1, sensors().getListeners().size());
        assertTrue(sensors().hasListener(sensors().getListeners().get(0), ambient));

        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(ambient).setValues(new float[] {21.37f}).build());
        // 21.37 rounds to 21.4°C, and 21.37 × 9/5 + 32 = 70.466 rounds to 70.5°F; Celsius is drawn
        // first.
        assertEquals(Arrays.asList("21.4°C", "70.5°F"), draw(thermometer).texts);

        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[] {99f}).build());
        // A light event reaches the same listener but leaves the texts unchanged.
        assertEquals(Arrays.asList("21.4°C", "70.5°F"), draw(thermometer).texts);

        thermometerView(thermometer).performClick();
        assertEquals(Arrays.asList("70.5°F", "21.4°C"), draw(thermometer).texts);
        List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("UnityAds");
        // The tap also shows a Unity interstitial, which is checked on the newest UnityAds line.
        assertEquals("show: Interstitial_Android on ThermometerActivity", ads.get(ads.size() - 1).msg);

        controller.pause();
        assertTrue(sensors().getListeners().isEmpty());
    }

    @Test
    public void withoutAmbientSensorTheBatteryTemperatureShows() {
        ActivityController<ThermometerActivity> controller = Screens.thermometer();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // With no ambient sensor registered, the screen listens for battery broadcasts instead.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(battery).isEmpty());

        controller.get().sendBroadcast(new Intent(battery).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
        // Broadcasts are delivered through the main looper, so it is idled before drawing.
        ShadowLooper.idleMainLooper();
        // The extra is in tenths of a degree: 315 is 31.5°C, shown 5 degrees lower as 26.5°C, and
        // 26.5 × 9/5 + 32 = 79.7°F.
        assertEquals(Arrays.asList("26.5°C", "79.7°F"), draw(controller.get()).texts);

        controller.get().sendBroadcast(new Intent(battery).putExtra(BatteryManager.EXTRA_TEMPERATURE, -100));
        ShadowLooper.idleMainLooper();
        // A reading of -100, that is -10.0°C, leaves the previous texts in place.
        assertEquals(Arrays.asList("26.5°C", "79.7°F"), draw(controller.get()).texts);

        controller.pause();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(battery).isEmpty());
    }

    @Test
    public void thermometerViewDrawsBackgroundDialAndDotInTheAppFontBeforeAnyReading() {
        ThermometerActivity thermometer = Screens.thermometer().get();
        DisplayMetrics screen = thermometer.getResources().getDisplayMetrics();
        int width = screen.widthPixels;
        int height = screen.heightPixels;

        Drawing drawing = draw(thermometer);

        assertEquals(Arrays.asList(new RectF(0, 0, width, height),
                new RectF(0, height / 2 - width / 2, width, height / 2 + width / 2)), drawing.bitmaps);
        // With no reading yet, the only text drawn is a single dot.
        assertEquals(Arrays.asList("."), drawing.texts);
        Paint text = drawing.paints.get(0);
        assertEquals(thermometer.getResources().getDimensionPixelSize(R.dimen.myFontSize), text.getTextSize(), 0f);
        // The typeface is not the default, so the app's own font was applied to the text paint.
        assertNotSame(Typeface.DEFAULT, text.getTypeface());
    }
}
