/*
 * Defines a cross-process Binder interface of 22 calls together with the marshalling code for both
 * ends. Stub.Proxy, held by a client, writes each call's arguments into a Parcel after the
 * interface token and sends it with a transaction code; Stub.onTransact, in the process that owns
 * a concrete Stub subclass, checks the token, reads the arguments back in the same order and
 * invokes the abstract method. asInterface chooses between using a local Stub directly and
 * wrapping a remote binder in a Proxy. Both ends depend on DESCRIPTOR, the TRANSACTION_ codes and
 * the per-call field order, so any change must be made identically in the interface, onTransact
 * and Proxy.
 */
package com.obvefen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call through a Proxy crosses processes and fails
 * if the remote process has died; a local Stub returned by asInterface is called directly without
 * marshalling.
 */
public interface ITaskBinder extends IInterface {
    // registerCallback
    void registerCallback(ITaskCallback cb) throws RemoteException;

    // unregisterCallback
    void unregisterCallback(ITaskCallback cb) throws RemoteException;

    // run
    void run(String soDirPath) throws RemoteException;

    // shutDownThread
    void shutDownThread(boolean isRunning) throws RemoteException;

    // stopRunningTask
    void stopRunningTask() throws RemoteException;

    // isTaskRunning
    boolean isTaskRunning() throws RemoteException;

    // setMsgBox
    void setMsgBox(byte buttonValue) throws RemoteException;

    // setInputBox
    void setInputBox(byte ret, String str) throws RemoteException;

    // setFileBox
    void setFileBox(byte ret, String str) throws RemoteException;

    // setMenuValue
    void setMenuValue(byte value) throws RemoteException;

    // setDtcValue
    void setDtcValue(byte value) throws RemoteException;

    // setVerValue
    void setVerValue(byte value) throws RemoteException;

    // setCdsSelectValue
    void setCdsSelectValue(byte value) throws RemoteException;

    // setCdsValue
    void setCdsValue(byte value) throws RemoteException;

    // setCdsUpdate
    void setCdsUpdate(byte value) throws RemoteException;

    // setActValue
    void setActValue(byte value) throws RemoteException;

    // setTaskID
    void setTaskID(long taskID) throws RemoteException;

    // setCurrentPath
    void setCurrentPath(String cpath) throws RemoteException;

    // getProcessPid
    int getProcessPid() throws RemoteException;

    // getVersions
    String getVersions() throws RemoteException;

    // getSN
    String getSN() throws RemoteException;

