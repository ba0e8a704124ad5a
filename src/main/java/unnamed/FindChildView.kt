package unnamed

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * A view binding's lookup (written from the showcase screen's binding): the child of [rootView]
 * with [id], or null when the layout has none.
 */
fun <T : View> findChildView(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
