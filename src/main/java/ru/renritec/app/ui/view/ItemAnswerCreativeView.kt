/*
 * Shows one poll answer as a radio button or checkbox, with an optional text field, and keeps
 * separate answer views in step through a shared event bus. A click posts a ClickAnswerEvent that
 * carries the answer id as its tag. Each subscribed instance receives that event on the main
 * thread and updates its own check state and text field. Typing posts a TextAnswerEvent with the
 * answer id and the current text.
 */
package ru.renritec.app.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatRadioButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import ru.renritec.app.R
import ru.renritec.app.network.pool.PoolAnswer
import ru.renritec.app.ui.fragment.video.poll.states.TypeInteractive
import ru.renritec.app.utils.ClickAnswerEvent
import ru.renritec.app.utils.EventBus as RtBus
import ru.renritec.app.utils.TextAnswerEvent

class ItemAnswerCreativeView : LinearLayout {
    constructor(context: Context?) : super(context)

    private val rtBus = RtBus.getInstance()
    private val personDisposable = CompositeDisposable()

    private var radioButton: AppCompatRadioButton? = null
    private var checkBox: AppCompatCheckBox? = null
    private var editText: EditText? = null

    private var answerItem: PoolAnswer? = null

    init {
        val li = LayoutInflater.from(context)

        li.inflate(R.layout.item_answer, this, true)
        this.orientation = VERTICAL

        radioButton = findViewById(R.id.single_answer)
        checkBox = findViewById(R.id.multiple_answer)
        editText = findViewById(R.id.edit_text_answer)
        // The last event argument is true only when the radio is checked after this click and the
        // answer type is "text". Receivers compare the tag to tell which answer was clicked.
        radioButton?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                rtBus?.send(
                    ClickAnswerEvent(
                        v.tag.toString(),
                        answerItem,
                        TypeInteractive.SINGLE,
                        radioButton != null && radioButton!!.isChecked && answerItem?.type == "text"
                    )
                )
            }
        })
        checkBox?.setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                rtBus?.send(
                    ClickAnswerEvent(
                        v.tag.toString(),
                        answerItem,
                        TypeInteractive.MULTICHOICE,
                        checkBox != null && checkBox!!.isChecked && answerItem?.type == "text"
                    )
                )
            }
        })
        // Fires on every keystroke, so the bus gets the whole current text each time rather than a
        // change. A null answerItem sends a null id.
        editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                rtBus?.send(TextAnswerEvent(answerItem?.id, s.toString()))
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onAttachedToWindow() {
        subscribe()
        super.onAttachedToWindow()
    }

    /**
     * Stores the answer, then shows and labels only the control that matches element. That control
     * is tagged with answer.id so bus events can be matched back to this view. Other
     * TypeInteractive values leave both controls untouched.
     */
    fun createAnswerItem(
        element: TypeInteractive,
        visible: Boolean,
        answer: PoolAnswer
    ) {
        answerItem = answer
        when (element) {
            TypeInteractive.SINGLE -> {
                visibleRadioButton(visible, answer.title)
                applyTagRadioButton(answer.id)
            }

            TypeInteractive.MULTICHOICE -> {
                visibleCheckBox(visible, answer.title)
                applyTagCheckbox(answer.id)
            }

            else -> {}
        }
        subscribe()
    }

    private fun visibleRadioButton(visible: Boolean, title: String?) {
        radioButton?.visibility = if (visible) VISIBLE else GONE
        radioButton?.text = title
    }

    private fun visibleCheckBox(visible: Boolean, title: String?) {
        checkBox?.visibility = if (visible) VISIBLE else GONE
        checkBox?.text = title
    }

    /**
     * Focus goes to the text field only in the view whose answer id equals the clicked tag. Every
     * other case clears focus from this layout.
     */
    private fun visibleEditText(visible: Boolean, id: String?) {
        editText?.visibility = if (visible) VISIBLE else GONE
        if (id == answerItem?.id && visible) {
            editText?.requestFocus()
        } else {
            clearFocus()
        }

        requestLayout()
    }

    private fun applyTagRadioButton(tag: String?) {
        radioButton?.tag = tag
    }

    private fun applyTagCheckbox(tag: String?) {
        checkBox?.tag = tag
    }

    /**
     * Handlers change widget state, so events are observed on the main thread. Each disposable
     * goes into personDisposable so that detaching can cancel it.
     */
    private fun subscribe() {
        rtBus?.toObservable()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : Consumer<Any> {
                override fun accept(o: Any) {
                    if (o is ClickAnswerEvent) {
                        val event = o
                        when (event.type) {
                            TypeInteractive.SINGLE -> {
                                clickedRadioButton(event)
                            }
                            TypeInteractive.MULTICHOICE -> {
                                clickedCheckbox(event.tag)
                            }
                            else -> {
                            }
                        }
                    }
                }
            })?.let {
                personDisposable.add(
                    it
                )
            }
    }

    /**
     * Single choice across separate views works like this. If "a1" is clicked, the view tagged
     * "a1" keeps its state and shows its field when the answer type is "text". A view tagged "a2"
     * unchecks itself and hides its field.
     */
    private fun clickedRadioButton(event: ClickAnswerEvent) {
        if (event.tag == radioButton?.tag.toString()) {
            radioButton?.isChecked = radioButton?.isChecked ?: false
            visibleEditText(event.answer?.type == "text", event.tag)
        } else {
            radioButton?.isChecked = false
            visibleEditText(false, "")
        }
    }

    /**
     * There is no tag check here. Each view that receives a MULTICHOICE click re-evaluates its own
     * field from its own checked state and answer type. The event tag only decides which view
     * takes focus.
     */
    private fun clickedCheckbox(id: String?) {
        checkBox?.isChecked = checkBox?.isChecked ?: false
        val isTextAnswer = answerItem?.type == "text" && checkBox?.isChecked == true
        visibleEditText(isTextAnswer, id)
    }

    /**
     * Clears focus from this layout on any window visibility change.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        clearFocus()
        super.onWindowVisibilityChanged(visibility)
    }

    /**
     * Cancels the bus subscriptions and removes the click listeners, so no further bus events
     * reach this view once it leaves the window.
     */
    override fun onDetachedFromWindow() {
        if (!personDisposable.isDisposed) {
            personDisposable.dispose()
        }
        radioButton?.setOnClickListener(null)
        checkBox?.setOnClickListener(null)
        super.onDetachedFromWindow()
    }
}
