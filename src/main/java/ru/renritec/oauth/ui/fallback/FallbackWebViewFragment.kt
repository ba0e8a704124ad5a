/*
 * Shows the fallback OAuth screen. onCreateView inflates the layout. onViewCreated then colors the
 * toolbar, loading overlay and progress bar from the host activity's authorization parameters. It
 * also hands the web view to a FallbackWebViewFragmentHelper, which starts login. The helper
 * exists only while the view does, and onDestroyView tears it down. The back button asks the host
 * activity to close the fallback flow.
 */
package ru.renritec.oauth.ui.fallback

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks
import ru.renritec.oauth.R
import ru.renritec.oauth.databinding.LayoutFallbackWebviewBinding
import ru.renritec.oauth.manager.OAuthManager
import ru.renritec.oauth.ui.OAuthFallbackContainer

class FallbackWebViewFragment : Fragment() {
    private val TAG by lazy { FallbackWebViewFragment::class.java.simpleName }
    
    /**
     * The binder calls requireView(), so the binding only works between onViewCreated and
     * onDestroyView.
     */
    private val binding: LayoutFallbackWebviewBinding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> LayoutFallbackWebviewBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )
    private var helper: FallbackWebViewFragmentHelper? = null

    /**
     * Read again from the current activity on each access; it is null when the fragment is
     * detached or the activity is not an OAuthFallbackContainer.
     */
    private val oauthManager: OAuthManager?
        get() = (activity as? OAuthFallbackContainer)?.oAuthManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_fallback_webview, container, false)
    }

    override fun onDestroyView() {
        // The helper is released and cleared before super runs, so no web clients outlive the view
        // they were attached to.
        helper?.destroy()
        helper = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each color falls back when the manager, its params or the field is null: the accent
        // color for the toolbar and progress bar, and white for the loading view.
        val toolbarColor = oauthManager?.authorizationParams?.authToolbarColor
            ?: ContextCompat.getColor(requireContext(), R.color.colorAccent)
        val progressColor = oauthManager?.authorizationParams?.progressColor
            ?: ContextCompat.getColor(requireContext(), R.color.colorAccent)
        val bgColor = oauthManager?.authorizationParams?.bgColor ?: Color.WHITE
        binding.viewBar.setBackgroundColor(toolbarColor)
        binding.viewLoad.setBackgroundColor(bgColor)
        binding.viewProgress.indeterminateTintList = ColorStateList.valueOf(progressColor)
        binding.viewBack.setOnClickListener { (activity as? OAuthFallbackContainer)?.closeFallbackOAuth() }

        // This requires the host activity to be an OAuthFallbackContainer whose manager is
        // non-null; otherwise the !! assertion throws.
        helper = FallbackWebViewFragmentHelper(
            requireContext(),
            oauthManager!!,
            binding.viewWeb,
            binding.viewLoad
        )
        helper?.login()
    }

    companion object {
        fun getFallbackWebViewFragment(): FallbackWebViewFragment = FallbackWebViewFragment()
    }
}
