/*
 * When the list has exactly eight items, resets the model's communications and adds a NO_INTERNET
 * alert fragment to the router under the "error" tag.
 */
package unnamed

import ru.renritec.app.ui.fragment.alert.AlertType

import ru.renritec.app.MainViewModel
import ru.renritec.app.ui.fragment.alert.AlertFragment

suspend fun noInternetAlertCoroutine(model: MainViewModel, list: List<*>) {
    if (list.size == 8) {
        model.resetCommunications()
        val router = model.router
        AlertFragmentCompanion.newInstance(
            AlertFragment.Companion, AlertType.NO_INTERNET, null, null, false, 56,
        )
            .let { router.addFragment(it, "error", false, true) }
    }
}
