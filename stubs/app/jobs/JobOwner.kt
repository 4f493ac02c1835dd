// Stand-in for the ktor object whose job a merged callback completes.
package app.jobs

import kotlinx.coroutines.Job

class JobOwner(@JvmField val job: Job)
