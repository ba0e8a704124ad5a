/*
 * Maps each row of the search filter list to a uikit view holder. getItemViewType picks a view
 * type from the row's class, onCreateViewHolder builds the holder for that type, and
 * onBindViewHolder casts the holder back and binds an option object built from the row. The view
 * type chosen for a row and the holder built from it have to match, because binding casts by row
 * class.
 */
package settingsadapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.renritec.uikit.adapters.BaseSupplementingAdapter
import ru.renritec.uikit.main.adapters.settings.options.CheckOption
import ru.renritec.uikit.main.adapters.settings.options.HeaderOption
import ru.renritec.uikit.main.adapters.settings.options.SettingsOptionsType
import ru.renritec.uikit.main.adapters.settings.viewholders.SettingsCheckHolder
import ru.renritec.uikit.main.adapters.settings.viewholders.SettingsHeaderHolder
import settingsitems.SettingsHeaderItem
import settingsitems.SettingsItem
import settingsitems.SettingsOptionItem

/**
 * The search filter screen's list (written from its caller, SearchFilterFragment): headers and
 * options drawn with the uikit settings header and check rows; an option row shows its check mark
 * when selected and runs its click callback.
 */
class SettingsAdapter : BaseSupplementingAdapter<SettingsItem, RecyclerView.ViewHolder>() {

    /**
     * The ordinal of the uikit option type serves as the view type, which onCreateViewHolder
     * compares against. The when covers every class of the sealed SettingsItem, so a new row class
     * has to be added here.
     */
    override fun getItemViewType(position: Int): Int = when (mItems[position]) {
        is SettingsHeaderItem -> SettingsOptionsType.HEADER.ordinal
        is SettingsOptionItem -> SettingsOptionsType.CHECK.ordinal
    }

    /**
     * Any view type other than HEADER gets a check holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == SettingsOptionsType.HEADER.ordinal) SettingsHeaderHolder(parent) else SettingsCheckHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast works only because getItemViewType chose this holder's type from this same
        // row's class.
        when (val item = mItems[position]) {
            is SettingsHeaderItem -> (holder as SettingsHeaderHolder).bind(
                HeaderOption().apply {
                    type = SettingsOptionsType.HEADER
                    titleRes = item.titleRes
                }
            )
            is SettingsOptionItem -> (holder as SettingsCheckHolder).bind(
                CheckOption(
                    titleRes = item.title,
                    id = item.value,
                    groupId = item.groupId,
                    onClick = item.onOptionClick,
                    isChecked = item.isSelected,
                    isSeparatorVisible = item.showBottomSeparator,
                ).apply { type = SettingsOptionsType.CHECK }
            )
        }
    }
}
