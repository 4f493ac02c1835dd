/*
 * Stateless singleton whose reset method has no body, so calling it changes nothing.
 */
package app.loader;

public final class EmptyHolder {
    public final void reset() {
    }

    public static final EmptyHolder INSTANCE = new EmptyHolder();
}
