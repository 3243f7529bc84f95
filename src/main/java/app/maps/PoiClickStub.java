/*
 * Handles transaction code 1 by reading a PointOfInterest from the parcel, verifying nothing is
 * left unread, and forwarding it to the POI callback stored in the MapStateHolder held by this
 * wrapper's ComponentHolder.
 */
package app.maps;

import android.os.Parcel;

import kotlin.jvm.functions.Function1;
import mapcomponents.ComponentHolder;
import mapsapi.PoiClickWrapper;
import mapsinternal.ParcelUtil;
import mapsinternal.RemoteStubBase;
import com.google.android.gms.maps.model.PointOfInterest;
import mapstate.MapStateHolder;

public abstract class PoiClickStub extends RemoteStubBase implements PoiClickListener {
    public PoiClickStub() {
        super("com.google.android.gms.maps.internal.IOnPoiClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Other codes return false and leave both parcels untouched.
        if (i != 1) {
            return false;
        }
        PointOfInterest poiClickData = (PointOfInterest) ParcelUtil.readParcelable(parcel, PointOfInterest.CREATOR);
        ParcelUtil.checkFullyRead(parcel);
        // Requires this stub to be a PoiClickWrapper whose holder is a ComponentHolder; the
        // callback is read through getValue on every click rather than cached.
        MapStateHolder mapStateHolder = (MapStateHolder) ((ComponentHolder) ((PoiClickWrapper) this).holder).mapState;
        ((Function1) mapStateHolder.callbacks.poiListenerEvent.getValue()).invoke(poiClickData);
        parcel2.writeNoException();
        return true;
    }
}
