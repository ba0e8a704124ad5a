/*
 * Shows a subscription card and switches its layout between three constraint sets by screen width.
 * The constructor clones the constraints of a small, a medium and a large layout. Later,
 * handleDisplaySize picks one from the configuration reached through the presenter's root
 * presenter and animates the change, fading the description panel's background with it. The other
 * setters fill images and text, and they hide labels whose value is empty or null.
 */
package ru.renritec.app.ui.adapter.feed.subscriptioncard

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager

import ru.renritec.app.R
import ru.renritec.app.ui.adapter.feed.base.BaseResourceHolder
import ru.renritec.app.ui.rtpicasso.RtPicasso

class SubscriptionCardHolder(val view: View) : BaseResourceHolder(view), SubscriptionCardView {

    /**
     * Widths are in dp; a width equal to a threshold counts as the larger size.
     */
    companion object {
        private const val SCREEN_WIDTH_MEDIUM_DP = 1024
        private const val SCREEN_WIDTH_LARGE_DP = 1280
    }


    private val image: ImageView = view.findViewById(R.id.cscImage)
    private val titleImage: ImageView = view.findViewById(R.id.cscTitleImage)
    private val title: TextView = view.findViewById(R.id.cscTitle)
    private val description: TextView = view.findViewById(R.id.cscDescription)
    private val titleFinish: TextView = view.findViewById(R.id.cscFinishTime)
    private val statusSubscription: TextView = view.findViewById(R.id.cscStatusSubscription)
    private val subscriptionDescription: TextView = view.findViewById(R.id.cscSubscriptionDesc)
    private val descriptionContainer: View = view.findViewById(R.id.cscInnerContainer)
    private val root: ConstraintLayout = view.findViewById(R.id.cscRoot)

    /**
     * Hold constraint snapshots from the small, medium and large layouts, applied to root to
     * switch between them.
     */
    private val initialConstraint = ConstraintSet()
    private val largeConstraint = ConstraintSet()
    private val mediumConstaint = ConstraintSet()

    init {
        // A tap on the description panel is reported to the presenter as a card info click.
        descriptionContainer.setOnClickListener {
            (presenter as SubscriptionCardPresenter).onCardInfoClick()
        }
        // Cloning only reads constraints from the layout resources; nothing on screen changes
        // until one is applied.
        initialConstraint.clone(view.context,R.layout.cell_subscription_card)
        mediumConstaint.clone(view.context,R.layout.cell_subscription_card_medium)
        largeConstraint.clone(view.context,R.layout.cell_subscription_card_large)
    }

    override fun setImageHeight(height: Int) {}

    override fun setIconImage(url: String?) {
        // The bundled drawable is shown when there is no URL and also serves as the loading
        // placeholder, so it is fetched before the URL check.
        val placeholder = ContextCompat.getDrawable(image.context, R.drawable.ic_inapp_sign)

        if (url.isNullOrEmpty()) {
            image.setImageDrawable(placeholder)
            return
        }
        val context = image.context
        RtPicasso.with(context)
            .load(url)
            .noBg()
            .design(isBlackDesign)
            .cropMode(RtPicasso.CropMode.CENTER_INSIDE)
            .placeholder(placeholder!!)
            .into(image)
    }

    override fun setTitle(title: String?) {
        this.title.text = title
    }

    override fun setDescription(text: String?) {
        if (text.isNullOrEmpty()) {
            description.visibility = View.GONE
        } else {
            description.text = text
            description.visibility = View.VISIBLE
        }
    }

    /**
     * This setter takes a non-null string, so only an empty one hides the finish label.
     */
    override fun setTimeToFinishSubscribe(text: String) {
        if (text.isEmpty()) {
            titleFinish.visibility = View.GONE
        } else {
            titleFinish.visibility = View.VISIBLE
            titleFinish.text = text
        }
    }

    override fun hideTimeToFinish() {

        titleFinish.visibility = View.GONE

    }

    private fun fadeDescriptionBackground(to: Int) {
         // Animates the background alpha over 300 ms from its current value to the target, so a
         // repeated call starts from wherever the last one stopped.
         val background = descriptionContainer.background
         val animator = ValueAnimator.ofInt(background.alpha, to)
         animator.duration = 300
         animator.addUpdateListener { animation ->
             descriptionContainer.background.alpha =
                 animation.animatedValue as Int
         }
         animator.start()
    }

    private fun toLargeScreen() {
        // The delayed transition must begin before applyTo, so the constraint change animates
        // instead of jumping. After that, the panel background fades out.
        TransitionManager.beginDelayedTransition(root, null)
        largeConstraint.applyTo(root)
        fadeDescriptionBackground(0)
    }

    private fun toMediumScreen() {
        TransitionManager.beginDelayedTransition(root, null)
        mediumConstaint.applyTo(root)
        fadeDescriptionBackground(0)
    }

    private fun toSmallScreen() {
        TransitionManager.beginDelayedTransition(root, null)
        initialConstraint.applyTo(root)
        // The small layout restores a fully opaque panel background.
        fadeDescriptionBackground(255)
    }

    override fun handleDisplaySize() {
        // Returns without changing the layout if the presenter is not a SubscriptionCardPresenter
        // or no context is reachable.
        val config = (presenter as? SubscriptionCardPresenter)?.rootPresenter
            ?.context?.resources?.configuration ?: return
        // For example, 1100 dp is below 1280 but at least 1024, so the medium layout is chosen;
        // 800 dp falls to the small one.
        when {
            config.screenWidthDp >= SCREEN_WIDTH_LARGE_DP -> toLargeScreen()
            config.screenWidthDp >= SCREEN_WIDTH_MEDIUM_DP -> toMediumScreen()
            else -> toSmallScreen()
        }
    }

    override fun setDescriptionSubscription(text: String?) {
        if (text.isNullOrEmpty()) {
            subscriptionDescription.visibility = View.GONE
        } else {
            subscriptionDescription.text = text
            subscriptionDescription.visibility = View.VISIBLE
        }
    }

    override fun setTitleImage(url: String?) {
        // Same placeholder handling as the icon, but with the subscription logo drawable.
        val placeholder = ContextCompat.getDrawable(titleImage.context, R.drawable.ic_logo_subscription)

        if (url.isNullOrEmpty()) {
            titleImage.setImageDrawable(placeholder)
            return
        }
        val context = titleImage.context
        RtPicasso.with(context)
            .load(url)
            .noBg()
            .design(isBlackDesign)
            .cropMode(RtPicasso.CropMode.CENTER_INSIDE)
            .placeholder(placeholder!!)
            .into(titleImage)
    }

    override fun setStatusSubscription(status: String) {
        // An empty status hides the label; hideSubscriptionStatus hides it the same way without
        // touching the text.
        if (status.isEmpty()) {
            statusSubscription.visibility = View.GONE
        } else {
            statusSubscription.text = status
            statusSubscription.visibility = View.VISIBLE
        }
    }

    override fun hideSubscriptionStatus() {
        statusSubscription.visibility = View.GONE
    }
}
