package ru.renritec.devices.linkeddeviceslist.views

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Лямбда элемента-футера списка устройств
 */
internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = { ListFooter() }
