package com.obvefen.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface for sending and receiving byte data across processes; the Stub and Proxy
 * transaction codes and parameter order must match on both sides.
 */
public interface TransferCallback extends IInterface {
    public static abstract class Stub extends Binder implements TransferCallback {
        private static final String DESCRIPTOR = "com.obvefen.app.TransferCallback";

        /**
         * Transaction codes must match the case labels in onTransact and the values passed to
         * transact() by the Proxy.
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
                return "com.obvefen.app.TransferCallback";
            }

            /**
             * Sends the timeout and returns the byte array from the reply; a remote exception is
             * rethrown by readException before the result is read.
             */
            public byte[] recvData(int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.obvefen.app.TransferCallback");
                    _data.writeInt(timeout);
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                    byte[] _result = _reply.createByteArray();
                    return _result;
                } finally {
                    // Parcels come from a shared pool and are recycled in finally so they return
                    // on both success and failure.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public int sendData(byte[] data, int timeout) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.obvefen.app.TransferCallback");
                    // The array is written before the timeout; onTransact reads them in the same
                    // order.
                    _data.writeByteArray(data);
                    _data.writeInt(timeout);
                    this.mRemote.transact(1, _data, _reply, 0);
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
            attachInterface(this, "com.obvefen.app.TransferCallback");
        }

        /**
         * Returns the local object directly when caller and service share a process, otherwise
         * wraps the binder in a Proxy; null gives null.
         */
        public static TransferCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.obvefen.app.TransferCallback");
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
                case 1:
                    // enforceInterface rejects a call whose interface token does not match this
                    // descriptor.
                    data.enforceInterface("com.obvefen.app.TransferCallback");
                    int _result = sendData(data.createByteArray(), data.readInt());
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case 2:
                    data.enforceInterface("com.obvefen.app.TransferCallback");
                    byte[] _result2 = recvData(data.readInt());
                    reply.writeNoException();
                    reply.writeByteArray(_result2);
                    return true;
                // This is IBinder.INTERFACE_TRANSACTION, answered with the descriptor so callers
                // can query which interface this binder implements.
                case 1598968902:
                    reply.writeString("com.obvefen.app.TransferCallback");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    byte[] recvData(int i) throws RemoteException;

    int sendData(byte[] bArr, int i) throws RemoteException;
}
