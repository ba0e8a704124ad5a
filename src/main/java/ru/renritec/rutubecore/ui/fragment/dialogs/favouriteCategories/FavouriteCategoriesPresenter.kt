/*
 * Builds the category picker rows from the constructor results, flagging as selected each result
 * whose id is in the saved selection, and saves the selected ids back on request. The list is
 * filled and sent to the view only inside the settings-load callback, so a saveData call before
 * that callback runs saves an empty set.
 */
package ru.renritec.rutubecore.ui.fragment.dialogs.favouriteCategories

import android.util.Log
import ru.renritec.rutubecore.model.favouriteCategories.CategoryItem
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.rutubeapi.network.request.resource.RtResourceResult
import ru.renritec.rutubecore.application.RtApp
import ru.renritec.rutubecore.manager.settings.UserSettingsManager

@InjectViewState
class FavouriteCategoriesPresenter(
    private val results: List<RtResourceResult>?
) : MvpPresenter<FavouriteCategoriesView>() {
    @Inject
    lateinit var userSettingsManager: UserSettingsManager

    private var items = ArrayList<CategoryItem>()
    private val selectedIds = LinkedHashSet<String>()

    init {
        RtApp.getComponent().inject(this)
        userSettingsManager.loadSelectedCategories { ids, isActual ->
            selectedIds += ids
            if (isActual.not()) {
                Log.d(this::class.java.name, "Loaded data is not actual")
            }
            fillData()
        }
    }

    private fun fillData() {
        // A null results list leaves items unchanged, yet the view still receives the current
        // list.
        results?.map {
            CategoryItem(
                id = it.id,
                picture = it.picture.orEmpty(),
                title = it.title.orEmpty(),
                selected = selectedIds.contains(it.id)
            )
        }?.let { items.addAll(it) }
        viewState.setData(items)
    }

    fun saveData(onFinish: (isSuccess: Boolean) -> Unit) {
        // Only rows whose selected flag is set and whose id is non-null are saved, and duplicate
        // ids collapse in the set.
        items
            .filter { it.selected }
            .mapNotNull { it.id }
            .toSet()
            .let { ids ->
                userSettingsManager.saveSelectedCategories(ids) { isSuccess ->
                    onFinish(isSuccess)
                }
            }
    }
}
