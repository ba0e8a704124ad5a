/*
 * Shows a subscription stub in the player with a title, subtitle, back button, remotely loaded
 * background and a QR code drawn with Compose. The host calls setData to fill the views and take
 * focus. It sets the back button and analytics callbacks through their setters and toggles
 * visibility with setVisibilityState. The QR painter's callback reports the subscription title to
 * whichever analytics listener is set when the callback runs.
 */
package ru.renritec.app.ui.view.player.subscription

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import ru.renritec.app.R
import ru.renritec.app.databinding.ViewPlayerSubscriptionErrorBinding
import ru.renritec.app.ui.model.ErrorViewData
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.uikit.tv.utils.rememberQrBitmapPainter

class PlayerSubscriptionsStubView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read inside the QR callback at invoke time rather than captured, so a listener set after
     * setData is still used.
     */
    private var analyticsListener: ((subscriptionTitle: String) -> Unit)? = null
    /**
     * In the layout editor the binding is created at once. At runtime it is created from this view
     * group on first access.
     */
    private val binding: ViewPlayerSubscriptionErrorBinding by if (isInEditMode) {
        EagerViewBindingProperty<ViewGroup, ViewPlayerSubscriptionErrorBinding>(ViewPlayerSubscriptionErrorBinding.bind(this))
    } else {
        LazyViewBindingProperty<ViewGroup, ViewPlayerSubscriptionErrorBinding>(emptyVbCallback()) { viewGroup: ViewGroup ->
            ViewPlayerSubscriptionErrorBinding.bind(viewGroup)
        }
    }
    init {
        // attachToRoot true makes the inflated layout children of this ConstraintLayout, which the
        // binding then looks up.
        LayoutInflater.from(context)
            .inflate(R.layout.view_player_subscription_error, this, true)
        // Lets child views draw beyond their parents' bounds instead of being clipped.
        setClipChildren(false)
    }

    internal fun setData(data: ErrorViewData) {
        binding.vpseTitle.text = data.title
        binding.vpseSubtitle.text = data.subtitle
        binding.vpseBackButton.text = data.negativeButtonText
        val vpseBackground = binding.vpseBackground
        // The background image loads asynchronously through Coil's shared loader into the
        // background view.
        SingletonImageLoader.get(vpseBackground.context).enqueue(
            ImageRequest.Builder(vpseBackground.context)
                .data(data.backgroundUrl)
                .target(vpseBackground)
                .build()
        )
        // A null url or title becomes an empty string before it reaches the QR painter and
        // analytics.
        setupQrView((data.url).orEmpty(), data.title.orEmpty())
        // Focus is requested after every data update so the stub takes focus as soon as it is
        // filled.
        requestFocus()
    }


    internal fun setStubShownAnalyticsListener(listener: ((subscriptionTitle: String) -> Unit)?) {
        analyticsListener = listener
    }


    internal fun setBackButtonListener(listener: () -> Unit) {
        // Each call replaces the previous click listener.
        binding.vpseBackButton.setOnClickListener { listener() }
    }

    private fun setupQrView(qrUrl: String, subscriptionTitle: String) {
        // Each setData call replaces the Compose content, so the QR code is rebuilt with the new
        // url and title.
        binding.vpseQrCode.setContent {
            Box(contentAlignment = Alignment.TopStart) {
                // A 334dp border image centred behind the 290dp QR code leaves a 22dp frame on
                // each side.
                Image(
                    painter = painterResource(ru.renritec.uikit.tv.R.drawable.qr_code_border),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(334.dp)
                )

                // The QR bitmap is stretched with FillBounds to exactly 290dp and clipped to 25dp
                // rounded corners. The measure hooks are left empty.
                Image(
                    painter = rememberQrBitmapPainter(qrUrl, 290.dp, 1.dp, {
                        analyticsListener?.invoke(subscriptionTitle)
                    }, startMeasure = {}, stopMeasure = {}),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(290.dp)
                        .clip(RoundedCornerShape(25.dp)),
                    contentScale = ContentScale.FillBounds
                )
            }
        }
    }

    internal fun setVisibilityState(visible: Boolean) {
        // GONE removes the stub from layout entirely rather than only hiding it.
        visibility = if (visible) View.VISIBLE else View.GONE
    }
}
