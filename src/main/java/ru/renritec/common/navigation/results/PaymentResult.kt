/*
 * Screen result holding a required success flag and nothing else.
 */
package ru.renritec.common.navigation.results

import ru.renritec.common.navigation.ScreenResultDispatcher

class PaymentResult(
    @JvmField val success: Boolean
) : ScreenResultDispatcher.Result
