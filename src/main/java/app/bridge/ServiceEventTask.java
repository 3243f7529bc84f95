/*
 * A Runnable that marks an event on the EventService and updates its last event time from the
 * stored timestamp. It then logs the event with priority and duration, and sends the follow-up
 * event when the scheduled-key setting is enabled.
 */
package app.bridge;

import measurement.StrictModeHelper;

public final class ServiceEventTask implements Runnable {
    public final EventService owner;
    public final SentencesSelectorState event;
    public final long timestamp;
    public final int priority;
    public final long duration;
    public final boolean forceUpload;
    public final SentencesSelectorState followUpEvent;

    public ServiceEventTask(EventService owner, SentencesSelectorState event, long timestamp, int priority, long duration, boolean forceUpload, SentencesSelectorState followUpEvent) {
        this.owner = owner;
        this.event = event;
        this.timestamp = timestamp;
        this.priority = priority;
        this.duration = duration;
        this.forceUpload = forceUpload;
        this.followUpEvent = followUpEvent;
    }

    @Override
    public final void run() {
        this.owner.markEvent(this.event);
        this.owner.updateLastEventTime(this.timestamp, false);
        // Unlike ScheduledEventTask, logEvent gets duration rather than timestamp here, and true
        // as its fifth argument.
        EventService.logEvent(this.owner, this.event, this.priority, this.duration, true, this.forceUpload);
        StrictModeHelper.allow();
        if (this.owner.app.settings.isEnabled(null, KeyRegistry.SCHEDULED_KEY)) {
            EventService.sendFollowUp(this.owner, this.event, this.followUpEvent);
        }
    }
}
