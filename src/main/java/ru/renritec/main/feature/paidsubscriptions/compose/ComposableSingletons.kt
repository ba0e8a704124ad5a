/*
 * Holds two fixed composable lambdas that draw a sample paid-subscription item with hard-coded
 * text, image address, payment date and a purchasable flag. The second lambda wraps the first in a
 * Surface filled with the theme's extended background colour.
 */
package ru.renritec.main.feature.paidsubscriptions.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import ru.renritec.uikit.theme.extendedColors

internal object ComposableSingletons {
    public object PaidSubscriptionItemKt {
        public val paidSubscriptionItemContent: @Composable () -> Unit = {
            PaidSubscriptionItem(
                imageUrl = "https://static.streamhub.example/static/img/webp/wdp-premium/tariff_streamhub.webp",
                title = "STREAMHUB + PREMIER + Ralratix ",
                description = "Кино и сериалы, эксклюзивные шоу в PREMIER и на STREAMHUB без рекламы, премиум-статус в Ralratix",
                isAvailableForPurchase = true,
                colors = null,
                paymentDate = "19 марта",
                paymentNote = "Оформить подписку можно на сайте"
            )
        }

        /**
         * Passes paidSubscriptionItemContent as the Surface content, so that property must stay
         * declared above this one; object properties initialize in order.
         */
        public val surfaceContent: @Composable () -> Unit = {
            Surface(
                color = extendedColors().background,
                content = paidSubscriptionItemContent
            )
        }
    }
}
