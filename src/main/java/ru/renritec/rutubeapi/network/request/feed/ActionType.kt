/*
 * Action types, each carrying a short name string; only safe mode exists.
 */
package ru.renritec.rutubeapi.network.request.feed

enum class ActionType(val typeName: String) {
    SAFE_MODE("sm")
}
