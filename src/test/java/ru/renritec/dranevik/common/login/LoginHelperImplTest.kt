/*
 * Checks how LoginHelperImpl classifies a raw string as an email, a phone number or neither, and
 * that an over-long digit string fails validation.
 */
package ru.renritec.dranevik.common.login

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import ru.renritec.dranevik.network.api.Login

class LoginHelperImplTest {

    private val helper = LoginHelperImpl()

    @Test
    fun resolvesEmailPhoneOrNothing() {
        assertEquals(Login.Email("user.name@mail.example"), helper.resolveLogin("user.name@mail.example"))
        assertEquals(Login.Phone("+79111234567"), helper.resolveLogin("+79111234567"))
        assertNull(helper.resolveLogin("not a login"))
        // Over 15 characters a digit string is no phone number.
        assertFalse(helper.validateLogin("1234567890123456"))
    }
}
