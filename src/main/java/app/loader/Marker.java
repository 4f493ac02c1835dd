/*
 * Interface with no methods, so implementing it only adds a type.
 */
package app.loader;

public interface Marker {
}
