/*
 * Grid layout manager that catches IndexOutOfBoundsException during layout and reports it to crash
 * logging instead of letting it crash the app.
 */
package ru.renritec.rutubecore.ui.fragment.feed

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView.Recycler
import androidx.recyclerview.widget.RecyclerView.State
import ru.renritec.common.showcase.ui.common.feed.ViewHolderFetchException
import ru.renritec.multiplatform.core.crashlytics.CrashlyticsLogger as CrashlyticsReporter

internal class SafeGridLayoutManager(
    context: Context,
    spanCount: Int
) : GridLayoutManager(context, spanCount) {

    override fun onLayoutChildren(recycler: Recycler?, state: State?) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            CrashlyticsReporter.logException(
                ViewHolderFetchException(
                    e,
                    "SafeGridLayoutManager::onLayoutChildren"
                )
            )
        }
    }
}
