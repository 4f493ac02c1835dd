/*
 * A single shared instance keeps each asked permission's answer in a mutable map.
 */
package permission

/** Permissions the app asked for, and what the user answered. */
class PermissionState private constructor() {
    val answers = HashMap<String, Boolean>()

    companion object {
        val instance = PermissionState()
    }
}
