package ru.renritec.app.ui.view

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Всегда скроллит так, чтобы центр линейного [RecyclerView] соотвествовал центру [RecyclerView.ViewHolder],
 * который находится в фокусе.
 */
class BannerCenterSnapHelper(private val recycler: RecyclerView) {

    /**
     * Метод сработатет, если focus найдется как вью/под-вью [recycler]'а.
     */
    fun tryScrollRecyclerToFocus(focus: View?) {
        if (focus == null) {
            return
        }
        val nearestChild = findNearestChild(recycler, focus) ?: return
        val dxToCenter = calcDxToCenter(recycler, nearestChild)
        recycler.smoothScrollBy(dxToCenter, 0)
    }

    /**
     * Ищем среди предков [child] вью, чей родитель равен [parent] или родителю [parent].
     *
     * ViewGroup
     *   -VG A
     *    - TV A
     *   -VG B
     *    - TV C
     *    = TV B
     *
     * `findNearestChild(parent = VG A, child = TV C) == VG B`,
     * `findNearestChild(parent = VG A, child = TV A) == TV A`.
     */
    private fun findNearestChild(
        parent: View,
        child: View,
    ): View? {
        var v = child
        while (
            (v.parent != parent) &&
            // Останавливаемся и на соседях parent'а. Пример:
            /*
            LinearLayout
                 - VG1
                    - TV A
                 - VG2
                    - TV B
            */
            // parent = VG1, focused = TV B 👆, тогда результатом будет VG2, а не null
            (v.parent != parent.parent) &&
            (v.parent is View)
        ) {
            v = v.parent as? View ?: return null
        }
        // The loop also ends when it reaches a parent that is not a View. Then neither condition
        // holds here and null is returned.
        return if (v.parent == parent || v.parent == parent.parent) v else null
    }

    private fun calcDxToCenter(
        recycler: View,
        child: View,
    ): Int {
        // Offset from the recycler's center to the child's center. Example: left 300, width 200,
        // recycler width 1000 gives (300 + 100) - 500 = -100.
        return (child.left + child.width / 2) - (recycler.width / 2)
    }

    companion object {
        const val TAG = "BannerCenterSnapHelper"
    }
}
