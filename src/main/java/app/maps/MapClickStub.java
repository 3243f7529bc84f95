/*
 * Handles transaction code 1 from the maps binder by reading a LatLng, checking the parcel was
 * fully read, and passing the point to the map-click callback held in the MapStateHolder reached
 * through this wrapper's holder.
 */
package app.maps;

import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

import kotlin.jvm.functions.Function1;
import mapsapi.MapClickWrapper;
import mapsinternal.ParcelUtil;
import mapsinternal.RemoteStubBase;
import mapstate.MapStateHolder;
import mapstate.MapStateWrapper;

public abstract class MapClickStub extends RemoteStubBase implements MapClickListener {
    public MapClickStub() {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Other codes return false and leave both parcels untouched.
        if (i != 1) {
            return false;
        }
        LatLng latLng = (LatLng) ParcelUtil.readParcelable(parcel, LatLng.CREATOR);
        ParcelUtil.checkFullyRead(parcel);
        // Requires this stub to be a MapClickWrapper whose holder is a MapStateWrapper.
        MapStateHolder mapStateHolder = ((MapStateWrapper) ((MapClickWrapper) this).holder).holder;
        ((Function1) mapStateHolder.callbacks.mapClicksListenerEvent.getValue()).invoke(latLng);
        parcel2.writeNoException();
        return true;
    }
}
