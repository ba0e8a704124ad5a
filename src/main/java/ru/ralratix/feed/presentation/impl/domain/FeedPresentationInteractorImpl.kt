/*
 * Domain interactor for the feed screen that hands paging, prefetch, saving, removal and selection
 * calls to the feed repository, and clearing and loading of stored feed to the feed storage. It
 * also publishes a read-only state flow holding the meta of the last played feed item, which
 * starts empty and changes only through saveLastPlayedFeedMeta. The same repository, volume
 * provider, storage, logger and player delegate are also passed to the base interactor.
 */
package ru.ralratix.feed.presentation.impl.domain

import android.graphics.Bitmap
import buildinfo.BuildInfo
import feeditem.FeedItem2
import feedmeta.FeedMeta
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import logging.Logger
import ru.ralratix.core.feed.storage.FeedStorage
import ru.ralratix.feed.player.api.player.VideoPlayerDelegate
import ru.ralratix.feed.player.video.VolumeControlProvider
import ru.ralratix.feed.presentation.impl.data.repository.feed.FeedPresentationRepository
import ru.ralratix.feed.presentation.impl.v2.domain.BaseFeedInteractor

class FeedPresentationInteractorImpl(
  private val feedPresentationRepository: FeedPresentationRepository,
  private val volumeControlProvider: VolumeControlProvider,
  private val feedStorage: FeedStorage,
  logger: Logger,
  videoPlayerDelegate: VideoPlayerDelegate,
) : BaseFeedInteractor(
  feedPresentationRepository,
  volumeControlProvider,
  feedStorage,
  logger,
  videoPlayerDelegate
), FeedInteractor2 {

  private val _state = MutableStateFlow(FeedMeta.EMPTY)
  override val state = _state.asStateFlow()

  override suspend fun saveFeedItem(feedItem: FeedItem2) {
    feedPresentationRepository.saveFeedItem(feedItem)
  }

  override suspend fun loadFeedPage(
    pageToken: String?,
    offset: Int,
    limit: Int,
    refresh: Boolean
  ) {
    feedPresentationRepository.loadFeedPage(pageToken, offset, limit, refresh)
  }

  override suspend fun prefetchFeed(size: Int) {
    feedPresentationRepository.prefetchFeed(size)
  }

  override fun clearStorage() = feedStorage.clear()

  override suspend fun removeFeedItem(feedItem: FeedItem2) {
    feedPresentationRepository.removeFeedItem(feedItem)
  }

  override suspend fun loadStoredFeed() =
    feedStorage.loadStoredFeed()

  override suspend fun selectFeed(id: Int) {
    // The id is passed through unchanged, and the second argument is always false from this
    // method.
    feedPresentationRepository.selectFeed(id, false)
  }

  override suspend fun saveLastPlayedFeedMeta(
    feedId: String,
    video: Long,
    thumbnail: Bitmap?
  ) {
    // Nothing to emit when this meta is already the current one
    val current = state.value
    // The thumbnail is not compared, so a call with the same id and video but a different bitmap
    // leaves the state unchanged.
    if (current.uuid == feedId && current.video == video) return
    val meta = FeedMeta(thumbnail, video, feedId)
    _state.emit(meta)
  }
}
