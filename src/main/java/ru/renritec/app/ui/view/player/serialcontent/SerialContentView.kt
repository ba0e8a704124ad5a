/*
 * Hosts a seasons row and an episodes list inflated from its own layout, and switches the episodes
 * area among loader, list and stub. Callers push seasons, the current season and episode lists in,
 * and register callbacks that the two recyclers fire for clicks and paging. focusSearch and
 * isKeyHandled follow one rule: up from episodes goes to the watching season view, and down from
 * seasons goes to the watching episode view only while the list is visible. A global focus
 * listener is registered only while the view is attached.
 */
package ru.renritec.app.ui.view.player.serialcontent

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.renritec.app.R
import ru.renritec.app.ui.view.player.serialcontent.SerialContentViewModel.EpisodeVideo
import ru.renritec.app.ui.view.player.serialcontent.episodes.EpisodesRecyclerView
import ru.renritec.app.ui.view.player.serialcontent.seasons.SeasonNumberView
import ru.renritec.app.ui.view.player.serialcontent.seasons.SeasonsRecyclerView

class SerialContentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy so each lookup happens on first use, after init has inflated the layout into this view.
     */
    private val seasonsRecycler by lazy { findViewById<SeasonsRecyclerView>(R.id.seasonsRecycler) }
    private val episodesRecycler by lazy { findViewById<EpisodesRecyclerView>(R.id.episodesRecycler) }
    private val seasonTitle by lazy { findViewById<TextView>(R.id.seasonTitle) }
    private val loaderView by lazy { findViewById<ProgressBar>(R.id.loaderView) }
    private val stubView by lazy { findViewById<FrameLayout>(R.id.stubView) }
    private val stubTitle by lazy { findViewById<TextView>(R.id.stubTitle) }

    init {
        LayoutInflater.from(context).inflate(R.layout.serial_content_view, this, true)
    }

    /**
     * Returns true for the same key cases in which focusSearch supplies its own target, so the
     * caller knows the key moves focus inside this view.
     */
    fun isKeyHandled(keyCode: Int): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                episodesRecycler.hasFocus()
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                seasonsRecycler.hasFocus() && episodesRecycler.isVisible
            }
            else -> false
        }
    }

    fun setEpisodesLoadingState() {
        loaderView.isVisible = true
        stubView.isGone = true
        // Invisible rather than gone, so the list keeps its space while the loader shows.
        episodesRecycler.isInvisible = true
    }

    fun setEpisodesContentState(episodes: List<EpisodeVideo>) {
        loaderView.isGone = true
        stubView.isGone = true
        // The list becomes visible only in the callback after setEpisodes, so it stays hidden
        // until the new items are applied.
        episodesRecycler.setEpisodes(episodes) {
            episodesRecycler.isVisible = true
        }
    }

    fun setEmptyStub() {
        setStubState()
        stubTitle.setText(R.string.episodes_empty)
        stubTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_empty_episodes, 0, 0)
    }

    fun setFailedStub() {
        setStubState()
        stubTitle.setText(R.string.episodes_not_loading)
        stubTitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_error_episodes, 0, 0)
    }

    /**
     * Removing the list makes it not visible, so down-navigation from the seasons row is no longer
     * handled here.
     */
    private fun setStubState() {
        loaderView.isGone = true
        stubView.isVisible = true
        episodesRecycler.isGone = true
    }

    fun setSeasons(seasons: List<Int>) {
        seasonsRecycler.setSeasons(seasons)
    }

    fun setCurrentSeason(season: Int) {
        seasonsRecycler.setCurrentSeason(season)
        episodesRecycler.requestScrollToWatchingEpisode()
    }

    fun setOnNextEpisodes(onNext: () -> Unit) {
        episodesRecycler.onNextEpisodes = onNext
    }

    fun setOnPrevEpisodes(onPrev: () -> Unit) {
        episodesRecycler.onPrevEpisodes = onPrev
    }

    fun setOnSeasonClickListener(listener: (Int) -> Unit) {
        seasonsRecycler.setOnSeasonClickListener(listener)
    }

    fun setOnEpisodeClickListener(listener: (EpisodeVideo) -> Unit) {
        // Queues a scroll to the watching episode before handing the click to the caller.
        episodesRecycler.setOnEpisodeClickListener { episode ->
            episodesRecycler.requestScrollToWatchingEpisode()
            listener(episode)
        }
    }

    // Highlights the seasons row while focus is inside it
    private val globalFocusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldView, newView ->
        val oldIsSeasonView = oldView is SeasonNumberView
        val newIsSeasonView = newView is SeasonNumberView
        // Only a move into or out of the seasons row changes the highlight; moves between two
        // season views leave it alone.
        if (oldIsSeasonView != newIsSeasonView) {
            seasonsRecycler.isActivated = newIsSeasonView
            seasonTitle.isSelected = newIsSeasonView
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Mirrors the add in onAttachedToWindow so the tree observer holds no reference to this
        // view after detach.
        viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusListener)
    }

    /**
     * Left and right always use the default search; a null target from any branch or from the
     * recyclers falls back to super.focusSearch.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        val focusView = when (direction) {
            FOCUS_LEFT, FOCUS_RIGHT -> null
            FOCUS_UP -> {
                when {
                    episodesRecycler.hasFocus() -> {
                        seasonsRecycler.watchingSeasonView
                    }
                    else -> null
                }
            }
            FOCUS_DOWN -> {
                when {
                    seasonsRecycler.hasFocus() && episodesRecycler.isVisible -> {
                        episodesRecycler.getWatchingEpisodeView()
                    }
                    else -> null
                }
            }
            else -> null
        }
        return focusView ?: super.focusSearch(focused, direction)
    }
}
