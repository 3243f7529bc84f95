/*
 * Binder-facing contract for a map: callers read its projection, map type id and controller,
 * create a map view from an ObjectWrapper plus GoogleMapOptions, and set padding through two
 * variants that each take an ObjectWrapper and an int.
 */
package app.maps;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.GoogleMapOptions;

import com.google.android.gms.dynamic.ObjectWrapper;
import mapsinternal.ProjectionDelegate;

public interface MapDelegate extends IInterface {
    ProjectionDelegate getProjection() throws RemoteException;

    int getMapTypeId() throws RemoteException;

    MapControllerDelegate getMapController() throws RemoteException;

    MapViewDelegate createMapView(ObjectWrapper objectWrapper,
                                  GoogleMapOptions googleMapOptions) throws RemoteException;

    void setPadding(ObjectWrapper objectWrapper, int i) throws RemoteException;

    void setLocalPadding(ObjectWrapper objectWrapper, int i) throws RemoteException;
}
