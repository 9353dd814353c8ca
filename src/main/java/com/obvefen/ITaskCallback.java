/*
 * Defines a blocking, cross-process callback contract over Android Binder through which one side
 * asks the other to open and close a GUI, build and show menus, lists, Dtc and Ver entries, Cds
 * selections and values and Act screens, and to show message, input and file dialogs.
 * Stub.asInterface returns the local object when it lives in the same process and otherwise wraps
 * the binder in Proxy. Proxy writes the interface token and arguments into a Parcel, sends them
 * with a numbered transaction code and decodes the reply. Stub.onTransact reads the same fields in
 * the same order, calls the matching abstract method and writes its result back.
 */
package com.obvefen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method declares RemoteException because a call made through Proxy crosses a process
 * boundary, so a remote failure arrives as that exception rather than as a false or zero result.
 * Methods sharing a prefix such as Menu, Dtc or Cds come in Init, Add and Show groups, but neither
 * this interface nor its Stub and Proxy impose any order among them; each call is an independent
 * transaction.
 */
public interface ITaskCallback extends IInterface {
    // GuiOpen
    boolean GuiOpen() throws RemoteException;

    // GuiClose
    boolean GuiClose() throws RemoteException;

    // MenuInit
    boolean MenuInit() throws RemoteException;

    // MenuAdd
    boolean MenuAdd(String item) throws RemoteException;

    // MenuShow
    boolean MenuShow() throws RemoteException;

    // ListInit
    boolean ListInit() throws RemoteException;

    // Listadd
    boolean Listadd(String key, String value) throws RemoteException;

    // ListShow
    boolean ListShow() throws RemoteException;

    // DtcInit
    boolean DtcInit() throws RemoteException;

    // DtcAdd
    boolean DtcAdd(String dtcNo, String description) throws RemoteException;

    // DtcShow
    boolean DtcShow() throws RemoteException;

    // VerInit
    boolean VerInit() throws RemoteException;

    // VerAdd
    boolean VerAdd(String name, String value) throws RemoteException;

    // VerShow
    boolean VerShow() throws RemoteException;

    // CdsSelectInit
    boolean CdsSelectInit(boolean isSingleSelect) throws RemoteException;

    // CdsSelectAdd
    boolean CdsSelectAdd(String sName, String sValue) throws RemoteException;

    // CdsSelectShow
    boolean CdsSelectShow() throws RemoteException;

    // CdsSelectGetItem
    byte[] CdsSelectGetItem() throws RemoteException;

    // CdsInit
    boolean CdsInit() throws RemoteException;

    // CdsAdd1
    boolean CdsAdd1(int idx, String sDesc, String value) throws RemoteException;

    // CdsAdd2
    boolean CdsAdd2(String sName, String sDesc, String value) throws RemoteException;

    // CdsShow
    byte CdsShow() throws RemoteException;

    // ActInit
    boolean ActInit() throws RemoteException;

    // ActAddButton
    boolean ActAddButton(String name, String desc, byte bType) throws RemoteException;

    // ActAddPrompt
    boolean ActAddPrompt(String desc) throws RemoteException;

    // ActAdd
    boolean ActAdd(String name, String desc, String data) throws RemoteException;

    // ActShow
    byte ActShow() throws RemoteException;

    // MsgShowMessage
    byte MsgShowMessage(String text, byte bType) throws RemoteException;

    // MsgShowMessageImage
    byte MsgShowMessageImage(String text, String imagePath, byte bType) throws RemoteException;

    // MsgInputBox
    byte MsgInputBox(String text, String caption, byte maxLen, String data, String dataName) throws RemoteException;

    // CloseDialogWait
    void CloseDialogWait() throws RemoteException;

    // TaskStatus
    void TaskStatus(boolean isStart) throws RemoteException;

    // FileDialog
    byte FileDialog(boolean isSave, String fileName, String defaultDir) throws RemoteException;

    // SendDiagnoseQuitMsg2Display
    boolean SendDiagnoseQuitMsg2Display() throws RemoteException;

