/*
 * Extension that fetches a ViewModel of the given class from this owner's store, using the
 * factory.
 */
package ru.renritec.core.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

fun <VM : ViewModel> ViewModelStoreOwner.getViewModel(
    className: Class<VM>,
    factory: ViewModelProvider.Factory,
): VM {
    // Returns the instance already stored in the owner for this class, and only calls the factory
    // when there is none yet.
    return ViewModelProvider(this, factory).get(className)
}
