package app.receiver;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A client's call through the binder reaches the service's implementation and gets its result. */
@RunWith(RobolectricTestRunner.class)
public class ReceiverServiceTest {

    @Test
    public void callThroughTheBinderReachesHandleBundle() throws Exception {
        ReceiverService.Stub service = new ReceiverService.Stub() {
            @Override
            public IBinder asBinder() {
                return this;
            }

            @Override
            public int handleBundle(Bundle bundle) {
                return bundle.getInt("n") + 1;
            }
        };
        // the service as another process sees it: no local interface, so the client gets a proxy
        IBinder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                return service.transact(code, data, reply, flags);
            }
        };
        Bundle bundle = new Bundle();
        bundle.putInt("n", 41);

        assertEquals(42, ReceiverService.Stub.asInterface(remote).handleBundle(bundle));
    }
}
