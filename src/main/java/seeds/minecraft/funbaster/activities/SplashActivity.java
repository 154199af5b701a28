package seeds.minecraft.funbaster.activities;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import seeds.minecraft.funbaster.receivers.NewContentReceiver;

/**
 * Launcher activity: schedules the new-content check and opens MainActivity.
 */
public class SplashActivity extends Activity {

    private static final long NEW_CONTENT_INTERVAL = 60 * 1000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scheduleNewContent();

        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Broadcasts to NewContentReceiver once a minute. The same PendingIntent on every start
     * replaces the alarm instead of adding a second one.
     */
    private void scheduleNewContent() {
        Intent intent = new Intent(this, NewContentReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis(), NEW_CONTENT_INTERVAL, pendingIntent);
    }
}
