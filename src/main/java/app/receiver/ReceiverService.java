/*
 * Defines a Binder interface with one call, handleBundle, which passes an optional Bundle and
 * returns an int. Stub is the receiving side: onTransact unpacks transaction 1 and calls the
 * subclass's handleBundle. Proxy is the calling side: it packs the same fields into a Parcel and
 * sends them through the remote IBinder, and asInterface picks between the two for a given binder.
 */
package app.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ReceiverService extends IInterface {
    int handleBundle(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements ReceiverService {
        private static final String DESCRIPTOR = "com.facebook.ppml.receiver.IReceiverService";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Any other code goes to Binder's own handling of framework transactions.
            if (code != 1) {
                return super.onTransact(code, data, reply, flags);
            }
            // Reads what Proxy.handleBundle writes: the token, then the presence flag and the bundle.
            data.enforceInterface(DESCRIPTOR);
            int result = handleBundle(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            // writeNoException must precede the result, since Proxy calls readException before
            // readInt.
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        }

        private static class Proxy implements ReceiverService {
            public static ReceiverService sDefaultImpl;
            private IBinder mRemote;

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public int handleBundle(Bundle requestBundle) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    int i = 1;
                    // A leading 1 or 0 tells the receiver whether a Bundle follows, so a null
                    // argument arrives as null.
                    if (requestBundle != null) {
                        _data.writeInt(1);
                        requestBundle.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // When transact returns false and a fallback implementation is set, that
                    // fallback handles the call locally; otherwise the reply is read, and
                    // readException rethrows an exception the remote side reported.
                    if (this.mRemote.transact(1, _data, _reply, 0) || Stub.getDefaultImpl() == null) {
                        _reply.readException();
                        i = _reply.readInt();
                        return i;
                    }
                    i = Stub.getDefaultImpl().handleBundle(requestBundle);
                    return i;
                } finally {
                    // Both parcels return to the pool on every path, exceptions included.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public static ReceiverService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static ReceiverService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process the binder returns the Stub itself, so calls go straight to it
            // without parceling; only a foreign binder is wrapped in a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof ReceiverService)) {
                return new Proxy(obj);
            }
            return (ReceiverService) iin;
        }
    }
}
