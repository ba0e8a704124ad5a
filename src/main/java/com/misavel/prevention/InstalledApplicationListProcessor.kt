/*
 * Collects the installed applications whose package names pass a configured regex, splits them
 * into batches and queues them for a dispatcher-driven send loop. An Init message stores a result
 * callback once and triggers a refresh; onRefresh checks config and preferences, compiles the
 * regex and starts the first collection, and later foreground transitions repeat it. Each queued
 * batch sends StartAction to the dispatcher, which answers with a PacketIdMessage; sendNextBatch
 * then sends the oldest batch under that id and records the id so delivery results can be matched
 * back. Outcomes reach the callback through notifyResult, which by default clears it so such
 * results are reported once.
 */
package com.misavel.prevention

import com.misavel.prevention.mobile.kit.results.InstalledApplicationListResult
import com.misavel.prevention.mobile.kit.results.KfpResult
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlin.text.Regex
import com.misavel.prevention.Event as Message

internal class InstalledApplicationListProcessor(
    private val clock: Clock,
    private val appSource: AppSource,
    private val eventSink: EventSink,
    private val dispatcher: Dispatcher,
    private val outputChannel: OutputChannel,
    private val stateSource: StateSource,
    private val regexDecoder: RegexDecoder,
    actionHandler: ActionHandler,
    defaultScope: DefaultScope,
    preferences: Preferences
) : ParameterizedSubscriber(actionHandler, defaultScope, preferences) {

    /**
     * Init action for [InstalledApplicationListProcessor]
     *
     * @param resultCallback action result callback
     */
    public data class Init(public val resultCallback: ((InstalledApplicationListResult) -> Unit)?) : Message()

    /**
     * Set only by the first Init; any notifyResult call with remove = true clears it, and results
     * after that are dropped.
     */
    private var callback: ((InstalledApplicationListResult) -> Unit)? = null

    /**
     * FIFO queue of batches waiting for a packet id, each paired with its provider metadata.
     */
    private val pendingBatches = ArrayList<Pair<List<InstalledApplicationItem>, AppsProvider>>()
    /**
     * Ids of sent packets still awaiting a delivery result; a delivered id is removed, an
     * undelivered one is kept.
     */
    private val sentPacketIds = LinkedHashSet<Int>()

    /**
     * Used with compareAndSet as a one-shot gate so only the first Init stores its callback.
     */
    private val initialized = AtomicInteger(0)
    /**
     * Ensures the Init result is reported only on the first enabled refresh.
     */
    private val initStarted = AtomicInteger(0)
    /**
     * Set by the first successful refresh and never reset here, so from then on foreground
     * transitions trigger a resend.
     */
    private val checkPending = AtomicInteger(0)

    private var batchSize: Int = 0
    private lateinit var applicationRegex: String
    private lateinit var applicationRegexBase64: String
    private lateinit var regex: Regex

    /**
     * ZERO means nothing has been sent yet, which skips the one-second throttle.
     */
    private var lastSendTime = Duration.ZERO

    override suspend fun handleMessage(message: Message, sender: Actor) {
        when (message) {
            is Init -> init(message.resultCallback)
            is SessionContext -> onRunStateChanged(message.value)
            is ResultEvent -> handlePacketResult(message.result)
            is PacketIdMessage -> sendNextBatch(message.value)
            else -> super.handleMessage(message, sender)
        }
    }

    override suspend fun onRefresh() {
        if (config.isEnabled) {
            if (initStarted.compareAndSet(0, 1)) {
                // remove = false keeps the callback so a later outcome of the same refresh still
                // reaches it.
                notifyResult(InstalledApplicationListResult.Init, remove = false)
            }
            // The nullable result is compared with true, so null counts as not modified.
            if (preferences.isDeviceModified() == true) {
                notifyResult(InstalledApplicationListResult.BadRegion)
                return
            }
            if (preferences.isKfpDisabled()) {
                notifyResult(InstalledApplicationListResult.KfpNotActivated)
                return
            }
            batchSize = config.batchSize
            applicationRegex = config.applicationRegex
            applicationRegexBase64 = config.applicationRegexBase64
            // Catches both a decoding failure and an invalid pattern; either one reports
            // RegexError.
            val result = runCatching {
                val base64 = if (applicationRegexBase64.isNotEmpty()) {
                    regexDecoder.decodeString(applicationRegexBase64)
                } else {
                    ""
                }
                // A non-empty plain regex takes priority over the decoded base64 one.
                val pattern = if (applicationRegex.isNotEmpty()) {
                    applicationRegex
                } else {
                    base64
                }
                Regex(pattern).also { regex = it }
            }
            if (result.exceptionOrNull() == null) {
                // Only the first successful refresh starts a collection; later refreshes update
                // batchSize and regex for the foreground-triggered runs.
                if (checkPending.compareAndSet(0, 1)) {
                    sendInstalledApplications()
                }
            } else {
                notifyResult(InstalledApplicationListResult.RegexError, remove = true)
            }
        } else {
            notifyResult(InstalledApplicationListResult.DisabledInConfig)
        }
    }

    private fun init(callback: ((InstalledApplicationListResult) -> Unit)?) {
        // An unsupported platform gets NotSupported on the passed callback, which is not stored.
        if (!AppUtils.isEnabled()) {
            callback?.invoke(InstalledApplicationListResult.NotSupported)
            return
        }
        if (initialized.compareAndSet(0, 1)) {
            this.callback = callback
            send(Ready, stateSource)
            send(EmptyState.instance, eventSink)
            refresh()
        } else {
            // A repeated Init gets AlreadyInit; its callback is not stored and the first one stays
            // in place.
            callback?.invoke(InstalledApplicationListResult.AlreadyInit)
        }
    }

    private suspend fun onRunStateChanged(state: RunState) {
        when (state) {
            RunState.FOREGROUND -> {
                if (checkPending.get() == 1) {
                    sendInstalledApplications()
                }
            }

            else -> Unit
        }
    }

    private fun handlePacketResult(result: KfpResult) {
        when (result) {
            is KfpResult.PacketDelivered -> if (sentPacketIds.remove(result.packet.headers.counter)) {
                notifyResult(InstalledApplicationListResult.Success)
            }

            is KfpResult.PacketNotDelivered -> {
                if (sentPacketIds.contains(result.packet.headers.counter)) {
                    // The id stays recorded, so a later successful delivery of the same packet
                    // still reports Success.
                    notifyResult(InstalledApplicationListResult.ResendAfterNetworkError, remove = false)
                }
            }

            else -> Unit
        }
    }

    private fun enqueueBatch(batch: List<InstalledApplicationItem>, provider: AppsProvider) {
        // Copies the list because the caller clears its buffer right after enqueueing.
        if (pendingBatches.add(Pair(batch.toList(), provider))) {
            notifyChanged()
        }
    }

    private fun notifyChanged() = send(StartAction.instance, dispatcher)

    private fun sendNextBatch(packetId: Int) {
        val iterator = pendingBatches.iterator()
        // With an empty queue the dispatcher's id is not recorded and nothing is sent.
        if (iterator.hasNext()) {
            val (batch, provider) = iterator.next()
            // Recorded before sending so a quick delivery result can already find the id.
            sentPacketIds.add(packetId)
            send(
                EventMessage(
                    InstalledApplicationListEvent(batch, provider, packetId, getParams())
                ),
                outputChannel
            )
            iterator.remove()
        }
    }

    private fun notifyResult(result: InstalledApplicationListResult, remove: Boolean = true) {
        callback?.invoke(result)
        if (remove) callback = null
    }

    private suspend fun sendInstalledApplications() {
        // Repeats the refresh checks because foreground transitions also call this method.
        if (!isReady() || !config.isEnabled || preferences.isDeviceModified() == true || preferences.isKfpDisabled()) return
        // Skip when the previous send was less than a second ago
        if (lastSendTime != Duration.ZERO && clock.now() - lastSendTime < 1.toDuration(DurationUnit.SECONDS)) {
            return
        }
        lastSendTime = clock.now()
        val apps = appSource.fetch()
        val batch = ArrayList<InstalledApplicationItem>()
        val deviceId = AppUtils.getDeviceId()
        var index = 0
        for (app in apps) {
            val pkg = app.packageName
            if (!regex.h(pkg)) {
                continue
            }
            batch += InstalledApplicationItem(
                pkg, appSource.getString(pkg), appSource.getLong(pkg), appSource.getTimestamp(pkg)
            )
            // Example: batchSize 2 and five matching apps give batches with ids 0 and 1, then a
            // one-item remainder with id 2 marked last; with batchSize 0 the size never matches,
            // so all matches form one final batch.
            if (batch.size == batchSize) {
                // isLast is true only when the app completing this batch is, by identity, the last
                // fetched element.
                val last = app === apps[apps.size - 1]
                enqueueBatch(
                    batch,
                    AppsProvider(id = index++, isLast = last, deviceId = deviceId)
                )
                batch.clear()
            }
        }
        if (batch.isNotEmpty()) {
            notifyResult(InstalledApplicationListResult.Sent)
            enqueueBatch(batch, AppsProvider(id = index, isLast = true, deviceId = deviceId))
        } else {
            notifyResult(InstalledApplicationListResult.NoChanges)
        }
    }
}
