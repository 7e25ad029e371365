/*
 * Timber tree that forwards warning, error and assert logs to Firebase Crashlytics as non-fatal
 * exceptions. It attaches the priority, tag and message as custom keys. Verbose, debug and info
 * logs are dropped.
 */
package com.welvetia.fooddiary.timber;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import timber.log.Timber;

public class TimberCrashlyticsTree extends Timber.Tree {

    private static final String CRASHLYTICS_KEY_PRIORITY = "priority";

    private static final String CRASHLYTICS_KEY_TAG = "tag";

    private static final String CRASHLYTICS_KEY_MESSAGE = "message";

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Only WARN, ERROR and ASSERT get through. Lower priorities never reach Crashlytics.
        if (priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO) {
            final FirebaseCrashlytics mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();
            // Custom keys are global and overwritten on each call. A report therefore carries the
            // keys of the most recent log, which may not be the log that raised it.
            mFirebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_PRIORITY, priority);
            mFirebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_TAG, tag);
            mFirebaseCrashlytics.setCustomKey(CRASHLYTICS_KEY_MESSAGE, message);

            // A log without a Throwable is wrapped in a new Exception. This way Crashlytics still
            // gets a stack trace, taken at this point, with the message as its text.
            if (Objects.isNull(t)) {
                mFirebaseCrashlytics.recordException(new Exception(message));
            } else {
                mFirebaseCrashlytics.recordException(t);
            }
        }
    }
}
