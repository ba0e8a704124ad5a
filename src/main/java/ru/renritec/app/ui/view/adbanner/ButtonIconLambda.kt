package ru.renritec.app.ui.view.adbanner

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.work.impl.u_2

/** Content of the banner button: a 16dp icon without a content description. */
internal val ButtonIconLambda: @Composable RowScope.() -> Unit = {
    Icon(u_2.v(), null, Modifier.size(16.dp))
}
