package ru.renritec.player.plugin.renritec.endscreen.ui.views.shutter

import ru.renritec.player.core.PlaybackProvider

import kotlinx.coroutines.flow.MutableStateFlow

import ru.renritec.player.ui.shutter.common.viewmodel.ShutterViewModel

class RestartShutterViewModel(playbackProvider: PlaybackProvider) : ShutterViewModel(playbackProvider){
    /**
     * The end screen opens with its shutter (the restart button) shown.
     */
    override var shutterVisibilityStateInternal: MutableStateFlow<Boolean> = MutableStateFlow(true)
}
