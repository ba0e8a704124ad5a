// Written from its caller (CommentsInputDialogFragment's viewModels owner): the input's view model lives per description
// feature (the fragment's FEATURE_ID_KEY argument), not per dialog, so a reopened dialog keeps it.
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CommentsInputStoreOwner(fragment: Fragment) : ViewModelStoreOwner {

    override val viewModelStore: ViewModelStore =
        stores.getOrPut(fragment.arguments?.getString(FEATURE_ID_KEY).orEmpty()) { ViewModelStore() }

    companion object {
        const val FEATURE_ID_KEY = "FEATURE_ID_KEY"
        private val stores = mutableMapOf<String, ViewModelStore>()
    }
}
