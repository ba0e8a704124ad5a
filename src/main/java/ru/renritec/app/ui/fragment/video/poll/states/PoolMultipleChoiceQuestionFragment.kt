/*
 * Shows one poll question with several selectable answers, reading its text, answer list and pick
 * limit from the arguments Bundle that instance fills. onViewCreated builds one
 * ItemAnswerCreativeView row per answer and sends the submit click to the parent presenter's
 * submitAnswers. Between onStart and onStop it listens for answer clicks through clickAnswer and
 * toggles the submit button against the limit, then calls the presenter's onClearDisposable.
 */
package ru.renritec.app.ui.fragment.video.poll.states

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import ru.renritec.app.R
import ru.renritec.app.network.pool.PoolAnswer
import ru.renritec.app.ui.view.ItemAnswerCreativeView

class PoolMultipleChoiceQuestionFragment : PoolStateBaseFragment() {

    /**
     * These getters re-read the arguments on every access, so instance must have set them first;
     * otherwise arguments!! throws.
     */
    private val question: String
        get() = arguments!!.getString("question")

    private val answer: List<PoolAnswer>
        get() = arguments!!.getSerializable("answers") as List<PoolAnswer>

    private val current: List<PoolAnswer>
        get() = arguments!!.getSerializable("current") as List<PoolAnswer>

    private val multicheck: Int?
        get() = arguments!!.getInt("multicheck")

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
        Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pool_multiple_choice_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.fpMultipleChoiceQuestionText).text = question
        requireView().findViewById<TextView>(R.id.fpMulticheckAnswers).text =
            getString(R.string.pool_multi_choice_sub_title, multicheck.toString())

        // Empties the answer container first, so it holds only the rows added by the loop below.
        requireView().findViewById<LinearLayout?>(R.id.fpMultipleChoiceAnswers)?.removeAllViews()
        for (i in 0 until answer.size) {

            // Rows are built with the parent's contextWrapper, the same context the cloned
            // inflater in the base class uses.
            val customView = ItemAnswerCreativeView(contextWrapper)

            customView.createAnswerItem(
                element = TypeInteractive.MULTICHOICE,
                visible = true,
                answer = answer[i]

            )



            requireView().findViewById<LinearLayout?>(R.id.fpMultipleChoiceAnswers)
                ?.addView(customView)
        }

        requireView().findViewById<Button?>(R.id.fpMultipleChoiceQuestionSubmit)
            ?.setOnClickListener {
                poolPresenter.submitAnswers()
            }
    }

    companion object {
        fun instance(
            question: String,
            answer: List<PoolAnswer>,
            current: List<PoolAnswer>,
            multicheck: Int?
        ): PoolMultipleChoiceQuestionFragment {
            return PoolMultipleChoiceQuestionFragment().apply {
                arguments = Bundle().apply {
                    putString("question", question)
                    // The lists are copied into ArrayList because putSerializable needs a
                    // Serializable value; the getters cast them back to List.
                    putSerializable("answers", ArrayList(answer))
                    putSerializable("current", ArrayList(current))
                    multicheck?.let { putInt("multicheck", it) }
                }
            }
        }
    }

    override fun onStart() {
        // Submit stays enabled only while the number of chosen answers fits the limit
        poolPresenter.clickAnswer {
            if (multicheck != null) {
                // Example: with a limit of 2, a callback value of 3 disables the button, and a
                // later value of 2 enables it again.
                requireView().findViewById<Button?>(R.id.fpMultipleChoiceQuestionSubmit)
                    ?.isEnabled = it <= multicheck!!
            }
        }
        super.onStart()
    }


    override fun onStop() {
        // Runs on every stop, matching the clickAnswer registration made on every start.
        poolPresenter.onClearDisposable()
        super.onStop()
    }

}
