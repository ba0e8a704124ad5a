/*
 * Serializable packet holding one event's encoded content bytes along with its id, type, priority,
 * headers and retry bookkeeping, each field written under an explicit snake_case key. Because
 * content is a ByteArray, the class overrides the generated equals, hashCode and toString so the
 * bytes are compared, hashed and printed by value rather than by array reference.
 */
package com.misavel.prevention

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("com.misavel.prevention.mobile.kit.domain.statistics.Packet")
data class Packet(
  @SerialName("id") val id: String,
  @SerialName("event_type") val eventType: EventType,
  @SerialName("event_priority") val eventPriority: Int,
  @SerialName("create_timestamp") val createTimestamp: Long,
  @SerialName("content") val content: ByteArray,
  @SerialName("headers") val headers: Headers,
  @SerialName("active_days") val activeDays: Int,
  @SerialName("last_try_timestamp") val lastTryTimestamp: Long,
  @SerialName("request_count") val requestCount: Int,
  @SerialName("net_reason") val netReason: String?
) {

  /**
   * Two packets are equal only when every field matches; content is compared element by element,
   * so two separately built arrays holding the same bytes count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Packet) return false

    if (id != other.id) return false
    if (eventType != other.eventType) return false
    if (eventPriority != other.eventPriority) return false
    if (createTimestamp != other.createTimestamp) return false
    if (!content.contentEquals(other.content)) return false
    if (headers != other.headers) return false
    if (activeDays != other.activeDays) return false
    if (lastTryTimestamp != other.lastTryTimestamp) return false
    if (requestCount != other.requestCount) return false
    return netReason == other.netReason
  }

  /**
   * Folds each field in with the multiply-by-31 scheme; hashing content by its bytes keeps equal
   * packets at equal hash codes, and the field order here changes only the resulting value.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + eventType.hashCode()
    result = 31 * result + eventPriority
    result = 31 * result + createTimestamp.hashCode()
    result = 31 * result + lastTryTimestamp.hashCode()
    result = 31 * result + content.contentHashCode()
    result = 31 * result + headers.hashCode()
    result = 31 * result + activeDays
    result = 31 * result + requestCount
    // A null netReason contributes 0.
    result = 31 * result + (netReason?.hashCode() ?: 0)
    return result
  }

  // Prints the content bytes instead of the array reference
  override fun toString(): String =
    "Packet(id=$id, eventType=$eventType, eventPriority=$eventPriority, createTimestamp=$createTimestamp, " +
      "content=${content.contentToString()}, headers=$headers, activeDays=$activeDays, " +
      "lastTryTimestamp=$lastTryTimestamp, requestCount=$requestCount, netReason=$netReason)"
}
