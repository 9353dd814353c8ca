/*
 * Declares a Binder interface for an RFID tag service: pick a tag by its EPC bytes, read or write
 * a count of units at an offset within a memory bank, lock an area with an action, or kill a tag.
 * Write, lock and kill take an int password, and each call returns an int status.
 */
package android.os;

public interface IRFIDService extends IInterface {

    int mode(char mode) throws RemoteException;

    int kill(int password) throws RemoteException;

    int write(int bank, int offset, int count, int password, byte[] data) throws RemoteException;

    int lock(char area, char action, int password) throws RemoteException;

    int read(int bank, int offset, int count, byte[] buffer) throws RemoteException;

    int select(byte[] epc) throws RemoteException;

    /**
     * As in the serial interface, every Stub member here only throws RuntimeException("Stub!").
     */
    abstract class Stub extends Binder implements IRFIDService {

        public Stub() {
            throw new RuntimeException("Stub!");
        }

        public static IRFIDService asInterface(IBinder obj) {
            throw new RuntimeException("Stub!");
        }

        public IBinder asBinder() {
            throw new RuntimeException("Stub!");
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            throw new RuntimeException("Stub!");
        }

    }
}
