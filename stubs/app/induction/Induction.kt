// Stand-ins for an ads SDK's induction controller and its task (origin unknown).
package app.induction

class InductionController(@JvmField val inductionSubjectRef: Any?)

class InductionTask(@JvmField val controller: InductionController, @JvmField val kind: Int) : Runnable {
    override fun run() {}
}
