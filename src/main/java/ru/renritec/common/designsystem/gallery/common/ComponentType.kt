package ru.renritec.common.designsystem.gallery.common

import buttoncontent.ButtonPresenter
import buttoncontent.PushMessageParser
import buttonfilters.IconButtonPresenter
import buttonfilters.RequestConfigurator
import buttonpreview.ButtonComponent
import buttonpreview.ButtonIconComponent
import content.ComponentContent
import filters.GalleryFilters
import ru.renritec.common.compositemetrics.internal.data.CompositeMetricsConfig
import ru.renritec.common.debugpanel.core.features.promo.PromoController
import loadermodels.LoaderModel
import loaderpreview.LoaderComponent
import models.GalleryModel
import ru.renritec.common.designsystem.gallery.presentation.ui.components.models.button.ButtonIconPreviewModel
import ru.renritec.common.designsystem.gallery.presentation.ui.components.models.button.ButtonPreviewModel
import ru.renritec.common.designsystem.gallery.presentation.ui.preview.ActionHandler

enum class ComponentType {
    LOADER,
    BUTTON,
    BUTTON_ICON;

    /**
     * Each call builds fresh instances, so no model or filter state is shared between calls. The
     * when has no else, so a new enum constant will not compile until it gets a branch here.
     */
    internal fun getContent(): ActionHandler<out GalleryModel, out ComponentContent<out GalleryModel>, out GalleryFilters<out GalleryModel>> {
        return when (this) {
            LOADER -> LoaderComponent(
                LoaderModel(),
                CompositeMetricsConfig(),
                PromoController()
            )

            BUTTON -> ButtonComponent(
                ButtonPreviewModel(),
                ButtonPresenter(),
                RequestConfigurator()
            )

            BUTTON_ICON -> ButtonIconComponent(
                ButtonIconPreviewModel(),
                PushMessageParser(),
                IconButtonPresenter(),
            )
        }
    }
}
