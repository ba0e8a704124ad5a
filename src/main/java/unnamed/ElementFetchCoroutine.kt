package unnamed

import ru.renritec.communicationpopup.base.domain.models.Element

/**
 * Loads the current element and maps it with [SharedUi.toPopupModel]; null when there is no element.
 */
internal suspend fun ScreenView.fetchElement(): Any? {
    // A null element skips mapping, and the function returns null.
    val element = (elementSource as ElementSourceImpl).fetchSearchElement() as Element?
    return element?.let { SharedUi.toPopupModel(it) }
}
