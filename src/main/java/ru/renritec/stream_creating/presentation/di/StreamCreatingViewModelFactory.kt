/*
 * Builds a StreamCreatingViewModel for a Koin scope, passing five arguments that are each fetched
 * from the scope by class, in the order its constructor takes them.
 */
package ru.renritec.stream_creating.presentation.di

import androidx.lifecycle.ViewModel
import org.koin.core.scope.Scope
import parameters.InstanceParams
import resources.ResourcesProvider
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.main.feature.videostreaming.core.domain.usecase.VideoStreamingUseCase
import ru.renritec.stream_creating.presentation.viewmodel.StreamCreatingViewModel
import streamconfig.StreamCreatingConfig
import streamnavigation.StreamCreatingNavigator

class StreamCreatingViewModelFactory : Function2<Scope, InstanceParams, ViewModel> {
    /**
     * The five scope lookups are evaluated left to right before the constructor runs, so
     * reordering them also reorders the constructor arguments.
     */
    override fun invoke(scope: Scope, params: InstanceParams): ViewModel = StreamCreatingViewModel(
        scope.d(null, null, ScreenResultDispatcher::class),
        scope.d(null, null, VideoStreamingUseCase::class),
        scope.d(null, null, ResourcesProvider::class),
        scope.d(null, null, StreamCreatingConfig::class),
        scope.d(null, null, StreamCreatingNavigator::class)
    )
}
