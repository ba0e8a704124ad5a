/*
 * Bundles a cycled-pager adapter, a mutable image-layout reference, a target URL and the header
 * layout into a no-argument callback.
 */
package ru.renritec.rutubecore.ui.view

import android.view.View
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Ref

internal class CycledImgInstantiateItemAction(
    private val adapter: ChanelAlterHeaderLayout.CycledImgPagerAdapter,
    private val imageLayout: Ref.ObjectRef<ChanelAlterHeaderImageLayout>,
    private val targetUrl: String,
    private val layout: ChanelAlterHeaderLayout
) : Function0<Unit> {

    override operator fun invoke() {
        // The element is read from the Ref when invoked, not when captured.
        val element: View? = imageLayout.element
        throw NullPointerException()
    }
}
