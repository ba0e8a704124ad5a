/*
 * Base dialog that shows ChoiseDialogItem rows in a vertical RecyclerView. Once the view is
 * created, it builds a DialogAdapter whose selection callback goes to onDialogItemClick, which
 * subclasses override. showItems must come after that, because until then the adapter is null and
 * the data is dropped. Tapping the root view dismisses the dialog, and dismiss detaches the
 * adapter's listener; the FragmentManager and FragmentTransaction show overloads both throw.
 */
package ru.renritec.app.ui.fragment.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.app.R
import ru.renritec.app.ui.adapter.dialog.DialogAdapter

open class BaseChoiseDialog : BaseDialog(), ChoiseDialogView  {

    private var adapter: DialogAdapter? = null
    private val items = arrayListOf<Pair<String, String?>>()

    protected fun getItems() = items

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setOnClickListener { dismiss() }
        adapter = DialogAdapter().apply {
            setOnSelectedListener(::onDialogItemClick)
        }
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = linearLayoutManager
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = this@BaseChoiseDialog.adapter
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The listener is cleared after super.dismiss, so later clicks no longer reach
        // onDialogItemClick.
        adapter?.setOnSelectedListener(null)
    }

    @Deprecated("Use #show(Activity?) instead.", ReplaceWith("show(Activity?)"))
    override fun show(manager: FragmentManager, tag: String?) {
        throw UnsupportedOperationException()
    }

    @Deprecated("Use #show(Activity?) instead.", ReplaceWith("show(Activity?)"))
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        throw UnsupportedOperationException()
    }

    override fun showItems(items: List<ChoiseDialogItem>, selectedPosition: Int?) {
        adapter?.setData(items)
        // A null position is passed to the adapter unchanged.
        adapter?.setSelectedItem(selectedPosition)
    }

    /**
     * Does nothing by default; position and item come from the adapter's selection callback.
     */
    protected open fun onDialogItemClick(position:Int, item: ChoiseDialogItem) {

    }
}
