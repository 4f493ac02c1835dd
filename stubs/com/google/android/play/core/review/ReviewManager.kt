// Stand-in for Play's in-app review: there is no store here, so a request always succeeds and a
// launched flow is only recorded (launched) and printed.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.tasks.Task

class ReviewInfo internal constructor()

class ReviewManager internal constructor(private val context: Context) {
    fun requestReviewFlow(): Task<ReviewInfo> = Task(ReviewInfo())

    /**
     * Nothing is shown in this stub, while Play's version can display the review dialog.
     */
    fun launchReviewFlow(activity: Activity, info: ReviewInfo): Task<Void?> {
        launched += activity.javaClass.name
        println("ReviewManager launchReviewFlow " + activity.javaClass.simpleName)
        return Task(null)
    }

    companion object {
        /** The activities a review flow was launched on, in order. */
        @JvmField
        val launched = mutableListOf<String>()
    }
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager(context)
}
