/*
 * Holds JSON-named created and period fields, while timeLeft is @Transient and has no JSON name.
 */
package unnamed

import java.util.Date

data class OtpInfo(
    @field:JsonName("created")
    private val created: Date? = null,
    @field:JsonName("period")
    val period: Int = 0,
    @JvmField
    @Transient
    val timeLeft: Int? = null
)
