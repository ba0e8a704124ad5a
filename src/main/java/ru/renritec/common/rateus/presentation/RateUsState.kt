/*
 * Models the three states of a rate-us screen: an initial rating view, a negative-feedback form
 * and a positive result view. Negative and Positive each have a secondary constructor that fills
 * every display field from a feedback config plus the chosen rate. Initial and Positive pick
 * between their day and night image URLs when read. Category selection in Negative is changed
 * through toggleCategorySelection, which builds a new list and leaves the state itself untouched.
 */
package ru.renritec.common.rateus.presentation

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

sealed interface RateUsState {

    data class Initial(
        val rate: Int?,
        val isActionButtonActive: Boolean,
        val title: String,
        val subtitle: String,
        val imageUrlDay: String,
        val imageUrlNight: String,
        val actionButtonText: String,
    ) : RateUsState {
        /**
         * Returns imageUrlNight when isNightMode is true and imageUrlDay otherwise; both URLs are
         * stored, and the choice is made on each call.
         */
        fun getImageUrl(isNightMode: Boolean): String {
            return if (isNightMode) {
                imageUrlNight
            } else {
                imageUrlDay
            }
        }
    }

    data class Negative(
        val rate: Int,
        val feedback: String,
        val counter: String,
        val maxFeedbackLength: Int,
        val isCommentVisible: Boolean,
        val categories: ImmutableList<Category>,
        val title: String,
        val subtitle: String,
        val actionButtonText: String,
        val commentHint: String
    ) : RateUsState {

        /**
         * Starts the form empty, with every category unselected and the counter at zero of the
         * limit, so a maxCommentSymbols of 500 gives "0/500".
         */
        constructor(
            rate: Int,
            negativeFeedbackConfig: NegativeFeedbackConfig,
        ) : this(
            rate = rate,
            feedback = "",
            counter = "0/${negativeFeedbackConfig.maxCommentSymbols}",
            maxFeedbackLength = negativeFeedbackConfig.maxCommentSymbols,
            isCommentVisible = negativeFeedbackConfig.isCommentEnabled,
            categories = negativeFeedbackConfig.categories
                .map { Category(it, false) }
                .toPersistentList(),
            title = negativeFeedbackConfig.title,
            subtitle = negativeFeedbackConfig.subtitle,
            actionButtonText = negativeFeedbackConfig.actionButtonText,
            commentHint = negativeFeedbackConfig.commentHint,
        )

        /**
         * Matches by name, so the passed category's own isSelected is ignored and its value is
         * flipped from the stored entry. With [A=false, B=true], toggling B gives [A=false,
         * B=false]; an unknown name returns an equal list.
         */
        fun toggleCategorySelection(category: Category): ImmutableList<Category> =
            categories.map { current ->
                current.takeIf { it.name != category.name }
                    ?: current.copy(isSelected = current.isSelected.not())
            }.toPersistentList()

        data class Category(val name: String, val isSelected: Boolean)

    }

    data class Positive(
        val rate: Int,
        val imageUrlDay: String,
        val imageUrlNight: String,
        val title: String,
        val subtitle: String,
        val primaryActionButtonText: String,
        val secondaryActionButtonText: String,
    ) : RateUsState {
        /**
         * Copies each field straight from the config with no derived values, unlike the Negative
         * constructor.
         */
        constructor(
            rate: Int,
            positiveFeedbackConfig: PositiveFeedbackConfig,
        ) : this(
            rate = rate,
            imageUrlDay = positiveFeedbackConfig.imageUrlDay,
            imageUrlNight = positiveFeedbackConfig.imageUrlNight,
            title = positiveFeedbackConfig.title,
            subtitle = positiveFeedbackConfig.subtitle,
            primaryActionButtonText = positiveFeedbackConfig.primaryActionButtonText,
            secondaryActionButtonText = positiveFeedbackConfig.secondaryActionButtonText,
        )

        fun getImageUrl(isNightMode: Boolean): String {
            return if (isNightMode) {
                imageUrlNight
            } else {
                imageUrlDay
            }
        }
    }
}
