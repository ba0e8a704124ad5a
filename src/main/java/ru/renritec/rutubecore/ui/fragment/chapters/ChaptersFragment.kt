/*
 * Hosts a vertical list of video chapters for the current video, highlights the selected chapter
 * and reports that chapter's vertical offset to the parent fragment. The presenter is built from
 * the serialized Params in the arguments and the player controller of the host activity. It drives
 * the list through setData, setSelectedPosition and scrollToPosition. A tap on a chapter first
 * moves the highlight in the adapter and then asks the presenter to seek there. The adapter owns
 * the selected index, and every method here reads it rather than keeping its own copy.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.rutubecore.R
import ru.renritec.rutubecore.databinding.FragmentChaptersBinding
import ru.renritec.rutubecore.ui.activity.tabs.CoreRootActivity
import ru.renritec.rutubecore.ui.adapter.ChaptersAdapter
import ru.renritec.rutubecore.ui.fragment.base.BaseFragment
import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter

class ChaptersFragment : BaseFragment(), ChaptersView {

  companion object {
    /**
     * Params is stored under "PAYLOAD", the same key the params getter reads, so fragments must be
     * created here for that getter to work.
     */
    fun createWithParams(params: Params): ChaptersFragment {
      return ChaptersFragment().apply {
        arguments = bundleOf("PAYLOAD" to params)
      }
    }
  }

  @InjectPresenter
  lateinit var presenter: ChaptersPresenter

  /**
   * Re-read and cast from the arguments on every access; nothing is cached.
   */
  private val params: Params get() = arguments?.getSerializable("PAYLOAD") as Params

  /**
   * Lazy, so it is built on first use, after the presenter exists and its manager has been
   * injected; the thumbnail URL is computed once from the video hash.
   */
  private val adapter: ChaptersAdapter by lazy {
    ChaptersAdapter(
      presenter.videoChaptersManager.getThumbnailImageUrl(params.descr.video.videoHash)
    ) {
      processChapterClick(position = it)
    }
  }

  private val selectedPosition: Int get() = adapter.selectedPosition

  /**
   * If the host is not a CoreRootActivity, the controller is null and the presenter cannot seek.
   */
  @ProvidePresenter
  fun providePresenter(): ChaptersPresenter {
    return ChaptersPresenter(
      params = params,
      playerController = (activity as? CoreRootActivity)?.presenter?.playerPresenter?.playerController
    )
  }

  /**
   * Binds the view already returned by onCreateView, so it is only usable while that view exists.
   */
  private val binding: FragmentChaptersBinding by viewBindingFragmentWithCallbacks(
    { fragment: Fragment -> FragmentChaptersBinding.bind(fragment.requireView()) },
    emptyVbCallback()
  )

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_chapters, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.chaptersRecycler.let { recyclerView ->
      recyclerView.layoutManager =
        LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
      recyclerView.adapter = adapter
    }
  }

  override fun onDestroyView() {
    // The lazy adapter outlives the view, so it is detached before the view is torn down.
    binding.chaptersRecycler.adapter = null
    super.onDestroyView()
  }

  override fun setData(items: List<RtVideoChapter>) {
    adapter.setData(items, false)
  }

  override fun scrollToPosition(position: Int, ignoreSelectionPart: Boolean) {
    // From the presenter ignoreSelectionPart is true, so the highlight is left to
    // setSelectedPosition; otherwise an unchanged position stops here.
    if (ignoreSelectionPart.not()) {
      if (position == selectedPosition) {
        return
      }
      adapter.updateSelectedChapter(position)
    }
    // Posted so it runs after the current message, once the adapter change can be laid out; the
    // child's y is sent truncated, for example 240.7 becomes 240.
    binding.chaptersRecycler.postDelayed({
      try {
        binding.chaptersRecycler.getChildAt(selectedPosition)?.let { view ->
          parentFragmentManager.setFragmentResult(
            "SCROLL_TO_CHAPTER",
            bundleOf("SCROLL_TO_CHAPTER" to view.y.toInt())
          )
        }
      } catch (ex: Exception) {}
    }, 0)
  }

  /**
   * Skips the adapter update when the presenter repeats the current chapter.
   */
  override fun setSelectedPosition(position: Int) {
    if (position == selectedPosition) {
      return
    }
    adapter.updateSelectedChapter(position)
  }

  /**
   * Tapping the already selected chapter neither redraws nor seeks.
   */
  private fun processChapterClick(position: Int) {
    if (position == selectedPosition) {
      return
    }
    adapter.updateSelectedChapter(position)
    presenter.jumpToTime(position = position)
  }
}
