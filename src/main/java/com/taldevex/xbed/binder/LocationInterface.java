/*
 * Defines the Binder IPC contract of a location service: register or unregister a Callback, and
 * start or stop locating. Stub is the service side and maps each transaction code in onTransact to
 * the matching method. Proxy is the client side, and each method sends an interface token plus any
 * argument, then waits for the reply. Callbacks cross as binders: the proxy writes
 * callback.asBinder(), and the stub turns the binder back into a Callback through
 * Callback.Stub.asInterface. The service can then call onLocationUpdate on the client. Nothing
 * here enforces an order among the four calls.
 */
package com.taldevex.xbed.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * <p>Description: Location Service Interface</p> 
 */
public interface LocationInterface extends IInterface {
    public void registerCallback(Callback callback) throws RemoteException;

    public void unregisterCallback(Callback callback) throws RemoteException;

    public void startLocation() throws RemoteException;

    public void stopLocation() throws RemoteException;

    static abstract class Stub extends Binder implements LocationInterface {
        /**
         * The codes follow the declaration order from FIRST_CALL_TRANSACTION. Renumbering one side
         * without the other sends calls to the wrong method.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_startLocation = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopLocation = IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * This token must match on both sides, or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.taldevex.xbed.binder.LocationInterface";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into a LocationInterface
         * interface, generating a proxy if needed.
         */
        public static LocationInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Inside the service's own process the stub itself is returned, and calls are not
            // marshalled.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof LocationInterface))) {
                return ((LocationInterface) iin);
            }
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
                case TRANSACTION_registerCallback: {
                    // Checks the interface token, as in every branch below.
                    data.enforceInterface(DESCRIPTOR);
                    // A null binder in the parcel makes Callback.Stub.asInterface return null, so
                    // registerCallback then receives null.
                    this.registerCallback(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Across processes each transaction wraps the binder in a new Callback Proxy.
                    // Register and unregister therefore receive different objects for one client,
                    // and they can only be matched through asBinder().
                    this.unregisterCallback(Callback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    // startLocation and stopLocation carry no arguments beyond the interface
                    // token.
                    this.startLocation();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopLocation: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopLocation();
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements LocationInterface {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public void registerCallback(Callback callback) throws RemoteException {
                // Parcels are pooled and recycled in finally, even when transact or readException
                // throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The callback travels as its binder, and a null callback is sent as a null
                    // binder.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    this.remote.transact(Stub.TRANSACTION_registerCallback, data, reply, 0);
                    // Rethrows any exception that the service-side registerCallback reported in
                    // the reply.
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
            public void unregisterCallback(Callback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    this.remote.transact(Stub.TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void startLocation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous, so the client waits until startLocation
                    // returns on the service side.
                    this.remote.transact(Stub.TRANSACTION_startLocation, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void stopLocation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The call also blocks until the service's stopLocation returns, and any error
                    // it reported is rethrown below.
                    this.remote.transact(Stub.TRANSACTION_stopLocation, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same DESCRIPTOR string that is written as the interface token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

        }
    }
}
