package androidx.recyclerview.widget

import android.content.Context
import android.view.View
import unnamed.UiHelpers

open class FocusFixedLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // Both ends get the same extra space, a tenth of the width by integer division: a width of
        // 1080 gives 108 each.
        extraLayoutSpace[0] = width / 10
        extraLayoutSpace[1] = extraLayoutSpace[0]
    }

    final override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
        // Focus search is delegated entirely to UiHelpers.
        return UiHelpers.findNextFocusableView(this, focused, direction)
    }

    final override fun r(view: RecyclerView) {
        if (z) {
            C0()
        }
        super.r(view)
    }
}
