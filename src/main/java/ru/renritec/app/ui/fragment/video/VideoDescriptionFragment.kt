/*
 * Shows a video's details: title, counts, author, like state and description. Below them is a
 * two-page pager holding a next-video feed and the comments. It is the view for
 * VideoDescriptionPresenter, which it takes from the hosting RootActivity rather than creating
 * itself. The presenter pushes data in through the overridden setters, and clicks are forwarded
 * back to it. Views are wired in onViewCreated, so setters and updateContentLoading rely on the
 * layout existing. Like and dislike taps disable both buttons until updateContentLoading
 * re-enables them, and that same call switches between the progress bar and the loadingContentArr
 * views.
 */
package ru.renritec.app.ui.fragment.video

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.fragment_video_desription.*

import ru.renritec.app.R
import ru.renritec.app.manager.playlist.PlaylistableState
import ru.renritec.app.manager.subscriptions.SubscribableState
import ru.renritec.app.model.ResourceClickInfo
import ru.renritec.rutubecore.model.tab.Tab
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.fragment.base.BaseFragment
import ru.renritec.app.ui.fragment.base.IFeedFragmentParent
import ru.renritec.app.ui.fragment.comments.CommentsFragment
import ru.renritec.app.ui.fragment.dialogs.auth.AuthPopup
import ru.renritec.app.ui.fragment.dialogs.playlist.PlaylistPopup
import ru.renritec.app.ui.fragment.feed.FeedFragment
import ru.renritec.app.ui.picasso.CircleTransform
import ru.renritec.app.ui.view.LoadingButton
import ru.renritec.app.ui.view.SubscribeButton
import ru.renritec.app.utils.formatCount
import ru.renritec.app.utils.RtPicasso

class VideoDescriptionFragment : BaseFragment(), IFeedFragmentParent, VideoDescriptionView {

    /**
     * The PresentersBinder fills this through providePresenter. Every click handler and the
     * pager's tab titles read it.
     */
    @InjectPresenter
    lateinit var descrPresenter: VideoDescriptionPresenter

    override fun getPresenter(): VideoDescriptionPresenter {
        return descrPresenter
    }

    @ProvidePresenter
    fun providePresenter() : VideoDescriptionPresenter {
        // Uses the presenter held by the hosting RootActivity's presenter, so this fragment and
        // that activity share one instance. The cast fails if the fragment is hosted by another
        // activity type.
        return (activity as RootActivity).presenter.videoDescriptionPresenter
    }

    /**
     * Both child fragments are created once with this fragment, so the pager adapter returns the
     * same instances every time.
     */
    val feedFragment = NextVideoFeedFragment()
    val commentsFragment = CommentsFragment()

