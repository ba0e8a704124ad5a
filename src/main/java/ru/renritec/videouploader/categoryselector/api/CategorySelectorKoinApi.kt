/*
 * Builds the category-selector Koin module from the given repository and loads it into the global
 * Koin instance as soon as the object is constructed. Calling release unloads that same module.
 * Fragment creation is left to the interface default.
 */
package ru.renritec.videouploader.categoryselector.api

import androidx.fragment.app.Fragment
import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent
import ru.renritec.videouploader.core.data.UploadVideoCategoriesRepository

class CategorySelectorKoinApi(
    uploadVideoCategoriesRepository: UploadVideoCategoriesRepository
) : CategorySelectorApi {

    private var module: Module? = null

    init {
        val module = categorySelectorModule(uploadVideoCategoriesRepository)
        KoinJavaComponent.getKoin().loadModules(listOf(module))
        this.module = module
    }

    override fun getFragment(args: CategorySelectorArgs): Fragment {
        return super.getFragment(args)
    }

    /**
     * Вызывать при уничтожении класса, который проинициализировал текущий
     */
    fun release() {
        // The stored reference is passed to unloadModules, so only the module this instance loaded
        // is removed.
        module?.let {
            KoinJavaComponent.getKoin().unloadModules(listOf(it))
        }
    }
}
