/*
 * Waits on the recomposer state, then clears the root view's composition context tag.
 */
package unnamed

import android.view.View

internal class ViewRecomposerDetacher(private val newRecomposer: ResourceCache, private val rootView: View) {
    suspend operator fun invoke() {
        try {
            firstMatching(newRecomposer.state, RecomposerStateCheck(2, null))
        } finally {
            // Runs even on cancellation, but clears the tag only when it still holds this
            // recomposer.
            if (compositionContextOf(rootView) === newRecomposer) {
                rootView.setTag(R.id.androidx_runtime_floatingtreecomposer_composition_context_holder, null)
            }
        }
    }
}
