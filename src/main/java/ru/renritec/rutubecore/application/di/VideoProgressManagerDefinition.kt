/*
 * Lets Koin obtain VideoProgressManager from videoProgressManagerProvider on
 * DaggersDependenciesModuleProvider through a two-argument definition lambda.
 */
package ru.renritec.rutubecore.application.di

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager

internal class VideoProgressManagerDefinition(
    private val provider: DaggersDependenciesModuleProvider
) : Lambda<VideoProgressManager?>(2), (Scope, ParametersHolder) -> VideoProgressManager? {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): VideoProgressManager? {
        // Neither the scope nor the parameters influence the result, and a null from get() is
        // returned unchanged.
        return provider.videoProgressManagerProvider.get()
    }
}
