package seeds.minecraft.funbaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Looper;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import seeds.minecraft.funbaster.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class NewContentTest {

    private final TimeZone savedZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void alarmPostsTheNotificationOnlyAt1800() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Robolectric.buildActivity(SplashActivity.class).setup();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(60 * 1000, alarm.getIntervalMs());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        fireAt(alarm, 18, 0);
        Notification notification = shadowOf(notifications).getNotification(303);
        assertEquals(app.getString(R.string.pt_new_content), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(app.getString(R.string.pm_new_content), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        notifications.cancelAll();
        fireAt(alarm, 18, 1);
        assertNull(shadowOf(notifications).getNotification(303));
    }

    /** Sets the local zone so that the clock reads hour:minute, then fires the alarm. */
    private static void fireAt(ShadowAlarmManager.ScheduledAlarm alarm, int hour, int minute) throws Exception {
        if (System.currentTimeMillis() % 60000 > 58000) Thread.sleep(2000);
        long minuteOfDay = System.currentTimeMillis() / 60000 % 1440;
        long offset = Math.floorMod(hour * 60 + minute - minuteOfDay, 1440);
        if (offset >= 720) offset -= 1440;
        TimeZone.setDefault(new SimpleTimeZone((int) offset * 60000, "test"));

        ((PendingIntent) alarm.operation).send();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
