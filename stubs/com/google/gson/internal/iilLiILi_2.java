// Stand-in for an (obfuscated) merged SDK class: the DRM loader's failed session, which keeps the
// error and the kind it is built with, and Crashlytics' rollouts subscriber, which holds the
// report metadata.
package com.google.gson.internal;

public final class iilLiILi_2 {
    public final Throwable error;
    public final int kind;
    public final Object metadata;

    public iilLiILi_2(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
        this.metadata = null;
    }

    public iilLiILi_2(Object metadata) {
        this.error = null;
        this.kind = 0;
        this.metadata = metadata;
    }
}
