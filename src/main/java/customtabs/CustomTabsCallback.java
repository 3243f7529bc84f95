/*
 * Binder IPC for the Custom Tabs callback interface, identified by its descriptor string. The stub
 * receives transactions and turns them into calls on ClientCallback. The proxy writes outgoing
 * calls into Parcels and sends them to a remote binder. asInterface returns the local object when
 * the binder is in the same process, and otherwise wraps the binder in a proxy. Both sides send an
 * optional Bundle as an int flag, 1 followed by the bundle or 0 for null, so field order and
 * transaction codes must match exactly on both ends.
 */
package customtabs;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import tabsclient.ClientCallback;

public interface CustomTabsCallback extends IInterface {
    void postMessage(String str, Bundle bundle) throws RemoteException;

    void messageChannelReady(Bundle bundle) throws RemoteException;

    public static abstract class CustomTabsCallbackStub extends Binder implements CustomTabsCallback {
        public static final int NO_FLAGS = 0;

        public CustomTabsCallbackStub() {
            // Registers this object under the descriptor, so queryLocalInterface on the same
            // binder returns it and asInterface can skip the proxy inside this process.
            attachInterface(this, "android.support.customtabs.ICustomTabsCallback");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        public static CustomTabsCallback asInterface(IBinder remote) {
            if (remote == null) {
                return null;
            }
            // Non-null only for a local binder registered under this descriptor; a binder from
            // another process yields null and is wrapped in a proxy.
            IInterface iInterface = remote.queryLocalInterface("android.support.customtabs.ICustomTabsCallback");
            if (iInterface == null || !(iInterface instanceof CustomTabsCallback)) {
                return new CustomTabsCallbackProxy(remote);
            }
            return (CustomTabsCallback) iInterface;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Stays null when the sender wrote a 0 flag, so handlers receive null rather than an
            // empty Bundle.
            Bundle bundle = null;
            boolean _result;
            Uri _arg1;
            // Each handled code casts this to ClientCallback, so a concrete stub must also be a
            // ClientCallback, or those transactions throw ClassCastException.
            switch (code) {
                case 2:
                    // Checks the token the proxy writes first; a mismatched caller makes
                    // enforceInterface throw SecurityException before any argument is read.
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    int eventCode = data.readInt();
                    if (data.readInt() != 0) {
                        bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    ((ClientCallback) this).onEvent(eventCode, bundle);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String name = data.readString();
                    if (data.readInt() != 0) {
                        bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    ((ClientCallback) this).onCallback(name, bundle);
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    if (data.readInt() != 0) {
                        bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    ((ClientCallback) this).messageChannelReady(bundle);
                    reply.writeNoException();
                    return true;
                case 5:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    String message = data.readString();
                    if (data.readInt() != 0) {
                        bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    ((ClientCallback) this).postMessage(message, bundle);
                    reply.writeNoException();
                    return true;
                case 6:
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    // Code 6 layout is: result int, Uri flag and Uri, a boolean sent as an int
                    // where any nonzero value is true, then bundle flag and bundle. For example,
                    // 0, 1, uri, 1, 0 yields onUriResult(0, uri, true, null).
                    int resultCode = data.readInt();
                    if (data.readInt() != 0) {
                        _arg1 = (Uri) Uri.CREATOR.createFromParcel(data);
                    } else {
                        _arg1 = null;
                    }
                    if (data.readInt() != 0) {
                        _result = true;
                    } else {
                        _result = false;
                    }
                    if (data.readInt() != 0) {
                        bundle = (Bundle) Bundle.CREATOR.createFromParcel(data);
                    }
                    ((ClientCallback) this).onUriResult(resultCode, _arg1, _result, bundle);
                    reply.writeNoException();
                    return true;
                case 7:
                    // Arguments are read and ignored; the reply is always 0.
                    data.enforceInterface("android.support.customtabs.ICustomTabsCallback");
                    data.readString();
                    if (data.readInt() != 0) {
                        Bundle.CREATOR.createFromParcel(data);
                    }
                    reply.writeNoException();
                    reply.writeInt(0);
                    return true;
                // Answers the framework's descriptor query without enforceInterface, because that
                // query carries no token.
                case INTERFACE_TRANSACTION:
                    reply.writeString("android.support.customtabs.ICustomTabsCallback");
                    return true;
                default:
                    // Codes without a case here, such as 1, fall to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class CustomTabsCallbackProxy implements CustomTabsCallback {
            public IBinder remote;

            public CustomTabsCallbackProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void postMessage(String message, Bundle extras) throws RemoteException {
                // Both parcels are pooled and recycled in finally, so nothing may touch them after
                // this method returns.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The write order must mirror case 5 of onTransact: token, message, bundle
                    // flag, bundle.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
                    data.writeString(message);
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(5, data, reply, 0)) {
                        // a failed transact is not handled
                        int unusedFlags = CustomTabsCallbackStub.NO_FLAGS;
                    }
                    // Rethrows here any exception the remote side wrote into the reply; after a
                    // normal stub return this does nothing.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void messageChannelReady(Bundle extras) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // Mirrors case 4: token, then only the bundle flag and bundle; flags 0 make
                    // transact wait for the reply.
                    data.writeInterfaceToken("android.support.customtabs.ICustomTabsCallback");
                    if (extras != null) {
                        data.writeInt(1);
                        extras.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.remote.transact(4, data, reply, 0)) {
                        // a failed transact is not handled
                        int unusedFlags = CustomTabsCallbackStub.NO_FLAGS;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

        }

    }
}
