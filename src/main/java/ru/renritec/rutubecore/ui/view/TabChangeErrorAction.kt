/*
 * An error callback for tab changes that ignores every Throwable and returns Unit.
 */
package ru.renritec.rutubecore.ui.view

import kotlin.jvm.functions.Function1

internal val TabChangeErrorAction = object : Function1<Throwable, Unit> {

    operator override fun invoke(e: Throwable) = Unit
}
