/*
 * Checks the email step's interactor against a server time fixed in the test. A process whose
 * expiry lies before that time is Expired, while a later expiry or none at all moves on to
 * SendEmail with the same process type and id. validateEmail returns the email paired with a
 * validity flag.
 */
package ru.evtatia.sdk.auth.email.enter.impl

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.serverTime.ServerTimeRepository
import ru.evtatia.sdk.auth.email.enter.EmailEnter

@RunWith(RobolectricTestRunner::class)
class BaseEmailEnterInteractorImplTest {

    private val serverNow = OffsetDateTime.parse("2026-12-15T12:00:00+03:00")
    /**
     * The empty body turns the base class into a concrete anonymous subclass, so its shared logic
     * can be called directly.
     */
    private val interactor = object : BaseEmailEnterInteractorImpl(
        object : ServerTimeRepository {
            // Every expiration check compares against this fixed time, not the device clock.
            override suspend fun getCurrentDateTime() = serverNow
        }
    ) {}

    private fun check(expireAt: OffsetDateTime?) = runBlocking {
        interactor.checkExpiration(EmailEnter.Action.CheckExpiration(ProcessType.REGISTRATION, "p1", expireAt))
    }

    @Test
    fun processExpiresByServerTimeAndEmailIsValidated() = runBlocking {
        val send = EmailEnter.Action.SendEmail(ProcessType.REGISTRATION, "p1")
        assertEquals(EmailEnter.Action.Expired, check(serverNow.minusSeconds(1)))
        assertEquals(send, check(serverNow.plusMinutes(5)))
        // A missing expiry is treated as not expired.
        assertEquals(send, check(null))

        assertEquals(EmailEnter.Action.EmailChanged("user@mail.ru", true), interactor.validateEmail("user@mail.ru"))
        // This address has an @ and a dot yet is still rejected, which pins down how strict the
        // validation is.
        assertEquals(EmailEnter.Action.EmailChanged("a@b.c", false), interactor.validateEmail("a@b.c"))
        assertEquals(EmailEnter.Action.EmailChanged("user.mail.ru", false), interactor.validateEmail("user.mail.ru"))
    }
}
