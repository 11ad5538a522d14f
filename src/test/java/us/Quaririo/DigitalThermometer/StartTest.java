/*
 * Checks that the launcher intent opens the opening screen in full-screen mode with its START and
 * OPTIONS labels.
 */
package us.Quaririo.DigitalThermometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheOpenScreenFullScreen() {
        Activity open = Screens.launch();

        assertTrue(open instanceof ActivityOpen);
        // Full screen is a window flag, so the bit is tested in the window's layout flags.
        assertTrue((open.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("START", ((TextView) open.findViewById(R.id.start)).getText().toString());
        assertEquals("OPTIONS", ((TextView) open.findViewById(R.id.options)).getText().toString());
    }
}
