package ru.renritec.app.ui.fragment.video.poll.states

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ru.renritec.app.R

/**
 * Shown after a wrong answer (PoolPresenter.submitAnswers calls showBadAnswer). Its button goes
 * through the poll again from its start: the creative when there is one (as repeatCreative does),
 * otherwise the question that was answered wrongly.
 */
class PoolBadAnswerFragment : PoolStateBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pool_bad_answer, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.fpBadAnswerRetry).setOnClickListener {
            poolPresenter.start()
        }
    }
}
