/*
 * Sends broadcasts with push actions to the application's own package and checks what the app's
 * receiver does with them: which activity a tapped notification opens, and what a received
 * notification stores in shared preferences. Each push call delivers one broadcast, drains the
 * main looper so the receiver runs, and returns the next activity started from the application
 * context, or null if none was started.
 */
package com.alvatix.xdyg.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alvatix.xdyg.MainActivity;
import com.alvatix.xdyg.activity.efficient.AssessmentActivity1;
import com.alvatix.xdyg.activity.efficient.KaoShiActivity;
import com.alvatix.xdyg.utils.MySharedPreference;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Opening the app from a push notification (the JPush stand-in's broadcasts reach MyReceiver). */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * extras is the JSON text put under EXTRA_EXTRA, and the notification id is always 7;
     * setPackage limits delivery to this app's own receivers.
     */
    private Intent push(String action, String extras) {
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void tappingANotificationOpensTheScreenForItsType() {
        Intent main = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"2\",\"msgId\":\"3\"}");
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Type 2 opens MainActivity and stores 12 under the key ts in the tuisong preferences.
        assertEquals(12, app.getSharedPreferences("tuisong", 0).getInt("ts", 0));
        assertEquals(KaoShiActivity.class.getName(), push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"4\"}").getComponent().getClassName());
        Intent check = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"9\"}");
        // Types 9 and 10 both open a screen that carries a type extra, 7 for type 9 and 8 for type
        // 10.
        assertEquals(AssessmentActivity1.class.getName(), check.getComponent().getClassName());
        assertEquals(7, check.getIntExtra("type", 0));
        assertEquals(8, push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"10\"}").getIntExtra("type", 0));
        // A type the receiver does not route, such as 43, starts no activity, so push returns
        // null.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"type\":\"43\"}"));
    }

    @Test
    public void aReceivedNotificationIsRememberedForTheUser() {
        MySharedPreference.save("UserId", "3", app);
        // A received notification starts nothing; it saves type, typeM and status joined by commas
        // under the msgId key, in a preferences file named after the stored UserId: here file 3,
        // key 5, value 1,2,0.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"type\":\"1\",\"msgId\":\"5\",\"typeM\":\"2\",\"status\":\"0\"}"));
        assertEquals("1,2,0", app.getSharedPreferences("3", 0).getString("5", ""));
    }
}
