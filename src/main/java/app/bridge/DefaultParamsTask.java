/*
 * When run, sends the default event parameters together with the event to the bound measurement
 * service. With no service bound, or when the remote call fails, it only logs an error.
 */
package app.bridge;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.Objects;

public final class DefaultParamsTask implements Runnable {
    public final ServiceClient owner;
    public final ParcelableEvent event;
    public final Bundle defaultParams;

    public DefaultParamsTask(ServiceClient owner, ParcelableEvent event, Bundle defaultParams) {
        this.owner = owner;
        this.event = event;
        this.defaultParams = defaultParams;
    }

    @Override
    public final void run() {
        ServiceClient client = this.owner;
        IMeasurementService service = client.service;
        if (service == null) {
            client.app.getLogger().error.log("Failed to send default event parameters to service");
            return;
        }
        try {
            ParcelableEvent event = this.event;
            // A null event throws NullPointerException here, which the RemoteException handler
            // below does not catch.
            Objects.requireNonNull(event, "null reference");
            service.setDefaultEventParameters(this.defaultParams, event);
        } catch (RemoteException e) {
            this.owner.app.getLogger().error.log("Failed to send default event parameters to service", e);
        }
    }
}
