/*
 * Supplies UploadVideoCategoryViewModel with its CategorySelectorArgs,
 * UploadVideoCategoryAnalytics, ScreenResultDispatcher and Router, each fetched from the Koin
 * scope by class rather than taken from the params argument.
 */
package ru.renritec.videouploader.categoryselector

import androidx.lifecycle.ViewModel
import ru.renritec.videouploader.categoryselector.api.CategorySelectorArgs
import org.koin.core.scope.Scope
import parameters.InstanceParams
import router.Router
import ru.renritec.common.navigation.ScreenResultDispatcher
import ru.renritec.videouploader.categoryselector.ui.viewmodel.UploadVideoCategoryViewModel
import uploadcategory.UploadVideoCategoryAnalytics

class UploadVideoCategoryViewModelFactory : Function2<Scope, InstanceParams, ViewModel> {
    /**
     * Lookups run in constructor order: args, analytics, dispatcher, then router.
     */
    override fun invoke(scope: Scope, params: InstanceParams): ViewModel = UploadVideoCategoryViewModel(
        scope.d(null, null, CategorySelectorArgs::class),
        scope.d(null, null, UploadVideoCategoryAnalytics::class),
        scope.d(null, null, ScreenResultDispatcher::class),
        scope.d(null, null, Router::class),
    )
}
