// Stand-in for a library's argument check (origin unknown): a null argument is refused.
package validation

object ArgumentChecks {
    @JvmStatic fun checkArgument(value: Any?) {
        requireNotNull(value)
    }
}
