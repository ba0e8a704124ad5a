/*
 * Passes the given value and then null to ValueChecks.check, then calls SessionErrors.fail.
 */
package unnamed

class SessionCollector(private val owner: SessionManager) {

    suspend operator fun invoke(value: Any?) {
        ValueChecks.check(value)
        ValueChecks.check(null)
        SessionErrors.fail()
        throw NullPointerException()
    }
}
