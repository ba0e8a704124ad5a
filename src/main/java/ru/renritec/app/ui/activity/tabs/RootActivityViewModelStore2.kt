/*
 * Supplies the activity's ViewModelStore, fetched from the activity on every invoke.
 */
package ru.renritec.app.ui.activity.tabs

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class RootActivityViewModelStore2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
