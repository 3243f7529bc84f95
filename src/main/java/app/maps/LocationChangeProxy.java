/*
 * Wraps a remote binder as a location-change listener proxy, adding no calls of its own.
 */
package app.maps;

import android.os.IBinder;

import mapsinternal.DelegateProxyBase;

public final class LocationChangeProxy extends DelegateProxyBase implements LocationChangeListener {
    public LocationChangeProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.internal.IOnLocationChangeListener");
    }
}
