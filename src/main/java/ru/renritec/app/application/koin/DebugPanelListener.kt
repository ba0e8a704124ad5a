/*
 * Supplies a DebugPanelListener with no behaviour, so logging calls made through it have a target
 * but change nothing.
 */
package ru.renritec.app.application.koin

import debugpanel.DebugPanelListener

// Ignores every debug panel callback.
internal class EmptyDebugPanelListener : DebugPanelListener {
    override fun logDebug(tag: String?, isForce: String) {
    }

    override fun logInfo(tag: String?, isForce: String) {
    }

    override fun logError(tag: String?, isForce: String) {
    }
}
