/*
 * Holder for the search empty stub. It overrides click setup with an empty body, so the base setup
 * does not run.
 */
package ru.renritec.rutubecore.ui.adapter.feed.search

import android.view.View
import ru.renritec.rutubecore.ui.adapter.feed.base.BaseResourceHolder

internal class SearchEmptyStubViewHolder(view: View) : BaseResourceHolder(view) {
    override fun setupClickListener(view: View) {
        // Заглушка не реагирует на нажатия.
    }
}
