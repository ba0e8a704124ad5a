/*
 * Flattens a list of Permission into an observable for flatMap-style use.
 */
package ru.renritec.rutubecore.utils.permissions

import io.reactivex.Observable
import io.reactivex.ObservableSource

import kotlin.jvm.functions.Function1

internal val CombinedPermissionsMapper = object : Function1<List<Permission>, ObservableSource<out Permission>> {

    // An empty list completes without emitting; otherwise one Permission wrapping the whole list
    // is emitted.
    override operator fun invoke(permissions: List<Permission>) =
        if (permissions.isEmpty()) Observable.empty<Permission>()
        else Observable.just(Permission(permissions))
}
