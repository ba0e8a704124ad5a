package ru.renritec.rutubecore.ui.fragment.main

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The bottom navigation's items as the main screen's view model last set them (written from its
 * call): each setItems replaces the whole list.
 */
class BottomNavigationMenu {

    private val mutableItems = MutableStateFlow<List<BottomNavigationItem>>(emptyList())

    val items: StateFlow<List<BottomNavigationItem>> = mutableItems.asStateFlow()

    fun setItems(items: List<BottomNavigationItem>) {
        mutableItems.value = items
    }
}