    // MessageBox
    int MessageBox(String text, String caption, long flags) throws RemoteException;


    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends Binder implements ITaskCallback {
        /**
         * Interface token that Proxy writes at the head of every request and that enforceInterface
         * checks in onTransact. It also answers INTERFACE_TRANSACTION and is the key for
         * queryLocalInterface. If it is changed on one side only, every call from the other side
         * fails the token check.
         */
        private static final String DESCRIPTOR = "com.obvefen.ITaskCallback";

        /** Construct the stub and attach it to the interface. */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on the same
            // binder returns it. Without this registration, asInterface in the same process would
            // wrap the object in a Proxy and send every call through parcels.
            this.attachInterface(this, DESCRIPTOR);
        }


        /**
         * Cast an IBinder object into an com.obvefen.ITaskCallback interface,
         * generating a proxy if needed.
         */
        public static ITaskCallback asInterface(IBinder obj) {
            // A null binder gives a null result rather than a Proxy around nothing, so callers
            // must check for it before invoking any method.
            if ((obj == null)) {
                return null;
            }
            // For a binder that lives in this process and was attached under DESCRIPTOR, this
            // returns the Stub itself, so calls skip parcelling entirely. For a binder from
            // another process it returns null.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps a local object that was registered under the same
            // descriptor but does not implement this interface from being cast. Such an object
            // falls through to a Proxy.
            if (((iin != null) && (iin instanceof ITaskCallback))) {
                return ((ITaskCallback) iin);
            }
            // Remote case: each call on the returned Proxy becomes a blocking transact on obj. A
            // new Proxy is built on every call to asInterface, so two results for the same binder
            // are distinct objects that reach the same target.
            return new ITaskCallback.Stub.Proxy(obj);
        }

        /**
         * The Stub is itself the Binder, so it hands out itself. Proxy.asBinder returns the
         * wrapped remote binder instead.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        //the transaction IDs
        static final int TRANSACTION_GuiOpen = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Codes are positional: each method's code is FIRST_CALL_TRANSACTION plus its index. With
         * FIRST_CALL_TRANSACTION equal to 1, GuiOpen is 1, GuiClose is 2 and MessageBox is 35.
         * Stub and Proxy both read these constants, so a peer built with a different numbering
         * would run the wrong method for a given call. New methods belong after the last code so
         * that existing codes stay stable.
         */
        static final int TRANSACTION_GuiClose = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_MenuInit = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_MenuAdd = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_MenuShow = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_ListInit = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_Listadd = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_ListShow = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_DtcInit = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_DtcAdd = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_DtcShow = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_VerInit = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_VerAdd = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_VerShow = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_CdsSelectInit = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_CdsSelectAdd = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_CdsSelectShow = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_CdsSelectGetItem = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_CdsInit = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_CdsAdd1 = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_CdsAdd2 = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_CdsShow = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_ActInit = (IBinder.FIRST_CALL_TRANSACTION + 22);
        static final int TRANSACTION_ActAddButton = (IBinder.FIRST_CALL_TRANSACTION + 23);
        static final int TRANSACTION_ActAddPrompt = (IBinder.FIRST_CALL_TRANSACTION + 24);
        static final int TRANSACTION_ActAdd = (IBinder.FIRST_CALL_TRANSACTION + 25);
        static final int TRANSACTION_ActShow = (IBinder.FIRST_CALL_TRANSACTION + 26);
        static final int TRANSACTION_MsgShowMessage = (IBinder.FIRST_CALL_TRANSACTION + 27);
        static final int TRANSACTION_MsgShowMessageImage = (IBinder.FIRST_CALL_TRANSACTION + 28);
        static final int TRANSACTION_MsgInputBox = (IBinder.FIRST_CALL_TRANSACTION + 29);
        static final int TRANSACTION_CloseDialogWait = (IBinder.FIRST_CALL_TRANSACTION + 30);
        static final int TRANSACTION_TaskStatus = (IBinder.FIRST_CALL_TRANSACTION + 31);
        static final int TRANSACTION_FileDialog = (IBinder.FIRST_CALL_TRANSACTION + 32);
        static final int TRANSACTION_SendDiagnoseQuitMsg2Display = (IBinder.FIRST_CALL_TRANSACTION + 33);
        /**
         * Last code, at +34, giving 35 codes for the 35 abstract methods, one each.
         */
        static final int TRANSACTION_MessageBox = (IBinder.FIRST_CALL_TRANSACTION + 34);


