/*
 * Binds finishAuthWithResult to one possibly null activity as a function object, so a composable
 * can remember a single callback instance.
 */
package ru.evtatia.sdk.auth.router.auth

import android.app.Activity

import ru.evtatia.sdk.auth.api.account.model.UserAccount

class FinishAuthWithResultReference(
    val activity: Activity?
) : (String, UserAccount) -> Unit {

    override fun invoke(result: String, account: UserAccount) {
        finishAuthWithResult(activity, result, account)
    }
}
