/*
 * Builds and holds the view models of the TV player screen, each bound to one MediaSessionPlayer.
 * Init, a composable, gets each view model from the current ViewModelStoreOwner through viewModel
 * with a one-initializer factory and stores it in a lateinit field. Until Init has run in
 * composition, reading any field throws. The timebar and its preview receive the same two
 * MutableStateFlow instances, a Boolean flag starting at false and a nullable TimebarStateInfo
 * starting at null, while every other view model gets only the player.
 */
package ru.renritec.player.tv

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.tv.tempui.TvShutterViewModel
import ru.renritec.player.tv.tempui.timebar.playpause.TvPlayPauseViewModel
import ru.renritec.player.tv.tempui.timebar.preview.RenritecTimebarPreviewViewModel
import ru.renritec.player.tv.tempui.timebar.progress.CurrentProgressTextViewModel
import ru.renritec.player.tv.tempui.timebar.progress.DurationTextViewModel
import ru.renritec.player.tv.tempui.timebar.segments.RenritecChapterTitleViewModel
import ru.renritec.player.tv.tempui.timebar.segments.RenritecSegmentsSelectorViewModel
import ru.renritec.player.tv.tempui.timebar.timebar.RenritecTimebarViewModel
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo
import ru.renritec.player.ui.loading.renritec.RenritecLoadingViewModel

/**
 * Контейнер view models экрана плеера
 */
class PlayerScreenViewModelsContainer {
    /**
     * Each field is assigned only inside Init, so code that reads one before Init runs gets an
     * UninitializedPropertyAccessException.
     */
    lateinit var shutterViewModel: TvShutterViewModel
    lateinit var playPauseViewModel: TvPlayPauseViewModel
    lateinit var loadingViewModel: RenritecLoadingViewModel
    /**
     * This field is internal, so only this module can read it, unlike the public fields around it.
     */
    internal lateinit var timeBarViewModel: RenritecTimebarViewModel
    lateinit var timebarPreviewViewModel: RenritecTimebarPreviewViewModel
    lateinit var segmentsViewModel: RenritecSegmentsSelectorViewModel
    lateinit var chapterTitleViewModel: RenritecChapterTitleViewModel
    lateinit var durationTextViewModel: DurationTextViewModel
    lateinit var currentProgressTextViewModel: CurrentProgressTextViewModel

    /**
     * Создание view models экрана плеера
     */
    @Composable
    fun Init(player: MediaSessionPlayer) {
        // Общие состояния таймбара и его превью
        val timebarFlagState = MutableStateFlow(false)
        // Both flows are new objects on every call of Init, including each recomposition, but they
        // reach a view model only when its factory actually runs.
        val timebarStateInfoState = MutableStateFlow<TimebarStateInfo?>(null)
        shutterViewModel =
            viewModel<TvShutterViewModel>(
                factory = viewModelFactory {
                    // viewModel calls this factory only when the owner's store has no
                    // TvShutterViewModel yet. On recomposition or after a configuration change the
                    // stored instance is returned, and the player passed in this call is not used.
                    // The same holds for every factory below.
                    initializer {
                        TvShutterViewModel(player)
                    }
                }
            )
        playPauseViewModel =
            viewModel<TvPlayPauseViewModel>(
                factory = viewModelFactory {
                    initializer {
                        TvPlayPauseViewModel(player)
                    }
                }
            )
        loadingViewModel =
            viewModel<RenritecLoadingViewModel>(
                factory = viewModelFactory {
                    initializer {
                        RenritecLoadingViewModel(player)
                    }
                }
            )
        // Gets the same two flows as the timebar below, which is how the two share the flag and
        // the timebar state.
        timebarPreviewViewModel =
            viewModel<RenritecTimebarPreviewViewModel>(
                factory = viewModelFactory {
                    initializer {
                        RenritecTimebarPreviewViewModel(
                            player,
                            timebarFlagState,
                            timebarStateInfoState,
                        )
                    }
                }
            )
        // This view model shares the flows with the preview only if both were created in the same
        // Init call. If just one was already stored, that one keeps the flows from its own
        // creation.
        timeBarViewModel = viewModel<RenritecTimebarViewModel>(
            factory = viewModelFactory {
                initializer {
                    RenritecTimebarViewModel(
                        player,
                        timebarFlagState,
                        timebarStateInfoState,
                    )
                }
            }
        )
        // From here on, each view model is built from the player alone, with no shared state.
        segmentsViewModel = viewModel<RenritecSegmentsSelectorViewModel>(
            factory = viewModelFactory {
                initializer {
                    RenritecSegmentsSelectorViewModel(player)
                }
            }
        )
        chapterTitleViewModel = viewModel<RenritecChapterTitleViewModel>(
            factory = viewModelFactory {
                initializer {
                    RenritecChapterTitleViewModel(player)
                }
            }
        )
        durationTextViewModel = viewModel<DurationTextViewModel>(
            factory = viewModelFactory {
                initializer {
                    DurationTextViewModel(player)
                }
            }
        )
        // This is the last assignment, so once Init returns every field of the container is set.
        currentProgressTextViewModel = viewModel<CurrentProgressTextViewModel>(
            factory = viewModelFactory {
                initializer {
                    CurrentProgressTextViewModel(player)
                }
            }
        )
    }
}
