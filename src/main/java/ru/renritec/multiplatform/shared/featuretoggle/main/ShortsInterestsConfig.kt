/*
 * Declares integer config keys that bound how many interest categories are needed to save a user's
 * SDK Shorts interests. Each key string matches its constant's name.
 */
package ru.renritec.multiplatform.shared.featuretoggle.main

import config.ConfigKey

enum class ShortsInterestsConfig(
    override val key: String,
    override val title: String,
    override val defaultValue: Int
) : ConfigKey<Int> {
    /**
     * The defaults are 3 for the minimum and 5 for the maximum.
     */
    SDK_SHORTS_FEATURE_INTEREST_MIN_COUNT_SELECTED(
        key = "SDK_SHORTS_FEATURE_INTEREST_MIN_COUNT_SELECTED",
        title = "Минимальное количество категорий для сохранения интересов пользователя SDK Shorts",
        defaultValue = 3
    ),
    SDK_SHORTS_FEATURE_INTEREST_MAX_COUNT_SELECTED(
        key = "SDK_SHORTS_FEATURE_INTEREST_MAX_COUNT_SELECTED",
        title = "Максимальное количество категорий для сохранения интересов пользователя SDK Shorts",
        defaultValue = 5
    ),
}
