/*
 * Shows the closing screen of the phone auth flow: a two-page pager of static layouts and an OK
 * button that pops the fragment off the router. The fragment is built through the companion
 * factory, which stores the transition parameters in its arguments. The MVP library attaches its
 * presenter through the annotated field.
 */
package ru.renritec.app.ui.fragment.auth.phone.ending

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.viewpager.widget.ViewPager

import com.arellomobile.mvp.presenter.InjectPresenter

import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.animation.ClickInfo
import ru.renritec.app.ui.animation.ScreenAnimType
import ru.renritec.app.ui.animation.TransitionAnimationParams
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.utils.clickWithDebounce

class PhoneFinalFragment : BaseFullFragment(), PhoneFinalView {

    companion object {
        fun getPhoneFinalFragment(clickInfo: ClickInfo?, animate : Boolean) : PhoneFinalFragment {
            val fragment = PhoneFinalFragment()
            val arguments = Bundle()
            // The same animate flag fills both boolean slots of the transition parameters,
            // together with the click that opened the screen, which may be null.
            arguments.putSerializable("SCREEN_ANIMATION_START_COORDINATES",
                TransitionAnimationParams(ScreenAnimType.AUTH_SCREEN, animate, animate, clickInfo)
            )
            fragment.arguments = arguments
            return fragment
        }

        private const val PHONE_FINAL_ARG = "phone_final_arg"
    }

    override fun getNavigationModule(): NavigationModule = NavigationModule.AUTHORIZATION


    @InjectPresenter
    internal lateinit var presenter: PhoneFinalPresenter

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return setupTransitionAnimation(
            inflater.inflate(R.layout.fragment_phone_final_base, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ViewPager>(R.id.pager).apply {
            // The adapter inflates its pages with the fragment's context.
            val ma = PhoneFinalPagerAdapter(this@PhoneFinalFragment.context!!)
            adapter = ma
        }

        view.findViewById<Button>(R.id.buttonOk).clickWithDebounce {
            closeFragment()
        }
    }

    private fun closeFragment() {
        // If router() returns null, the tap does nothing.
        router()?.popFragment(null, false)
    }
}
