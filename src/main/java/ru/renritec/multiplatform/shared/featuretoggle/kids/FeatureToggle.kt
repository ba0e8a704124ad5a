/*
 * Boolean remote-config flags for the kids app, each with a lookup key, a display title and a
 * default.
 */
package ru.renritec.multiplatform.shared.featuretoggle.kids

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

/**
 * defaultValue is true, so a flag is on unless its entry sets defaultValue to false.
 */
enum class FeatureToggle(
    override val key: String,
    val title: String,
    override val defaultValue: Boolean = true,
) : FeatureData<Boolean> {

    ANDROID_KIDS_SEARCH_AVAILABLE(
        key = "ANDROID_KIDS_SEARCH_AVAILABLE",
        title = "Поиск",
    ),
    /**
     * The title is passed by position after the named key, which Kotlin allows because it stays in
     * declaration order.
     */
    KIDS_ANDROID_WATCH_HISTORY(
        key = "KIDS_ANDROID_WATCH_HISTORY",
        "История просмотра",
    ),
    /**
     * The only flag here whose default is off.
     */
    ANDROID_KIDS_IS_NEXT_VIDEO_ENABLED(
        key = "ANDROID_KIDS_IS_NEXT_VIDEO_ENABLED",
        title = "Следующее видео",
        defaultValue = false,
    ),
    ANDROID_KIDS_NEW_RECOMMENDATION_LIST(
        key = "ANDROID_KIDS_NEW_RECOMMENDATION_LIST",
        title = "Список рекомендаций",
    )
}
