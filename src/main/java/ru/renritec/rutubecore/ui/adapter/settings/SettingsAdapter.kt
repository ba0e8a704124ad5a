/*
 * Drives a RecyclerView of settings rows, where each item's SettingsOptionsType selects both its
 * view holder and its option class. The enum ordinal links the three overrides. getItemViewType
 * passes the ordinal to RecyclerView. onCreateViewHolder turns it back into the enum to build the
 * matching holder. onBindViewHolder then reads the item's type again and casts the holder and the
 * item to the paired classes before binding.
 */
package ru.renritec.rutubecore.ui.adapter.settings

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.renritec.rutubecore.ui.adapter.BaseSupplementingAdapter
import ru.renritec.rutubecore.ui.fragment.profile.model.ActionOption
import ru.renritec.rutubecore.ui.fragment.profile.model.CheckOption
import ru.renritec.rutubecore.ui.fragment.profile.model.DataOption
import ru.renritec.rutubecore.ui.fragment.profile.model.DeviceIdOption
import ru.renritec.rutubecore.ui.fragment.profile.model.HeaderOption
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptions
import ru.renritec.rutubecore.ui.fragment.profile.model.SettingsOptionsType
import ru.renritec.rutubecore.ui.fragment.profile.model.ToggleOption

internal class SettingsAdapter : BaseSupplementingAdapter<SettingsOptions, RecyclerView.ViewHolder>() {

    /**
     * The ordinal round-trips because create and bind read the same enum order within one process.
     * For example, if DATA is declared third, 2 goes out here and values()[2] in
     * onCreateViewHolder yields DATA again.
     */
    override fun getItemViewType(position: Int): Int {
        return mItems[position].type.ordinal
    }

    /**
     * Each item's type must agree with its class, so an item typed TOGGLE has to be a ToggleOption
     * and sit in a SettingsToggleHolder. A mismatch makes one of the as-casts throw
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val settingItem = mItems[position]
        when (settingItem.type) {
            SettingsOptionsType.ACTION -> {
                val settingsSimpleHolder = holder as SettingsSimpleHolder
                settingsSimpleHolder.bind(settingItem as ActionOption)
            }
            SettingsOptionsType.TOGGLE -> {
                val settingsToggleHolder = holder as SettingsToggleHolder
                settingsToggleHolder.bind(settingItem as ToggleOption)
            }
            SettingsOptionsType.DATA -> {
                val settingsDataHolder = holder as SettingsDataHolder
                settingsDataHolder.bind(settingItem as DataOption)
            }
            SettingsOptionsType.CHECK -> {
                val settingsCheckHolder = holder as SettingsCheckHolder
                settingsCheckHolder.bind(settingItem as CheckOption)
            }
            SettingsOptionsType.HEADER -> {
                val settingsHeaderHolder = holder as SettingsHeaderHolder
                settingsHeaderHolder.bind(settingItem as HeaderOption)
            }
            SettingsOptionsType.DEVICE_ID -> {
                val settingsDeviceHolder = holder as SettingsDeviceIdHolder
                settingsDeviceHolder.bind(settingItem as DeviceIdOption)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val type = SettingsOptionsType.values()[viewType]
        return when(type){
            SettingsOptionsType.ACTION -> {
                SettingsSimpleHolder(parent)
            }
            SettingsOptionsType.TOGGLE -> {
                SettingsToggleHolder(parent)
            }
            SettingsOptionsType.DATA -> {
                SettingsDataHolder(parent)
            }
            SettingsOptionsType.CHECK -> {
                SettingsCheckHolder(parent)
            }
            SettingsOptionsType.HEADER -> {
                SettingsHeaderHolder(parent)
            }
            SettingsOptionsType.DEVICE_ID -> {
                SettingsDeviceIdHolder(parent)
            }
        }
    }

    /**
     * Removes any click listener from the row view before the base class recycles the holder, so a
     * reused view cannot fire a listener that was set for an earlier item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder.itemView.setOnClickListener(null)
        super.onViewRecycled(holder)
    }
}
