/*
 * Runs a poll around a video: an optional video or image creative, then an optional sponsor
 * screen, then interactive questions in order, and finally a finish screen. Each step is a command
 * on the Moxy viewState. Progress lives in currentInteractiveId, which indexes the sorted
 * interactives and yields null once past the end. Answers arrive through the event bus
 * subscription made in clickAnswer, collect in currentAnswers and textAnswers, and are judged in
 * submitAnswers. Tracking pixels are fired by filtering an event list by type and requesting each
 * URL.
 */
package ru.renritec.app.ui.fragment.video.poll

import android.net.Uri

import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.renritec.app.RtApp
import ru.renritec.app.network.pool.PoolAnswer
import ru.renritec.app.network.pool.PoolCreative
import ru.renritec.app.network.pool.PoolEvent
import ru.renritec.app.network.pool.PoolInteractive
import ru.renritec.app.network.pool.PoolPixelRequest
import ru.renritec.app.network.pool.PoolResponse
import ru.renritec.app.ui.fragment.video.poll.states.TypeInteractive
import ru.renritec.app.ui.fragment.video.poll.states.image.PoolImageParams
import ru.renritec.app.ui.fragment.video.poll.states.sponsor.PoolSponsorParams
import ru.renritec.app.utils.ClickAnswerEvent
import ru.renritec.app.utils.EventBus as RtBus
import ru.renritec.app.utils.TextAnswerEvent
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeplayer.model.RtVideo

@InjectViewState
class PoolPresenter(private val pool: PoolResponse, val nextVideo: RtVideo?) : MvpPresenter<PoolView>() {

    /**
     * Filled by the inject call in init, before any pixel can be fired.
     */
    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    private val award = pool.award
    private val creative = pool.creative
    private val banner = pool.postbanner
    private var rtBus: RtBus? = null

    private val personDisposable = CompositeDisposable()
    /**
     * Pairs of answer id and typed text, at most one pair per id, because a new text for an id
     * replaces the old one.
     */
    private var textAnswers = arrayListOf<Pair<String, String>>()

    private var interactives = arrayListOf<PoolInteractive>()
    /**
     * Moves only forward, one step per correct submission; reaching interactives.size means every
     * question is done.
     */
    private var currentInteractiveId = 0
    /**
     * Selections for the current interactive only; cleared after every submission.
     */
    private val currentAnswers = arrayListOf<PoolAnswer>()
    private var isSponsorShown = false

    init {
        RtApp.component.inject(this)
        // "sputink" interactives go first
        pool.interactives
            ?.sortedBy { it.type != "sputink" }
            ?.also { interactives.addAll(it) }

        // A non-null but empty interactives list still shows the start screen, and start then goes
        // straight to the finish screen.
        if (creative == null && pool.interactives == null) {
            viewState.closePool(PoolResult(false, null))
        } else {
            viewState.showStart()
        }
    }

    fun start() {
        if (creative != null) {
            showCreative(creative)
        } else {
            showInteractive()
        }
    }

    /**
     * Needs a creative; it throws when the poll has none.
     */
    fun repeatCreative() {
        showCreative(creative!!)
    }

    fun onFinishClick() {
        viewState.closePool(PoolResult(true, award))
    }

