/*
 * Implements PoolView as a Moxy view state that records each call as a command, forwards it to
 * every attached view, and keeps or drops it in a queue according to its strategy. Each override
 * wraps its arguments in a matching inner command and queues it through mViewCommands.beforeApply.
 * It then delivers the command if a view is attached and lets afterApply settle the queue. When no
 * view is attached, the command stays queued and is replayed through apply once a view attaches,
 * so presenter calls made while the screen is gone are not lost.
 */
package ru.renritec.app.ui.fragment.video.poll

import com.arellomobile.mvp.viewstate.MvpViewState
import com.arellomobile.mvp.viewstate.ViewCommand
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy
import ru.renritec.app.network.pool.PoolAnswer
import ru.renritec.app.network.pool.PoolBanner
import ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageParams
import ru.renritec.app.ui.fragment.video.poll.states.sponsor.PoolSponsorParams

/**
 * Every override below follows the same four steps in the same order. A new PoolView method needs
 * both an override here and an inner command class whose tag and strategy match its annotation in
 * PoolView.
 */
class `PoolView$$State` : MvpViewState<PoolView>(), PoolView {

    override fun showStart() {
        val command = ShowStartCommand()
        // Queueing comes before the view check so that a call made with no view attached is still
        // stored for replay; with SingleStateStrategy this step also clears every earlier queued
        // command.
        mViewCommands.beforeApply(command)
        // Returning here skips afterApply, so a one-shot command stays queued until a view
        // attaches and receives it.
        if (hasNotView()) return
        mViews.forEach {
            it.showStart()
        }
        // For one-shot commands, afterApply removes the command now that it has been delivered, so
        // it is not replayed on the next attach.
        mViewCommands.afterApply(command)
    }

    override fun showVideoCreative(link: String) {
        val command = ShowVideoCreativeCommand(link)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.showVideoCreative(link)
        }
        mViewCommands.afterApply(command)
    }

    override fun showPictureCreative(params: PoolImageParams) {
        val command = ShowPictureCreativeCommand(params)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.showPictureCreative(params)
        }
        mViewCommands.afterApply(command)
    }

    override fun showSponsor(params: PoolSponsorParams) {
        val command = ShowSponsorCommand(params)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.showSponsor(params)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * Example: if this is called while the screen is detached, the command replaces the whole
     * queue. A later showBadAnswer with a view attached is delivered and dropped, while this
     * question stays queued and is shown again on each reattach.
     */
    override fun showSingleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>) {
        val command = ShowSingleChoiceInteractiveCommand(question, answer, current)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.showSingleChoiceInteractive(question, answer, current)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * multicheck is passed through as given, null included, both now and on replay.
     */
    override fun showMultipleChoiceInteractive(question: String, answer: List<PoolAnswer>, current: List<PoolAnswer>, multicheck: Int?) {
        val command = ShowMultipleChoiceInteractiveCommand(question, answer, current, multicheck)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.showMultipleChoiceInteractive(question, answer, current, multicheck)
        }
        mViewCommands.afterApply(command)
    }

    override fun showBadAnswer() {
        val command = ShowBadAnswerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.showBadAnswer()
        }
        mViewCommands.afterApply(command)
    }

    override fun showFinish(link: String?, banner: PoolBanner?) {
        val command = ShowFinishCommand(link, banner)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.showFinish(link, banner)
        }
        mViewCommands.afterApply(command)
    }

    override fun closePool(result: PoolResult) {
        val command = ClosePoolCommand(result)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.closePool(result)
        }
        mViewCommands.afterApply(command)
    }

    override fun needAnswer() {
        val command = NeedAnswerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.needAnswer()
        }
        mViewCommands.afterApply(command)
    }

    override fun needTextAnswer() {
        val command = NeedTextAnswerCommand()
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.needTextAnswer()
        }
        mViewCommands.afterApply(command)
    }

    override fun setVisibleKeyboard(visible: Boolean) {
        val command = SetVisibleKeyboardCommand(visible)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.setVisibleKeyboard(visible)
        }
        mViewCommands.afterApply(command)
    }

    override fun navigateTo(link: String?) {
        val command = NavigateToCommand(link)
        mViewCommands.beforeApply(command)
        if (hasNotView()) return
        mViews.forEach {
            it.navigateTo(link)
        }
        mViewCommands.afterApply(command)
    }

    /**
     * The tag string and strategy class repeat the method name and the annotation on PoolView by
     * hand. If either changes there, it must change here too, or replay behaves differently from
     * the strategy the interface declares.
     */
    inner class ShowStartCommand : ViewCommand<PoolView>("showStart", OneExecutionStateStrategy::class.java){
        /**
         * apply is what replays a queued command on a newly attached view, calling the same
         * PoolView method with the captured arguments.
         */
        override fun apply(view: PoolView) {
            view.showStart()
        }
    }

    inner class ShowVideoCreativeCommand(val link: String) : ViewCommand<PoolView>("showVideoCreative", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.showVideoCreative(link)
        }
    }

    inner class ShowPictureCreativeCommand(val params: PoolImageParams) : ViewCommand<PoolView>("showPictureCreative", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.showPictureCreative(params)
        }
    }

    inner class ShowSponsorCommand(val params: PoolSponsorParams) : ViewCommand<PoolView>("showSponsor", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.showSponsor(params)
        }
    }

    /**
     * SingleStateStrategy here and in the next class matches the two question methods. Applying
     * either one wipes all commands queued before it, including undelivered one-shot ones.
     */
    inner class ShowSingleChoiceInteractiveCommand(val question: String, val answer: List<PoolAnswer>, val current: List<PoolAnswer>) : ViewCommand<PoolView>("showSingleChoiceInteractive", SingleStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.showSingleChoiceInteractive(question, answer, current)
        }
    }

    inner class ShowMultipleChoiceInteractiveCommand(val question: String, val answer: List<PoolAnswer>, val current: List<PoolAnswer>, val multicheck: Int?) : ViewCommand<PoolView>("showMultipleChoiceInteractive", SingleStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.showMultipleChoiceInteractive(question, answer, current, multicheck)
        }
    }

    inner class ShowBadAnswerCommand : ViewCommand<PoolView>("showBadAnswer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.showBadAnswer()
        }
    }

    /**
     * link and banner may be null and are stored as given; the view decides what to show for them.
     */
    inner class ShowFinishCommand(val link: String?, val banner: PoolBanner?) : ViewCommand<PoolView>("showFinish", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.showFinish(link, banner)
        }
    }

    inner class ClosePoolCommand(val result: PoolResult) : ViewCommand<PoolView>("closePool", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.closePool(result)
        }
    }

    inner class NeedAnswerCommand : ViewCommand<PoolView>("needAnswer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.needAnswer()
        }
    }

    inner class NeedTextAnswerCommand : ViewCommand<PoolView>("needTextAnswer", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.needTextAnswer()
        }
    }

    inner class SetVisibleKeyboardCommand(val visible: Boolean) : ViewCommand<PoolView>("setVisibleKeyboard", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.setVisibleKeyboard(visible)
        }
    }

    /**
     * Navigation is one-shot too: if it was issued while no view was present, it is replayed once
     * on attach and never afterwards.
     */
    inner class NavigateToCommand(val link: String?) : ViewCommand<PoolView>("navigateTo", OneExecutionStateStrategy::class.java) {
        override fun apply(view: PoolView) {
            view.navigateTo(link)
        }
    }
}
