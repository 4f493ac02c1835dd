/*
 * Records whether a picture download failed.
 */
package loader

/** A picture's download: whether it failed. */
class LoadTask {
    /**
     * False until a failure is recorded.
     */
    var hasError = false
}
