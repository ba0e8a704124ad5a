/*
 * Connects a shorts feed to its reaction, favourite and subscribe description controllers. Feed
 * actions are translated into each controller's own actions, and the controllers' state and event
 * flows are republished as ShortsFeedEvent values on one shared flow. An ItemChanged action must
 * come first: it seeds the controllers with the item's metadata and starts the collectors that
 * forward state and turn events into popups. Later Like, Dislike, Favourite, Subscribe and
 * Matching actions then reach the same controllers, and their results come back through those
 * collectors.
 */
package ru.renritec.player.plugin.renritec.shorts.v2.descriptions

import stringresource.ResourceKey
import notifications.PopupNotificationManager
import resources.ResourceKeys
import ru.renritec.core.ResourcesProvider
import description.ShortsDescription
import feed.ShortsFeedAction
import feed.ShortsFeedEvent
import favourites.FavouriteAction
import favourites.FavouriteEvent
import subscription.SubscribeAction
import subscription.SubscribeEvent
import reactions.ReactionAction
import reactions.ReactionEvent
import reactions.ReactionState
import subscriptions.SubscriptionsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.renritec.player.plugin.description.feature.actionbutton.reactions.v2.controller.ShortsReactionController
import ru.renritec.player.plugin.renritec.description.core.base.action.UnauthorizedAction
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.favourites.controller.ShortsFavouriteController
import ru.renritec.player.plugin.renritec.description.feature.widget.channel.controller.ShortsSubscribeController
import ru.renritec.player.plugin.renritec.description.feature.widget.channel.controller.model.SubscribeState

