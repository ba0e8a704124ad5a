/*
 * A channel header view that inflates its own layout and tints its background from the
 * ChanelHeaderLayout styled attribute, falling back to a default grey. Callers fill it through
 * setters for the title, description, show parameters, subscribe button and background image. The
 * setters write straight into the inflated child views. Background image visibility is recomputed
 * whenever an image is set and on every configuration change. showPage switches the embedded pager
 * and needs fragmentProvider to be assigned first.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

import coil3.load

import com.google.android.material.tabs.TabLayout

import adapter.AdapterItem
import device.isTablet
import imageurl.applyRutubeImageConfiguration
import pager.FeedPagerAdapter

import kotlin.jvm.JvmOverloads

import org.koin.core.component.KoinComponent

import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecImageSize
import ru.renritec.rutubecore.manager.subscriptions.SubscribableState
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.ui.fragment.feed.CoreFeedFragment

class ChanelHeaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0), KoinComponent {
    /**
     * The child views are nullable because findViewById returns null when the inflated layout
     * lacks an id; each setter then does nothing.
     */
    private val backgroundImage: AspectRatioImageView?
    private val titleView: TextView?
    private val showParamsView: TextView?
    private val descriptionView: TextView?
    private val subscribeButton: SubscribeButton?
    val viewPager: androidx.viewpager.widget.ViewPager?
    private var backgroundImageSet: Boolean = false
    var fragmentProvider: FeedPagerAdapter? = null
    var adapterItemClickListener: ((AdapterItem) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_rutubecore_item_chanel_head, this)
        backgroundImage = findViewById(R.id.backgroundImageView)
        titleView = findViewById(R.id.title)
        showParamsView = findViewById(R.id.showParams)
        descriptionView = findViewById(R.id.description)
        subscribeButton = findViewById(R.id.subscribeButton)
        findViewById<ConstraintLayout>(R.id.widget_manager)
        findViewById<ViewPager>(R.id.view_pager)
        val tabLayout: TabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.viewPager)

        context.obtainStyledAttributes(attrs, R.styleable.ChanelHeaderLayout, 0, 0).apply {
            // The first attribute of the styleable holds the background color
            setBackgroundColor(
                getColor(
                    0,
                    context.getColor(R.color.rtc_colorDefaultGrey200)
                )
            )
            // The TypedArray goes back to the pool here and must not be read afterwards.
            recycle()
        }
    }

    /**
     * Returns silently while fragmentProvider is null, and viewPager!! throws if the layout has no
     * viewPager. The page fragment is told it became visible before the switch. The jump is not
     * animated and is skipped when the pager already shows that position.
     */
    fun showPage(position: Int) {
        val fragmentProvider = fragmentProvider ?: return
        val viewPager = viewPager!!
        // Tag under which a fragment pager adapter registers the page fragment
        val tag = "android:switcher:${viewPager.id}:$position"
        val fragment = fragmentProvider.fragmentManager.findFragmentByTag(tag)
        (fragment as? CoreFeedFragment)?.onBecomeVisible()
        if (viewPager.currentItem != position) {
            viewPager.setCurrentItem(position, false)
        }
    }

    /**
     * On a phone with no image set, visibility is left untouched. Otherwise the width decides:
     * 800dp gives VISIBLE, while 1024dp or wider gives GONE.
     */
    private fun updateBackgroundVisibility() {
        if (!backgroundImageSet && !context.isTablet()) {
            return
        }

        val screenWidthDp = context.resources.configuration.screenWidthDp
        backgroundImage?.visibility = if (screenWidthDp >= 1024) View.GONE else View.VISIBLE
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        updateBackgroundVisibility()
    }

    override fun onDetachedFromWindow() {
        // Dropping both listeners on detach stops the button from keeping the caller's lambdas, so
        // they must be set again after a reattach.
        subscribeButton?.setOnSubscribeClickListener(null)
        subscribeButton?.setOnBellClickListener(null)
        super.onDetachedFromWindow()
    }

    /**
     * The view is made visible here, but no setter hides it again.
     */
    fun setDescriptionText(text: String) {
        descriptionView?.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    fun setShowParamsText(text: String) {
        showParamsView?.apply {
            visibility = View.VISIBLE
            setText(text)
        }
    }

    fun setTitleText(text: String) {
        titleView?.setText(text)
    }

    fun setTitleVisible(isVisible: Boolean) {
        titleView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSubscribeButtonVisible(isVisible: Boolean) {
        subscribeButton?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setSubscriptionState(state: SubscribableState) {
        subscribeButton?.setSubscriptionState(state)
    }

    fun setSubscriptionClickListener(listener: (() -> Unit)?) {
        subscribeButton?.setOnSubscribeClickListener(listener)
    }

    fun setBackgroundImage(url: String) {
        // The flag is set before the visibility update, so a phone shows the image from the first
        // call onward.
        backgroundImageSet = true
        updateBackgroundVisibility()
        backgroundImage?.apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // A blank URL passes null to Coil instead of a request. Any other URL is first
            // rewritten for the large image size.
            val resultUri = if (url.isBlank()) {
                null
            } else {
                url.applyRutubeImageConfiguration(RenritecImageSize.L)
            }
            load(resultUri)
        }

    }
}
