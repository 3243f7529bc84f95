/*
 * Handles an info-window click arriving from the maps binder as transaction code 1: the marker
 * binder is wrapped into a Marker, that marker's MarkerInfoWindowState is looked up among the
 * overlays of the MapCameraState, and its onClick callback runs if one is set. The stub must also
 * be an InfoWindowClickWrapper whose holder is an InfoWindowClickHandler carrying a
 * MapCameraState, or the casts fail.
 */
package app.maps;

import android.os.Parcel;

import kotlin.jvm.functions.Function1;
import mapfragment.InfoWindowClickHandler;
import app.support2.OverlayUtils;
import mapsapi.InfoWindowClickWrapper;
import com.google.android.gms.maps.GoogleMap;
import mapsinternal.ObjectWrapperCreator;
import mapsinternal.ObjectWrapperInterface;
import mapsinternal.ParcelUtil;
import mapsinternal.RemoteStubBase;
import com.google.android.gms.maps.model.Marker;
import mapstate.MapCameraState;
import mapstate.MarkerInfoWindowState;

public abstract class InfoWindowClickStub extends RemoteStubBase implements InfoWindowClickListener {
    public InfoWindowClickStub() {
        super("com.google.android.gms.maps.internal.IOnInfoWindowClickListener");
    }

    @Override
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Any other transaction code returns false without touching either parcel.
        if (i != 1) {
            return false;
        }
        ObjectWrapperInterface asInterface = ObjectWrapperCreator.asInterface(parcel.readStrongBinder());
        // Checked after the single binder argument is read and before any callback runs.
        ParcelUtil.checkFullyRead(parcel);
        GoogleMap.OnInfoWindowClickListener infoWindowClickHolder = ((InfoWindowClickWrapper) this).holder;
        final Marker markerHandle = new Marker(asInterface);
        MapCameraState state = (MapCameraState) ((InfoWindowClickHandler) infoWindowClickHolder).cameraState;
        MarkerInfoWindowState findMarkerState = OverlayUtils.findMarkerState(state.overlays, markerHandle);
        if (findMarkerState != null) {
            Function1 function1 = findMarkerState.onClick;
            if (function1 != null) {
                function1.invoke(markerHandle);
            }
        }
        // The no-exception reply is written even when no state or no callback matched.
        parcel2.writeNoException();
        return true;
    }
}
