/*
 * Starts the push handler service on an intent with a JSON payload and checks through
 * Robolectric's ShadowLog that a line with the alert text was logged.
 */
package ru.renritec.app.service

import android.content.Intent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class OneSignalPushHandlerTest {

    @Test
    fun receivedPushIsLogged() {
        // "New video" is the text the log check looks for.
        val payload = """{"alert":"New video","custom":{"a":{"url":"/video/1/"}}}"""
        val intent = Intent().putExtra("json_payload", payload)
        Robolectric.buildService(OneSignalPushHandler::class.java, intent).create().startCommand(0, 1)
        assertTrue(ShadowLog.getLogs().any { it.msg.startsWith("OneSignal onNotificationProcessing") && it.msg.contains("New video") })
    }
}
