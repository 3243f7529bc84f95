/*
 * A Runnable that tells the bound measurement service which screen is current, passing the app's
 * package name. Only a completed call marks the screen as sent on the client.
 */
package app.bridge;

import android.os.RemoteException;

public final class ScreenViewTask implements Runnable {
    public final ServiceClient client;
    public final ScreenInfo screenInfo;

    public ScreenViewTask(ServiceClient client, ScreenInfo screenInfo) {
        this.client = client;
        this.screenInfo = screenInfo;
    }

    @Override
    public final void run() {
        ServiceClient client = this.client;
        IMeasurementService measurementService = client.service;
        if (measurementService == null) {
            client.app.getLogger().error.log("Failed to send current screen to service");
            return;
        }
        try {
            ScreenInfo screenInfo = this.screenInfo;
            // A null screen is sent as id 0 with null name and class name.
            if (screenInfo == null) {
                measurementService.setCurrentScreen(0L, (String) null, (String) null, client.app.context.getPackageName());
            } else {
                measurementService.setCurrentScreen(screenInfo.id, screenInfo.name, screenInfo.className, client.app.context.getPackageName());
            }
            client.markScreenSent();
        } catch (RemoteException e) {
            this.client.app.getLogger().error.log("Failed to send current screen to the service", e);
        }
    }
}
