/*
 * Screen result with no fields, so its type alone is the message.
 */
package ru.renritec.common.navigation.results

import ru.renritec.common.navigation.ScreenResultDispatcher

class ResetScreensResult : ScreenResultDispatcher.Result
