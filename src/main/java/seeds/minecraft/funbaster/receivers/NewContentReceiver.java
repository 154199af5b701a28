/*
 * Posts a new-content notification that opens SplashActivity, but only when a broadcast arrives
 * during the 18:00 minute of device local time; broadcasts at any other time do nothing.
 */
package seeds.minecraft.funbaster.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;

import java.util.Calendar;

import seeds.minecraft.funbaster.R;
import seeds.minecraft.funbaster.activities.SplashActivity;

/**
 * Class for checking new content and notify.
 */
public class NewContentReceiver extends BroadcastReceiver {

    /**
     * Static so that a later broadcast in the same process can clear what an earlier one posted;
     * it starts null again in a new process.
     */
    private static NotificationManager sNotificationManager = null;

    @Override
    public void onReceive(Context context, Intent intent) {

        // Both calendars use the default time zone, and notifyTime only supplies the 18 and 0 to
        // compare against, so 18:00:59 matches while 18:01:00 does not.
        Calendar now = Calendar.getInstance();
        Calendar notifyTime = Calendar.getInstance();
        notifyTime.set(Calendar.HOUR_OF_DAY, 18);
        notifyTime.set(Calendar.MINUTE, 0);

        // Notify only at exactly 18:00
        if (now.get(Calendar.HOUR_OF_DAY) == notifyTime.get(Calendar.HOUR_OF_DAY) && now.get(Calendar.MINUTE) == notifyTime.get(Calendar.MINUTE)) {

            if (sNotificationManager != null) {
                // Clears every notification this app has posted, not only the earlier new-content
                // one.
                sNotificationManager.cancelAll();
            }

            sNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Intent intentLaunchApp = new Intent(context, SplashActivity.class);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes it
            // each time.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intentLaunchApp, PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_ps_new_content)
                .setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.ic_p_new_content)).getBitmap())
                .setContentTitle(context.getString(R.string.pt_new_content))
                .setContentText(context.getString(R.string.pm_new_content))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

            // Reusing the same id replaces an earlier notification with that id instead of adding
            // a second one.
            sNotificationManager.notify(303, notification);
        }
    }
}