        /**
         * Server side of every call. Each case first checks the token, then reads the arguments in
         * exactly the order Proxy wrote them and calls the abstract method on this object. It then
         * writes the no-exception header and finally the result. Returning true tells Binder that
         * the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's query for the interface name without a token check,
                // because that query identifies the interface and carries no arguments.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_GuiOpen: {
                    // Reads and checks the token that Proxy wrote with writeInterfaceToken. A
                    // mismatch throws SecurityException before GuiOpen runs, so a caller speaking
                    // a different interface never reaches the method.
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = GuiOpen();
                    // writeNoException must come before the result. Proxy calls readException
                    // first and reads the payload only after it, so the order of header and
                    // payload is fixed.
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false. Proxy maps any
                    // non-zero value back to true.
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_GuiClose: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = GuiClose();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }


                // MenuInit and the other cases without arguments read nothing after the token. Any
                // extra data in the request is left unread.
                case TRANSACTION_MenuInit: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = MenuInit();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_MenuAdd: {
                    data.enforceInterface(DESCRIPTOR);
                    // This single string is the only field after the token, matching the one
                    // writeString in Proxy.MenuAdd.
                    String item = data.readString();
                    boolean bRet = MenuAdd(item);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_MenuShow: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = MenuShow();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }


                case TRANSACTION_ListInit: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = ListInit();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_Listadd: {
                    data.enforceInterface(DESCRIPTOR);
                    // key is read before value, mirroring Proxy.Listadd. Parcels carry no field
                    // names, so swapping these two reads would silently exchange the strings
                    // instead of failing.
                    String key = data.readString();
                    String value = data.readString();
                    boolean bRet = Listadd(key, value);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_ListShow: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = ListShow();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }


                case TRANSACTION_DtcInit: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = DtcInit();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_DtcAdd: {
                    data.enforceInterface(DESCRIPTOR);
                    // dtcNo and description are told apart only by position, and Proxy.DtcAdd
                    // writes them in this same order.
                    String dtcNo = data.readString();
                    String description = data.readString();
                    boolean bRet = DtcAdd(dtcNo, description);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_DtcShow: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = DtcShow();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }


                case TRANSACTION_VerInit: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = VerInit();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_VerAdd: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    String value = data.readString();
                    boolean bRet = VerAdd(name, value);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_VerShow: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = VerShow();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }


                case TRANSACTION_CdsSelectInit: {
                    data.enforceInterface(DESCRIPTOR);
                    // isSingleSelect arrives as an int. Any non-zero value, not just 1, becomes
                    // true.
                    boolean isSingleSelect = (0 != data.readInt());
                    boolean bRet = CdsSelectInit(isSingleSelect);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_CdsSelectAdd: {
                    data.enforceInterface(DESCRIPTOR);
                    String sName = data.readString();
                    String sValue = data.readString();
                    boolean bRet = CdsSelectAdd(sName, sValue);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                // CdsSelectShow answers with a 1/0 int like the other boolean methods, whereas
                // CdsShow below answers with a byte. Each Proxy method must read the same width
                // that its case writes.
                case TRANSACTION_CdsSelectShow: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = CdsSelectShow();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_CdsSelectGetItem: {
                    data.enforceInterface(DESCRIPTOR);
                    // writeByteArray records the length before the bytes. A null array is written
                    // as a null marker, which createByteArray in Proxy turns back into null.
                    byte[] bRet = CdsSelectGetItem();
                    reply.writeNoException();
                    reply.writeByteArray(bRet);
                    return true;
                }

                case TRANSACTION_CdsInit: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = CdsInit();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_CdsAdd1: {
                    data.enforceInterface(DESCRIPTOR);
                    // CdsAdd1 and CdsAdd2 differ only in their first field, an int index here and
                    // a string name in CdsAdd2. Their separate codes are what tell this method
                    // which layout to read.
                    int idx = data.readInt();
                    String sDesc = data.readString();
                    String value = data.readString();
                    boolean bRet = CdsAdd1(idx, sDesc, value);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_CdsAdd2: {
                    data.enforceInterface(DESCRIPTOR);
                    String sName = data.readString();
                    String sDesc = data.readString();
                    String value = data.readString();
                    boolean bRet = CdsAdd2(sName, sDesc, value);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_CdsShow: {
                    data.enforceInterface(DESCRIPTOR);
                    // CdsShow yields a byte, so the reply carries one byte instead of the 1/0 int
                    // used by the boolean methods, and Proxy.CdsShow reads it back with readByte.
                    byte bRet = CdsShow();
                    reply.writeNoException();
                    reply.writeByte(bRet);
                    return true;
                }

                case TRANSACTION_ActInit: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean bRet = ActInit();
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_ActAddButton: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    String desc = data.readString();
                    // bType is read after both strings because Proxy.ActAddButton writes it last.
                    byte bType = data.readByte();
                    boolean bRet = ActAddButton(name, desc, bType);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_ActAddPrompt: {
                    data.enforceInterface(DESCRIPTOR);
                    String desc = data.readString();
                    boolean bRet = ActAddPrompt(desc);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                case TRANSACTION_ActAdd: {
                    data.enforceInterface(DESCRIPTOR);
                    String name = data.readString();
                    String desc = data.readString();
                    // The third string is called text here, while the interface calls that
                    // parameter data. Only its position matters, so ActAdd still receives it as
                    // its third argument.
                    String text = data.readString();
                    boolean bRet = ActAdd(name, desc, text);
                    reply.writeNoException();
                    reply.writeInt(bRet?1:0);
                    return true;
                }
                // ActShow, like CdsShow, answers with a raw byte rather than a 1/0 int.
                case TRANSACTION_ActShow: {
                    data.enforceInterface(DESCRIPTOR);
                    byte bRet = ActShow();
                    reply.writeNoException();
                    reply.writeByte(bRet);
                    return true;
                }

                case TRANSACTION_MsgShowMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    String text = data.readString();
                    // bType follows text, in the order Proxy.MsgShowMessage writes them.
                    byte bType = data.readByte();
                    byte bRet = MsgShowMessage(text, bType);
                    reply.writeNoException();
                    reply.writeByte(bRet);
                    return true;
                }
                case TRANSACTION_MsgShowMessageImage: {
                    data.enforceInterface(DESCRIPTOR);
                    String text = data.readString();
                    String imagePath = data.readString();
                    // imagePath sits between text and bType, so this layout is MsgShowMessage's
                    // layout with one extra string in the middle.
                    byte bType = data.readByte();
                    byte bRet = MsgShowMessageImage(text, imagePath, bType);
                    reply.writeNoException();
                    reply.writeByte(bRet);
                    return true;
                }
                case TRANSACTION_MsgInputBox: {
                    data.enforceInterface(DESCRIPTOR);
                    String text = data.readString();
                    String caption = data.readString();
                    // maxLen is one signed byte, so its range is -128 to 127. It sits between
                    // caption and data_, and must be read at this point in the sequence.
                    byte maxLen = data.readByte();
                    // This local is named data_ because data is already the incoming Parcel
                    // parameter, and Java does not allow a local variable to redeclare a parameter
                    // name.
                    String data_ = data.readString();
                    String dataName = data.readString();
                    byte bRet = MsgInputBox(text, caption, maxLen, data_, dataName);
                    reply.writeNoException();
                    reply.writeByte(bRet);
                    return true;
                }

                case TRANSACTION_CloseDialogWait: {
                    data.enforceInterface(DESCRIPTOR);
                    // CloseDialogWait returns nothing, so the reply holds only the no-exception
                    // header. Proxy still waits for it because the call is not one-way.
                    CloseDialogWait();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_TaskStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same int-to-boolean rule as the other flags: any non-zero value means true.
                    boolean isStart = data.readInt() != 0;
                    TaskStatus(isStart);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_FileDialog: {
                    data.enforceInterface(DESCRIPTOR);
                    // isSave is decoded from an int first, then fileName and defaultDir follow in
                    // the order Proxy.FileDialog writes them.
                    boolean isSave = (0 != data.readInt());
                    String fileName = data.readString();
                    String defaultDir = data.readString();
                    byte ret = FileDialog(isSave, fileName, defaultDir);
                    reply.writeNoException();
                    reply.writeByte(ret);
                    return true;
                }
                // Takes no arguments and returns the usual 1/0 int.
                case TRANSACTION_SendDiagnoseQuitMsg2Display: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean ret = SendDiagnoseQuitMsg2Display();
                    reply.writeNoException();
                    reply.writeInt(ret ? 1 : 0);
                    return true;
                }
                case TRANSACTION_MessageBox: {
                    data.enforceInterface(DESCRIPTOR);
                    String text = data.readString();
                    String caption = data.readString();
                    // The name flags_ avoids a clash with the flags parameter of onTransact. This
                    // value is the 64-bit argument that Proxy.MessageBox writes with writeLong,
                    // not the transaction flags that Binder passes in.
                    long flags_ = data.readLong();
                    int ret = MessageBox(text, caption, flags_);
                    reply.writeNoException();
                    // MessageBox is the only method whose result is a full int, and it is written
                    // unchanged rather than mapped to 1 or 0.
                    reply.writeInt(ret);
                    return true;
                }


            }
            // Codes not matched above, such as anything past +34, go to Binder's default handling.
            // That handling returns false for codes it does not know, so the caller's transact
            // reports them as not handled.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation used when the binder belongs to another process. Its only
         * state is the binder, so each method is one synchronous round trip. Concurrent calls from
         * several threads each obtain their own Parcels.
         */
        private static class Proxy implements ITaskCallback {
            /**
             * Set once in the constructor and never replaced. It is the only target of transact.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, so passing this Proxy's binder back through
                // asInterface wraps that same binder again.
                return mRemote;
            }

            /**
             * Not part of ITaskCallback. It exposes the descriptor that this Proxy writes into
             * each request.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            // GuiOpen
            @Override
            public boolean GuiOpen() throws RemoteException {
                // Both parcels come from the framework's pool and must be handed back with
                // recycle. The finally block below does that whether transact or readException
                // throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The initial false is overwritten on every normal return. If any step below
                // throws, the exception propagates and this value is never returned.
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A flags value of 0 makes this a two-way call: the thread blocks until the
                    // other side's onTransact has run GuiOpen and filled _reply.
                    mRemote.transact(TRANSACTION_GuiOpen, _data, _reply, 0);
                    // Rethrows any exception the other side wrote in place of the no-exception
                    // header. It must run before readInt because the header comes before the
                    // result.
                    _reply.readException();
                    // Inverse of the Stub's 1/0 encoding: a reply int of 1 gives true and 0 gives
                    // false.
                    bRet = (0 != _reply.readInt());
                } finally {
                    // _reply is recycled before _data, the reverse of the order they were obtained
                    // in. Neither parcel may be used after recycling, which is why the result was
                    // copied into bRet first.
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }
            // GuiClose
            @Override
            public boolean GuiClose() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same shape as GuiOpen with only the code changed. A wrong code here would
                    // run a different remote method without any error, because the request carries
                    // no other identifier besides the token.
                    mRemote.transact(TRANSACTION_GuiClose, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }
            // MenuInit
            @Override
            public boolean MenuInit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No argument follows the token. The Stub's MenuInit case reads nothing
                    // further.
                    mRemote.transact(TRANSACTION_MenuInit, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // MenuAdd
            @Override
            public boolean MenuAdd(String item) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null item is parcelled as null and arrives as null in MenuAdd on the other
                    // side.
                    _data.writeString(item);
                    mRemote.transact(TRANSACTION_MenuAdd, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // MenuShow
            @Override
            public boolean MenuShow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_MenuShow, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // ListInit
            @Override
            public boolean ListInit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_ListInit, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // Listadd
            @Override
            public boolean Listadd(String key, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // key goes first and value second, the order in which Stub.onTransact reads
                    // them back.
                    _data.writeString(key);
                    _data.writeString(value);
                    mRemote.transact(TRANSACTION_Listadd, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // ListShow
            @Override
            public boolean ListShow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_ListShow, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // DtcInit
            @Override
            public boolean DtcInit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_DtcInit, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // DtcAdd
            @Override
            public boolean DtcAdd(String dtcNo, String description) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // dtcNo is written before description to match the Stub's reads. A null for
                    // either string arrives as null on the other side.
                    _data.writeString(dtcNo);
                    _data.writeString(description);
                    mRemote.transact(TRANSACTION_DtcAdd, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // DtcShow
            @Override
            public boolean DtcShow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_DtcShow, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // VerInit
            @Override
            public boolean VerInit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_VerInit, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // VerAdd
            @Override
            public boolean VerAdd(String name, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeString(value);
                    // The name and value strings are the entire payload after the token, and the
                    // Stub reads them in this order.
                    mRemote.transact(TRANSACTION_VerAdd, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // VerShow
            @Override
            public boolean VerShow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_VerShow, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // CdsSelectInit
            @Override
            public boolean CdsSelectInit(boolean isSingleSelect) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Encodes the flag as 1 or 0 in a full int. The Stub treats any non-zero value
                    // as true.
                    _data.writeInt(isSingleSelect ? 1 : 0);
                    mRemote.transact(TRANSACTION_CdsSelectInit, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // CdsSelectAdd
            @Override
            public boolean CdsSelectAdd(String sName, String sValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sName);
                    _data.writeString(sValue);
                    mRemote.transact(TRANSACTION_CdsSelectAdd, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // CdsSelectShow
            @Override
            public boolean CdsSelectShow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_CdsSelectShow, _data, _reply, 0);
                    _reply.readException();
                    // Reads a boolean through readInt, unlike CdsShow and ActShow, which read a
                    // byte. Reading the wrong width would misparse the reply.
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // CdsSelectGetItem
            @Override
            public byte[] CdsSelectGetItem() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // There is no local result variable. The value is returned from inside try, and
                // finally still recycles both parcels before the method exits.
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_CdsSelectGetItem, _data, _reply, 0);
                    _reply.readException();
                    // createByteArray allocates a fresh array from the reply before the finally
                    // block recycles _reply, so the returned array stays valid. A null array
                    // written by the Stub comes back as null.
                    return _reply.createByteArray();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // CdsInit
            @Override
            public boolean CdsInit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_CdsInit, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // CdsAdd1
            @Override
            public boolean CdsAdd1(int idx, String sDesc, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // idx goes first as an int, then sDesc and value. For example, idx 3, sDesc
                    // "A" and value "B" send the token followed by 3, "A" and "B" in that order.
                    _data.writeInt(idx);
                    _data.writeString(sDesc);
                    _data.writeString(value);
                    mRemote.transact(TRANSACTION_CdsAdd1, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // CdsAdd2
            @Override
            public boolean CdsAdd2(String sName, String sDesc, String value) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // CdsAdd2 writes a name string where CdsAdd1 writes an int index. The separate
                    // transaction code is what tells the Stub which layout to read.
                    _data.writeString(sName);
                    _data.writeString(sDesc);
                    _data.writeString(value);
                    mRemote.transact(TRANSACTION_CdsAdd2, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // CdsShow
            @Override
            public byte CdsShow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // The default is 0 rather than false because CdsShow returns a byte. As with the
                // boolean methods, it is always overwritten unless an exception escapes.
                byte bRet = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_CdsShow, _data, _reply, 0);
                    _reply.readException();
                    // Reads the single byte that the Stub wrote with writeByte. The value is
                    // passed through without mapping, so negative values survive the round trip.
                    bRet = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // ActInit
            @Override
            public boolean ActInit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_ActInit, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // ActAddButton
            @Override
            public boolean ActAddButton(String name, String desc, byte bType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeString(desc);
                    // bType is written after both strings, so ActAddButton("N", "D", (byte) 2)
                    // sends the token followed by "N", "D" and 2.
                    _data.writeByte(bType);
                    mRemote.transact(TRANSACTION_ActAddButton, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // ActAddPrompt
            @Override
            public boolean ActAddPrompt(String desc) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // desc is the only field after the token, matching the single readString in
                    // the Stub's ActAddPrompt case.
                    _data.writeString(desc);
                    mRemote.transact(TRANSACTION_ActAddPrompt, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // ActAdd
            @Override
            public boolean ActAdd(String name, String desc, String text) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(name);
                    _data.writeString(desc);
                    // The third argument is called text here and data in the interface. Only its
                    // third position in the request matters.
                    _data.writeString(text);
                    mRemote.transact(TRANSACTION_ActAdd, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // ActShow
            @Override
            public byte ActShow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte bRet = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_ActShow, _data, _reply, 0);
                    _reply.readException();
                    // ActShow's result is one raw byte, read with the same width the Stub writes.
                    bRet = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // MsgShowMessage
            @Override
            public byte MsgShowMessage(String text, byte bType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte bRet = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    // The message type follows the text. The Stub reads text first, then bType.
                    _data.writeByte(bType);
                    mRemote.transact(TRANSACTION_MsgShowMessage, _data, _reply, 0);
                    _reply.readException();
                    bRet = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // MsgShowMessageImage
            @Override
            public byte MsgShowMessageImage(String text, String imagePath, byte bType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte bRet = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    // imagePath sits between text and bType. This layout differs from
                    // MsgShowMessage by one inserted string, and the separate code lets each side
                    // tell the two apart.
                    _data.writeString(imagePath);
                    _data.writeByte(bType);
                    mRemote.transact(TRANSACTION_MsgShowMessageImage, _data, _reply, 0);
                    _reply.readException();
                    bRet = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // MsgInputBox
            @Override
            public byte MsgInputBox(String text, String caption, byte maxLen, String data_, String dataName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte bRet = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    _data.writeString(caption);
                    // maxLen is written in the middle, after caption and before data_. All five
                    // fields must be read back in this order for the Stub to pass MsgInputBox the
                    // right arguments.
                    _data.writeByte(maxLen);
                    // data_ is the caller's string argument. Its trailing underscore keeps it
                    // apart from _data, the outgoing Parcel.
                    _data.writeString(data_);
                    _data.writeString(dataName);
                    mRemote.transact(TRANSACTION_MsgInputBox, _data, _reply, 0);
                    _reply.readException();
                    // The input box's result comes back as one byte, written by the Stub with
                    // writeByte.
                    bRet = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // CloseDialogWait
            @Override
            public void CloseDialogWait() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(TRANSACTION_CloseDialogWait, _data, _reply, 0);
                    // No result follows, but readException is still needed to surface a failure
                    // raised by CloseDialogWait on the other side.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // TaskStatus
            @Override
            public void TaskStatus(boolean isStart) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The start flag crosses as 1 or 0 in an int. The Stub turns any non-zero
                    // value back into true.
                    _data.writeInt(isStart ? 1 : 0);
                    // The call is two-way even though it returns void, so the caller returns only
                    // after the other side has processed the status change.
                    mRemote.transact(TRANSACTION_TaskStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            // FileDialog
            @Override
            public byte FileDialog(boolean isSave, String fileName, String defaultDir) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                byte bRet = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // isSave goes first as an int, then fileName and defaultDir, in the order the
                    // Stub reads them.
                    _data.writeInt(isSave ? 1 : 0);
                    _data.writeString(fileName);
                    _data.writeString(defaultDir);
                    mRemote.transact(TRANSACTION_FileDialog, _data, _reply, 0);
                    _reply.readException();
                    // The dialog's outcome arrives as a single byte, unmapped.
                    bRet = _reply.readByte();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // SendDiagnoseQuitMsg2Display
            @Override
            public boolean SendDiagnoseQuitMsg2Display() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean bRet = false;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent. The reply carries the no-exception header and a 1/0
                    // int.
                    mRemote.transact(TRANSACTION_SendDiagnoseQuitMsg2Display, _data, _reply, 0);
                    _reply.readException();
                    bRet = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return bRet;
            }

            // MessageBox
            @Override
            public int MessageBox(String text, String caption, long flags) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Defaults to 0 and is replaced by the int the Stub wrote unless an exception
                // escapes.
                int nRet = 0;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    _data.writeString(caption);
                    // flags is 64 bits wide and written with writeLong. It is unrelated to the 0
                    // passed as transaction flags to transact below.
                    _data.writeLong(flags);
                    mRemote.transact(TRANSACTION_MessageBox, _data, _reply, 0);
                    _reply.readException();
                    // Read as a full int with no boolean mapping, so any value the implementation
                    // returns reaches the caller unchanged.
                    nRet = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return nRet;
            }
        }
    }

}
