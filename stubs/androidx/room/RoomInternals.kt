// Stand-ins for Room's internal classes, which are not reachable outside Room (its AAR is not on
// the class path): the transaction executor counts how often it moves to its next task.
package androidx.room

class MultiInstanceInvalidationClient

class QueryInterceptorDatabase

class TransactionExecutor {
    @JvmField var scheduled = 0

    fun i1lLLiILI() { scheduled++ }
}
