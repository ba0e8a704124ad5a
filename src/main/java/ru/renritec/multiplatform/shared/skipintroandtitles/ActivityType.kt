package ru.renritec.multiplatform.shared.skipintroandtitles

/**
 * The kind of an annotation's activity, by its API name ([raw]); written from its only caller, the activity
 * response, which maps an unknown name to null. No file names a kind, so none is declared and every activity
 * type reads as unknown.
 */
enum class ActivityType(val raw: String) {
    ;
}
