/*
 * Defines a Binder IPC callback that carries one location result: province, city, district,
 * latitude, longitude and a success flag. Stub is the receiving side, and implementers subclass it
 * and supply onLocationUpdate. Its onTransact unpacks an incoming parcel and calls that method.
 * Proxy is the sending side and writes the same fields into a parcel in the same order.
 * asInterface picks the local object when the binder lives in the same process and otherwise wraps
 * it in a Proxy, so callers never need to know which side they hold.
 */
package com.taldevex.xbed.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <p>Title: Callback.java</p>
 * <p>Description: Location Receiver Callback</p> 
 */
public interface Callback extends IInterface {
    public void onLocationUpdate(String province, String city, String district, double latitude, double longitude,
                                 boolean succeed) throws RemoteException;

    static abstract class Stub extends Binder implements Callback {
        /**
         * The proxy sends this code and onTransact dispatches on it, so both sides must agree on
         * its value.
         */
        static final int TRANSACTION_onLocationUpdate = IBinder.FIRST_CALL_TRANSACTION + 0;

        /**
         * Written as the interface token by the proxy and checked by enforceInterface in the stub.
         * A peer that uses a different descriptor fails that check.
         */
        private static final String DESCRIPTOR = "com.taldevex.xbed.binder.ICallback";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a Callback interface, generating a proxy if needed.
         */
        public static Callback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the stub object is returned directly, and calls skip parcelling
            // altogether.
            if (((iin != null) && (iin instanceof Callback))) {
                return ((Callback) iin);
            }
            // A new Proxy is created on every call, so two lookups of the same remote binder give
            // distinct objects.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the standard descriptor query with this interface's name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onLocationUpdate: {
                    // Checks the interface token written by writeInterfaceToken and throws a
                    // SecurityException if it does not match.
                    data.enforceInterface(DESCRIPTOR);
                    // The reads must follow the proxy's write order exactly: three strings, two
                    // doubles, then an int. Any nonzero int is taken as true.
                    this.onLocationUpdate(data.readString(), data.readString(), data.readString(), data.readDouble(),
                            data.readDouble(), 0 != data.readInt());
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements Callback {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onLocationUpdate(String province, String city, String district, double latitude,
                                         double longitude, boolean succeed) throws RemoteException {
                // Both parcels come from the system pool and are recycled in the finally block,
                // even when the transaction throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(province);
                    data.writeString(city);
                    data.writeString(district);
                    data.writeDouble(latitude);
                    data.writeDouble(longitude);
                    // A Parcel has no boolean primitive here, so the flag is sent as 1 or 0.
                    data.writeInt(succeed ? 1 : 0);
                    // Flags 0 make the call synchronous, so it blocks until the stub writes its
                    // reply.
                    this.remote.transact(Stub.TRANSACTION_onLocationUpdate, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply, and returns
                    // normally after writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so asBinder() on a proxy identifies the same remote
                // object as asBinder() on the stub.
                return this.remote;
            }
        }

    }

}
