// Stand-in for BidMachine's bundled media3 Util: only castNonNull.
package io.bidmachine.media3.common.util;

public final class Util {
    private Util() {
    }

    /** Hands back its argument unchanged (a cast for the null checker only). */
    public static <T> T castNonNull(T value) {
        return value;
    }
}
