/*
 * Abstract checked exception that adds no state; only subclasses can be thrown.
 */
package app.loader;

public abstract class GenericException extends Exception {
}
