/*
 * Binds one channel cell in a feed list by implementing ChannelCellView: a presenter calls setters
 * that push the avatar, title, subscriber count, verified badge and subscribe-button state into
 * views looked up once when the holder is built. Avatar links load asynchronously through Coil's
 * shared loader, with memory and disk caching on, and load failures other than missing data go to
 * crash reporting. Subscribe clicks reach the presenter only when it is a ChannelCellPresenter.
 * Sign-in is requested through the hosting RootActivity's presenter.
 */
package ru.renritec.app.ui.adapter.feed.channel

import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible

import ru.renritec.multiplatform.navigation.AuthRouter.AuthSource

import coil3.SingletonImageLoader
import coil3.request.CachePolicy
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.target.ImageViewTarget

import ru.renritec.app.utils.ThemeAttributes.dpToPx

import ru.renritec.app.R
import ru.renritec.common.designsystem.main.view.button.AppButton
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.from

import ru.renritec.multiplatform.shared.managers.subscriptions.SubscribableStatus as SubscriptionStatus

import coil3.request.NullRequestDataException
import ru.renritec.coil.extensions.CoilException
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as CrashReporter

class ChannelCellHolder(view: View) : BaseResourceHolder(view), ChannelCellView {

    /**
     * Nullable because findViewById returns null when the layout lacks the id; every setter uses
     * safe calls, so a missing view is skipped silently.
     */
    private var imageIV: ImageView? = null
    private var imageVerifiedAuthor: ImageView? = null
    private var titleTV: TextView? = null
    private var descriptionTV: TextView? = null
    private var subscribeButton: AppButton? = null

    companion object {
        /**
         * Shown in the description when the subscriber text is null or empty.
         */
        private const val EMPTY_SUBS_COUNT = "0"
    }

    override fun setImageHeight(height: Int) {
        // The one dp value sets both width and height, so the avatar stays square.
        val avatarSize = dpToPx(height).toInt()

        imageIV?.layoutParams?.height = avatarSize
        imageIV?.layoutParams?.width = avatarSize
        // Editing layoutParams in place does not trigger a new layout pass, so one is requested
        // explicitly.
        imageIV?.requestLayout()
    }

    override fun setImageUrl(url: String?) {
        // Null or empty shows the placeholder drawable. A whitespace-only link passes this check
        // and becomes null data below, so Coil fails with NullRequestDataException, which the
        // listener does not report.
        if (!url.isNullOrEmpty()) {
            imageIV?.let { imageView ->
                val imageLoader = SingletonImageLoader.get(imageView.context)
                val target = ImageViewTarget(imageView)
                // A blank link is passed to Coil as missing data
                val imageUrl = url.takeUnless { it.isBlank() }?.let { ImageUrl.from(it) }
                val request = ImageRequest.Builder(imageView.context)
                    .data(imageUrl)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .listener(object : ImageRequest.Listener {
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            val message = "Coil request failed by link: ${request.data}"
                            // Missing data is an expected case here, so only other failures reach
                            // crash reporting.
                            if (result.throwable !is NullRequestDataException) {
                                CrashReporter.recordException(CoilException(message, result.throwable))
                            }
                        }
                    })
                    .target(target)
                    .build()
                imageLoader.enqueue(request)
            }
        } else {
            imageIV?.setImageResource(R.drawable.background_round_corners_10)
        }
    }

    override fun setDescription(videoCount: String?, subs: String?) {
        // The text is used exactly as given; videoCount plays no part in the result.
        descriptionTV?.text = if (!subs.isNullOrEmpty()) subs else EMPTY_SUBS_COUNT
    }

    override fun setTitle(title: String?) {
        titleTV?.text = title
    }

    override fun setSubscriptionButtonVisible(visible: Boolean) {
        subscribeButton?.isVisible = visible
    }

    /**
     * This init block sits after the field declarations, so their null initializers run first and
     * do not overwrite the views found here.
     */
    init {
        setupViews()
    }

    /**
     * Taken from RecyclerView, so it is NO_POSITION while the holder is not bound to an adapter
     * item.
     */
    override val itemPosition: Int
        get() = bindingAdapterPosition

    fun setupViews() {
        imageIV = itemView.findViewById(R.id.image)
        imageVerifiedAuthor = itemView.findViewById(R.id.ivVerifiedAuthor)
        titleTV = itemView.findViewById(R.id.title)
        descriptionTV = itemView.findViewById(R.id.description)
        subscribeButton = itemView.findViewById(R.id.subscribeButton)
        subscribeButton?.let {
            it.setButtonStyle(AppButtonStyle.PRIMARY)
            it.setButtonSize(AppButtonSize.S)
            // The presenter is read when the click happens, not at setup. If it is absent or of
            // another type, the click is ignored.
            it.setOnClickListener { (presenter as? ChannelCellPresenter)?.onSubscribeClick() }
        }
        // The button stays hidden until the presenter calls setSubscriptionButtonVisible(true).
        subscribeButton?.isVisible = false
    }

    override fun setSubscriptionState(status: SubscriptionStatus) {
        when {
            // While a subscribe or unsubscribe is in flight, only the loading state is set. The
            // text, style and selection stay as they were.
            status.isSubscribing || status.isUnsubscribing -> {
                subscribeButton?.setButtonState(AppButtonState.LOADING)
            }
            else -> {
                // A subscribed status gives the "you are subscribed" text with a selected
                // SECONDARY button. Any other status gives the "subscribe" text with an unselected
                // PRIMARY button.
                val buttonText = when {
                    status.isSubscribe -> itemView.context.getString(R.string.you_are_subscribed)
                    else -> itemView.context.getString(R.string.subscribe)
                }

                subscribeButton?.setButtonText(buttonText)
                subscribeButton?.setButtonState(AppButtonState.DEFAULT)

                subscribeButton?.isSelected = status.isSubscribe

                subscribeButton?.setButtonStyle(
                    if (status.isSubscribe) {
                        AppButtonStyle.SECONDARY
                    } else {
                        AppButtonStyle.PRIMARY
                    }
                )
            }
        }
    }

    override fun setOfficial(isOfficial: Boolean) {
        imageVerifiedAuthor?.isVisible = isOfficial
    }

    override fun openAuthDialog(onAuthSuccess: (() -> Unit)?) {
        // Outside a RootActivity no dialog opens and onAuthSuccess is never called.
        (itemView.context as? RootActivity)?.presenter?.openAuthWithSubmenu(AuthSource.Subscription, true, false, onAuthSuccess)
    }
}
