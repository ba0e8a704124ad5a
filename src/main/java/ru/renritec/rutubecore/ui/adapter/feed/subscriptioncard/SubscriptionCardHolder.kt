/*
 * Shows one subscription card in a feed and rearranges it to suit the screen width. setupViews
 * must run first: it finds the child views, records the current width, and loads three layout
 * resources into smallConstraints, mediumConstraints and largeConstraints. updateLayout, which the
 * presenter calls on attach and onConfigurationChanged calls on a width change, applies one of the
 * three to root. It also fades the inner container's background in or out to match.
 */
package ru.renritec.rutubecore.ui.adapter.feed.subscriptioncard

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.p_2

import configchange.ConfigurationChangeListener

import ru.renritec.app.R
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

import ru.renritec.rutubecore.ui.adapter.feed.subscriptioncard.SubscriptionCardView

import transitions.DelayedTransitions

class SubscriptionCardHolder(view: View) : BaseResourceHolder(view), SubscriptionCardView, ConfigurationChangeListener {
    var image: ImageView? = null
    var titleImage: ImageView? = null
    var title: TextView? = null
    var description: TextView? = null
    var finishTime: TextView? = null
    var statusSubscription: TextView? = null
    var subscriptionDesc: TextView? = null
    var innerContainer: View? = null
    var root: ConstraintLayout? = null


    /**
     * Each of these is given one card layout resource in setupViews and later receives root in
     * updateLayout.
     */
    private val smallConstraints = p_2()
    private val largeConstraints = p_2()
    private val mediumConstraints = p_2()

    /**
     * Stays 0 until setupViews reads the real width, and onConfigurationChanged compares against
     * it.
     */
    private var screenWidthDp = DEFAULT_VALUE

    @SuppressLint("ClickableViewAccessibility")
    override fun setupViews() {
        image = itemView.findViewById(R.id.cscImage)
        titleImage = itemView.findViewById(R.id.cscTitleImage)
        title = itemView.findViewById(R.id.cscTitle)
        description = itemView.findViewById(R.id.cscDescription)
        finishTime = itemView.findViewById(R.id.cscFinishTime)
        statusSubscription = itemView.findViewById(R.id.cscStatusSubscription)
        subscriptionDesc = itemView.findViewById(R.id.cscSubscriptionDesc)

        root = itemView.findViewById(R.id.cscRoot)
        innerContainer = itemView.findViewById(R.id.cscInnerContainer)
        innerContainer?.setOnClickListener(
            androidx.mediarouter.app.c_2(
                this,
                7
            )
        )


        // Seeding the width here means a later configuration callback that reports the same width
        // does not redo the layout.
        screenWidthDp = itemView.resources.configuration.screenWidthDp

        smallConstraints.c(
            R.layout.cell_subscription_card,
            itemView.context
        )
        mediumConstraints.c(
            R.layout.cell_subscription_card_medium,
            itemView.context
        )
        largeConstraints.c(
            R.layout.cell_subscription_card_large,
            itemView.context
        )

    }

    override fun setImageHeight(height: Int) {
        // nop
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Only a width change triggers updateLayout: 1100 to 1100 does nothing, while 1100 to 1300
        // switches to the large set.
        if (this.screenWidthDp != configuration.screenWidthDp) {
            this.screenWidthDp = configuration.screenWidthDp
            updateLayout()
        }
    }

    /**
     * Animates from the background's present alpha to the target over 300 ms. It requires
     * innerContainer to have a background drawable, because it reads and writes that drawable's
     * alpha.
     */
    private fun animateBackgroundAlpha(targetAlpha: Int) {
        innerContainer?.let {
            val currentAlpha = it.background.alpha

            val animator = ValueAnimator.ofInt(currentAlpha, targetAlpha)
            animator.duration = 300
            animator.addUpdateListener { animation -> it.background.alpha =
                animation.animatedValue as Int
            }
            animator.start()
        }
    }

    // Applies the constraint set matching the current screen width
    fun updateLayout() {
        // Reads the width from resources on every call rather than using the cached field, so it
        // also works when the presenter calls it directly.
        val width = itemView.resources.configuration.screenWidthDp

        // 1280 dp and up uses large, 1024 to 1279 uses medium, and anything narrower uses small.
        // For example, 1100 selects medium. The wide layouts fade the background to alpha 0, and
        // the small one restores it to 255.
        when {
            width >= 1280 -> {
                 root?.let {
                    // The transition is begun on root before the new set is applied, so the change
                    // that follows falls within it.
                    DelayedTransitions.begin(it, null)
                     largeConstraints.a(it)
                    animateBackgroundAlpha(0)
                }
            }
            width >= 1024 -> {
                root?.let {
                    DelayedTransitions.begin(it, null)
                    mediumConstraints.a(it)
                    animateBackgroundAlpha(0)
                }
            } else -> {
                 root?.let {
                    DelayedTransitions.begin(it, null)
                    smallConstraints.a(it)
                    animateBackgroundAlpha(255)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
