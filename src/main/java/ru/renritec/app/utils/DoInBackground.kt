/*
 * Runs a task on a background scheduler and delivers its result to the handler on the Android main
 * thread.
 */
package ru.renritec.app.utils

import android.annotation.SuppressLint
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@SuppressLint("CheckResult")
fun <T> doInBackground(
    task: () -> T,
    handler: (T?) -> Unit,
    scheduler: Scheduler = Schedulers.computation()
) {

    // Any exception thrown by the task reaches the handler as null, so the handler cannot tell a
    // failure from a task that returned null.
    Single.fromCallable(task)
        .subscribeOn(scheduler)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(handler, { handler(null) })
}
