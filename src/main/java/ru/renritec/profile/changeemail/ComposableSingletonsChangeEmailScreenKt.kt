/*
 * Holds reusable composable lambdas for the change email screen: two field labels styled with the
 * shared labelStyle, an error icon, and a call to Content with fixed sample arguments. Each lambda
 * is a stored value, so callers pass it as a slot rather than building it again.
 */
package ru.renritec.profile.changeemail

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import ru.renritec.main.feature.profile.changeemail.R
import ru.renritec.uikit.main.R.drawable
import ru.renritec.uikit.theme.RenritecColor

/**
 * Shared composable lambdas of the change email screen.
 */
object ComposableSingletonsChangeEmailScreenKt {

    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.current_email),
            style = labelStyle
        )
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.new_email),
            style = labelStyle
        )
    }

    /**
     * A null contentDescription marks the icon as decorative, so accessibility services skip it.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Icon(
            painter = rememberVectorPainter(image = ImageVector.vectorResource(id = drawable.ic_error_outline_24)),
            contentDescription = null,
            tint = RenritecColor.alizarinCrimson
        )
    }

    /**
     * Passes no-op callbacks, a sample address and fixed flags, so this content has no live state.
     */
    internal val `lambda-4`: @Composable () -> Unit = {
        Content(
            {},
            {},
            "current@mail.example",
            {},
            true,
            true,
            false,
            false
        )
    }

}
