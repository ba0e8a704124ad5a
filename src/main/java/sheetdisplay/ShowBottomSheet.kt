package sheetdisplay

import com.arellomobile.mvp.MvpPresenter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import sheetscreen.SheetScreen

/** The bottom sheet last asked for: its screen (null: none), the tag it is shown under, animated or not. */
class BottomSheetRequest(
    val screen: SheetScreen?,
    val tag: String?,
    val withAnimation: Boolean,
)

private val requests = MutableStateFlow<BottomSheetRequest?>(null)

/** What the sheet host shows; the root presenter's [showBottomSheet] sets it. */
val bottomSheetRequests: StateFlow<BottomSheetRequest?> = requests.asStateFlow()

/**
 * Asks for [screen] to be shown as the bottom sheet under [tag] (written from the root activity's
 * call); a null screen asks for no sheet.
 */
fun MvpPresenter<*>.showBottomSheet(screen: SheetScreen?, tag: String?, withAnimation: Boolean) {
    requests.value = BottomSheetRequest(screen, tag, withAnimation)
}