    init {
        // The feed parameters are built at construction and stored under the "PAYLOAD" key of the
        // feed fragment's arguments, before it is ever attached.
        val feedParams = FeedFragment.Params(Tab("", 1), true, false)
        val feedBundle = Bundle()
        feedBundle.putSerializable("PAYLOAD", feedParams)
        feedFragment.arguments = feedBundle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_video_desription, container, false)
    }

    /**
     * Starts empty, so an updateContentLoading call made before onViewCreated changes no content
     * visibility.
     */
    var loadingContentArr : ArrayList<View> = ArrayList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // These views are hidden while loading and shown once content is ready. See
        // updateContentLoading.
        loadingContentArr = arrayListOf(
                likeButton,
                dislikeButton,
                likeCount,
                dislikeCount,
                addButton,
                shareButton,
                authorAvatarWrapper,
                subscribeButton,
                showFullDescriptionButton,
                tabLayout,
                viewPager,
                eyeIcon,
                viewCount,
                authorSubscriptionCount,
                authorSeparator,
                fullDescriptionSeparator,
                tabSeparator,
                authorLayout,
                likeItemsLayout
        )

        authorAvatarWrapper.isDuplicateParentStateEnabled = false


        // Both vote buttons stay disabled until the presenter next calls updateContentLoading.
        // Until then, a second tap cannot send another setLike.
        likeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                likeButton.isEnabled = false
                dislikeButton.isEnabled = false

                descrPresenter.setLike(true)
            }
        })

        dislikeButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                likeButton.isEnabled = false
                dislikeButton.isEnabled = false

                descrPresenter.setLike(false)
            }
        })

        addButton.setOnClickListener { descrPresenter.onAddButtonClick() }

        shareButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                descrPresenter.onShareClick()
            }
        })

        subscribeButton.setClickListener { descrPresenter.onSubscribeClick() }
        authorLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                descrPresenter.onAuthorClick()
            }
        })
        showFullDescriptionButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                descrPresenter.switchFullDescriptionMode()
            }
        })

        swipeRefresh.isEnabled = false

        // Clears existing tabs so setupWithViewPager below rebuilds them only from the adapter's
        // titles.
        tabLayout.removeAllTabs()
        // Position 0 is the feed, and any other position maps to comments. getCount fixes the
        // pager at two pages.
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(pos: Int): Fragment {
                return when (pos) {
                    0 -> feedFragment
                    else -> commentsFragment
                }
            }

            override fun getCount(): Int {
                return 2
            }

            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    0 -> getString(R.string.next_tab_title)
                    else -> {
                        // With zero comments the title is just the comments string. With, say, 12,
                        // the formatted count is appended after three spaces. The count is read
                        // from the presenter each time a title is requested.
                        if (descrPresenter.getCommentsCount() == 0) {
                            getString(R.string.comments)
                        } else {
                            "${getString(R.string.comments)}   ${descrPresenter.getCommentsCount().formatCount()}"
                        }
                    }
                }
            }
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Only selecting the comments page notifies the presenter. Returning to the feed
                // page does nothing.
                if (position == 1) {
                    descrPresenter.onCommentsTabSelected()
                }
            }
        })

        // With only two pages, a limit of 2 keeps both child fragments alive while switching tabs.
        viewPager.offscreenPageLimit = 2
        tabLayout.setupWithViewPager(viewPager)
    }


    fun onNewVideo(resourceClickInfo: ResourceClickInfo) {
        descrPresenter.onNewVideo(resourceClickInfo)
    }

    override fun scrollTop() {
        appBarLayout.setExpanded(true, true)
    }

    /**
     * Collapses the app bar, finds the first CommentsFragment among the child fragments, and
     * scrolls its ffRecycler list to the top. If no such fragment exists yet, the [0] index
     * throws, as does the !! on a fragment without a view. Either exception is caught and only
     * printed.
     */
    override fun scrollToCommentEditText() {
        appBarLayout.setExpanded(false, true)

        try {
            val firstCommentsFragment = childFragmentManager.fragments.filter { it is CommentsFragment }[0]
            val recycler = firstCommentsFragment.view!!.findViewById<View>(R.id.ffRecycler) as RecyclerView
            recycler.smoothScrollToPosition(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setTile(title: String?) {
        this.title.text = title
    }

    /**
     * Called by the presenter when loading state changes. It also re-enables the vote buttons
     * disabled by the click handlers. INVISIBLE keeps the content's layout space while the
     * progress bar shows. The full description and its separator use GONE, and the expand icon
     * flips to match.
     */
    override fun updateContentLoading(showContent: Boolean, showFullDescription: Boolean) {

        likeButton.isEnabled = true
        dislikeButton.isEnabled = true

        loadingContentArr.forEach { it.visibility = if (showContent) View.VISIBLE else View.INVISIBLE }
        progressBar.visibility = if (showContent) View.INVISIBLE else View.VISIBLE

        fullDescriptionLayout.visibility = if (showFullDescription) View.VISIBLE else View.GONE
        showFullDescriptionButton.setImageResource(if(showFullDescription) R.drawable.ic_expand_less_black_24dp_button else R.drawable.ic_expand_more_black_24dp_button)

        fullDescriptionSeparator.visibility = if (showFullDescription) View.VISIBLE else View.GONE
    }

    override fun setViewCount(count: String) {
        viewCount.text = count
    }

    override fun setLikeCount(count: String) {
        likeCount.text = count
    }

    override fun setDislikeCount(count: String) {
        dislikeCount.text = count
    }

    override fun setAuthorName(authorName: String?) {
        this.authorName.text = authorName
    }

    override fun setAuthorSubscriptionCount(count: String) {
        authorSubscriptionCount.text = count
    }

    override fun setAuthorAvatarUrl(authorAvatarUrl: String?) {

        // A null or empty URL clears the avatar image. Otherwise the image loads with a circular
        // transform, which is skipped when the fragment has no activity.
        if (TextUtils.isEmpty(authorAvatarUrl)) {
            authorAvatar.setImageBitmap(null)
        } else {

            activity?.let {activity ->
                RtPicasso.with(activity).load(authorAvatarUrl)
                        .noFade()
                        .transform(CircleTransform())
                        .into(authorAvatar)
            }
        }
    }

    override fun setPublicationDate(date: String) {
        this.fullDescriptionDate.text = date
    }

    override fun setFullDescription(fullDescription: String?) {
        this.fullDescriptionText.text = fullDescription
    }

    override fun setCategory(category: String?) {
        this.categoryText.text = category
    }

    /**
     * true highlights like and false highlights dislike. null means no vote, so both buttons show
     * their plain icons.
     */
    override fun setIsLiked(isLiked: Boolean?) {
        when (isLiked) {
            false -> {
                likeButton.setImageResource(R.drawable.like)
                dislikeButton.setImageResource(R.drawable.dislike_active)
            }
            true -> {
                likeButton.setImageResource(R.drawable.like_active)
                dislikeButton.setImageResource(R.drawable.dislike)
            }
            null -> {
                likeButton.setImageResource(R.drawable.like)
                dislikeButton.setImageResource(R.drawable.dislike)
            }
        }
    }

    /**
     * The count argument is not used. Notifying the adapter makes the tab layout, linked by
     * setupWithViewPager, re-read page titles, which fetch the count from the presenter.
     */
    override fun setCommentCount(count: Int) {
        viewPager.adapter?.notifyDataSetChanged()
    }

    override fun setSubscriptionState(state: SubscribableState) {
        subscribeButton.setSubscriptionState(state)
    }

    override fun setPlaylistableState(state: PlaylistableState) {
        addButton.state = state
    }

    /**
     * Opens the playlist popup anchored to the add button with the activity's presenter. Nothing
     * happens when the fragment has no RootActivity.
     */
    override fun openMoreDialog(videoId: String) {
        (activity as RootActivity?)?.let { PlaylistPopup(it.presenter, videoId, addButton as View) }
    }

    override fun showAuthDialogForSubscibe() {
        // The auth popup is anchored to the subscribe button and uses the presenter's parent
        // presenter. showAuthDialogForLike below does the same for the like button.
        AuthPopup(descrPresenter.getParentPresenter(), subscribeButton as View)
    }

    override fun showAuthDialogForLike() {
        AuthPopup(descrPresenter.getParentPresenter(), likeButton as View)
    }
}
