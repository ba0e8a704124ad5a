/*
 * Holds two composable lambdas as singletons: lambda2 draws the info screen by calling lambda1
 * inside the day/night theme.
 */
package ru.renritec.profile.info

import androidx.compose.runtime.Composable
import ru.renritec.profile.info.compose.InfoScreen
import ru.renritec.uikit.main.theme.RenritecThemeDayNight

object ComposableSingletonsInfoFragmentKt {

    val lambda1: @Composable () -> Unit = {
        InfoScreen()
    }

    val lambda2: @Composable () -> Unit = {
        RenritecThemeDayNight {
            lambda1()
        }
    }
}
