package seeds.minecraft.funbaster.utils;

import android.app.Activity;
import android.util.Log;

/**
 * Writes an uncaught exception with its stack trace to the log, then hands it on to the handler
 * that was installed before, so the app still ends as usual.
 */
public class CrashReportHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashReportHandler";

    private final Thread.UncaughtExceptionHandler mPrevious;

    private CrashReportHandler(Thread.UncaughtExceptionHandler previous) {
        mPrevious = previous;
    }

    /**
     * Installs the handler on the first call; while it is installed, later calls add no second one.
     */
    public static void attach(Activity activity) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (!(current instanceof CrashReportHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Log.e(TAG, "Crash in thread " + thread.getName(), throwable);
        if (mPrevious != null) mPrevious.uncaughtException(thread, throwable);
    }
}
