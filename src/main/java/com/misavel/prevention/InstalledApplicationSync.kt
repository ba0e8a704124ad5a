/*
 * Keeps a stored list of installed packages in step with what the package source reports, and
 * sends the differences in numbered batches. onRefresh checks config and preference gates, then
 * posts StartEvent to itself once. handleMessage routes StartEvent to performSync, which compares
 * the source with the store and passes removed and changed items one by one to finishBatch.
 * Finished batches wait in batchQueue until a PacketIdMessage makes sendBatch ship the oldest one.
 * Delivery results for that packet id return as ResultEvent, and progress is reported to the
 * callback registered through InitEvent.
 */
package com.misavel.prevention

import com.misavel.prevention.mobile.kit.results.InstalledApplicationAllResult
import com.misavel.prevention.mobile.kit.results.KfpResult
import unnamed.lk0
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Синхронизирует список установленных приложений: вычисляет новые/обновлённые и удалённые пакеты
 * и отправляет их пачками.
 */
internal class InstalledApplicationSync(
    private val timeSource: Clock,
    private val dataStore: LocalStore,
    private val packetSource: KeyValueStore,
    private val scheduler: PreferencesController,
    private val sender: CommonEventState,
    private val dispatcher: ControllerBase,
    actionHandler: ActionHandler,
    private val eventSink: ResultSink,
    defaultScope: DefaultScope,
    coroutineContext: CoroutineContext = Dispatchers.Default
) : ParameterizedSubscriber(actionHandler, defaultScope, scheduler, coroutineContext) {
    /**
     * Added or updated entries collected for the batch being built, cleared each time a batch is
     * queued.
     */
    private val pendingPackets = ArrayList<StoredApp>()
    /**
     * Removed entries collected for the batch being built, sent alongside pendingPackets.
     */
    private val storedItems = ArrayList<StoredApp>()
    /**
     * Identifier shared by all batches of one run, set from the device id at the start of
     * performSync.
     */
    private var batchId = ""
    /**
     * Position of the next batch within the current run, reset when the last item of the run is
     * reached.
     */
    private var batchIndex = 0

    /**
     * One-shot listener from InitEvent; notifyResult drops it after most results.
     */
    private var initCallback2: ((InstalledApplicationAllResult) -> Unit)? = null
    /**
     * FIFO of (added, removed, batch metadata) waiting for a packet id from sendBatch.
     */
    private val batchQueue = ArrayList<Triple<List<StoredApp>, List<StoredApp>, AppsProvider>>()
    /**
     * Packet ids sent but not yet confirmed delivered; only results for ids in this set are
     * reported.
     */
    private val inFlightIds = LinkedHashSet<Int>()
    private val initialized = lk0(false)
    private val initRequested = lk0(false)
    private val startRequested = lk0(false)
    object StartEvent : Event()

    data class InitEvent(val resultCallback: ((InstalledApplicationAllResult) -> Unit)?) : Event() {
        override fun toString(): String = "Init(resultCallback=$resultCallback)"
    }

    /**
     * Checks run in a fixed order: config first, then the one-time Init notice, then region and
     * activation. StartEvent is posted only after every gate passes.
     */
    override suspend fun onRefresh() {
        val enabled = config.installedAppsEnabled()

        if (!enabled) {
            notifyResult(InstalledApplicationAllResult.DisabledInConfig)
            return
        }

        // The compareAndSet from 0 to 1 succeeds only while the value is still 0, and nothing in
        // this class sets it back. So Init is reported once, and the callback is kept for later
        // results.
        if (initRequested.a.compareAndSet(0, 1)) {
            notifyResult(InstalledApplicationAllResult.Init, consumeCallback = false)
        }

        if (preferences.isBadRegion == true) {
            notifyResult(InstalledApplicationAllResult.BadRegion)
            return
        }

        if (preferences.isDeactivated) {
            notifyResult(InstalledApplicationAllResult.KfpNotActivated)
            return
        }

        // Same one-time guard: sync is started at most once through onRefresh for this instance.
        if (startRequested.a.compareAndSet(0, 1)) {
            send(StartEvent, this)
        }
    }

    override suspend fun handleMessage(event: Event, actor: Actor) {
        when (event) {
            is StartEvent -> performSync()
            is InitEvent -> setInitCallback(event.resultCallback)
            is PacketIdMessage -> sendBatch(event.packetId)
            is ResultEvent -> handleKfpResult(event.result)
            else -> super.handleMessage(event, actor)
        }
    }

    private suspend fun performSync() {
        // A fresh batch id is taken for every run, because finishBatch cleared the previous one at
        // the end of the last run.
        batchId = AppUtils.getDeviceId()

        val now = timeSource.now()
        // Time passed since the last full scan, built from the stored millisecond timestamp.
        val elapsedDays = now - preferences.lastFullScanTimestamp.toDuration(DurationUnit.MILLISECONDS)
        val daysThreshold = config.installedAppsFullSyncInterval().toLong()
        val forceFullSync = Dispatchers2.compare(elapsedDays, daysThreshold) > 0

        // собираем пакеты
        val systemPackets = packetSource.fetch()
        // On a full sync the store is wiped and an empty id set is used. filterChanged then
        // returns every system package, and computeRemovedIds returns nothing.
        val storedApps = if (forceFullSync) {
            dataStore.clear()
            HashSet<String>() // пустое множество — все приложения считаются новыми
        } else {
            dataStore.getAll()
        }

        // анализируем
        val changedApps = filterChanged(systemPackets, storedApps)
        val deletedIds = computeRemovedIds(systemPackets, storedApps)

        // применяем
        applyChanges(
            changedPackets = changedApps,
            removedPackageIds = deletedIds,
            isInitialSync = forceFullSync
        )
    }

    /**
     *  Из всех пакетов системы вернёт только новые/обновленные.
     *
     *   - Пакет считается новым/обновленным если:
     *   - Либо его нет в saved apps
     *   - Либо его version отличается от сохранённого
     *   - Либо его versionCode отличается от сохранённого
     */
    private fun filterChanged(systemPackets: List<AppData>, storedIds: Set<String>): List<AppData> {
        // An empty stored set means everything counts as new, so the list is returned as is.
        if (storedIds.isEmpty()) return systemPackets
        val changed = mutableListOf<AppData>()
        for (pkg in systemPackets) {
            val id = pkg.packageName
            if (id !in storedIds) {
                changed.add(pkg) // новый пакет
                continue
            }

            // залипшие пакеты уже существуют, проверяем обновления
            val stored = dataStore.get(id).getOrNull()
            if (stored != null &&
                (
                    stored.version != packetSource.getString(id) ||
                        stored.versionCode != packetSource.getLong(id)
                    )
            ) {
                changed.add(pkg) // Обновлённый пакет
            }
        }
        return changed
    }

    /**
     * Находит ID залипших пакетов, которые больше не установлены.
     */
    private fun computeRemovedIds(systemPackets: List<AppData>, storedIds: Set<String>): Set<String> {
        if (storedIds.isEmpty()) {
            return HashSet()
        }
        // Stored ids minus every reported package name leaves the uninstalled ones. Example:
        // stored {a, b, c} and system {b, c, d} leave {a}, while d is picked up by filterChanged.
        val systemIds = HashSet<String>(storedIds)
        for (pkg in systemPackets) {
            systemIds.remove(pkg.packageName)
        }
        return systemIds
    }

    private fun setInitCallback(resultCallback: ((InstalledApplicationAllResult) -> Unit)?) {
        // Unsupported environments and repeated initialisation are answered directly through the
        // given callback, which is never stored in those cases.
        if (!AppUtils.isEnabled) {
            resultCallback?.invoke(InstalledApplicationAllResult.NotSupported)
            return
        }

        if (!initialized.a.compareAndSet(0, 1)) {
            resultCallback?.invoke(InstalledApplicationAllResult.AlreadyInit)
            return
        }

        initCallback2 = resultCallback
        // ReadySignal goes to eventSink only on the first successful init.
        send(ReadySignal.INSTANCE, eventSink)
        dispatchCallbacks()
    }

    private fun handleKfpResult(result: KfpResult) {
        when (result) {
            is KfpResult.PacketDelivered -> if (inFlightIds.remove(result.packet.headers.counter)) {
                notifyResult(InstalledApplicationAllResult.Success)
            }

            is KfpResult.PacketNotDelivered -> if (inFlightIds.contains(result.packet.headers.counter)) {
                notifyResult(InstalledApplicationAllResult.ResendAfterNetworkError, consumeCallback = false)
            }

            else -> Unit
        }
    }

    private fun notifyResult(
        result: InstalledApplicationAllResult,
        consumeCallback: Boolean = true
    ) {
        // With the default consumeCallback, the listener gets this result and is then cleared, so
        // later results in the same run reach no callback.
        initCallback2?.invoke(result)
        if (consumeCallback) {
            initCallback2 = null
        }
    }

    private fun applyChanges(
        changedPackets: List<AppData>,
        removedPackageIds: Set<String>,
        isInitialSync: Boolean
    ) {
        if (changedPackets.isEmpty() && removedPackageIds.isEmpty()) {
            notifyResult(InstalledApplicationAllResult.NoChanges)
            return
        }

        // изменённые + удалённые
        val totalItems = changedPackets.size + removedPackageIds.size
        var totalProcessed = 0

        // Removed items are handled before changed ones, so they fill the first batches.
        removedPackageIds.forEach { id ->
            var stored = dataStore.get(id).getOrNull()
            if (stored == null) {
                // An id that no longer has a stored entry is still reported as removed, using a
                // placeholder with empty version and zero numbers.
                stored = StoredApp(id, "", 0, 0)
            } else {
                dataStore.remove(id)
            }
            storedItems.add(stored)
            totalProcessed++
            finishBatch(totalProcessed == totalItems, isInitialSync)
        }

        changedPackets.forEach { pkg ->
            val id = pkg.packageName
            val stored = StoredApp(
                packageId = id,
                version = packetSource.getString(id),
                firstInstalled = packetSource.getTimestamp(id),
                versionCode = packetSource.getLong(id)
            )
            // The store is updated before the batch is sent, so the next run's diff already counts
            // this package as sent.
            dataStore.insert(stored)
            pendingPackets.add(stored)
            totalProcessed++
            finishBatch(totalProcessed == totalItems, isInitialSync)
        }
    }

    /**
     * Формирует батч.
     *
     * Если общее количество изменённых пакетов (новых + удалённых пакетов) не достигло размера батча и конец импорта не достигнут, то ничего не отправляется.
     *
     * Если же отправка батча всё-таки запускается, то формируется сам батч и ставится в очередь на отправку.
     *
     * @param reachedImportEnd Достигнут ли конец импорта.
     * @param shouldPersistTimestamp Нужно ли сохранять время последней проверки пакетов.
     */
    private fun finishBatch(reachedImportEnd: Boolean, shouldPersistTimestamp: Boolean) {
        // Example with batch size 2 and 5 items: batches are queued after items 2, 4 and 5 with
        // indices 0, 1 and 2, and only the last one is flagged as the import end. With a size of 0
        // or less, the combined count never matches, so only the import end queues a batch.
        val batchSize = config.installedAppsBatchSize().toInt()
        if (pendingPackets.size + storedItems.size == batchSize || reachedImportEnd) {
            // Every call reports either Sent or SendNotRequired, and notifyResult clears the
            // callback after the first of these.
            notifyResult(InstalledApplicationAllResult.Sent)
            enqueueBatch(
                added = pendingPackets.toList(),
                removed = storedItems.toList(),
                extra = AppsProvider(batchIndex, reachedImportEnd, batchId),
            )
            batchIndex++
            pendingPackets.clear()
            storedItems.clear()
        } else {
            notifyResult(InstalledApplicationAllResult.SendNotRequired)
        }
        if (reachedImportEnd) {
            // Numbering restarts at 0 for the next run.
            batchIndex = 0
            batchId = ""
            // The last-scan timestamp is sent to the scheduler only when applyChanges was called
            // with isInitialSync set, which performSync does after a full sync.
            if (shouldPersistTimestamp) {
                send(
                    TimestampHolder(
                        timeSource.now().inWholeMilliseconds,
                    ),
                    scheduler,
                )
            }
        }
    }

    private fun enqueueBatch(
        added: List<StoredApp>,
        removed: List<StoredApp>,
        extra: AppsProvider
    ) {
        val candidate = Triple(added, removed, extra)
        // ArrayList.add always returns true, so every queued batch is followed by a start action
        // sent to sender.
        if (batchQueue.add(candidate)) {
            requestSync()
        }
    }

    // Отправляет первую пачку из очереди под указанным идентификатором пакета.
    private fun sendBatch(packetId: Int) {
        // Takes only the oldest batch. With an empty queue nothing happens, and the packet id is
        // not tracked.
        val iterator = batchQueue.iterator()
        if (iterator.hasNext()) {
            val batch = iterator.next()
            // The id is recorded before sending so that handleKfpResult can match the delivery
            // result to this batch.
            inFlightIds.add(packetId)

            send(
                ResultEvent2(
                    InstalledApplicationsEvent(
                        batch.first,
                        batch.second,
                        batch.third,
                        packetId,
                        commonParameters,
                    ),
                ),
                dispatcher,
            )
            // The batch leaves the queue only after it has been handed to the dispatcher.
            iterator.remove()
        }
    }

    private fun requestSync() {
        send(StartAction.instance, sender)
    }
}
