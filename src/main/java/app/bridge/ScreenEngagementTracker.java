/*
 * Measures how long a screen holds the user and reports it as an "_e" event carrying the time
 * under "_et". sessionStart resets after every recorded engagement; lastScreenTime moves only on
 * non-timer calls. Each successful record reschedules the EngagementTimerTask for one hour, and
 * that task calls back into recordEngagement. Calls must come on the owner's thread after it is
 * initialized.
 */
package app.bridge;

import android.os.Bundle;
import android.os.SystemClock;

import java.util.Objects;

import com.google.android.gms.common.util.DefaultClock;
import measurement.EngagementFlags;

public final class ScreenEngagementTracker {
    /**
     * Created with this tracker as its target; cancelled and rescheduled on each recorded
     * engagement.
     */
    public final BaseTask timerTask;
    public final ScreenOwner owner;
    public long sessionStart;
    public long lastScreenTime;

    public ScreenEngagementTracker(ScreenOwner owner) {
        this.owner = owner;
        this.timerTask = new EngagementTimerTask(this, owner.app);
        DefaultClock defaultClock = (DefaultClock) owner.app.clock;
        Objects.requireNonNull(defaultClock);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        this.sessionStart = elapsedRealtime;
        this.lastScreenTime = elapsedRealtime;
    }

    public final boolean recordEngagement(boolean forceFlush, boolean fromTimer, long now) {
        this.owner.checkThread();
        this.owner.assertInitialized();
        EngagementFlags.allow();
        // Wall-clock time is stored whenever the engagement setting is off; when it is on, it is
        // stored only if the app is enabled.
        if (this.owner.app.settings.isEnabled(null, KeyRegistry.ENGAGEMENT_KEY)) {
            if (this.owner.app.isEnabled()) {
                TimestampStore timestampStore = this.owner.app.getStorage().timestamps;
                DefaultClock defaultClock = (DefaultClock) this.owner.app.clock;
                Objects.requireNonNull(defaultClock);
                long currentTimeMillis = System.currentTimeMillis();
                timestampStore.setTime(currentTimeMillis);
            }
        } else {
            TimestampStore timestampStore2 = this.owner.app.getStorage().timestamps;
            DefaultClock defaultClock2 = (DefaultClock) this.owner.app.clock;
            Objects.requireNonNull(defaultClock2);
            long currentTimeMillis2 = System.currentTimeMillis();
            timestampStore2.setTime(currentTimeMillis2);
        }
        long elapsed = now - this.sessionStart;
        // For example, sessionStart 5000 and now 5600 give 600 ms, so without forceFlush nothing
        // is logged and sessionStart stays put.
        if (!forceFlush && elapsed < 1000) {
            this.owner.app.getLogger().info.log("Screen exposed for less than 1000 ms. Event not sent. time", Long.valueOf(elapsed));
            return false;
        }
        // Non-timer calls report time since the last screen mark instead; for example,
        // lastScreenTime 2000 and now 9000 report 7000 and move the mark to 9000.
        if (!fromTimer) {
            elapsed = now - this.lastScreenTime;
            this.lastScreenTime = now;
        }
        this.owner.app.getLogger().info.log("Recording user engagement, ms", Long.valueOf(elapsed));
        Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        boolean notLimited = !this.owner.app.settings.isLimited();
        Bundle params = this.owner.app.getSessionManager().getParams(notLimited);
        MeasurementUtils.mergeBundles(params, bundle, true);
        // Timer-driven calls update sessionStart and reschedule, but log no event.
        if (!fromTimer) {
            this.owner.app.getEventBus().logEvent("auto", "_e", bundle);
        }
        this.sessionStart = now;
        // Cancelling first leaves a single pending timer; 3600000 ms is one hour.
        this.timerTask.cancel();
        this.timerTask.schedule(3600000L);
        return true;
    }
}
