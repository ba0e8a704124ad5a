/*
 * Holds ready-made composable lambdas for the description screens, so callers can pass or reuse a
 * fixed lambda instead of building a new one. Each lambda for a layout takes a
 * RenritecDescriptionController and hands it straight to its screen composable. The stub lambdas
 * take no arguments. Each Surface variant pads its stub by 16dp, sets a background from the theme,
 * and reuses the matching stub lambda as its content.
 */
package ru.renritec.player.plugin.renritec.description.core.ui.description

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.renritec.player.plugin.renritec.description.core.RenritecDescriptionController

internal object ComposableSingletons {
    internal object RenritecVideoDescriptionPortraitKt {
        /**
         * Forwards the controller unchanged to the portrait description layout.
         */
        val portrait: @Composable (RenritecDescriptionController) -> Unit =
            { renritecVideoDescriptionController ->
                RenritecVideoDescriptionPortrait(renritecVideoDescriptionController)
            }
    }

    internal object RenritecVideoDescriptionPortraitFullscreenKt {
        /**
         * Calls the fullscreen portrait composable through FullscreenState rather than as a
         * top-level function.
         */
        val portraitFullscreen: @Composable (RenritecDescriptionController) -> Unit =
            { renritecVideoDescriptionController ->
                FullscreenState.RenritecVideoDescriptionPortraitFullscreen(
                    renritecVideoDescriptionController,
                )
            }
    }

    internal object RenritecVideoDescriptionLandscapeKt {
        val landscape: @Composable (RenritecDescriptionController) -> Unit =
            { renritecVideoDescriptionController ->
                RenritecVideoDescriptionLandscape(
                    renritecVideoDescriptionController,
                )
            }

        /**
         * Controls for landscape are kept apart from the landscape layout itself, so the two can
         * be placed separately.
         */
        val landscapeControls: @Composable (RenritecDescriptionController) -> Unit =
            { renritecVideoDescriptionController ->
                RenritecVideoDescriptionLandscapeControls(
                    renritecVideoDescriptionController,
                )
            }
    }

    internal object RenritecVideoDescriptionContentWrapperKt {
        /**
         * Shows the stub with the string resource description_false_title.
         */
        val descriptionStub: @Composable () -> Unit = {
            DescriptionStub(
                descriptionRes = R.string.description_false_title,
            )
        }

        /**
         * Draws the stub on a 16dp-padded surface whose color is taken from
         * MaterialTheme.colors.background.
         */
        val descriptionStubSurface: @Composable () -> Unit = {
            Surface(
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colors.background,
                content = descriptionStub,
            )
        }

        /**
         * The retry callback passed here is an empty lambda.
         */
        val descriptionStubWithRetry: @Composable () -> Unit = {
            DescriptionStubWithRetry(retry = {})
        }

        /**
         * Wraps the retry stub in the same padded, themed surface as the plain stub.
         */
        val descriptionStubWithRetrySurface: @Composable () -> Unit = {
            Surface(
                modifier = Modifier.padding(16.dp),
                color = MaterialTheme.colors.background,
                content = descriptionStubWithRetry,
            )
        }
    }
}
