/*
 * Makes PushAnalyticsLogger resolvable from Koin by forwarding every call to owner's
 * pushAnalyticsLoggerProvider, ignoring the scope and parameters, so that provider decides
 * instance lifetime.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.renritec.rutubecore.manager.analytics.push.PushAnalyticsLogger

private class PushAnalyticsLoggerFactory(val owner: DaggersDependenciesModuleProvider) : Function2<Scope, ParametersHolder, PushAnalyticsLogger> {
    override fun invoke(p1: Scope, p2: ParametersHolder): PushAnalyticsLogger = owner.pushAnalyticsLoggerProvider.get()

}
