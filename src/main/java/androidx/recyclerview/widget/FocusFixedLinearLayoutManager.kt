package androidx.recyclerview.widget

import android.content.Context
import android.view.View
import unnamed.LayoutPassState
import unnamed.UiHelpers

open class FocusFixedLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun R0(state: LayoutPassState, extraLayoutSpace: IntArray) {
        // Both ends get the same extra space, a tenth of n by integer division: n = 1080 gives 108
        // each.
        extraLayoutSpace[0] = n / 10
        extraLayoutSpace[1] = extraLayoutSpace[0]
    }

    final override fun g0(focused: View, direction: Int): View? {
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
