/*
 * Holds the screen's result for the dispatcher; its fields are read-only outside the class and
 * start false, null and zero.
 */
package ru.renritec.kidsprofile.screen.presentation.fragment

import java.io.Serializable

import ru.renritec.common.navigation.ScreenResultDispatcher

class KidsProfileScreenResult : ScreenResultDispatcher.Result {
    var success = false
        private set
    var requestObject: Serializable? = null
        private set

    var videoPosition: Int = 0
        private set
}
