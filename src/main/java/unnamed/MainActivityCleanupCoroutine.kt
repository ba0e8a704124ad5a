/*
 * Dismisses the activity's popup window, when one is present, without animation.
 */
package unnamed

import ru.renritec.app.MainActivity

private suspend fun MainActivityCleanupCoroutine(activity: MainActivity){
    activity.popupWindow?.dismissWithoutAnimation()
}
