/*
 * Wraps this Observable in ObservableThrottleLatestFunc with a function giving a Long per item, a
 * scheduler defaulting to computation and an emitLast flag, passed through
 * RxJavaPlugins.onAssembly.
 */
package ru.renritec.app.ui.view.player.rx

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers

fun <T> Observable<T>.throttleLatestFunc(
    debounceCalc: (T) -> Long,
    scheduler: Scheduler = Schedulers.computation(),
    emitLast: Boolean = false
): Observable<T> = RxJavaPlugins.onAssembly(
    ObservableThrottleLatestFunc(
        this,
        debounceCalc,
        scheduler,
        emitLast
    )
)
