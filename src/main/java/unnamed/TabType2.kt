/*
 * Tab types, each serialized under the same lowercase string it keeps in tabTypeName.
 */
package unnamed

import kotlinx.serialization.SerialName

/**
 * Типы вкладок.
 */
enum class TabType2(private val tabTypeName: String) {
    /**
     * Дефолтная вкладка.
     */
    @SerialName("default")
    DEFAULT("default"),
    /**
     * Each SerialName equals the constructor string; changing only one makes the serialized name
     * and tabTypeName differ.
     */
    @SerialName("alter")
    ALTER("alter"),
    @SerialName("schedule")
    SCHEDULE("schedule"),
    @SerialName("search")
    SEARCH("search"),
    @SerialName("catalog")
    CATALOG("catalog"),
    @SerialName("subscriptions")
    SUBSCRIPTIONS("subscriptions"),
    @SerialName("own")
    OWN("own"),
    @SerialName("shorts")
    SHORTS("shorts")
}
