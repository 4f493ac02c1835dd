// Stand-in for an ads SDK's induction subject: keeps the tasks posted to it.
package app.refdetector

class RefInductionSubject {
    @JvmField val posted = ArrayList<Runnable>()

    fun post(task: Runnable) { posted.add(task) }
}
