package seeds.minecraft.funbaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Spinner;

import com.inappertising.ads.ExternalAnalyticsManager;

import example.seedservice.SeedService;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import seeds.minecraft.funbaster.activities.MainActivity;
import seeds.minecraft.funbaster.activities.SeedDetailActivity;
import seeds.minecraft.funbaster.activities.SplashActivity;

/** Starts the app as Android does, from the launcher activity of its manifest. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startSeedService() throws Exception {
        SeedService.start();
    }

    @Test
    public void launcherOpensMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MinecraftApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertTrue(splash.isFinishing());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity activity = main.get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_search));
        assertEquals(3, ((Spinner) activity.findViewById(R.id.sort_value)).getCount());
        RecyclerView list = activity.findViewById(R.id.list_data);
        TestHelpers.waitUntil(() -> TestHelpers.rowTitles(list).size() == 5);
        main.destroy();
    }

    @Test
    public void conversionIsSentOnEveryThirdRun() {
        Application app = RuntimeEnvironment.getApplication();
        // The Application's start counted run 1: no conversion.
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        assertTrue(ShadowLog.getLogsForTag("ModernTracker").isEmpty());

        ExternalAnalyticsManager.startAllMetrics(app);
        ExternalAnalyticsManager.startAllMetrics(app);
        Robolectric.buildActivity(MainActivity.class).setup().destroy();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ModernTracker");
        assertEquals(1, logs.size());
        String event = logs.get(0).msg;
        assertTrue(event, event.startsWith("CONVERSION"));
        for (String value : new String[] {"aff=aff-placeholder", "pub=pub-placeholder", "app=app-placeholder",
                "market=market-placeholder", "created_date=2026-01-01"}) {
            assertTrue(event, event.contains(value));
        }
    }

    @Test
    public void bothScreensReportCrashesOnce() {
        List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
        try {
            Robolectric.buildActivity(MainActivity.class).setup().destroy();
            Intent detail = new Intent(RuntimeEnvironment.getApplication(), SeedDetailActivity.class)
                    .putExtra("NAME", "Desert Temple")
                    .putExtra("TMP_JSON", "http://www.seedservice.example:1628/seedapi/api/sids/2.json");
            Robolectric.buildActivity(SeedDetailActivity.class, detail).setup().destroy();

            RuntimeException crash = new RuntimeException("crash");
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(List.of(crash), handedOn);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("CrashReportHandler");
            assertEquals(1, logs.size());
            assertEquals(crash, logs.get(0).throwable);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }
}
