/*
 * Declares a playlist screen contract: observable state, a stream of events, and one input that
 * takes a nullable URL.
 */
package ru.renritec.rutubecore.ui.fragment.playlist

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface IPlaylistViewModel {

    val viewState : StateFlow<PlaylistViewState>

    val eventsFlow : Flow<PlaylistEvent>

    fun onGetUrl(url:String?)

}
