/*
 * Shows one poll question whose answers are picked one at a time. It stores its data in the
 * arguments Bundle the same way the multiple-choice screen does, but with no pick limit.
 * onViewCreated turns each stored answer into an ItemAnswerCreativeView row of type SINGLE and
 * sends the submit click to the parent presenter's submitAnswers.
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

class PoolSingleChoiceQuestionFragment : PoolStateBaseFragment() {

    /**
     * Read from the arguments on each access; instance must have set them, or arguments!! throws.
     */
    private val question: String
        get() = arguments!!.getString("question")

    private val answer: List<PoolAnswer>
        get() = arguments!!.getSerializable("answers") as List<PoolAnswer>

    private val current: List<PoolAnswer>
        get() = arguments!!.getSerializable("current") as List<PoolAnswer>

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState:
        Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_pool_single_choice_question, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.fpSingleChoiceQuestionText).text = question

        requireView().findViewById<LinearLayout?>(R.id.fpSingleChoiceAnswers)?.removeAllViews()

        // There is one row per answer, in stored order. An empty list leaves the container empty,
        // but the submit button is still wired.
        for (i in 0 until answer.size) {

            val customView = ItemAnswerCreativeView(contextWrapper)
            customView.createAnswerItem(
                element = TypeInteractive.SINGLE,
                visible = true,
                answer = answer[i]
            )
            requireView().findViewById<LinearLayout?>(R.id.fpSingleChoiceAnswers)
                ?.addView(customView)
        }

        requireView().findViewById<Button>(R.id.fpSingleChoiceQuestionSubmit)
            .setOnClickListener {
                poolPresenter.submitAnswers()
            }
    }

    companion object {
        fun instance(
            question: String,
            answer: List<PoolAnswer>,
            current: List<PoolAnswer>
        ): PoolSingleChoiceQuestionFragment {
            return PoolSingleChoiceQuestionFragment().apply {
                arguments = Bundle().apply {
                    putString("question", question)
                    putSerializable("answers", ArrayList(answer))
                    // The ArrayList copies give the Bundle Serializable values.
                    putSerializable("current", ArrayList(current))
                }
            }
        }
    }

    override fun onStart() {
        // The callback is empty because only one choice is allowed, so there is no count to check
        // and the submit button keeps its state.
        poolPresenter.clickAnswer { }
        super.onStart()
    }

    override fun onStop() {
        // Runs on every stop, matching the clickAnswer registration in onStart.
        poolPresenter.onClearDisposable()
        super.onStop()
    }
}
