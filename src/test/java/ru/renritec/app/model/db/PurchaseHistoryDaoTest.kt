package ru.renritec.app.model.db

import android.database.sqlite.SQLiteDatabase
import org.greenrobot.greendao.AbstractDao
import org.greenrobot.greendao.database.StandardDatabase
import org.greenrobot.greendao.identityscope.IdentityScopeType
import org.greenrobot.greendao.internal.DaoConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.app.manager.purchase.PurchaseFlowState

/** A purchase stored through the session's DAO is found again by state and user, its columns intact. */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryDaoTest {

    @Test
    fun storedPurchaseIsFoundByStateAndUser() {
        val db = StandardDatabase(SQLiteDatabase.create(null))
        db.execSQL("CREATE TABLE PURCHASE_HISTORY (_id INTEGER PRIMARY KEY AUTOINCREMENT, USER_ID TEXT, " +
            "OFFER_ID INTEGER NOT NULL, INAPP_NAME TEXT NOT NULL, ACCESS_TYPE TEXT, PACK_ID INTEGER NOT NULL, " +
            "PURCHASE_TTL INTEGER NOT NULL, PURCHASED INTEGER NOT NULL, RENEWABLE INTEGER NOT NULL, " +
            "NEEDS_PAYMENT INTEGER NOT NULL, NEEDS_ACTIVATE INTEGER NOT NULL, PURCHASE_TOKEN TEXT, " +
            "ACKNOWLEDGED INTEGER NOT NULL, PRICE TEXT, STATE INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE PURCHASE_IN_APPS_USED (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "USER_ID TEXT NOT NULL, INAPP_NAME TEXT NOT NULL, PURCHASE_TIME INTEGER NOT NULL, EXTRA TEXT)")
        val configs = mapOf<Class<out AbstractDao<*, *>>, DaoConfig>(
            PurchaseHistoryDao::class.java to DaoConfig(db, PurchaseHistoryDao::class.java),
            PurchaseInAppsUsedDao::class.java to DaoConfig(db, PurchaseInAppsUsedDao::class.java))
        val dao = DaoSession(db, IdentityScopeType.None, configs).purchaseHistoryDao

        val record = PurchaseRecord("pack.month", "svod", 7L, 42L).apply {
            userId = "5"
            purchase_token = "token-1"
        }
        dao.insert(record)
        dao.insert(PurchaseRecord("pack.other", "inapp", 8L, 43L).apply { userId = "6" })
        record.state = PurchaseFlowState.STATE_WAITING_FOR_ACKNOWLEDGE.id
        record.acknowledged = true
        dao.update(record)

        val found = dao.queryBuilder().where(
            PurchaseHistoryDao.Properties.State.`in`(listOf(PurchaseFlowState.STATE_WAITING_FOR_ACKNOWLEDGE.id)),
            PurchaseHistoryDao.Properties.UserId.eq("5")).list()

        assertEquals(1, found.size)
        with(found[0]) {
            assertEquals("pack.month", inapp_name)
            assertEquals("svod", access_type)
            assertEquals(7L, offer_id)
            assertEquals(42L, pack_id)
            assertEquals("token-1", purchase_token)
            assertTrue(acknowledged)
        }
    }
}
