/*
 * Access points a task needs from the runtime: context, clock, task runner, logger and settings.
 */
package app.bridge;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import tasks.TaskRunner;

public interface AppComponents {
    Context getContext();

    Clock getClock();

    TaskRunner getTaskRunner();

    Logger getLogger();

    Settings getSettings();
}
