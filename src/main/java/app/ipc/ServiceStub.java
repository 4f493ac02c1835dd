/*
 * Dispatches incoming binder transactions for the ICustomTabsService interface to the abstract
 * service methods that a subclass implements. onTransact checks the interface token for call codes
 * and answers the interface query with the descriptor. For each known code it reads the arguments
 * from the data parcel in their wire order, calls the matching method, and writes a no-exception
 * header followed by the result to the reply. Codes it does not recognise go to Binder's own
 * handling.
 */
package app.ipc;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import android.support.customtabs.ICustomTabsCallback;
import android.support.customtabs.ICustomTabsService;

// Binder stub that unpacks incoming transactions and hands them to the Custom Tabs service methods.
public abstract class ServiceStub extends Binder implements ICustomTabsService {
  /**
   * Lower bound of the check in onTransact: codes from DEFAULT_CODE + 1 (that is, 1) up to
   * 0x00ffffff must carry the interface token.
   */
  public static final int DEFAULT_CODE = 0;

  /**
   * Returns the stub itself, so a caller in the same process that asks for the binder gets this
   * object.
   */
  @Override
  public final IBinder asBinder() {
    return this;
  }

  /**
   * Results are written after writeNoException so that the reading side can consume the exception
   * header first; boolean results go out as int 1 or 0.
   */
  @Override
  public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    String descriptor = ICustomTabsService.DESCRIPTOR;
    // enforceInterface runs before any argument is read, so a parcel written for another interface
    // throws here. INTERFACE_TRANSACTION lies above 0x00ffffff and skips the check, so it is
    // answered without a token.
    if (code >= DEFAULT_CODE + 1 && code <= (int) 0x00ffffff) {
      data.enforceInterface(descriptor);
    }
    if (code == IBinder.INTERFACE_TRANSACTION) {
      reply.writeString(descriptor);
      return true;
    }
    switch (code) {
      case 3: {
        // newSession takes only the callback binder, wrapped by
        // ICustomTabsCallback.Stub.asInterface.
        boolean result = this.newSession(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 10: {
        // Java evaluates arguments left to right, so the binder is read before the Bundle, which
        // matches the order the parcel was written in; every inline read below relies on this.
        boolean result = this.newSessionWithExtras(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readTypedObject(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 6: {
        boolean result = this.updateVisuals(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readTypedObject(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 9: {
        // The binder is read before the int. The read order follows the parcel.
        ICustomTabsCallback service = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
        // Here the int comes before the Uri, unlike case 12, where the Uri is read first.
        boolean result = this.validateRelationship(service, data.readInt(), data.readTypedObject(Uri.CREATOR), data.readTypedObject(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 2: {
        // warmup takes a single long and no callback binder.
        boolean result = this.warmup(data.readLong());
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 13: {
        boolean result = this.isEngagementSignalsApiAvailable(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readTypedObject(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 5: {
        // extraCommand returns a Bundle, written with flag 1 (the parcelable return-value flag)
        // instead of the int the other cases write; writeTypedObject writes a null Bundle as a
        // null marker.
        Bundle result = this.extraCommand(data.readString(), data.readTypedObject(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeTypedObject(result, 1);
        return true;
      }
      case 4: {
        // The last argument is a list of Bundles built by createTypedArrayList after the callback,
        // Uri and Bundle have been read.
        boolean result = this.mayLaunchUrl(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readTypedObject(Uri.CREATOR), data.readTypedObject(Bundle.CREATOR), data.createTypedArrayList(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 14: {
        // The second binder is passed on raw, without going through ICustomTabsCallback.Stub.asInterface.
        boolean result = this.setEngagementSignalsCallback(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readStrongBinder(), data.readTypedObject(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 11: {
        boolean result = this.requestPostMessageChannelWithExtras(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readTypedObject(Uri.CREATOR), data.readTypedObject(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 7: {
        boolean result = this.requestPostMessageChannel(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readTypedObject(Uri.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 12: {
        ICustomTabsCallback service = ICustomTabsCallback.Stub.asInterface(data.readStrongBinder());
        Uri uri = data.readTypedObject(Uri.CREATOR);
        // The Uri is read into a local before the int, which keeps the parcel order binder, Uri,
        // int, Bundle.
        boolean result = this.receiveFile(service, uri, data.readInt(), data.readTypedObject(Bundle.CREATOR));
        reply.writeNoException();
        reply.writeInt(result ? 1 : 0);
        return true;
      }
      case 8: {
        int result = this.postMessage(ICustomTabsCallback.Stub.asInterface(data.readStrongBinder()), data.readString(), data.readTypedObject(Bundle.CREATOR));
        reply.writeNoException();
        // postMessage returns an int, written as is rather than folded to 1 or 0.
        reply.writeInt(result);
        return true;
      }
    }
    // Any code not listed above falls through to Binder.onTransact, which handles the standard
    // system codes or returns false.
    return super.onTransact(code, data, reply, flags);
  }
}
