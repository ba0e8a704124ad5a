/*
 * Stands between the presenter and its attached views. Each call becomes a command recorded by
 * beforeApply before the check for attached views. A command issued while no view is attached is
 * therefore kept and replayed through its apply method on a later attach. Otherwise the call is
 * forwarded to every attached view and then passed to afterApply. All three commands use
 * AddToEndStrategy, which appends each one to the queue.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter

class `ChaptersView$$State` : MvpViewState<ChaptersView>(), ChaptersView {

  override fun setData(items: List<RtVideoChapter>) {
    val command = SetDataCommand(items)
    mViewCommands.beforeApply(command)

    // Returns after recording, so the command still waits for a view.
    if (hasNotView()) return

    val iterator: MutableIterator<ChaptersView> = mViews.iterator()
    while (iterator.hasNext()) {
      val view = iterator.next()
      view.setData(items)
    }

    mViewCommands.afterApply(command)
  }

  override fun scrollToPosition(position: Int, ignoreSelectionPart: Boolean) {
    val command = ScrollToPositionCommand(position, ignoreSelectionPart)
    mViewCommands.beforeApply(command)

    // Returns after recording, so the scroll is replayed on a later attach.
    if (hasNotView()) return

    val iterator: MutableIterator<ChaptersView> = mViews.iterator()
    while (iterator.hasNext()) {
      val view = iterator.next()
      view.scrollToPosition(position, ignoreSelectionPart)
    }

    mViewCommands.afterApply(command)
  }

  override fun setSelectedPosition(position: Int) {
    val command = SetSelectedPositionCommand(position)
    mViewCommands.beforeApply(command)

    // Returns after recording, so the selection is replayed on a later attach.
    if (hasNotView()) return

    val iterator: MutableIterator<ChaptersView> = mViews.iterator()
    while (iterator.hasNext()) {
      val view = iterator.next()
      view.setSelectedPosition(position)
    }

    mViewCommands.afterApply(command)
  }

  /**
   * Keeps the list reference so the same items are delivered on replay.
   */
  inner class SetDataCommand constructor(@JvmField val items: List<RtVideoChapter>) : ViewCommand<ChaptersView>("setData", AddToEndStrategy::class.java) {
    override fun apply(view: ChaptersView) {
      view.setData(items)
    }
  }

  /**
   * Keeps both arguments so a replay repeats the same scroll mode.
   */
  inner class ScrollToPositionCommand constructor(
    @JvmField val position: Int,
    @JvmField val ignoreSelectionPart: Boolean
  ) : ViewCommand<ChaptersView>("scrollToPosition", AddToEndStrategy::class.java) {
    override fun apply(view: ChaptersView) {
      view.scrollToPosition(position, ignoreSelectionPart)
    }
  }

  inner class SetSelectedPositionCommand constructor(
    @JvmField val position: Int
  ) : ViewCommand<ChaptersView>("setSelectedPosition", AddToEndStrategy::class.java) {
    override fun apply(view: ChaptersView) {
      view.setSelectedPosition(position)
    }
  }
}
