/*
 * Acts as an immutable retry counter: next returns a copy one try further, and with a maximum of 3
 * only tries 0, 1 and 2 may retry.
 */
package retry

/** How often a failed load is tried again: [count] tries so far, at most [maxRetries]. */
class RetryPolicy(val count: Int, val maxRetries: Int) {
    fun canRetry() = count < maxRetries

    fun next() = RetryPolicy(count + 1, maxRetries)
}
