/*
 * Takes a value from owner.l() and, when cancelSelection is set, collapses its range to the end.
 * It then passes the value to the clipboard if one is set.
 */
package unnamed

class SelectionCancelAction(
    private val owner: efe,
    private val cancelSelection: Boolean,
) {
    suspend operator fun invoke() {
        var originalValue: fb0? = null
        if (!owner.l().b.c() && owner.f !is ym9) {
            originalValue = owner.l().n()

            if (cancelSelection) {
                val end = owner.l().b.e()
                // For example, end = 5 gives a range from 5 to 5.
                val collapsedTextRange = ac1.g(end, end)
                owner.c.invoke(
                    efe.b(
                        owner.l().a,
                        collapsedTextRange
                    )
                )
                owner.r(wq5.None)
            }
        }

        if (originalValue != null) {
            val clipboard = owner.h
            if (clipboard != null) {
                (clipboard as yy).a(originalValue.m0())
            }
        }
    }
}
