/*
 * Receives a polyline click as transaction code 1, rebuilds a Polyline handle from the binder
 * argument, then walks the overlays of the MapCameraState held by its PolylineClickHandler,
 * stopping at the first PolylineOverlay whose comparison succeeds. The stub must also be a
 * PolylineClickWrapper for the holder cast to work, and it replies with no exception once code 1
 * has been read.
 */
package app.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import androidx.fragment.app.PolylineClickHandler;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.maps.GoogleMap;
import mapsapi.PolylineClickWrapper;
import mapsinternal.ParcelUtil;
import mapsinternal.PolylineDelegate;
import mapsinternal.PolylineDelegateProxy;
import mapsinternal.RemoteStubBase;
import com.google.android.gms.maps.model.Polyline;
import mapstate.MapCameraState;
import mapstate.MapOverlay;
import mapstate.PolylineOverlay;

public abstract class PolylineClickStub extends RemoteStubBase implements PolylineClickListener {
    public PolylineClickStub() {
        super("com.google.android.gms.maps.internal.IOnPolylineClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Other codes return false before the parcel is read at all.
        if (i != 1) {
            return false;
        }
        IBinder binder = parcel.readStrongBinder();
        Object found = null;
        PolylineDelegate proxy;
        // A null binder yields a null delegate, so the Polyline handle is built around null.
        if (binder == null) {
            proxy = null;
        } else {
            // Use the local delegate when in the same process, otherwise wrap the binder
            IInterface queried = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolylineDelegate");
            proxy = queried instanceof PolylineDelegate ? (PolylineDelegate) queried : new PolylineDelegateProxy(binder);
        }
        // Verified after the binder is read and before the overlays are scanned.
        ParcelUtil.checkFullyRead(parcel);
        GoogleMap.OnPolylineClickListener polylineClickHolder = ((PolylineClickWrapper) this).holder;
        final Polyline polylineHandle = new Polyline(proxy);
        MapCameraState state = (MapCameraState) ((PolylineClickHandler) polylineClickHolder).cameraState;
        Iterator<MapOverlay> it = state.overlays.iterator();
        // Iteration stops at the first match; later overlays are not examined.
        while (it.hasNext()) {
            MapOverlay mapOverlay = it.next();
            if (mapOverlay instanceof PolylineOverlay ? Intrinsics.areEqual(null, polylineHandle) : false) {
                found = mapOverlay;
                break;
            }
        }
        if (found instanceof PolylineOverlay) {
            PolylineOverlay polylineOverlay = (PolylineOverlay) found;
        }
        // The reply carries only the no-exception header.
        parcel2.writeNoException();
        return true;
    }
}
