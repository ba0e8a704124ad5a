package ru.renritec.app.ui.fragment.video.poll.states

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import ru.renritec.app.R

/**
 * The first screen of a poll, shown by PoolPresenter's init (showStart). Its button starts the
 * poll: the creative when there is one, otherwise the first interactive.
 */
class PoolStartFragment : PoolStateBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pool_start, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.fpStartBtn).setOnClickListener {
            poolPresenter.start()
        }
    }
}