    /**
     * Each call adds one more bus subscription, which lives until onClearDisposable. The callback
     * receives the selection count after each multichoice change.
     */
    fun clickAnswer(numberOfAnswers: (Int) -> Unit) {
        rtBus = RtBus.getInstance()
        rtBus?.run {
            personDisposable.add(
                toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        when (it) {
                            is ClickAnswerEvent -> {
                                // Click events without an answer are ignored.
                                val answer = it.answer ?: return@subscribe
                                // The click pixel fires on every tap, deselection included.
                                callClickPixel(answer)
                                when (it.type) {
                                    TypeInteractive.SINGLE -> {
                                        currentAnswers.clear()
                                        currentAnswers.add(answer)
                                    }
                                    TypeInteractive.MULTICHOICE -> {
                                        // Multichoice taps toggle: a tap on a selected answer
                                        // removes it.
                                        if (currentAnswers.contains(answer)) {
                                            currentAnswers.remove(answer)
                                            numberOfAnswers.invoke(currentAnswers.size)
                                            // The keyboard is shown only when some selected answer
                                            // has type text and the event is clicked. With no text
                                            // answer, takeIf yields false; otherwise it yields
                                            // null and clicked decides.
                                            viewState.setVisibleKeyboard(containsAnswer.takeIf { !it } ?: it.clicked)
                                            return@subscribe
                                        } else {
                                            currentAnswers.add(answer)
                                            numberOfAnswers.invoke(currentAnswers.size)
                                        }

                                    }
                                }
                                viewState.setVisibleKeyboard(containsAnswer.takeIf {!it}?:it.clicked)
                            }
                            is TextAnswerEvent -> {
                                // A null id or text is stored as an empty string.
                                val answer = textAnswers.firstOrNull { textAnswer -> textAnswer.first == it.id }
                                if (answer != null && textAnswers.contains(answer)) {
                                    textAnswers.remove(answer)
                                }
                                textAnswers.add(Pair(it.id ?: "", it.text ?: ""))
                            }
                        }
                    }
            )
        }
    }

    private val containsAnswer: Boolean
        get() = currentAnswers.any { it.type == "text" }

    fun submitAnswers() {
        val updatedInteractive = currentInteractive ?: return

        if (currentAnswers.isEmpty()) {
            viewState.needAnswer()
            return
        }


        // Every selection must be valid, so two choices with one wrong count as wrong.
        val isCorrect = currentAnswers.all { it.is_valid }
        // Taken before the list is cleared; the view navigates to it after either outcome.
        val clickThrough = currentAnswers.firstOrNull { it.click_through?.isNotEmpty() == true }?.click_through
        // When a text is missing, this asks for it and fires nothing, but the checks below still
        // run.
        callChoicePixel(currentAnswers)
        if (isCorrect) {
            updatedInteractive.events?.let { callEventPixel(it, "success") }
            currentAnswers.clear()
            // showInteractive then shows the next question, or the finish screen when none is
            // left.
            currentInteractiveId++
            showInteractive()
        } else {
            updatedInteractive.events?.let {
                callEventPixel(it, "wrong")
            }
            currentAnswers.clear()
            // A wrong answer keeps the same question and drops the selections.
            viewState.showBadAnswer()
        }

        if (clickThrough != null) {
            viewState.navigateTo(clickThrough)
        }
    }

    fun onCreativeStart() {
        callCreativePixel("start")
    }

    fun onCreativeComplete() {
        callCreativePixel("complete")
        if (pool.sponsor != null) {
            pool.sponsor.run {
                // A sponsor must have an image; the duration defaults to 5.
                viewState.showSponsor(PoolSponsorParams(image!!, duration ?: 5))
            }
        } else {
            showInteractive()
        }
    }

    fun onCreativeError() {
        callCreativePixel("error")
    }

    fun onSponsorComplete() {
        showInteractive()
    }

    fun callFollowLink(events: List<PoolEvent>) {
        callEventPixel(events, "follow_link")
    }

    /**
     * A null type is shown as a video and an image defaults to a duration of 20. Any other type
     * shows nothing.
     */
    private fun showCreative(creative: PoolCreative) {
        when (creative.type) {
            null -> {
                viewState.showVideoCreative(creative.src!!)
            }
            "video" -> {
                viewState.showVideoCreative(creative.src!!)
            }
            "image" -> {
                viewState.showPictureCreative(PoolImageParams(creative.src!!, creative.duration ?: 20))
            }
        }
    }

    private fun showInteractive() {
        val updatedInteractive = currentInteractive
        if (updatedInteractive == null) {
            // Finish gets the creative's click-through and the post banner, either of which may be
            // null.
            viewState.showFinish(creative?.click_through, banner)
            return
        }

        updatedInteractive.events?.let { callEventPixel(it, "start") }
        // A multicheck above 1 means several answers may be picked; the value is passed on as the
        // limit.
        if (updatedInteractive.multicheck > 1) {
            viewState.showMultipleChoiceInteractive(updatedInteractive.question, updatedInteractive.answer, currentAnswers, updatedInteractive.multicheck)
        } else {
            viewState.showSingleChoiceInteractive(updatedInteractive.question, updatedInteractive.answer, currentAnswers)
        }
    }


    private fun callCreativePixel(type: String) {
        creative?.events?.run { callEventPixel(this, type) }
    }

    /**
     * Each answer's events are paired with the text typed for that answer id. A text event whose
     * text is empty blocks all choice pixels.
     */
    private fun callChoicePixel(answers: List<PoolAnswer>) {
        val events = arrayListOf<Pair<PoolEvent, String?>>()
        for (answer in answers) {
            val textAnswer = textAnswers.firstOrNull { it.first==answer.id }?.second
            for (event in answer.events) {
                events.add(Pair(event, textAnswer))
            }
        }
        for (event in events) {
            // Only an empty string blocks here; null means no text was entered for that id, and it
            // passes.
            if (event.first.type == "text" && event.second == "") {
                viewState.needTextAnswer()
                return
            }
        }
        callChoicePixel(events, "choice")
        // Ends the bus subscription, so later taps are ignored until clickAnswer subscribes again.
        onClearDisposable()
    }

    private fun callClickPixel(answer: PoolAnswer) {
      callEventPixel(answer.events, "click")
    }

    /**
     * Events of the given type that have no URL are skipped.
     */
    private fun callEventPixel(events: List<PoolEvent>, type: String) {
        events.filter { it.type == type }
            .forEach { pool ->
                pool.url?.run {
                    networkExecutor.execute(PoolPixelRequest(this))
                }
            }
    }

    private fun callChoicePixel(events: List<Pair<PoolEvent, String?>>, type: String) {
        events.filter { it.first.type == type }
            .forEach { pool ->
                pool.first.url?.let { url ->
                    val textAnswer = pool.second
                    // The trimmed text is encoded and appended as an answer parameter. A URL that
                    // already has a query gets "&", others get "?". For example, " yes please "
                    // under a URL ending in ?id=1 becomes ?id=1&answer=yes%20please.
                    if (textAnswer != null) {
                        val encodeText = Uri.encode(textAnswer.trim())
                        if(url.contains("?")){
                            networkExecutor.execute(PoolPixelRequest(url + "&" + "answer=$encodeText"))
                        }else{
                            networkExecutor.execute(PoolPixelRequest(url + "?" + "answer=$encodeText"))
                        }
                    } else {
                        networkExecutor.execute(PoolPixelRequest(url))
                    }
                }
            }
    }

    fun onBackPressed() {
        // Leaving counts as a success with the award only after every interactive has been
        // answered correctly.
        if (currentInteractive == null) {
            viewState.closePool(PoolResult(true, award))
        } else {
            viewState.closePool(PoolResult(false, null))
        }
        onClearDisposable()
    }

    fun onClearDisposable() {
        // clear, unlike dispose, leaves the container usable, so clickAnswer can subscribe again
        // later.
        personDisposable.clear()
    }

    /**
     * Null before any interactive exists, or once the index has passed the last one.
     */
    val currentInteractive: PoolInteractive?
        get() = interactives.getOrNull(currentInteractiveId)

}
