/*
 * Binder interface that moves byte buffers between processes: sendData passes bytes with a timeout
 * and returns an int, and recvData asks for bytes within a timeout. Stub is the receiving side,
 * decoding each incoming transaction and calling the implementation, while Proxy encodes calls for
 * a remote binder. asInterface picks between the two. Both sides must use the same transaction
 * code and write and read the parcel fields in the same order.
 */
package com.obvefen.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface TransferCallback extends IInterface {
    public static abstract class Stub extends Binder implements TransferCallback {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * so both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.obvefen.app.TransferCallback";

        /**
         * Codes 1 and 2 select the method in onTransact and must match between Proxy and Stub.
         */
        static final int TRANSACTION_recvData = 2;

        static final int TRANSACTION_sendData = 1;

        private static class Proxy implements TransferCallback {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public byte[] recvData(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(timeout);
                    this.mRemote.transact(TRANSACTION_recvData, _data, _reply, 0);
                    // Rethrows any exception the remote side reported, before the result is read.
                    _reply.readException();
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    // Both parcels go back to the pool in finally, also when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int sendData(byte[] data, int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Array first, then timeout, the order in which onTransact reads them.
                    _data.writeByteArray(data);
                    _data.writeInt(timeout);
                    this.mRemote.transact(TRANSACTION_sendData, _data, _reply, 0);
                    _reply.readException();
                    int _result = _reply.readInt();
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface finds it when caller
            // and implementation share a process.
            attachInterface(this, DESCRIPTOR);
        }

        public static TransferCallback asInterface(IBinder obj) {
            // Returns null for a null binder. It returns the object itself when it lives in this
            // process, so calls go direct with no parceling, and otherwise wraps the binder in a
            // Proxy.
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof TransferCallback)) {
                return new Proxy(obj);
            }
            return (TransferCallback) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_sendData:
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the order Proxy wrote them; the int result follows
                    // writeNoException so Proxy's readException finds no error.
                    int _result = sendData(data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_recvData:
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _result2 = recvData(data.readInt());
                    reply.writeNoException();
                    reply.writeByteArray(_result2);
                    return true;
                // Answered with the descriptor so callers can query which interface this binder
                // implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    byte[] recvData(int timeout) throws RemoteException;

    int sendData(byte[] data, int timeout) throws RemoteException;
}
