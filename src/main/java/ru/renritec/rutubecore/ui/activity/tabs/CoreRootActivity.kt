package ru.renritec.rutubecore.ui.activity.tabs

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.arellomobile.mvp.MvpDelegate
import com.arellomobile.mvp.presenter.InjectPresenter

/**
 * Base of the mobile root screen: the Moxy host of [RootPresenter] (its binder is
 * `CoreRootActivity$$PresentersBinder`) and owner of the tab router that feed cells and screens
 * reach through the activity.
 */
abstract class CoreRootActivity : AppCompatActivity(), RootView {

    @InjectPresenter
    lateinit var presenter: RootPresenter

    abstract val router: CoreRootActivityRouter

    private var mvpDelegate: MvpDelegate<out CoreRootActivity>? = null

    fun getMvpDelegate(): MvpDelegate<*> = mvpDelegate ?: MvpDelegate(this).also { mvpDelegate = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getMvpDelegate().onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        getMvpDelegate().onAttach()
    }

    override fun onResume() {
        super.onResume()
        getMvpDelegate().onAttach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getMvpDelegate().onSaveInstanceState(outState)
        getMvpDelegate().onDetach()
    }

    override fun onStop() {
        super.onStop()
        getMvpDelegate().onDetach()
    }

    override fun onDestroy() {
        super.onDestroy()
        getMvpDelegate().onDetach()
        getMvpDelegate().onDestroyView()
        if (isFinishing) {
            getMvpDelegate().onDestroy()
        }
    }

    fun logClickSearch(source: String) {
        presenter.logClickSearch(source, null)
    }
}
