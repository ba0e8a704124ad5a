/*
 * Deprecated listener-style API for view counts; ViewsManager() goes through the companion invoke,
 * which builds a new ViewManagerImpl on every call, so separate instances share no state.
 */
package ru.renritec.multiplatform.shared.viewsmanager

import ru.renritec.multiplatform.shared.viewsmanager.internal.ViewManagerImpl

interface ViewsManager {

    companion object {
        operator fun invoke(): ViewsManager = ViewManagerImpl()
    }

    @Deprecated("Use updateViews and getViewsCountChangeEvent")
    fun addListener(viewable: IViewable)

    @Deprecated("Use updateViews and getViewsCountChangeEvent")
    fun removeListener(viewable: IViewable)

    @Deprecated("Use updateViews and getViewsCountChangeEvent")
    fun toggleView(item: IViewable)
}
