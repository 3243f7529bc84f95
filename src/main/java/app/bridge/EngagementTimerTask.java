/*
 * A timer task that has the tracker record engagement at the current elapsed-realtime time, then
 * stamps the item store's last update with a fresh reading.
 */
package app.bridge;

import android.os.SystemClock;

import java.util.Objects;

import com.google.android.gms.common.util.DefaultClock;

public final class EngagementTimerTask extends BaseTask {
    public final ScreenEngagementTracker tracker;

    public EngagementTimerTask(ScreenEngagementTracker tracker, AppComponents components) {
        super(components);
        this.tracker = tracker;
    }

    @Override
    public final void execute() {
        ScreenEngagementTracker tracker = this.tracker;
        tracker.owner.checkThread();
        // The cast requires the runtime clock to be a DefaultClock, though the time itself is read
        // from SystemClock directly.
        DefaultClock defaultClock = (DefaultClock) tracker.owner.app.clock;
        Objects.requireNonNull(defaultClock);
        tracker.recordEngagement(false, false, SystemClock.elapsedRealtime());
        ItemStore itemStore = tracker.owner.app.getItemStore();
        DefaultClock defaultClock2 = (DefaultClock) tracker.owner.app.clock;
        Objects.requireNonNull(defaultClock2);
        itemStore.setLastUpdate(SystemClock.elapsedRealtime());
    }
}
