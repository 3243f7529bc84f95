/*
 * Receives a polygon click as transaction code 1, rebuilds a Polygon handle from the binder
 * argument, then walks the overlays of the MapCameraState held by its PolygonClickHandler,
 * stopping at the first PolygonOverlay whose comparison succeeds. The stub must also be a
 * PolygonClickWrapper for the holder cast to work, and it replies with no exception once code 1
 * has been read.
 */
package app.maps;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import mapfragment.PolygonClickHandler;
import com.google.android.gms.maps.GoogleMap;
import mapsapi.PolygonClickWrapper;
import mapsinternal.ParcelUtil;
import mapsinternal.PolygonDelegate;
import mapsinternal.PolygonDelegateProxy;
import mapsinternal.RemoteStubBase;
import com.google.android.gms.maps.model.Polygon;
import mapstate.MapCameraState;
import mapstate.MapOverlay;
import mapstate.PolygonOverlay;

public abstract class PolygonClickStub extends RemoteStubBase implements PolygonClickListener {
    public PolygonClickStub() {
        super("com.google.android.gms.maps.internal.IOnPolygonClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Other codes return false before the parcel is read.
        if (i != 1) {
            return false;
        }
        IBinder binder = parcel.readStrongBinder();
        Object found = null;
        PolygonDelegate proxy;
        // A null binder yields a null delegate, so the Polygon handle is built around null.
        if (binder == null) {
            proxy = null;
        } else {
            // Use the local delegate when in the same process, otherwise wrap the binder
            IInterface queried = binder.queryLocalInterface("com.google.android.gms.maps.model.internal.IPolygonDelegate");
            proxy = queried instanceof PolygonDelegate ? (PolygonDelegate) queried : new PolygonDelegateProxy(binder);
        }
        // Verified after the binder is read and before the overlays are scanned.
        ParcelUtil.checkFullyRead(parcel);
        GoogleMap.OnPolygonClickListener polygonClickHolder = ((PolygonClickWrapper) this).holder;
        final Polygon polygonHandle = new Polygon(proxy);
        MapCameraState state = (MapCameraState) ((PolygonClickHandler) polygonClickHolder).cameraState;
        Iterator<MapOverlay> it = state.overlays.iterator();
        // Iteration stops at the first match; later overlays are not examined.
        while (it.hasNext()) {
            MapOverlay mapOverlay = it.next();
            if (mapOverlay instanceof PolygonOverlay ? Intrinsics.areEqual(null, polygonHandle) : false) {
                found = mapOverlay;
                break;
            }
        }
        if (found instanceof PolygonOverlay) {
            PolygonOverlay polygonOverlay = (PolygonOverlay) found;
        }
        // The reply carries only the no-exception header.
        parcel2.writeNoException();
        return true;
    }
}
