// Stand-in for Firebase installations: the id and auth token, as tasks.
package app.installations

import com.google.android.gms.tasks.Task

class InstallationsClient(private val id: String, private val token: String) {
    fun fetchId() = Task(id)

    fun fetchToken() = Task(token)
}
