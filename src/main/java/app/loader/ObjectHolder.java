/*
 * Mutable box for one object reference, which stays null until it is assigned.
 */
package app.loader;

public final class ObjectHolder {
    public Object value;
}
