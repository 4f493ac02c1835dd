// Stand-in for Google datatransport's job service: a plain JobService.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    /**
     * This returns false, which ends the job at once. The library's service starts an upload and
     * returns true.
     */
    override fun onStartJob(params: JobParameters?) = false
    override fun onStopJob(params: JobParameters?) = false

    companion object {
        @JvmField var ILIlLiLl1I = 0
    }
}
