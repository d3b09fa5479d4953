/*
 * Inflates every XML file in the module's layout resource directory under the app theme, turning
 * each file name into its layout id. Any layout that throws or inflates to null fails the test,
 * and the failure carries that layout's name.
 */
package com.cyvirio.shengkai;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout of the app inflates in the app's theme. */
    @Test
    public void everyLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The relative path resolves against the test run's working directory; from any other
        // directory list() returns null and the next line throws.
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 0);
        for (String file : files) {
            String name = file.replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            try {
                // With attach set to false the parent only supplies layout params. Wrapping a
                // runtime exception keeps the failing layout's name in the report.
                assertNotNull(name, inflater.inflate(id, new FrameLayout(context), false));
            } catch (RuntimeException e) {
                throw new AssertionError(name, e);
            }
        }
    }
}
