package ru.renritec.app.manager.purchase

import android.content.Context
import android.util.Log
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.model.db.DaoSession
import ru.renritec.app.model.db.PurchaseHistoryDao
import ru.renritec.app.model.db.PurchaseHistoryEntry
import ru.renritec.app.model.db.PurchaseInAppsUsedDao
import ru.renritec.app.model.db.PurchaseRecord

/**
 * Менеджер работы с историей покупок
 */
class PurchaseHistoryManager(
    context: Context,
    private val auth: AuthorizationManager,
    private val session: DaoSession,
    private val prefs: Prefs,
) {

    companion object {
        /**
         * This is a static lock separate from the instance monitor, so timestamp checks never wait
         * on database calls and are serialized across all instances.
         */
        private val timestampLock = Any()
        val sharedLock = Any()
    }

    private val tag by lazy { PurchaseHistoryManager::class.java.simpleName }

    private val inAppDetails: MutableMap<String, Triple<String, String,  Boolean>> = ConcurrentHashMap()

    /**
     * With one thread, sync tasks and deferred updates run one at a time, in the order they are
     * submitted.
     */
    private val executor: ExecutorService =
        Executors.newFixedThreadPool(1)

    /* Кэш текущих использованных in_app_name. */
    private val usedInAppsCache: MutableMap<String, Set<String>> =
        ConcurrentHashMap()

    /**
     * The purchase flow's current state id (a [PurchaseFlowState] id) as PurchaseManager and
     * WaitingStateRunnable report it; null when no flow is under way or after [reset].
     */
    @Volatile var flowState: Int? = null
        private set

    init {
        /* при старте - запускаем синхронизацию */
        val userId = auth.user?.userId?.toString() ?: ""
        // The user id is read once here. With no signed-in user, the sync runs with an empty id.
        executor.execute(PurchaseSyncTask(this, userId))
    }

    /**
     * Пробуем получить все записи о покупках, по определенному статусу
     *
     * @param states список состояний
     * @return все элементы БД с заданным состоянием, а в случае ошибки пустой синглетон
     */
    @Synchronized fun getPurchasesByState(states: List<Int>): List<PurchaseRecord> {
        Log.i(tag, "getPurchasesByState")
        try {
            val queryBuilderHistory = session.getPurchaseHistoryDao()?.queryBuilder()
            // The return inside run exits the whole method. Only a null builder or an exception
            // reaches the empty fallback.
            queryBuilderHistory?.run {
                where(
                    PurchaseHistoryDao.Properties.State.`in`(states),
                    PurchaseHistoryDao.Properties.UserId.eq(
                        auth.user?.userId?.toString() ?: ""))
                return list()
            }
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "")
        }

        return emptyList()
    }

    /**
     * Пробуем обновить (или добавить данные) о списке используемых Inapps в локальной БД
     * и запускаем синхронизацию
     *
     * @param items исходный список покупок, которые берем за основу
     * @return true - в случае успеха
     */
    @Synchronized fun updatePurchaseInAppsUsedByInAppNames(items: List<PurchaseHistoryEntry>): Boolean {
        Log.i(tag, "updatePurchaseInAppsUsedByInAppNames")
        if (items.isEmpty()) {
            // игнорируем пустой список покупок
            return true
        }

        var isUpdated = true
        val itemsList = ArrayList<PurchaseHistoryEntry>()
        val userId = auth.user?.userId?.toString() ?: ""
        items.forEach {
            // The caller's entries are modified in place and stamped with the current user before
            // being written.
            it.userId = userId
            itemsList.add(it)
        }

        try {
            // If the DAO is null, nothing is written but the result stays true.
            session.getPurchaseInAppsUsedDao()?.insertOrReplaceInTx(itemsList)
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "")
            isUpdated = false
        }

        //запускаем синк
        executor.execute(PurchaseSyncTask(this, userId))
        Log.i(tag, "updatePurchaseInAppsUsedByInAppNames end")
        return isUpdated
    }

    /**
     * Пробуем создать новую запись о покупке
     *
     * @param item объект, определяющий покупку
     * @return true - в случае успеха
     */
    @Synchronized fun addNewPurchaseItem(item: PurchaseItem): Boolean {
        Log.i(tag, "addNewPurchaseItem")

        return try {
            val record = PurchaseRecord(
                item.itemId,
                item.type.alterName,
                item.offerId, item.packId)
            record.userId = auth.user?.userId?.toString() ?: ""
            // A null DAO maps to -1, so the call reports failure instead of throwing.
            val isSaved = session.getPurchaseHistoryDao()?.insert(record) ?: -1L
            isSaved >= 0
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "")
            false
        }
    }

    /**
     * Пробуем обновить запись о покупке,
     * основываясь на ее ключе и флагу об использовании Inapp
     *
     * @param item объект-Строка в таблице БД
     * @return true - в случае успеха
     */
    @Synchronized fun updatePurchaseItem(item: PurchaseRecord): Boolean {
        Log.i(tag, "updatePurchaseItem")

        try {
            item.userId = auth.user?.userId?.toString() ?: ""
            session.getPurchaseHistoryDao()?.updateInTx(item)
            if (item.state == PurchaseFlowState.STATE_WAITING_FOR_BACKEND_VERIFICATION_START.id) {
                // The task runs on the single executor thread and takes this instance's monitor,
                // so it starts only after this call returns. It then queues a sync behind its own
                // write.
                executor.execute {
                    updatePurchaseInAppsUsedByInAppNames(listOf(PurchaseHistoryEntry(
                        item.inapp_name, System.currentTimeMillis())))
                }
            }

            return true
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "")
            return false
        }
    }

    /** Records the purchase flow's current state id. */
    fun setState(state: Int) {
        flowState = state
    }

    /** Ends the purchase flow: no state is recorded afterwards. */
    fun reset() {
        flowState = null
    }

    /**
     * Проверяет, нужна ли синхронизация покупок:
     * true, если синхронизации еще не было или с последней прошло не меньше суток.
     */
    fun isSyncRequired(): Boolean {
        synchronized(timestampLock) {
            val currentTime = System.currentTimeMillis()
            // Unlike the queries, this passes a null id when no user is signed in. Example: last
            // sync at 1000 and now 86401000 gives exactly one day, so a sync is required.
            val latestSyncTime = prefs.getLastPurchaseSyncTime(auth.user?.userId?.toString())
            // сутки в миллисекундах
            return latestSyncTime == -1L || currentTime - latestSyncTime >= 86400000L
        }
    }

    fun saveLastSyncTime() {
        synchronized(timestampLock) {
            val latestSyncTime = System.currentTimeMillis()
            prefs.setLastPurchaseSyncTime(latestSyncTime, auth.user?.userId?.toString())
        }
    }

    @Synchronized fun wasPurchasedBefore(name: String): Boolean {
        Log.i(tag, "wasPurchasedBefore")
        var isEmpty = true

        try {
            val list = session.getPurchaseInAppsUsedDao()?.queryBuilder()?.run {
                where(
                    PurchaseInAppsUsedDao.Properties.UserId.eq(
                        auth.user?.userId?.toString() ?: ""),
                    PurchaseInAppsUsedDao.Properties.Inapp_name.eq(name))
                list()
            }

            isEmpty = list.isNullOrEmpty()
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "")
            // A failed query reports "not purchased", the same as finding no rows.
            return false
        }

        return !isEmpty
    }

    /**
     * Пробуем получить все записи о покупках, по списку inAppNames
     *
     * @param names список inAppNames
     * @return все элементы БД с заданным inAppName, а в случае ошибки пустой синглетон
     */
    @Synchronized fun getPurchasesByInAppNames(names: List<String>): List<PurchaseRecord> {
        Log.i(tag, "getPurchasesByInAppNames")
        // This skips the query entirely when there are no names to match.
        if (names.isEmpty()) {
            return emptyList()
        }

        try {
            val queryBuilderHistory = session.getPurchaseHistoryDao()?.queryBuilder()
            queryBuilderHistory?.run {
                where(
                    PurchaseHistoryDao.Properties.Inapp_name.`in`(names),
                    PurchaseHistoryDao.Properties.UserId.eq(
                        auth.user?.userId?.toString() ?: ""))
                return list()
            }
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "")
        }

        return emptyList()
    }

    /**
     * Пробуем удалить все записи о покупках, по определенному статусу
     *
     * @param state заданное состояние покупки
     */
    @Synchronized fun deleteByState(state: Int) {
        Log.i(tag, "deleteByState")

        try {
            val queryBuilderHistory = session.getPurchaseHistoryDao()?.queryBuilder()
            queryBuilderHistory?.run {
                where(
                    PurchaseHistoryDao.Properties.State.eq(state),
                    PurchaseHistoryDao.Properties.UserId.eq(
                        auth.user?.userId?.toString() ?: ""))
                val list = list()
                // If nothing matches, the method returns without deleting anything.
                if (!list.isNullOrEmpty()) {
                    session.getPurchaseHistoryDao()?.deleteInTx(list)
                    return
                }
            }
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "")
        }
    }

    /**
     * Получение информации об Inapp.
     *
     * @param name уникальный идентификатор покупки
     * @return кортеж информации об Inapp или null, если ее нет
     */
    fun getInAppDetails(name: String): Triple<String, String, Boolean>? {
        // This lookup reads the concurrent map directly without the instance lock.
        return inAppDetails[name]
    }

    /**
     * Получить список используемых in-app.
     *
     * @return множество имен сохраненных in-app текущего пользователя
     */
    @Synchronized fun getPurchaseInAppsUsed(): Set<String> {
        Log.i(tag, "getPurchaseInAppsUsed")
        try {
            val queryBuilder = session.getPurchaseInAppsUsedDao()?.queryBuilder()
            queryBuilder?.run {
                where(PurchaseInAppsUsedDao.Properties.UserId.eq(
                    auth.user?.userId?.toString() ?: ""))
                val list = this.list()
                // Duplicate names collapse into one entry. This set rejects null, so a null name
                // would throw and end in the empty-set fallback below.
                val set = ConcurrentSkipListSet<String>()
                set.addAll(list?.map { it.inappName } ?: emptyList())
                return set
            }
        } catch (e: Exception) {
            Log.e(tag, e.message ?: "")
        }
        return ConcurrentSkipListSet()
    }
}
