/*
 * A one-way flag: onCreate sets created, and nothing here clears it.
 */
package di

/** The modules' container, created once before an optional module is loaded. */
object Container {
    var created = false
        private set

    fun onCreate() {
        created = true
    }
}
