// Written from its caller (CommentsInputDialogFragment's viewModels factory): builds the input's view model over the
// shared comments store the description's comments widget and the full comments screen use.
package ru.renritec.player.plugin.renritec.description.feature.comments.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named
import ru.renritec.player.plugin.renritec.description.feature.comments.presentation.CommentsInputViewModel

class CommentsViewModelFactory(private val fragment: Fragment) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CommentsInputViewModel(fragment.get(named("CommentsStore"))) as T
}
