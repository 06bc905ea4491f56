/*
 * Checks under Robolectric that the application built from the manifest is the object
 * PhoneApp.INSTANCE holds, and that a saved token still reads back after a second onCreate.
 */
package com.pelvilin.android.phoneapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhoneAppStartTest {

    @Test
    public void appStartsFromTheManifestAndKeepsTheTokenAcrossAStart() {
        PhoneApp app = (PhoneApp) RuntimeEnvironment.getApplication();
        assertSame(app, PhoneApp.INSTANCE);

        KeyValueCache.saveToken("token-1");
        // Calling onCreate again stands in for a restart of the app, and the token saved before it
        // must read back unchanged.
        app.onCreate();

        assertEquals("token-1", KeyValueCache.getToken());
    }
}
