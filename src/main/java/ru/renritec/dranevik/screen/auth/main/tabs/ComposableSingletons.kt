/*
 * Holds two fixed composable lambdas that draw the login/registration tab row with either the
 * first or the second tab selected. The previews in Tabs.kt pass them as theme content.
 */
package ru.renritec.dranevik.screen.auth.main.tabs

import androidx.compose.runtime.Composable
import ru.renritec.dranevik.screen.auth.main.viewmodel.AuthTab

@Suppress("ClassName")
internal object ComposableSingletons {
    @Suppress("ObjectPropertyName")
    internal object TabsKt {
        /**
         * Index 0 marks LoginTab, the first list entry, as selected.
         */
        val tabsFirstSelected: @Composable () -> Unit = {
            Tabs(
                tabs = listOf(
                    AuthTab.LoginTab,
                    AuthTab.RegistrationTab
                ),
                selectedIndex = 0,
            )
        }
        /**
         * Index 1 marks RegistrationTab as selected. No onTabClicked is given, so clicks have no
         * effect.
         */
        val tabsSecondSelected: @Composable () -> Unit = {
            Tabs(
                tabs = listOf(
                    AuthTab.LoginTab,
                    AuthTab.RegistrationTab
                ),
                selectedIndex = 1,
            )
        }
    }
}
