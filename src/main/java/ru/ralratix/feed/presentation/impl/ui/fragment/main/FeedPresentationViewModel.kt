/*
 * View model that, once created, builds a player configuration and initializes the player provider
 * with it and the build info, on top of the base feed view model.
 */
package ru.ralratix.feed.presentation.impl.ui.fragment.main

import androidx.lifecycle.viewModelScope
import buildinfo.BuildInfo
import kotlinx.coroutines.launch
import logging.Logger
import ru.ralratix.feed.player.video.PlayerProvider
import ru.ralratix.feed.player.video.player.configuration.PlayerConfigurationFactory
import ru.ralratix.feed.presentation.impl.store.FeedStore
import ru.ralratix.feed.presentation.impl.ui.fragment.BaseFeedViewModel

class FeedPresentationViewModel(
  feedStore: FeedStore,
  private val logger: Logger,
  private val playerProvider: PlayerProvider,
  private val playerConfigurationFactory: PlayerConfigurationFactory,
  buildInfo: BuildInfo,
) : BaseFeedViewModel(
  feedStore
) {
  init {
    // This runs in viewModelScope, so the constructor returns before the player is initialized,
    // and the work is cancelled if the view model is cleared first.
    viewModelScope.launch {
      val playerConfiguration = playerConfigurationFactory.create()
      playerProvider.initialize(playerConfiguration, buildInfo)
    }
  }
}
