/*
 * Builds a Toast from the presenter's context with the stored message and duration, then shows it.
 */
package unnamed

import android.widget.Toast

class ShowToastAction(
    private val presenter: ToastPresenter,
    private val message: String,
    private val duration: Int,
) {
    suspend operator fun invoke() {
        val toast = Toast.makeText(presenter.context, message, duration)
        toast.show()
    }
}
