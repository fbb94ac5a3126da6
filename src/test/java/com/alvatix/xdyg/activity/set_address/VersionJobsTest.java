/*
 * Builds the address-setting screen with no server involved and checks that its version label
 * reads V1.0.
 */
package com.alvatix.xdyg.activity.set_address;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.alvatix.xdyg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The address screen shows the app's version. */
@RunWith(RobolectricTestRunner.class)
public class VersionJobsTest {
    @Test
    public void theAddressScreenShowsTheVersion() {
        // setup() runs create, start and resume, so the label is filled by the time it is read.
        Activity address = Robolectric.buildActivity(SetAdressActivity_NF.class).setup().get();
        assertEquals("V1.0", ((TextView) address.findViewById(R.id.tv_version)).getText().toString());
    }
}
