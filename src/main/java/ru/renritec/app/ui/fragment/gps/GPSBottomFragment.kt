/*
 * Bottom sheet with OK and cancel buttons whose answer reaches the host as a boolean. onAttach
 * keeps the attaching context as the listener only when it implements GPSAskListener, and onDetach
 * drops it again. onGetLayoutInflater asks the RootActivity presenter for the dark-design flag
 * and, when the flag is set, wraps the inflater in ListTheme. The inflater passed to onCreateView
 * is that themed one. Each button reports true or false, then dismisses with state loss allowed.
 */
package ru.renritec.app.ui.fragment.gps

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.renritec.app.R
import ru.renritec.app.ui.activity.tabs.RootActivity
import ru.renritec.app.ui.activity.tabs.RootPresenter

class GPSBottomFragment : BottomSheetDialogFragment() {
    private var btnOk: AppCompatButton? = null
    private var btnCancel: AppCompatButton? = null
    private var listener: GPSAskListener? = null

    companion object {
        fun newInstance(): GPSBottomFragment {
            return GPSBottomFragment()
        }
    }

    interface GPSAskListener {
        fun onGPSAsk(isGranted: Boolean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the interface gets no answer, but the buttons still
        // dismiss the sheet.
        if (context is GPSAskListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {

        var inflater = super.onGetLayoutInflater(savedInstanceState)
        // The default theme is kept when the activity is not a RootActivity or has no presenter.
        if (isBlackDesign()) {
            val contextThemeWrapper = ContextThemeWrapper(context, R.style.ListTheme)
            inflater = inflater.cloneInContext(contextThemeWrapper)
        }
        return inflater
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val rootView = inflater.inflate(
            R.layout.layout_gps_custom, container, false
        )
        btnOk = rootView.findViewById(R.id.btn_ok)
        btnCancel = rootView.findViewById(R.id.btn_cancel)

        btnOk?.setOnClickListener {
            listener?.onGPSAsk(true)
            // Unlike dismiss(), this does not throw if the host's state has already been saved.
            dismissAllowingStateLoss()
        }
        btnCancel?.setOnClickListener {
            listener?.onGPSAsk(false)
            dismissAllowingStateLoss()
        }
        return rootView
    }

    protected fun rootPresenter(): RootPresenter? {
        // Null when the fragment is detached or its activity is any other type.
        return (activity as? RootActivity)?.presenter
    }

    protected fun isBlackDesign(): Boolean {
        // The comparison with true makes a missing presenter count as not dark.
        return rootPresenter()?.isBlackDesign() == true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
