package ru.renritec.app.ui.view.adbanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.renritec.communicationpopup.base.domain.models.Action
import style.AdBannerStyle

/** Banner with short texts and no legal text; its callbacks do nothing. */
internal val ShortTitleLambda: @Composable () -> Unit = {
    AdBanner(
        Modifier,
        "Заголовок",
        "Дополнительный текст описания",
        "",
        18,
        "",
        AdBannerStyle.Default,
        true,
        onActionClick = remember<(Action) -> Unit> { {} },
        onCloseClick = remember { {} },
    )
}
