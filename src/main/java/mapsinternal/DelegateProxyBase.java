package mapsinternal;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote maps interface: each call fills a parcel that starts with the
 * interface token and transacts it with the remote binder.
 */
public abstract class DelegateProxyBase implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public DelegateProxyBase(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Returns a pooled parcel with the interface token already written.
     */
    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data under code and waits for the reply; a remote exception is rethrown here. Both
     * parcels are recycled.
     */
    public final void transact(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, ParcelUtil.FLAGS);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
