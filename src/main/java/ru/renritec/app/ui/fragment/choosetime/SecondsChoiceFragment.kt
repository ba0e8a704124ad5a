/*
 * Full-screen picker that lists integer variants and returns the tapped row to the previous
 * screen. The companion factory stores Params under PAYLOAD along with transition parameters. The
 * presenter is built from those Params and pushes the list and the initial selection through the
 * view state, and the fragment shows them in a SecondsAdapter. A tap on a row goes from the
 * fragment to the presenter, then to the view state and back to finishWithResult, which pops this
 * fragment with a Result.
 */
package ru.renritec.app.ui.fragment.choosetime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import java.io.Serializable
import ru.renritec.app.R
import ru.renritec.app.manager.prefs.Prefs
import ru.renritec.app.ui.activity.tabs.RootActivityRouter
import ru.renritec.app.ui.adapter.seconds.SecondsAdapter
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment

class SecondsChoiceFragment: BaseFullFragment(), SecondsChoiceView {

    @InjectPresenter
    internal lateinit var presenter: SecondsChoicePresenter

    internal lateinit var prefs: Prefs

    private val adapter = SecondsAdapter(null)

    @ProvidePresenter
    internal fun providePresenter(): SecondsChoicePresenter {
        // The binder calls this to create the presenter. The arguments must come from
        // secondsChoiceFragmentWithParams, because without PAYLOAD the cast to Params throws.
        return SecondsChoicePresenter(arguments?.getSerializable("PAYLOAD") as Params)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated layout goes through setupTransitionAnimation, and that call's result is the
        // view returned.
        return setupTransitionAnimation(inflater.inflate(R.layout.fragment_seconds_choice, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back button goes through the activity's back handling instead of popping the
        // fragment directly.
        requireView().findViewById<ImageButton>(R.id.fscBack).setOnClickListener{
            lifecycleActivity?.onBackPressed()
        }

        requireView().findViewById<RecyclerView>(R.id.fscRecycler).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.fscRecycler).adapter = adapter

        // The listener's first argument is the row position, so the result holds an index into
        // variants, not a seconds value. With variants [5, 10, 15], tapping the third row pops
        // Result(2).
        adapter.selectionClickListener = { position: Int, _: Int ->
            presenter.onSelectionChanged(position)
        }
    }

    override fun setVariants(variants: List<Int>) {
        adapter.setData(variants)
    }

    override fun setSelectionPosition(selectedPosition: Int) {
        adapter.setSelectedPosition(selectedPosition)
    }

    override fun finishWithResult(value: Int) {
        // If router() returns null, nothing is popped and no result is delivered.
        router()?.popFragment(Result(value))
    }

    data class Params(
        val selected: Int,
        val variants: List<Int>): Serializable

    data class Result(val selected: Int): Serializable

    companion object {

        fun secondsChoiceFragmentWithParams(currentSeconds: Int, variants: List<Int>,
                                         clickInfo: ClickInfo?, animate: Boolean): SecondsChoiceFragment {
            val fragment = SecondsChoiceFragment()
            val args = Bundle()
            args.putSerializable("PAYLOAD", Params(currentSeconds, variants))
            // Both boolean parameters receive animate; the screen animation uses the DEFAULT type
            // and the optional click info.
            args.putSerializable("SCREEN_ANIMATION_START_COORDINATES", TransitionAnimationParams(
                ScreenAnimType.DEFAULT, animate, animate, clickInfo ))
            fragment.arguments = args
            return fragment
        }
    }
}
