/*
 * Resolves the app's directories lazily: each one is computed on its first read and then reused.
 */
package app.settings.providers

/** The app's directories as paths ending in "/". */
object PathResolver {
    /** The app's files dir (LazyValueProvider 6). */
    val rootDir: Lazy<String> = lazy { LazyValueProvider(6)() as String }

    /** The shared storage's root (LazyValueProvider 4). */
    val externalRootDir: Lazy<String> = lazy { LazyValueProvider(4)() as String }

    /**
     * Appends "/" only when it is missing, so "a/b" and "a/b/" both give "a/b/".
     */
    fun standardize(path: String): String = if (path.endsWith("/")) path else "$path/"
}
