/*
 * Returns a layer's content, possibly null, the first time it is drawn.
 */
package app.layer

/** Gives a layer's content when it is first drawn. */
fun interface LayerSource {
    fun provide(): Any?
}
