// Stand-in for Play services' (obfuscated) FIDO2 parse failure: a checked exception naming the value.
package com.google.android.gms.fido.fido2.api.common;

public final class zzax extends Exception {
    public zzax(String value) {
        super("Unsupported value: " + value);
    }
}
