package ru.renritec.app.ui.view.adbanner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import ru.renritec.communicationpopup.base.domain.models.Action
import style.AdBannerStyle

/** Banner filled with texts at their maximum lengths; its callbacks do nothing. */
internal val TitleLambda: @Composable () -> Unit = {
    AdBanner(
        Modifier,
        "Заголовок, максимум 40 символов",
        "Дополнительный текст описания, может быть в две строки. Максимальное количество символов 100",
        "Юридический текст, с информацией по рекламному креативу, коммуникаций между активами, содержит максимально",
        18,
        "",
        AdBannerStyle.Default,
        true,
        onActionClick = remember<(Action) -> Unit> { {} },
        onCloseClick = remember { {} },
    )
}
