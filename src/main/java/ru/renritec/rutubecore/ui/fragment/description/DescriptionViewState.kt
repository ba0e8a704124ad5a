/*
 * Moxy view state that sits between DescriptionPresenter and its views. Each DescriptionView call
 * is wrapped in a command object, recorded, then forwarded to every attached view. All three
 * commands use AddToEndStrategy, so each call is appended to the queue and kept. A view that
 * attaches later gets the whole history replayed in call order through each command's apply. With
 * no view attached, a call is only recorded.
 */
package ru.renritec.rutubecore.ui.fragment.description

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy

internal class `DescriptionView$$State` : MvpViewState<DescriptionView>(), DescriptionView {

    /**
     * Команда для вызова [DescriptionView].setDescription
     */
    class SetDescriptionCommand(val description: String) :
        ViewCommand<DescriptionView>("setDescription", AddToEndStrategy::class.java) {
        override fun apply(view: DescriptionView) {
            view.setDescription(description)
        }
    }

    /**
     * Вызывает [DescriptionView].setDescription
     */
    override fun setDescription(description: String) {
        val command: ViewCommand<DescriptionView> =
            SetDescriptionCommand(description)
        // Records the command before delivery, so it is kept even when no view is attached at this
        // moment.
        mViewCommands.beforeApply(command)
        // Returning here skips both delivery and afterApply, and the stored command reaches views
        // when they attach.
        if (hasNotView()) return
        for (view: DescriptionView in mViews) {
            view.setDescription(description)
        }
        // Lets the strategy adjust the queue after delivery, and with AddToEndStrategy the command
        // stays.
        mViewCommands.afterApply(command)
    }

    /**
     * Команда для вызова [DescriptionView].setDescriptionFull
     */
    class SetDescriptionFullCommand(
        val title: String?,
        val fullDescription: String?,
        val date: String,
        val category: String?,
        val countLikes: Int?
    ) :
        ViewCommand<DescriptionView>("setDescriptionFull", AddToEndStrategy::class.java) {
        override fun apply(view: DescriptionView) {
            // Arguments are positional and must follow the interface order: title,
            // fullDescription, date, category, countLikes.
            view.setDescriptionFull(title, fullDescription, date, category, countLikes)
        }
    }

    /**
     * Вызывает [DescriptionView].setDescriptionFull
     */
    override fun setDescriptionFull(
        title: String?,
        fullDescription: String?,
        date: String,
        category: String?,
        countLikes: Int?
    ) {
        val command: ViewCommand<DescriptionView> =
            SetDescriptionFullCommand(title, fullDescription, date, category, countLikes)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view: DescriptionView in mViews) {
            view.setDescriptionFull(title, fullDescription, date, category, countLikes)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Команда для вызова [DescriptionView].updateLikesDislikesVisibility
     */
    class UpdateLikesDislikesVisibilityCommand(val hideLikes: Boolean) :
        ViewCommand<DescriptionView>("updateLikesDislikesVisibility", AddToEndStrategy::class.java) {
        override fun apply(view: DescriptionView) {
            view.updateLikesDislikesVisibility(hideLikes)
        }
    }

    /**
     * Вызывает [DescriptionView].updateLikesDislikesVisibility
     */
    override fun updateLikesDislikesVisibility(hideLikes: Boolean) {
        val command: ViewCommand<DescriptionView> = UpdateLikesDislikesVisibilityCommand(hideLikes)
        mViewCommands.beforeApply(command)
        // Uses the same record-first, deliver-if-attached sequence as the other two methods, so
        // repeated visibility toggles all pile up in the queue.
        if (hasNotView()) return
        for (view: DescriptionView in mViews) {
            view.updateLikesDislikesVisibility(hideLikes)
        }
        mViewCommands.afterApply(command)
    }
}