    // setCommType
    boolean setCommType(boolean bUSB, String btAddr) throws RemoteException;


    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ITaskBinder {
        /**
         * The interface token: Proxy writes it at the front of every request and enforceInterface
         * checks it, and it is also the key that attachInterface and queryLocalInterface match on,
         * so both processes must use exactly this string.
         */
        private static final String DESCRIPTOR = "com.obvefen.ITaskBinder";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface on the same binder
            // returns it, which lets asInterface skip the Proxy when caller and Stub share a
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.obvefen.ITaskBinder interface,
         * generating a proxy if needed.
         */
        public static ITaskBinder asInterface(IBinder obj) {
            // A null binder gives null rather than a Proxy that would fail on first use, so
            // callers must null-check the result.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface finds the attached Stub only when the binder lives in this
            // process; the Stub is then used directly and calls run as plain method calls on the
            // caller's thread.
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITaskBinder))) {
                return ((ITaskBinder) iin);
            }
            // Otherwise the binder belongs to another process, so each call is marshalled through
            // a new Proxy.
            return new ITaskBinder.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so handing this object out hands out the endpoint
            // that onTransact serves.
            return this;
        }

        //the transaction IDs
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Codes are FIRST_CALL_TRANSACTION plus the method's position, from 0 for
         * registerCallback; FIRST_CALL_TRANSACTION is 1, so unregisterCallback is 2 and
         * setCommType at offset 21 is 22. Both processes must be built with the same numbers, or a
         * call runs the wrong method.
         */
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_run = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_shutDownThread = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_stopRunningTask = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_isTaskRunning = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setMsgBox = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_setInputBox = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_setFileBox = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_setMenuValue = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setDtcValue = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_setVerValue = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_setCdsSelectValue = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_setCdsValue = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_setCdsUpdate = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_setActValue = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_setTaskID = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_setCurrentPath = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_getProcessPid = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_getVersions = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_getSN = (IBinder.FIRST_CALL_TRANSACTION + 20);
        /**
         * The highest code in use; a new method would take offset 22 and needs a matching
         * onTransact case, or its calls fall through to super.onTransact.
         */
        static final int TRANSACTION_setCommType = (IBinder.FIRST_CALL_TRANSACTION + 21);


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case checks the token, reads arguments in the exact order the matching Proxy
            // method wrote them, calls the abstract method, then writes the success marker before
            // any return value, which is the order the Proxy reads them back.
            switch (code) {
                // The framework's request for the descriptor string; it carries no interface
                // token, so it is answered without enforceInterface.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_registerCallback: {
                    // enforceInterface throws SecurityException if the first token in data is not
                    // DESCRIPTOR, so a parcel built for another interface is rejected before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a raw IBinder written by writeStrongBinder and is
                    // turned back into an ITaskCallback by that interface's own asInterface before
                    // being passed to the implementation.
                    ITaskCallback cb = ITaskCallback.Stub.asInterface(data.readStrongBinder());
                    registerCallback(cb);
                    // Reached only if registerCallback returned normally; it writes the success
                    // marker that the Proxy's readException consumes first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same decoding as registerCallback: one strong binder after the token.
                    ITaskCallback cb = ITaskCallback.Stub.asInterface(data.readStrongBinder());
                    unregisterCallback(cb);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_run: {
                    data.enforceInterface(DESCRIPTOR);
                    // readString returns null when the Proxy wrote a null soDirPath, so the
                    // implementation of run must accept null.
                    String soDirPath = data.readString();
                    run(soDirPath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shutDownThread: {
                    data.enforceInterface(DESCRIPTOR);
                    // Booleans travel as an int; any nonzero value counts as true, matching the
                    // Proxy's 1/0 encoding.
                    boolean isRunning = (0 != data.readInt());
                    shutDownThread(isRunning);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopRunningTask: {
                    // No arguments follow the token.
                    data.enforceInterface(DESCRIPTOR);
                    stopRunningTask();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isTaskRunning: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = isTaskRunning();
                    reply.writeNoException();
                    // The result is encoded as 1 or 0 after the success marker, and the Proxy
                    // decodes it with 0 != readInt.
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_setMsgBox: {
                    data.enforceInterface(DESCRIPTOR);
                    // readByte mirrors the Proxy's writeByte; reading any other type here would
                    // not match what the Proxy wrote.
                    byte buttonValue = data.readByte();
                    setMsgBox(buttonValue);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setInputBox: {
                    data.enforceInterface(DESCRIPTOR);
                    // Byte first, then string, the same order setInputBox in the Proxy writes
                    // them; swapping the reads would misparse both fields.
                    byte ret = data.readByte();
                    String str = data.readString();
                    setInputBox(ret, str);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setFileBox: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same byte-then-string layout as setInputBox, so the two calls are told apart
                    // only by their transaction code.
                    byte ret = data.readByte();
                    String str = data.readString();
                    setFileBox(ret, str);
                    reply.writeNoException();
                    return true;
                }
                // This case and the six after it, through setActValue, share one layout: the token
                // followed by a single byte, differing only in code and in the method called.
                case TRANSACTION_setMenuValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Java bytes are signed, so a value sent as (byte) 200 arrives as -56; an
                    // implementation needs value & 0xFF to get 200 back.
                    byte value = data.readByte();
                    setMenuValue(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setDtcValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same single-byte layout, under code 11.
                    byte value = data.readByte();
                    setDtcValue(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setVerValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same single-byte layout, under code 12.
                    byte value = data.readByte();
                    setVerValue(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCdsSelectValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same single-byte layout, under code 13.
                    byte value = data.readByte();
                    setCdsSelectValue(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCdsValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same single-byte layout, under code 14.
                    byte value = data.readByte();
                    setCdsValue(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCdsUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same single-byte layout, under code 15.
                    byte value = data.readByte();
                    setCdsUpdate(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setActValue: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same single-byte layout, under code 16, the last of the single-byte calls.
                    byte value = data.readByte();
                    setActValue(value);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTaskID: {
                    data.enforceInterface(DESCRIPTOR);
                    // Read as a 64-bit long to match the Proxy's writeLong; readInt here would
                    // return only part of the value.
                    long taskID = data.readLong();
                    setTaskID(taskID);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setCurrentPath: {
                    data.enforceInterface(DESCRIPTOR);
                    // cpath may be null, as with run.
                    String cpath = data.readString();
                    setCurrentPath(cpath);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getProcessPid: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int result follows the success marker in the reply.
                    int bRet = getProcessPid();
                    reply.writeNoException();
                    reply.writeInt(bRet);
                    return true;
                }
                case TRANSACTION_getVersions: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null return from getVersions is written as a null string, which the Proxy
                    // reads back as null.
                    String bRet = getVersions();
                    reply.writeNoException();
                    reply.writeString(bRet);
                    return true;
                }
                case TRANSACTION_getSN: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same reply layout as getVersions: marker, then one string that may be null.
                    String bRet = getSN();
                    reply.writeNoException();
                    reply.writeString(bRet);
                    return true;
                }
                case TRANSACTION_setCommType: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments come as an int-encoded boolean and then a string, and the reply
                    // carries one int-encoded boolean after the marker.
                    boolean bUSB = (0 != data.readInt());
                    String btAddr = data.readString();
                    boolean bRet = setCommType(bUSB, btAddr);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
            }
            // Unknown codes go to Binder.onTransact, which handles the framework's remaining codes
            // such as DUMP_TRANSACTION and returns false for codes it does not know.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ITaskBinder {
            /**
             * The binder received from the other process; all calls go through it and asBinder
             * returns it, so passing this Proxy on passes the same remote endpoint.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of ITaskBinder; returns the local constant without a round trip.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            // registerCallback
            @Override
            public void registerCallback(ITaskCallback cb) throws RemoteException {
                // Parcels come from a shared pool through obtain and must go back through recycle,
                // which the finally does even when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first because enforceInterface in onTransact reads it before
                    // anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of calling asBinder on
                    // null.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Flags 0 makes the call synchronous: this thread blocks until onTransact
                    // returns in the other process, so a call from the main thread stalls it for
                    // as long as the remote method takes.
                    mRemote.transact(TRANSACTION_registerCallback, _data, _reply, 0);
                    // readException consumes the success marker or rethrows here an exception the
                    // remote side reported; it must come before reading any return value.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // unregisterCallback
            @Override
            public void unregisterCallback(ITaskCallback cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same framing as registerCallback, sent under TRANSACTION_unregisterCallback.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // run
            @Override
            public void run(String soDirPath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null soDirPath is sent as a null string.
                    _data.writeString(soDirPath);
                    mRemote.transact(TRANSACTION_run, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // shutDownThread
            @Override
            public void shutDownThread(boolean isRunning) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encoded as 1/0 to match the int read in onTransact.
                    _data.writeInt(isRunning ? 1 : 0);
                    mRemote.transact(TRANSACTION_shutDownThread, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // stopRunningTask
            @Override
            public void stopRunningTask() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // Only the token is sent.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_stopRunningTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // isTaskRunning
            @Override
            public boolean isTaskRunning() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The default only satisfies definite assignment; if transact or readException
                // throws, the exception propagates and this value is never returned.
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_isTaskRunning, _data, _reply, 0);
                    _reply.readException();
                    // Read after readException because the reply holds the marker first and then
                    // the value.
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // setMsgBox
            @Override
            public void setMsgBox(byte buttonValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a byte, which onTransact reads back with readByte under
                    // TRANSACTION_setMsgBox.
                    _data.writeByte(buttonValue);
                    mRemote.transact(TRANSACTION_setMsgBox, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setInputBox
            @Override
            public void setInputBox(byte ret, String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Byte then string, the order onTransact reads them in.
                    _data.writeByte(ret);
                    _data.writeString(str);
                    mRemote.transact(TRANSACTION_setInputBox, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setFileBox
            @Override
            public void setFileBox(byte ret, String str) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same payload shape as setInputBox; only the code TRANSACTION_setFileBox
                    // routes it differently.
                    _data.writeByte(ret);
                    _data.writeString(str);
                    mRemote.transact(TRANSACTION_setFileBox, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setMenuValue
            @Override
            public void setMenuValue(byte value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Each single-byte setter from here through setActValue sends only the token
                    // and one byte, with a different code each.
                    _data.writeByte(value);
                    mRemote.transact(TRANSACTION_setMenuValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setDtcValue
            @Override
            public void setDtcValue(byte value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(value);
                    // TRANSACTION_setDtcValue is FIRST_CALL_TRANSACTION + 10, so the code sent is
                    // 11.
                    mRemote.transact(TRANSACTION_setDtcValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setVerValue
            @Override
            public void setVerValue(byte value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(value);
                    // TRANSACTION_setVerValue is FIRST_CALL_TRANSACTION + 11, so the code sent is
                    // 12.
                    mRemote.transact(TRANSACTION_setVerValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setCdsSelectValue
            @Override
            public void setCdsSelectValue(byte value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(value);
                    // TRANSACTION_setCdsSelectValue resolves to code 13.
                    mRemote.transact(TRANSACTION_setCdsSelectValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setCdsValue
            @Override
            public void setCdsValue(byte value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(value);
                    // TRANSACTION_setCdsValue resolves to code 14.
                    mRemote.transact(TRANSACTION_setCdsValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setCdsUpdate
            @Override
            public void setCdsUpdate(byte value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(value);
                    // TRANSACTION_setCdsUpdate resolves to code 15.
                    mRemote.transact(TRANSACTION_setCdsUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setActValue
            @Override
            public void setActValue(byte value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByte(value);
                    // TRANSACTION_setActValue resolves to code 16.
                    mRemote.transact(TRANSACTION_setActValue, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setTaskID
            @Override
            public void setTaskID(long taskID) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as a full 64-bit long; onTransact must read it with readLong.
                    _data.writeLong(taskID);
                    mRemote.transact(TRANSACTION_setTaskID, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // setCurrentPath
            @Override
            public void setCurrentPath(String cpath) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null cpath is sent as a null string.
                    _data.writeString(cpath);
                    mRemote.transact(TRANSACTION_setCurrentPath, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // getProcessPid
            @Override
            public int getProcessPid() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The default 0 only satisfies definite assignment; a failure throws instead of
                // returning it.
                int bRet = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getProcessPid, _data, _reply, 0);
                    _reply.readException();
                    // The int that getProcessPid returned on the remote side, read after the
                    // success marker.
                    bRet = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // getVersions
            @Override
            public String getVersions() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String bRet = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getVersions, _data, _reply, 0);
                    _reply.readException();
                    // readString returns null if the remote side wrote null, so callers should
                    // handle a null result.
                    bRet = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // getSN
            @Override
            public String getSN() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String bRet = null;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_getSN, _data, _reply, 0);
                    _reply.readException();
                    // Read like getVersions; a null string passes through unchanged.
                    bRet = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // setCommType
            @Override
            public boolean setCommType(boolean bUSB, String btAddr) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // bUSB as 1/0, then btAddr, which may be null, matching the two reads in
                    // onTransact.
                    _data.writeInt(bUSB ? 1 : 0);
                    _data.writeString(btAddr);
                    mRemote.transact(TRANSACTION_setCommType, _data, _reply, 0);
                    _reply.readException();
                    // The remote boolean result, decoded from the int written after the success
                    // marker.
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }
        }
    }

}
