// Written from its callers (the phone description controller's feature list and the channel line AuthorInfo draws).
// The tree's DescriptionFeatureChannelWidget is of a later generation (it reads DescriptionParams.video and a dozen missing
// types), so this feature takes the channel from the loaded play info: its name, subscribers and subscription link. The
// subscribe button toggles the subscription through the built subscriptions manager, and only for a signed-in user.
package ru.renritec.player.plugin.renritec.description.feature.widget.channel

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.MutableStateFlow
import ru.renritec.common.showcase.utils.formatSubscriptionCountByContext
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.managers.subscriptions.SubscriptionsManager
import ru.renritec.player.plugin.renritec.description.R
import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionParameters
import ru.renritec.player.plugin.renritec.description.core.component.DescriptionPluginFeatureWidget
import ru.renritec.player.plugin.renritec.description.feature.widget.subscription.ui.AuthorInfo

class DescriptionFeatureChannelInfo(
    private val subscriptionsManager: SubscriptionsManager,
    private val authorizationManager: AuthorizationManager,
    private val context: Context,
) : DescriptionPluginFeatureWidget {

    data class State(val videoId: String, val name: String, val subscribers: String, val subscriptionUrl: String)

    /** Null while no video is loaded. */
    val state = MutableStateFlow<State?>(null)

    override val featureId: String = "FeatureChannelWidget"

    @Composable
    override fun FeatureWidget(modifier: Modifier, target: DescriptionPluginFeatureWidget.Target) {
        val channel = state.collectAsState().value ?: return
        // Read again whenever the manager's subscriptions change.
        subscriptionsManager.subscriptions.collectAsState().value
        val isSubscribed = subscriptionsManager.getSubscriptionStatus(channel.subscriptionUrl).isSubscribe
        Row(modifier = modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            AuthorInfo(modifier = Modifier.weight(1f), name = channel.name, subscribers = channel.subscribers, isOfficial = false)
            if (channel.subscriptionUrl.isNotEmpty()) {
                TextButton(onClick = ::onSubscribeClick) {
                    Text(stringResource(if (isSubscribed) R.string.channel_subscribed else R.string.channel_subscribe))
                }
            }
        }
    }

    /** Signed in, subscribes to (or leaves) the channel through the manager; signed out, nothing is sent. */
    fun onSubscribeClick() {
        val channel = state.value ?: return
        if (!authorizationManager.isLoggedIn()) return
        subscriptionsManager.toggleSubscription(channel.subscriptionUrl, channel.videoId)
    }

    override suspend fun initialize(params: RenritecDescriptionParameters) {
        val info = params.playInfo
        // The feed's (channel's) figures first, else the author's, as the channel widget reads them.
        val subscribers = info.feedSubscribersCount ?: info.subscribersCount
        state.value = State(
            videoId = params.videoId,
            name = info.feedName ?: info.authorInfo?.name.orEmpty(),
            subscribers = subscribers?.let { formatSubscriptionCountByContext(it, context) }.orEmpty(),
            subscriptionUrl = info.feedSubscriptionUrl ?: info.subscriptionUrl.orEmpty(),
        )
    }

    override suspend fun release() = clear()

    override suspend fun clear() {
        state.value = null
    }
}
