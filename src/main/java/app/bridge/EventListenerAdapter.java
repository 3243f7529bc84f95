/*
 * Adapts an EventListener to AppEventListener by forwarding each event's name, action, data and
 * timestamp unchanged.
 */
package app.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import measurement.EventListener;

public final class EventListenerAdapter implements AppEventListener {
    public final EventListener listener;
    public final AppMeasurementDynamiteService service;

    public EventListenerAdapter(AppMeasurementDynamiteService service, EventListener listener) {
        this.service = service;
        this.listener = listener;
    }

    @Override
    public final void onEvent(String name, String action, Bundle data, long timestamp) {
        try {
            listener.onEvent(name, action, data, timestamp);
        } catch (RemoteException e) {
            AppRuntime runtime = service.e;
            if (runtime != null) {
                runtime.getLogger().warn.log("Event listener threw exception", e);
            }
        }
    }
}
