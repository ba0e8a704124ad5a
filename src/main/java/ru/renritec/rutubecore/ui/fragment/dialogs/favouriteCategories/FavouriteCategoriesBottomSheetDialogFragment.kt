/*
 * Bottom sheet listing favourite categories. onViewCreated attaches the adapter to a linear list.
 * The presenter pushes items through setData, which hides the progress bar. On dismiss the
 * presenter saves first, and only its callback triggers the refresh signal and the base dismissal.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.favouriteCategories

import ru.renritec.rutubecore.ui.adapter.FavouriteCategoriesAdapter
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import ru.renritec.rutubecore.model.favouriteCategories.CategoryItem
import com.arellomobile.mvp.presenter.InjectPresenter
import ru.renritec.rutubecore.databinding.FavouriteCategoriesBottomSheetDialogBinding as FavouriteCategoriesBinding
import ru.renritec.rutubecore.ui.fragment.dialogs.BaseBottomSheetDialogFragment

class FavouriteCategoriesBottomSheetDialogFragment : BaseBottomSheetDialogFragment(),
    FavouriteCategoriesView {

    @InjectPresenter
    lateinit var presenter: FavouriteCategoriesPresenter

    /**
     * Assigned in onCreateView, and read by onViewCreated and setData, so those must run after the
     * view exists.
     */
    private lateinit var binding: FavouriteCategoriesBinding

    private val categoriesAdapter by lazy { FavouriteCategoriesAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FavouriteCategoriesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        // super.onDismiss runs inside the saveData callback, so the base dismissal waits until the
        // presenter calls back, whatever the result.
        presenter.saveData { saved ->
            if (saved) {
                // Sends an empty-bundle result under "REFRESH_CATALOG_REQUEST" through the
                // activity's fragment manager. Nothing is sent when there is no activity.
                activity?.supportFragmentManager?.setFragmentResult(
                    "REFRESH_CATALOG_REQUEST",
                    Bundle(0)
                )
            } else {
                Log.d(javaClass.name, "Data not saved")
            }
            super.onDismiss(dialog)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.layoutManager = LinearLayoutManager(requireContext())
        binding.rv.adapter = categoriesAdapter
    }

    override fun setData(items: List<CategoryItem>) {
        binding.progressBar.visibility = View.GONE
        categoriesAdapter.submitList(items)
    }
}
