package app.ipc;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import parcels.ParcelHelper;

// Binder stub that unpacks incoming transactions and hands them to the RemoteInterface methods.
public abstract class ServiceStub extends Binder implements RemoteInterface {
  public static final int DEFAULT_CODE = 0;

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    String descriptor = RemoteInterface.DESCRIPTOR;
    // The interface token is checked only for codes 1 through 0x00ffffff. System codes such as
    // INTERFACE_TRANSACTION skip the check, because their callers don't write the token.
    if (code >= DEFAULT_CODE + 1 && code <= (int) 0x00ffffff) {
      data.enforceInterface(descriptor);
    }
    // Answers the descriptor query before the switch runs, so this code never reaches a method.
    if (code == IBinder.INTERFACE_TRANSACTION) {
      reply.writeString(descriptor);
      return true;
    }
    switch (code) {
      case 3: {
        // Each case must read values in the same order the caller wrote them. A change in the
        // order shifts every later read.
        boolean result = this.isRegistered(RemoteStub.asInterface(data.readStrongBinder()));
        // The exception header goes before the result, because the reading side checks it first.
        reply.writeNoException();
        // Booleans go over the wire as the int 1 or 0.
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 10: {
        boolean result = this.processBundle(RemoteStub.asInterface(data.readStrongBinder()), (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 6: {
        boolean result = this.notifyBundle(RemoteStub.asInterface(data.readStrongBinder()), (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 9: {
        // The binder is read before the int even though the int is the first parameter. The read
        // order follows the parcel, not the method signature.
        RemoteService service = RemoteStub.asInterface(data.readStrongBinder());
        boolean result = this.dispatchRequest(data.readInt(), service, (Uri) ParcelHelper.readTypedValue(data, Uri.CREATOR), (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 2: {
        boolean result = this.isActive(data.readLong());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 13: {
        boolean result = this.verifyBundle(RemoteStub.asInterface(data.readStrongBinder()), (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 5: {
        Bundle result = this.queryBundle(data.readString(), (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR));
        reply.writeNoException();
        ParcelHelper.writeTypedValue(reply, result, 1);
        return true;
      }
      case 4: {
        boolean result = this.startRequest(RemoteStub.asInterface(data.readStrongBinder()), (Uri) ParcelHelper.readTypedValue(data, Uri.CREATOR), (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR), data.createTypedArrayList(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 14: {
        // The second binder is passed on raw, without going through RemoteStub.asInterface.
        boolean result = this.bindCallback(RemoteStub.asInterface(data.readStrongBinder()), data.readStrongBinder(), (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 11: {
        boolean result = this.deliverUri(RemoteStub.asInterface(data.readStrongBinder()), (Uri) ParcelHelper.readTypedValue(data, Uri.CREATOR), (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 7: {
        boolean result = this.checkUri(RemoteStub.asInterface(data.readStrongBinder()), (Uri) ParcelHelper.readTypedValue(data, Uri.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 12: {
        RemoteService service = RemoteStub.asInterface(data.readStrongBinder());
        Uri uri = (Uri) ParcelHelper.readTypedValue(data, Uri.CREATOR);
        boolean result = this.handleEvent(data.readInt(), service, uri, (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 8: {
        // Unlike the other cases, this one returns an int, which is written unchanged.
        int result = this.runTask(RemoteStub.asInterface(data.readStrongBinder()), data.readString(), (Bundle) ParcelHelper.readTypedValue(data, Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result);
        return true;
      }
    }
    // Codes with no case fall back to Binder's default handling, which returns false for unknown
    // ones.
    return super.onTransact(code, data, reply, flags);
  }
}
