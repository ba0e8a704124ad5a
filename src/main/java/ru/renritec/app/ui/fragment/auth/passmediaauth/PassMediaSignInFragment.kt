/*
 * Shows the pass media sign-in screen, which has three buttons. One pushes the web-view sign-in
 * screen, one pushes the password restore screen, and one closes the screen as a Back press would.
 * It belongs to the AUTHORIZATION navigation module, and its presenter adds no behavior.
 */
package ru.renritec.app.ui.fragment.auth.passmediaauth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import com.arellomobile.mvp.presenter.InjectPresenter
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.NavigationModule
import ru.renritec.app.ui.activity.tabs.RootActivityRouter
import ru.renritec.app.ui.fragment.auth.passmediarestore.PassMediaRestorePasswordFragment
import ru.renritec.app.ui.fragment.auth.passmediawebview.PassMediaWebViewFragment
import ru.renritec.app.ui.fragment.base.BaseFullFragment
import ru.renritec.app.ui.view.IconButton

class PassMediaSignInFragment : BaseFullFragment(), PassMediaSignInView {
    /**
     * Set by PassMediaSignInFragment$$PresentersBinder; because it is lateinit, reading it before
     * that throws.
     */
    @InjectPresenter
    internal lateinit var presenter: PassMediaSignInPresenter


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_pass_media_signin, container, false)
    }

    override fun getNavigationModule(): NavigationModule {
        return NavigationModule.AUTHORIZATION
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<IconButton>(R.id.fpms_auth).setOnClickListener {
            // If router() is null the tap does nothing; each tap pushes a new fragment instance.
            router()?.pushFragment(PassMediaWebViewFragment())
        }

        requireView().findViewById<ImageButton>(R.id.fpms_close).setOnClickListener {
            activity?.onBackPressed()
        }

        requireView().findViewById<Button>(R.id.fpms_restore).setOnClickListener {
            router()?.pushFragment(PassMediaRestorePasswordFragment())
        }

    }
}
