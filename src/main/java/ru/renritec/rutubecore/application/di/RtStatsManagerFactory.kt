/*
 * Adapts owner's rtStatsManagerProvider into a Koin definition function for RtStatsManager,
 * ignoring the Koin scope and parameters on each call.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubeplayer.player.stats.RtStatsManager

private class RtStatsManagerFactory(val owner: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, RtStatsManager> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RtStatsManager = owner.rtStatsManagerProvider.get()
}
