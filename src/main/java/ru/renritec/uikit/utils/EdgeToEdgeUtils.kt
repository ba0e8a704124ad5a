package ru.renritec.uikit.utils

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Диффинирует нужно ли отрисовывать приложение в режиме edge-to-edge
 */
fun isEdgeToEdgeNeedsToBeHandled(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

@Composable
fun getImeOrNavigationBarPadding(): Dp {
    return if (isEdgeToEdgeNeedsToBeHandled()) {
        val imeBottom = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
        // While the keyboard is shown, its bottom inset is used instead of the system bar inset.
        if (imeBottom > 0.dp) {
            imeBottom
        } else {
            WindowInsets
                .systemBars
                .asPaddingValues()
                .calculateBottomPadding()
        }
    } else {
        // Below API R the content does not extend under the bars, so no extra bottom padding is
        // needed.
        0.dp
    }
}

/**
 * Спейсер, который занимает место под навигейшн-бар, если приложение рисуется в режиме edge-to-edge
 */
@Composable
fun EdgeToEdgeNavBarSpacer(
    modifier: Modifier = Modifier,
    insets: WindowInsets,
    color: Color = Color.Transparent,
) {
    // Below API R nothing is composed, so the spacer takes up no space.
    if (isEdgeToEdgeNeedsToBeHandled()) {
        Spacer(modifier = modifier
            .windowInsetsPadding(insets)
            .background(color))
    }
}

/**
 * Берет инсеты навигейшн-бара и выреза экрана у корневой вью окна.
 * Возвращает null, если инсеты корневой вью недоступны, иначе возвращает значения системных инсетов
 */
fun Activity.getSystemNavBarInsets(): Insets? {
    val insetsForHandling = window.decorView.let(ViewCompat::getRootWindowInsets)
        ?.getInsets(
            WindowInsetsCompat.Type.navigationBars()
                .plus(WindowInsetsCompat.Type.displayCutout())
        )
    return insetsForHandling
}

/**
 * Обновляет паддинг вью от системных инсетов только для переданных сторон
 */
fun View.updatePaddingsEdgeToEdge(vararg side: InsetSide) {
    // Only the listed sides get insets added. With no sides given, the initial padding is restored
    // on each pass.
    prepareForUpdatePaddings { systemBarsInsets, initialPadding ->
        setPadding(
            initialPadding.left + if (InsetSide.LEFT in side) systemBarsInsets.left else 0,
            initialPadding.top + if (InsetSide.TOP in side) systemBarsInsets.top else 0,
            initialPadding.right + if (InsetSide.RIGHT in side) systemBarsInsets.right else 0,
            initialPadding.bottom + if (InsetSide.BOTTOM in side) systemBarsInsets.bottom else 0
        )
    }
}

/**
 * Обработка WindowInsets для вью. При использовании этой обертки необходимо потом явно
 * возвращать инсеты дальше, даже если в конкретной вьюхе они не нужны; иначе их
 * не получат дочерние вью. Важно: вызываем doOnApplyWindowInsets каждый раз
 * создавая новый листенер, иначе при переиспользовании вьюх получим листенер с
 * запомненными initialPadding от другой вью.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    // Padding is captured once, before any dispatch, so every pass adds insets to the original
    // value rather than to the last result. For example, 16px padding with a 48px inset gives 64px
    // on every pass, not 112px on the second.
    val initialPadding = recordInitialPaddingForView(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { vew, insets ->
        block(vew, insets, initialPadding)
    }
    requestApplyInsetsWhenAttached(this)
}

/**
 * Возвращает Modifier, который в режиме edge-to-edge добавляет отступ под статус-бар
 */
fun Modifier.statusBarHeightEdgeToEdge(): Modifier {
    return composed {
        conditional(isEdgeToEdgeNeedsToBeHandled()) {
            statusBarsPadding()
        }
    }
}

/**
 * Возвращает Modifier, который в режиме edge-to-edge добавляет отступ под навигейшн-бар
 */
fun Modifier.navigationBarHeightEdgeToEdge(): Modifier {
    return composed {
        conditional(isEdgeToEdgeNeedsToBeHandled()) {
            navigationBarsPadding()
        }
    }
}

/**
 * Автоматически обрабатываем режим [WindowCompat.setDecorFitsSystemWindows] = `false` для вью
 */
fun View.handleEdgeToEdge(
    insetsHandlingRule: InsetsHandlingRule,
    foreignInsetsSource: android.view.WindowInsets?,
) {
    // Below API R no listener is set, and padding and margins stay as they are.
    if (isEdgeToEdgeNeedsToBeHandled().not()) return
    // Both records are taken before the listener is set, so later passes always start from these
    // values.
    val initialPadding = recordInitialPaddingForView(this)
    val initialMargin = recordInitialMarginForView(this)
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val insetsForHandling = foreignInsetsSource
            ?.getInsets(insetsHandlingRule.typeMask)
            ?: insets.getInsets(insetsHandlingRule.typeMask).toPlatformInsets()
        insetsHandlingRule.sidesToAddPadding.doIfNotEmpty { sides ->
            setPadding(
                initialPadding.left + if (InsetSide.LEFT in sides) insetsForHandling.left else 0,
                initialPadding.top + if (InsetSide.TOP in sides) insetsForHandling.top else 0,
                initialPadding.right + if (InsetSide.RIGHT in sides) insetsForHandling.right else 0,
                initialPadding.bottom + if (InsetSide.BOTTOM in sides) insetsForHandling.bottom else 0
            )
        }
        insetsHandlingRule.sidesToAddMargin.doIfNotEmpty { sides ->
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(
                initialMargin.left + if (InsetSide.LEFT in sides) insetsForHandling.left else 0,
                initialMargin.top + if (InsetSide.TOP in sides) insetsForHandling.top else 0,
                initialMargin.right + if (InsetSide.RIGHT in sides) insetsForHandling.right else 0,
                initialMargin.bottom + if (InsetSide.BOTTOM in sides) insetsForHandling.bottom else 0
            )
            // Setting layoutParams again requests a new layout, which applies the changed margins.
            this.layoutParams = layoutParams
        }
        // Insets are returned unconsumed so that child views still receive them.
        insets
    }
    requestApplyInsetsWhenAttached(this)
}

