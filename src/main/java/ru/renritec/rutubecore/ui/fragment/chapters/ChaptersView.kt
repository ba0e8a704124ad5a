/*
 * These are the commands the presenter sends to the chapters screen: replace the list, scroll to a
 * chapter and mark one as selected.
 */
package ru.renritec.rutubecore.ui.fragment.chapters

import com.arellomobile.mvp.MvpView
import ru.renritec.tv.feature.legacyplayer.model.RtVideoChapter

interface ChaptersView : MvpView {

  fun scrollToPosition(position: Int, ignoreSelectionPart: Boolean)

  fun setData(items: List<RtVideoChapter>)

  fun setSelectedPosition(position: Int)
}
