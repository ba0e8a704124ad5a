/*
 * Keeps composable lambdas for previews as singleton fields, grouped per widget into two nested
 * objects. Each widget gets two pairs of lambdas. In each pair, a content lambda calls the widget
 * with fixed sample text, and a preview lambda passes that content lambda to SurfaceKt.a along
 * with a value read from the composer. Every lambda uses the same skip test on its changed flags.
 * The preview classes in this package read widgetPreview and longTitleWidgetPreview directly from
 * these fields.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.videoinfo.ui

import androidx.compose.material.ColorsKt
import androidx.compose.material.G_2
import androidx.compose.material3.SurfaceKt
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.ComposableLambdaImpl

object ComposableSingletons {

    // Preview content for VideoInfoWidgetLayout: sample data, each wrapped in a themed surface.
    object VideoInfoWidgetKt {
        @JvmField
        var videoInfoContent: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(-738135775, { composer: h_2, changed: Int ->
            // Skip when the group is unchanged
            if ((changed and 11) == 2 && composer.b()) {
                composer.i()
            } else {
                // Only the title differs from longTitleContent; the subtitle, the empty lambda,
                // false and the values 25008 and 9 are the same in both calls.
                VideoInfoWidgetLayout(25008, 9, composer, null, "Шоу Воли, 60 выпуск", "87 тыс. просмотров · 1 день назад", {}, false)
            }
        }, false)

        @JvmField
        var videoInfoPreview: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(1717159324, { composer: h_2, changed: Int ->
            if ((changed and 11) == 2 && composer.b()) {
                composer.i()
            } else {
                // The content lambda is passed as an argument rather than called here, and
                // videoInfoContent is read only when this lambda runs, so the order of the two
                // fields does not matter.
                SurfaceKt.a(null, null, (composer.K(ColorsKt.c()) as G_2).a(), 0L, 0.0f, 0.0f, null, videoInfoContent, composer, 12582912, 123)
            }
        }, false)

        @JvmField
        var longTitleContent: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(-454143180, { composer: h_2, changed: Int ->
            if ((changed and 11) == 2 && composer.b()) {
                composer.i()
            } else {
                // Same call as videoInfoContent but with a much longer title, so the two previews
                // show the layout with short and long text.
                VideoInfoWidgetLayout(25008, 9, composer, null, "Video title title title title title title title title title", "87 тыс. просмотров · 1 день назад", {}, false)
            }
        }, false)

        @JvmField
        var longTitlePreview: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(1571828847, { composer: h_2, changed: Int ->
            if ((changed and 11) == 2 && composer.b()) {
                composer.i()
            } else {
                SurfaceKt.a(null, null, (composer.K(ColorsKt.c()) as G_2).a(), 0L, 0.0f, 0.0f, null, longTitleContent, composer, 12582912, 123)
            }
        }, false)
    }

    // Preview content for VideoInfoFullscreenVerticalWidget: sample titles, each wrapped in a themed surface.
    object VideoInfoFullscreenVerticalWidgetKt {
        @JvmField
        var widgetContent: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(-888668351, { composer: h_2, changed: Int ->
            if ((changed and 11) == 2 && composer.b()) {
                composer.i()
            } else {
                // The fullscreen widget takes only a title besides the composer, flags and a null
                // modifier; the values 6 and 2 match those in longTitleWidgetContent.
                VideoInfoFullscreenVerticalWidget(6, 2, composer, null, "Шоу Воли, 60 выпуск")
            }
        }, false)

        @JvmField
        var widgetPreview: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(2116645436, { composer: h_2, changed: Int ->
            if ((changed and 11) == 2 && composer.b()) {
                composer.i()
            } else {
                // VideoInfoFullscreenVerticalWidgetPreviewContent passes this lambda to
                // RenritecThemeDayNight.
                SurfaceKt.a(null, null, (composer.K(ColorsKt.c()) as G_2).a(), 0L, 0.0f, 0.0f, null, widgetContent, composer, 12582912, 123)
            }
        }, false)

        @JvmField
        var longTitleWidgetContent: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(659735572, { composer: h_2, changed: Int ->
            if ((changed and 11) == 2 && composer.b()) {
                composer.i()
            } else {
                VideoInfoFullscreenVerticalWidget(6, 2, composer, null, "Video title title title title title title title title title")
            }
        }, false)

        @JvmField
        var longTitleWidgetPreview: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(472245199, { composer: h_2, changed: Int ->
            if ((changed and 11) == 2 && composer.b()) {
                composer.i()
            } else {
                // VideoInfoFullscreenVerticalWidgetVeryLargeTitlePreviewContent reads this lambda
                // instead of widgetPreview.
                SurfaceKt.a(null, null, (composer.K(ColorsKt.c()) as G_2).a(), 0L, 0.0f, 0.0f, null, longTitleWidgetContent, composer, 12582912, 123)
            }
        }, false)
    }
}