/**
 * Обновляет margin/padding
 */
fun View.prepareForUpdatePaddings(updatePaddings: (systemBarsInsets: Insets, initialPadding: Rect) -> Unit) {
    if (isEdgeToEdgeNeedsToBeHandled()) {
        val initialPadding = recordInitialPaddingForView(this)
        // This uses system bars plus display cutout, which is wider than the navigation bars plus
        // cutout used by getSystemNavBarInsets.
        ViewCompat.setOnApplyWindowInsetsListener(this) { vew, insets ->
            val systemBarsInsets =
                insets.getInsets(WindowInsetsCompat.Type.systemBars() + WindowInsetsCompat.Type.displayCutout())
            // The layout params must be MarginLayoutParams, or this cast throws.
            val layoutParams = vew.layoutParams as ViewGroup.MarginLayoutParams
            updatePaddings(systemBarsInsets, initialPadding)
            vew.layoutParams = layoutParams
            insets
        }
        requestApplyInsetsWhenAttached(this)
    }
}

/**
 * Вызывает requestApplyInsets в случае, когда вью уже присоединена к окну или присоединяет слушатель,
 * который после аттача вызовет [View.requestApplyInsets]
 */
fun requestApplyInsetsWhenAttached(view: View) {
    if (view.isAttachedToWindow) {
        view.requestApplyInsets()
    } else {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // The listener removes itself, so only the first attach requests insets.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }
}

/**
 * Запоминает начальный паддинг вью
 */
fun recordInitialPaddingForView(view: View): Rect {
    return Rect(
        view.paddingLeft,
        view.paddingTop,
        view.paddingRight,
        view.paddingBottom
    )
}

fun recordInitialMarginForView(view: View): Rect {
    // A view without margin params is treated as having zero margins.
    val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
    return marginLayoutParams?.run {
        // This return exits recordInitialMarginForView itself, because run is inline.
        return Rect(leftMargin, topMargin, rightMargin, bottomMargin)
    } ?: Rect(0, 0, 0, 0)
}

fun <T> Collection<T>.doIfNotEmpty(block: (Collection<T>) -> Unit) {
    // The block is never called for an empty collection.
    if (isNotEmpty()) block(this)
}

/**
 * Keeps the content clear of the navigation bar when the app draws edge-to-edge (written from its
 * callers, the sheets that reach the bottom of the screen); below API R it adds nothing.
 */
fun Modifier.edgeToEdgePadding(): Modifier = composed {
    if (isEdgeToEdgeNeedsToBeHandled()) navigationBarsPadding() else this
}
