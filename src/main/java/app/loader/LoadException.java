/*
 * Abstract checked exception type that adds nothing; only subclasses can be thrown.
 */
package app.loader;

public abstract class LoadException extends Exception {
}
