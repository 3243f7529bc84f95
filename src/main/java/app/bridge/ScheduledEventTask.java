/*
 * A Runnable that marks an event on the EventService, logs it with the stored priority and
 * timestamp, and sends the follow-up event when the scheduled-key setting is on. Unlike
 * ServiceEventTask, it leaves the last event time alone and passes false as the fifth logEvent
 * argument.
 */
package app.bridge;

import measurement.StrictModeHelper;

public final class ScheduledEventTask implements Runnable {
    public final EventService owner;
    public final SentencesSelectorState event;
    public final int priority;
    public final long timestamp;
    public final boolean forceUpload;
    public final SentencesSelectorState followUpEvent;

    public ScheduledEventTask(EventService owner, SentencesSelectorState event, int priority, long timestamp, boolean forceUpload, SentencesSelectorState followUpEvent) {
        this.owner = owner;
        this.event = event;
        this.priority = priority;
        this.timestamp = timestamp;
        this.forceUpload = forceUpload;
        this.followUpEvent = followUpEvent;
    }

    @Override
    public final void run() {
        this.owner.markEvent(this.event);
        EventService.logEvent(this.owner, this.event, this.priority, this.timestamp, false, this.forceUpload);
        StrictModeHelper.allow();
        // The follow-up goes out only after the main event has been marked and logged.
        if (this.owner.app.settings.isEnabled(null, KeyRegistry.SCHEDULED_KEY)) {
            EventService.sendFollowUp(this.owner, this.event, this.followUpEvent);
        }
    }
}
