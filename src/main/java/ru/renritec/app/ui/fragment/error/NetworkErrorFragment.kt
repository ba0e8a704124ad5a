/*
 * Shows the network error layout with two buttons: one closes the top fragment through the router,
 * the other finishes the hosting activity.
 */
package ru.renritec.app.ui.fragment.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.renritec.app.R
import ru.renritec.app.databinding.FragmentNetworkErrorBinding
import ru.renritec.app.ui.fragment.base.TvBaseFragment
import ru.renritec.core.delegate.viewbinding.internal.emptyVbCallback
import ru.renritec.core.delegate.viewbinding.viewBindingFragmentWithCallbacks

class NetworkErrorFragment : TvBaseFragment() {

    /**
     * The binding is built from requireView(), so it works only after onCreateView has returned a
     * view; it is first read in onViewCreated.
     */
    private val binding by viewBindingFragmentWithCallbacks(
        { fragment: Fragment -> FragmentNetworkErrorBinding.bind(fragment.requireView()) },
        emptyVbCallback()
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_network_error, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fneCloseDialog.setOnClickListener {
            // If router() returns null, the click does nothing.
            router()?.closeTopFragmentFinal()
        }
        binding.fneCloseApp.setOnClickListener {
            // If the fragment is detached and activity is null, nothing happens.
            activity?.finish()
        }
    }
}
