/*
 * Stand-in for Play In-App Review's Kotlin extensions (com.google.android.play:review-ktx, not
 * served): suspending forms of the served ReviewManager's requestReviewFlow and launchReviewFlow.
 */
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Asks for a review flow; throws the task's exception when Play cannot give one. */
suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()

/** Runs the review flow; returns once Play is done with it. */
suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).await()
}

private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { continuation ->
    addOnCompleteListener { task ->
        val exception = task.exception
        if (exception != null) {
            continuation.resumeWithException(exception)
        } else {
            continuation.resume(task.result)
        }
    }
}
