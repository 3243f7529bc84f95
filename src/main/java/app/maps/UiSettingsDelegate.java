/*
 * A binder interface with one boolean switch for each map control or gesture. Every call crosses a
 * process boundary, so callers must handle RemoteException.
 */
package app.maps;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote UI settings of a map. Every setter can throw RemoteException when the binder call fails.
 */
public interface UiSettingsDelegate extends IInterface {
    void setZoomControlsEnabled(boolean z) throws RemoteException;

    void setMapToolbarEnabled(boolean z) throws RemoteException;

    /**
     * One call for all gestures, next to the setters for each gesture kind.
     */
    void setAllGesturesEnabled(boolean z) throws RemoteException;

    void setIndoorLevelPickerEnabled(boolean z) throws RemoteException;

    void setScrollGesturesEnabled(boolean z) throws RemoteException;

    void setTiltGesturesEnabled(boolean z) throws RemoteException;

    void setZoomGesturesEnabled(boolean z) throws RemoteException;

    void setCompassEnabled(boolean z) throws RemoteException;

    void setRotateGesturesEnabled(boolean z) throws RemoteException;

    /**
     * Like every setter here, this takes true to enable and false to disable.
     */
    void setMyLocationButtonEnabled(boolean z) throws RemoteException;
}
