package ru.renritec.player.plugin.renritec.stub.data.model

import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A blocking rule from `acl/blockingrule/ID`, written from its caller (the stub plugin's stream info repository); its
 * fields are those of the API's answer as the rutubeapi `RtAclBlockingRuleResponse` reads them: a stream is blocked
 * until its start, so [startDateMillis] is the rule's end date, read as that response reads it (device time zone).
 */
@Serializable
data class AclBlockingRuleResponse(
    @SerialName("is_active") val isActive: Boolean? = null,
    @SerialName("start_date") val startDate: String? = null,
    @SerialName("end_date") val endDate: String? = null,
) {

    val startDateMillis: Long?
        get() = endDate?.let {
            runCatching { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(it)?.time }.getOrNull()
        }
}
