/*
 * Implements IKfpManager by forwarding every member to AntiFraudWrapper, and keeps no state of its
 * own.
 */
package ru.ralveto.sdk

import android.app.Activity

import ru.ralveto.sdk.datalayer.IKfpManager
import ru.ralveto.sdk.kfp.AntiFraudWrapper
import ru.ralveto.sdk.log.GidLogger

object KfpManager : IKfpManager {

    override val deviceTag: String
        get() = AntiFraudWrapper.deviceTag

    override fun sendLogin(userId: String) {
        AntiFraudWrapper.sendLogin(userId)
    }

    override fun sendLogout() {
        AntiFraudWrapper.sendLogout()
    }

    override val libraryVersion: String
        get() = AntiFraudWrapper.getLibraryVersion()

    override fun enableKfp(callback: (Boolean, Throwable?) -> Unit) {
        // The debug line is logged for every activation result, failed ones included. The result
        // is then passed on unchanged.
        AntiFraudWrapper.activate { success, error ->
            GidLogger.d("KFP activated")
            callback(success, error)
        }
    }

    override fun disableKfp(callback: (Boolean, Throwable?) -> Unit) {
        AntiFraudWrapper.deactivate(callback)
    }

    override fun onActivityCreated(activity: Activity) {
        AntiFraudWrapper.onActivityCreated(activity)
    }

}
