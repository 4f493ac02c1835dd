// Stand-in for Play services' (obfuscated) FIDO2 value parsed from a string.
package com.google.android.gms.fido.fido2.api.common;

public final class zzay {
    public final String value;

    private zzay(String value) {
        this.value = value;
    }

    /** Parses the string; a missing one is a parse failure. */
    public static zzay zza(String value) throws zzax {
        if (value == null) {
            throw new zzax(null);
        }
        return new zzay(value);
    }
}
