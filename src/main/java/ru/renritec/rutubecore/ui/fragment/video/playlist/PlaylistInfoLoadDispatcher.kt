/*
 * Wraps a store and fixed playlist arguments so that invoking the object dispatches one
 * LoadPlaylistInfo action with those arguments.
 */
package ru.renritec.rutubecore.ui.fragment.video.playlist

private class PlaylistInfoLoadDispatcher(
  private val store: PlaylistPlayerFeedStore,
  private val playlistId: String,
  private val playlistAuthor: String,
  private val startedVideoId: String
) {
  operator fun invoke() = store.dispatch(
      PlaylistFeedAction.LoadPlaylistInfo(
          playlistId,
          playlistAuthor,
          startedVideoId
      ))
}
