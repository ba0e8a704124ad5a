/*
 * Hosts the Compose promocode widget inside the View system so it can be placed in XML layouts.
 * Padding is read from XML attributes once at construction. Content then gets the view model
 * through Koin, observes its promocode and passes it to the widget along with three view-model
 * callbacks.
 */
package ru.renritec.main.feature.premierpromocodewidget

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.dp

import org.koin.androidx.compose.koinViewModel

import ru.renritec.main.feature.premierpromocodewidget.presentation.PremierPromocodeViewModel
import ru.renritec.main.feature.premierpromocodewidget.ui.PremierPromocodeWidget
import ru.renritec.uikit.utils.collectAsComposeState
import theme.AppTheme

/**
 * Виджет промокода
 */
class PremierPromocodeWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AbstractComposeView(context, attrs) {

    /**
     * Held in Compose state so a change recomposes Content; zero on every side by default.
     */
    private var padding by mutableStateOf(PaddingValues(0.dp))

    init {
        // Indexes 3, 0, 2 and 1 fill top, bottom, start and end, each read as an integer and taken
        // as dp, with absent attributes giving 0; for example, 8 at index 3 gives an 8.dp top.
        with(context.obtainStyledAttributes(attrs, R.styleable.CellLinkButtonView)) {
            padding = PaddingValues(
                top = getInt(3, ZERO).dp,
                bottom = getInt(0, ZERO).dp,
                start = getInt(2, ZERO).dp,
                end = getInt(1, ZERO).dp,
            )
            // The TypedArray must be recycled once read.
            recycle()
        }
    }

    @Composable
    override fun Content() {
        val viewModel = koinViewModel<PremierPromocodeViewModel>()
        AppTheme {
            val premierPromocode by viewModel.promoCode.collectAsComposeState()
            PremierPromocodeWidget(
                modifier = Modifier.padding(padding),
                promocode = premierPromocode,
                onPromocodeCopied = viewModel::showCopiedNotification,
                onGoToPremierClick = viewModel::activatePromocode,
                onPromotionInfoClick = viewModel::openPremierInfo
            )
        }
    }

    private companion object {
        const val ZERO = 0
    }
}
