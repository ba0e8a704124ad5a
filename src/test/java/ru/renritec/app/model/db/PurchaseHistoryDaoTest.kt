package ru.renritec.app.model.db

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.app.di.DaggerAppComponent
import ru.renritec.app.manager.purchase.PurchaseFlowState

/**
 * A purchase stored through the DAO of the session the app component opens on "renritec.db" (its open
 * helper creates the tables) is found again by state and user, its columns intact.
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseHistoryDaoTest {

    @Test
    fun storedPurchaseIsFoundByStateAndUser() {
        val dao = DaggerAppComponent.AppComponentImpl.provideGreenDao(RuntimeEnvironment.getApplication()).purchaseHistoryDao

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

    /** A database left at an older schema version has its tables dropped and made again to the current columns. */
    @Test
    fun olderSchemaIsRecreatedOnOpen() {
        val app = RuntimeEnvironment.getApplication()
        app.openOrCreateDatabase("renritec.db", 0, null).use {
            it.execSQL("CREATE TABLE PURCHASE_HISTORY (_id INTEGER PRIMARY KEY)")
            it.version = 7
        }
        val dao = DaggerAppComponent.AppComponentImpl.provideGreenDao(app).purchaseHistoryDao

        dao.insert(PurchaseRecord("pack.month", "svod", 7L, 42L))

        assertEquals(1L, dao.count())
    }
}
