/*
 * Sends an analytics event each time the app moves between foreground and background, tagged with
 * where the user was. It subscribes itself to the tracker as soon as it is built, then receives
 * location updates from outside through onTopFragment and onPlayerPlaceChange. The player flag
 * outranks the stored fragment name when the event is built.
 */
package ru.renritec.app.manager.foreground

import android.support.v4.app.Fragment
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager

class BackgroundAnalyticsTracker(
    private val foregroundBackgroundTracker: ForegroundBackgroundTracker,
    private val analyticsManager: AnalyticsManager
) : ForegroundBackgroundTracker.Listener {
  /**
   * Holds the top fragment's simple class name, or "none" when there is no fragment or the class
   * has no simple name, such as an anonymous class.
   */
  private var topFragmentName: String = NOTHING
  private var isInPlayer = false

  init {
    foregroundBackgroundTracker.addListener(this)
  }

  fun onTopFragment(fragment: Fragment?) {
    topFragmentName = if (fragment != null) {
      fragment::class.simpleName ?: NOTHING
    } else {
      NOTHING
    }
  }

  fun onPlayerPlaceChange(isOnTop: Boolean) {
    isInPlayer = isOnTop
  }

  override fun onBecomeBackground() {
    // While the player is on top, the place is "Player" whatever fragment was recorded last.
    analyticsManager.sendEvent(AEvent(Background, if (isInPlayer) PlayerPlace else topFragmentName))
  }

  override fun onBecomeForeground() {
    analyticsManager.sendEvent(AEvent(Fureground, if (isInPlayer) PlayerPlace else topFragmentName))
  }

  companion object {
    const val NOTHING = "none"
    const val Background = "Background"
    const val Fureground = "Fureground"
    const val PlayerPlace = "Player"
  }
}
