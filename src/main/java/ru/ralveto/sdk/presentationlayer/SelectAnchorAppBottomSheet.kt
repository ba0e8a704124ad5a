/*
 * Builds a bottom sheet listing installed apps whose package names appear in the config's
 * anchorApps, leaving out the host app's own package. The lists are filled in onCreateView.
 * onViewCreated then shows either an error text when nothing matched or a RecyclerView of the
 * package names, where tapping any item dismisses the sheet. showAnchorAppSelector stores the
 * given lambda as anchorAppListener and shows the sheet.
 */
package ru.ralveto.sdk.presentationlayer

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.gid_sdk.R

/**
 * Нижний диалог с выбором приложений. Всплывает, чтобы дать выбрать пользователю
 * привязанное приложение.
 */
class SelectAnchorAppBottomSheet : BottomSheetDialogFragment() {
    /**
     * Follows the order of getInstalledApplications, and a name listed twice in anchorApps is
     * added twice.
     */
    val appPackageNames = ArrayList<String>()

    /**
     * Filled in step with appPackageNames, so each index refers to the same app in both lists.
     */
    private val appInfos = ArrayList<ApplicationInfo>()

    var anchorAppListener: OnAnchorAppSelectListener? = null

    fun interface OnAnchorAppSelectListener {
        fun onAnchorAppSelect(appName: String?)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.dialog_select_anchor_app, container, false)
        // Flag 0 requests no extra metadata, and a detached fragment gives null, which leaves both
        // lists empty.
        val packages = context?.packageManager?.getInstalledApplications(0)
        packages?.forEach {
            GidConfigProvider.getConfig().anchorApps.forEach { anchorApp ->
                if (it.packageName == anchorApp && it.packageName != context?.packageName) {
                    appPackageNames.add(it.packageName)
                    appInfos.add(it)
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(ru.ralveto.sdk.gid_sdk.R.id.dialog_select_anchor_app_rv)
        val txtError = view.findViewById<TextView>(ru.ralveto.sdk.gid_sdk.R.id.dialog_select_anchor_app_txt_error)
        // An empty list hides the RecyclerView and shows the error text instead.
        if (appPackageNames.isEmpty()) {
            txtError.visibility = View.VISIBLE
            recyclerView.visibility = View.GONE
        } else {
            val layoutManager = LinearLayoutManager(view.context)
            recyclerView.layoutManager = layoutManager
            // The click handler does not read the tapped item and only dismisses the sheet.
            val adapter = TextItemAdapter(appPackageNames) { this.dismiss() }
            recyclerView.adapter = adapter
        }
    }

    fun showAnchorAppSelector(activity: AppCompatActivity, listener: (String?) -> Unit) {
        anchorAppListener = OnAnchorAppSelectListener { listener.invoke(it) }
        this.show(activity.supportFragmentManager, "SelectAnchorAppBottomSheet")
    }
}
