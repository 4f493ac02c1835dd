// Stand-in for an (obfuscated) merged SDK class that the DRM loader uses as its failed session:
// it keeps the error and the kind it is built with.
package com.google.gson.internal;

public final class iilLiILi_2 {
    public final Throwable error;
    public final int kind;

    public iilLiILi_2(Throwable error, int kind) {
        this.error = error;
        this.kind = kind;
    }
}
