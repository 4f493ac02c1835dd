/*
 * Concrete checked exception that has no message and no added state.
 */
package app.loader;

public final class PlainException extends Exception {
}
