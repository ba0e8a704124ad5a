/*
 * Shows a horizontal strip of chapter banners in a RecyclerView and keeps the player's current
 * chapter scrolled into place and highlighted. Chapters arrive through setChapters; focusing an
 * item or calling scrollToCurrentChapter leads to scrollToCurrentChapterInternal. That method
 * works out a scroll distance from the accumulated scroll offset and a caller-supplied screen x.
 * When the view lacks focus, it highlights the chapter after a delay that grows with the distance.
 * A global focus listener swaps the hint text, and both listeners are registered on attach and
 * removed on detach.
 */
package ru.renritec.app.ui.view.player.chapters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.FocusFixedLinearLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.renritec.app.R
import ru.renritec.app.databinding.ViewChaptersBinding
import ru.renritec.core.delegate.viewbinding.EagerViewBindingProperty
import ru.renritec.core.delegate.viewbinding.LazyViewBindingProperty
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback

class PlayerChapterView : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        attr: Int
    ) : super(context, attrs, attr)

    /**
     * In edit mode the binding is made at once; otherwise it binds on first access, which in init
     * comes after the layout is inflated.
     */
    private val binding: ViewChaptersBinding by
        if (isInEditMode) {
            EagerViewBindingProperty<ViewGroup, ViewChaptersBinding>(ViewChaptersBinding.bind(this))
        } else {
            LazyViewBindingProperty<ViewGroup, ViewChaptersBinding>(emptyVbCallback()) { viewGroup ->
                ViewChaptersBinding.bind(viewGroup)
            }
        }

    private val adapter = ChapterBannersAdapter()

    var currentChapter: ChapterBanner? = null
        private set

    // Накопленное горизонтальное смещение прокрутки RecyclerView
    private var currentXPos = 0

    /**
     * Tracks the RecyclerView's horizontal offset because scrollToCurrentChapterInternal needs it
     * to turn an absolute item position into a relative scroll.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            currentXPos += dx
        }
    }

    /**
     * Returns the screen x at which the chapter should be centered. Without it, focus-driven
     * scrolls use 0 and scrollToCurrentChapter does nothing.
     */
    var chapterCenterScreenPositionXCallback: ((ChapterBanner) -> Int)? = null

    /**
     * Walks up the ancestors of the newly focused view. If any ancestor is a PlayerChapterView,
     * the current-chapter hint is shown. A null focus or any other focus shows the choose-chapters
     * hint.
     */
    private val globalFocusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        if (newFocus != null) {
            var parent: ViewParent? = newFocus.parent
            while (parent != null) {
                if (parent is PlayerChapterView) {
                    binding.vcHint.text = context.getString(R.string.choose_current_chapter_hint)
                    return@OnGlobalFocusChangeListener
                }
                parent = parent.parent
            }
        }
        binding.vcHint.text = context.getString(R.string.choose_chapters_hint)
    }

    /**
     * Swallows exceptions from delayed selection jobs; with the SupervisorJob, one failing job
     * does not cancel the scope.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            // Ошибки отложенного выделения главы не пробрасываются
        }
    }
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main + exceptionHandler)

    private var selectionJob: Job? = null

    init {
        if (!isInEditMode) LayoutInflater.from(context).inflate(R.layout.view_chapters, this, true)
        // Scrolls with byFocus set to true, so the guard against scrolling while the list holds
        // focus does not block it.
        adapter.setItemFocusedListener { banner, focused ->
            if (focused) {
                scrollToCurrentChapterInternal(
                    banner,
                    chapterCenterScreenPositionXCallback?.invoke(banner) ?: 0,
                    true,
                )
            }
        }

        binding.vcRv.layoutManager = FocusFixedLinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.vcRv.adapter = adapter
    }

    /**
     * Matches the chapter by start time and only touches an attached view holder. Items not
     * currently laid out are left unchanged.
     */
    private fun setNoFocusedCurrentChapter(isCurrent: Boolean, chapter: ChapterBanner) {
        val currentChapterBanner = adapter.currentList.firstOrNull { it.start == chapter.start }
        val newChapterIndex = adapter.currentList.indexOf(currentChapterBanner).takeIf { it != -1 }
        newChapterIndex?.let { index ->
            (binding.vcRv.findViewHolderForAdapterPosition(index) as? ChapterBannersAdapter.ChapterViewHolder)
                ?.let { chapterViewHolder ->
                    currentChapterBanner?.let {
                        chapterViewHolder.setAsCurrent(
                            banner = it,
                            isCurrent = isCurrent,
                        )
                    }
                }
        }
    }

    private fun scrollToCurrentChapterInternal(chapter: ChapterBanner, chapterCenterScreenPositionX: Int, byFocus: Boolean) {
        // Returns when the list is empty, when the list has focus and the call did not come from
        // focus, or when the chapter is already current.
        if (adapter.itemCount == 0 || (binding.vcRv.hasFocus() && !byFocus) || currentChapter?.start == chapter.start) return
        val currentChapterBanner = adapter.currentList.firstOrNull { it.start == chapter.start } ?: return
        val newChapterIndex = adapter.currentList.indexOf(currentChapterBanner).takeIf { it != -1 }
        newChapterIndex?.let { index ->
            val itemWidth = binding.vcRv.computeHorizontalScrollRange() / adapter.itemCount
            val itemOffset = index * itemWidth + itemWidth / 2
            val dx =
                (itemOffset - (chapterCenterScreenPositionX) - currentXPos)

            binding.vcRv.smoothScrollBy(dx, 0)
            // Clears the highlight on the previously current chapter before a new one is chosen.
            currentChapter?.let { setNoFocusedCurrentChapter(false, it) }
            // Starts a delayed highlight only when this view lacks focus and no earlier job is
            // still pending. Otherwise nothing new is scheduled, though currentChapter is still
            // updated below.
            if (!hasFocus() && (selectionJob == null || selectionJob!!.isCompleted)) {
                selectionJob = coroutineScope.launch {
                    delay(calculateSelectionDebounce(dx))
                    setNoFocusedCurrentChapter(true, chapter)
                }
            }
            currentChapter = chapter
        }
    }

    // Задержка выделения растёт с длиной прокрутки, но не меньше MIN_SELECTION_DEBOUNCE
    private fun calculateSelectionDebounce(dx: Int): Long =
        (abs(dx) / SELECTION_DEBOUNCE_DIVIDER).coerceAtLeast(MIN_SELECTION_DEBOUNCE)

    /**
     * Compares only the list size and the first item's url; lists with other differences still
     * count as equal.
     */
    private fun isChaptersEqual(
        oldList: List<ChapterBanner>,
        newList: List<ChapterBanner>,
    ): Boolean =
        (oldList.size == newList.size && oldList.firstOrNull()?.url == newList.firstOrNull()?.url)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.vcRv.addOnScrollListener(scrollListener)
        viewTreeObserver.addOnGlobalFocusChangeListener(globalFocusChangeListener)
    }

    override fun onDetachedFromWindow() {
        binding.vcRv.removeOnScrollListener(scrollListener)
        viewTreeObserver.removeOnGlobalFocusChangeListener(globalFocusChangeListener)
        super.onDetachedFromWindow()
    }

    /**
     * Returns null for a view that is not a child of the list or whose position is outside the
     * current list.
     */
    fun getChapterBannerByView(view: View): ChapterBanner? {
        return binding.vcRv.getChildAdapterPosition(view).takeIf { it != -1 }?.let { index ->
            runCatching {
                adapter.currentList[index]
            }.getOrNull()
        }
    }

    fun setItemClickListener(listener: (ChapterBanner) -> Unit) =
        adapter.setItemClickListener(listener)

    fun setOnGetChapterStartTimeListener(listener: (Float) -> Long) {
        adapter.setOnGetChapterStartTimeListener(listener)
    }

    fun setChapters(chapters: List<ChapterBanner>) {
        val isChaptersEqual = isChaptersEqual(adapter.currentList, chapters)
        // Resets the tracked offset when a different chapter list arrives; an equal list keeps the
        // current offset.
        if (!isChaptersEqual) {
            currentXPos = 0
        }
        adapter.submitList(chapters)
    }

    fun clear() {
        // Submits a null list; currentChapter and currentXPos are left as they were.
        adapter.submitList(null)
    }

    fun cancelWork() {
        // Cancels pending highlight jobs but keeps the scope usable for later launches.
        coroutineScope.coroutineContext.cancelChildren()
    }

    /**
     * Finds the chapter by an exact float match on its start time and returns its item view only
     * if that item is currently laid out.
     */
    fun getInitFocusedBanner(start: Float): View? {
        val currentChapterBanner = adapter.currentList.firstOrNull {
            it.start == start
        } ?: return null
        return adapter.currentList.indexOf(currentChapterBanner).takeIf { it != -1 }?.let { index ->
            binding.vcRv.findViewHolderForAdapterPosition(index)?.itemView
        }
    }

    fun scrollToCurrentChapter(chapter: ChapterBanner) {
        chapterCenterScreenPositionXCallback?.let { callback ->
            scrollToCurrentChapterInternal(chapter, callback(chapter), false)
        }
    }

    companion object {
        private val TAG = PlayerChapterView::class.java.simpleName
        private const val MIN_SELECTION_DEBOUNCE = 200L
        private const val SELECTION_DEBOUNCE_DIVIDER = 10L
    }
}
