/*
 * A ScreenResultDispatcher result whose success flag defaults to true.
 */
package ru.renritec.main.navigation.results

import ru.renritec.common.navigation.ScreenResultDispatcher

class DeviceLinkingSuccessScreenResult(val success: Boolean = true) :
    ScreenResultDispatcher.Result
