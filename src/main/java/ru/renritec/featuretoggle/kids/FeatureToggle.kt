/*
 * Declares the kids app's boolean feature toggles. Each entry passes its key, default value and
 * Russian display title to BaseFeatureToggle.
 */
package ru.renritec.featuretoggle.kids

import ru.renritec.featuretoggle.core.BaseFeatureToggle

enum class FeatureToggle(
    override val key: String,
    override val defaultValue: Boolean,
    override val title: String
) : BaseFeatureToggle {
    ANDROID_KIDS_SEARCH_AVAILABLE("ANDROID_KIDS_SEARCH_AVAILABLE", true, "Поиск"),

    KIDS_ANDROID_WATCH_HISTORY("KIDS_ANDROID_WATCH_HISTORY", true, "История просмотра"),
    /**
     * This is the only toggle here that is off by default.
     */
    ANDROID_KIDS_IS_NEXT_VIDEO_ENABLED("ANDROID_KIDS_IS_NEXT_VIDEO_ENABLED", false, "Следующее видео"),
    ANDROID_KIDS_NEW_RECOMMENDATION_LIST(
        "ANDROID_KIDS_NEW_RECOMMENDATION_LIST",
        true,
        "Список рекомендаций"
    ),
}
