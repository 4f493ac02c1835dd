// Stand-in for Play services' (obfuscated) cloud-messaging parcel: it keeps the binder it carries.
package com.google.android.gms.cloudmessaging;

import android.os.IBinder;

public final class zzd {
    public final IBinder binder;

    public zzd(IBinder binder) {
        this.binder = binder;
    }
}
