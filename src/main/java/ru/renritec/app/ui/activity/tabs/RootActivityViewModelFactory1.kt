/*
 * Returns the activity's default ViewModelProvider factory, read from the activity each time
 * invoke is called.
 */
package ru.renritec.app.ui.activity.tabs

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class RootActivityViewModelFactory1(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