class ShortsFeedController(
    private val descriptions: List<ShortsDescription>,
    private val popupNotificationManager: PopupNotificationManager,
    private val resourcesProvider: ResourcesProvider,
    private val subscriptionsManager: SubscriptionsManager
) {

    /**
     * Handles of the six collectors started on ItemChanged; each is cancelled right before it is
     * reassigned, so repeated ItemChanged actions do not stack collectors on the same flow.
     */
    private var reactionsStateJob: Job? = null
    private var subscribeStateJob: Job? = null
    private var favouriteStateJob: Job? = null
    private var reactionsEventJob: Job? = null
    private var subscribeEventJob: Job? = null
    private var favouriteEventJob: Job? = null
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * With no replay and no extra buffer, emit suspends until every current subscriber takes the
     * value, and a value emitted while nobody collects is lost.
     */
    private val mutableEvents = MutableSharedFlow<ShortsFeedEvent>()
    val events = mutableEvents.asSharedFlow()

    /**
     * Each controller is the first entry of descriptions that has the matching type; later entries
     * of the same type are ignored.
     */
    private val favouriteController: ShortsFavouriteController? = descriptions.find { it is ShortsFavouriteController } as ShortsFavouriteController
    private val reactionsController: ShortsReactionController? = descriptions.find { it is ShortsReactionController } as ShortsReactionController
    private val subscribeController: ShortsSubscribeController? = descriptions.find { it is ShortsSubscribeController } as ShortsSubscribeController

    fun handleAction(action: ShortsFeedAction) {
        val reactionsController = reactionsController
        val favouriteController = favouriteController
        val subscribeController = subscribeController

        if (action is ShortsFeedAction.ItemChanged) {
            // An ItemChanged without an item returns here, so the collectors started for the
            // previous item keep running.
            val item = action.item ?: return

            val videoId = item.meta.id

            // Seeds every controller with the new item's metadata, all keyed by the item's id,
            // before the collectors below start reading their state.
            reactionsController?.consume(ReactionAction.Update(
                videoId, ReactionState(
                    count = item.meta.likeCount,
                    isLiked = item.meta.isLiked,
                    isDisliked = item.meta.isDisliked
                )
            ))
            favouriteController?.consume(FavouriteAction.Update(videoId, item.meta.isFavourite))
            subscribeController?.consume(SubscribeAction.SubscribeStateAction(videoId, item.meta.isSubscribed))

            reactionsStateJob?.cancel()
            // Forwards every reaction state as a Progress event carrying the count and the like
            // and dislike flags.
            reactionsStateJob = reactionsController?.state?.onEach { state ->
                mutableEvents.emit(ShortsFeedEvent.Progress(state.count, state.isLiked, state.isDisliked))
            }?.launchIn(scope)

            favouriteStateJob?.cancel()
            favouriteStateJob = favouriteController?.state?.onEach { visibility ->
                mutableEvents.emit(ShortsFeedEvent.VisibilityChanged(visibility))
            }?.launchIn(scope)

            subscribeStateJob?.cancel()
            // Only SubscribeState.SUBSCRIBE maps to true; every other state maps to false.
            subscribeStateJob = subscribeController?.state?.onEach { state ->
                mutableEvents.emit(
                    ShortsFeedEvent.FullscreenChanged(
                        state == SubscribeState.SUBSCRIBE
                    )
                )
            }?.launchIn(scope)

            reactionsEventJob?.cancel()
            reactionsEventJob = reactionsController?.event?.onEach { event ->
                when (event) {
                    // Failed and Rejected each show their own popup text through showMessage, and
                    // Success shows nothing.
                    ReactionEvent.Failed -> showMessage(resourcesProvider, popupNotificationManager, ResourceKeys.reactionFailed)
                    ReactionEvent.Rejected -> showMessage(resourcesProvider, popupNotificationManager, ResourceKeys.reactionRejected)
                    ReactionEvent.Success -> {}
                }
            }?.launchIn(scope)

            subscribeEventJob?.cancel()
            subscribeEventJob = subscribeController?.event?.onEach { event ->
                val state = subscribeController?.state?.value
                subscriptionsManager.refresh()
                when (event) {
                    SubscribeEvent.SubscribeEventCompleted -> {}
                    SubscribeEvent.SubscribeEventFailed -> {
                        // A failure message appears only while the state is SUBSCRIBE; in any
                        // other state the failure passes silently.
                        if (state == SubscribeState.SUBSCRIBE) {
                            val string = resourcesProvider.getString(ResourceKeys.subscriptionFailed)
                            popupNotificationManager.display(string)
                        }
                    }
                }
            }?.launchIn(scope)

            favouriteEventJob?.cancel()
            favouriteEventJob = favouriteController?.event?.onEach { event ->
                val state = favouriteController?.state?.value
                when (event) {
                    FavouriteEvent.Failed -> {
                        showMessage(resourcesProvider, popupNotificationManager, ResourceKeys.favouriteFailed)
                    }
                    FavouriteEvent.Toggled -> {
                        // A null state counts as true. For example, a state of false picks
                        // removedFromFavourites, while null or true picks addedToFavourites.
                        val isFavourite = state ?: true
                        val key = if (isFavourite) ResourceKeys.addedToFavourites else ResourceKeys.removedFromFavourites
                        val string = resourcesProvider.getString(key)
                        popupNotificationManager.display(string)
                    }
                }
            }?.launchIn(scope)
        } else if (action is ShortsFeedAction.Matching) {
            // The same id and value are offered to all three controllers, and each one decides for
            // itself whether its pending action matches.
            consumeMatching(favouriteController, action.id, action.value)
            consumeMatching(reactionsController, action.id, action.value)
            consumeMatching(subscribeController, action.id, action.value)
        } else if (action is ShortsFeedAction.Like) {
            reactionsController?.consume(ReactionAction.Vote.Like(action.id))
        } else if (action is ShortsFeedAction.Dislike) {
            reactionsController?.consume(ReactionAction.Vote.Dislike(action.id))
        } else if (action is ShortsFeedAction.Favourite) {
            favouriteController?.consume(FavouriteAction.Toggle(action.id))
        } else if (action is ShortsFeedAction.Subscribe) {
            subscribeController?.consume(SubscribeAction.SubscribeChannelAction(action.id, action.value))
        } else if (action is ShortsFeedAction.OpenVideo) {
            // handleAction cannot suspend, so the emit runs in a launched coroutine on
            // Dispatchers.Default; this keeps a slow or absent subscriber from blocking the
            // caller.
            scope.launch(Dispatchers.Default) {
                mutableEvents.emit(ShortsFeedEvent.OpenVideoRequested(action.id))
            }
        } else if (action is ShortsFeedAction.Report) {
            // Report follows the same pattern, emitting Reported for the given id.
            scope.launch(Dispatchers.Default) {
                mutableEvents.emit(ShortsFeedEvent.Reported(action.id))
            }
        }
    }

    // Replays the action that the controller kept pending for this id, then clears it.
    private fun consumeMatching(controller: ShortsDescription?, id: String, value: Int) {
        // A missing controller is skipped without touching any pending state.
        if (controller == null) return
        val (pendingId, action) = controller.pendingAction()
        // When the ids differ, the pending action is left in place for a later Matching action
        // with the right id.
        if (id == pendingId) {
            when (action) {
                UnauthorizedAction.LIkE -> controller.consume(ReactionAction.Vote.Like(pendingId))
                UnauthorizedAction.DISLIKE -> controller.consume(ReactionAction.Vote.Dislike(pendingId))
                UnauthorizedAction.FAVOURITE -> controller.consume(FavouriteAction.Toggle(pendingId))
                UnauthorizedAction.SUBSCRIBE -> controller.consume(SubscribeAction.SubscribeChannelAction(pendingId, value))
                // NONE replays nothing, but the clear below still runs for a matching id.
                UnauthorizedAction.NONE -> {}
            }
            controller.clear()
        }
    }

    companion object {
        /**
         * Resolves the key to text and passes it to show; the subscribe and favourite paths above
         * call display instead.
         */
        private fun showMessage(resourcesProvider: ResourcesProvider, popupNotificationManager: PopupNotificationManager, key: ResourceKey) {
            val message = resourcesProvider.getString(key)
            popupNotificationManager.show(message)
        }
    }
}
