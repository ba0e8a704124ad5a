package ru.renritec.common.rateus.presentation

import ru.renritec.common.rateus.RateUsConfig

/**
 * The three screens of the config as the dialog takes them; requirements and cooldowns stay with
 * the visibility checks.
 */
fun RateUsConfig.mapToUi(): RateUsConfigUi = RateUsConfigUi(
    initialScreenConfig = with(initialScreenConfig) {
        InitialScreenConfig(minRatingForStoreRedirect, imageUrlDay, imageUrlNight, title, subtitle, actionButtonText)
    },
    positiveFeedbackConfig = with(positiveFeedbackConfig) {
        PositiveFeedbackConfig(imageUrlDay, imageUrlNight, title, subtitle, primaryActionButtonText, secondaryActionButtonText)
    },
    negativeFeedbackConfig = with(negativeFeedbackConfig) {
        NegativeFeedbackConfig(
            title, subtitle, commentHint, actionButtonText, maxCommentSymbols, categories, maxSelectedCategories,
            isCommentEnabled,
        )
    },
)
