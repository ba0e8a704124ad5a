package ru.renritec.player.plugin.renritec.endscreen.ui.views.shutter

import ru.renritec.player.core.PlaybackProvider

import kotlinx.coroutines.flow.MutableStateFlow

import ru.renritec.player.ui.shutter.common.viewmodel.ShutterViewModel

class RestartShutterViewModel(playbackProvider: PlaybackProvider) : ShutterViewModel(playbackProvider){
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    override lateinit var shutterVisibilityStateInternal: MutableStateFlow<Boolean>
}
