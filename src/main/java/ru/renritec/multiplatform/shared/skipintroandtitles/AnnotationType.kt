package ru.renritec.multiplatform.shared.skipintroandtitles

/**
 * The part of a video an annotation marks, by its API name ([raw]); written from its callers (the player's
 * skip intro and titles plugin and the activity response).
 */
enum class AnnotationType(val raw: String) {
    SKIP_INTRO("skip_intro"),
    SKIP_TITLES("skip_titles"),
}
