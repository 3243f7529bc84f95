/*
 * Client-side proxy for the remote UI settings delegate: each setter writes one boolean as an int,
 * 1 for true and 0 for false, into a parcel obtained from the base class and sends it under its
 * own transaction code. No setter reads a value back, and binder failures surface as
 * RemoteException.
 */
package app.maps;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import mapsinternal.DelegateProxyBase;
import mapsinternal.ParcelUtil;

public final class UiSettingsProxy extends DelegateProxyBase implements UiSettingsDelegate {
    public UiSettingsProxy(IBinder iBinder) {
        // The descriptor string must match the remote side's interface name for transactions to be
        // accepted.
        super(iBinder, "com.google.android.gms.maps.internal.IUiSettingsDelegate");
    }

    @Override
    public final void setZoomControlsEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // Zoom controls use code 2; the number must match the remote delegate's numbering.
        transact(2, obtainParcel);
    }

    @Override
    public final void setMapToolbarEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // Map toolbar uses code 20.
        transact(20, obtainParcel);
    }

    @Override
    public final void setAllGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // All gestures at once use code 16, separate from the per-gesture codes below.
        transact(16, obtainParcel);
    }

    @Override
    public final void setIndoorLevelPickerEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // Indoor level picker uses code 18.
        transact(18, obtainParcel);
    }

    @Override
    public final void setScrollGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // Scroll gestures use code 4.
        transact(4, obtainParcel);
    }

    @Override
    public final void setTiltGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // Tilt gestures use code 6.
        transact(6, obtainParcel);
    }

    @Override
    public final void setZoomGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // Zoom gestures use code 5, distinct from zoom controls at code 2.
        transact(5, obtainParcel);
    }

    @Override
    public final void setCompassEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // Compass uses code 1.
        transact(1, obtainParcel);
    }

    @Override
    public final void setRotateGesturesEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // Rotate gestures use code 7.
        transact(7, obtainParcel);
    }

    @Override
    public final void setMyLocationButtonEnabled(boolean z) throws RemoteException {
        Parcel obtainParcel = obtainParcel();
        int i = ParcelUtil.FLAGS;
        obtainParcel.writeInt(z ? 1 : 0);
        // My-location button uses code 3.
        transact(3, obtainParcel);
    }
}
