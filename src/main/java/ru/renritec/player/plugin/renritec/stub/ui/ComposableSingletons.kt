/*
 * Holds ready-made composable lambdas that render the age-restriction stub and several
 * playback-error stub variants, each with fixed sample content. Every lambda is built once by
 * composableLambdaInstance when its enclosing object is first accessed and is then reused. The
 * playback variants differ only in the StubMessage they build and the size modifier passed to
 * RenritecPlaybackErrorStub.
 */
package ru.renritec.player.plugin.renritec.stub.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.appium.tag
import ru.renritec.player.plugin.renritec.stub.presentation.StubViewModel
import ru.renritec.uikit.theme.RenritecColors

// Shared composable lambdas of the stub screens, each registered under a fixed composition key.
object ComposableSingletons {

    /**
     * Groups the lambdas that render RenritecAgeRestrictionStub or its button label.
     */
    object RenritecAgeRestrictionStubKt {
        /**
         * Takes a RowScope receiver argument and ignores it, so it fits a Row-scoped content slot.
         * Its integer key must stay distinct from the other keys here so the composition can tell
         * the lambdas apart.
         */
        val outlinedButtonText: ComposableLambda = composableLambdaInstance(
            -1368178952,
            false,
        ) @Composable { _: RowScope ->
            Text(
                text = stringResource(R.string.age_restriction_stub_button_text),
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 7.dp)
                    .tag("renritec_stub_button_text"),
                color = RenritecColors.buttonTextColor(),
                fontSize = 14.sp,
            )
        }

        /**
         * Fills all available space, so the stub's own layout decides where its content sits.
         */
        val ageRestrictionStub: ComposableLambda = composableLambdaInstance(
            1569471515,
            false,
        ) @Composable {
            RenritecAgeRestrictionStub(Modifier.fillMaxSize())
        }
    }

    /**
     * Each lambda in this object builds a StubMessage inside the composable body. stringResource
     * is only callable from composition, so the message cannot be built outside it.
     */
    object RenritecPlaybackErrorStubKt {
        /**
         * Turns the button off with isShowButton false but still sets buttonText, so this variant
         * sets every field that appears in these messages.
         */
        val subscriptionPlaybackErrorStub: ComposableLambda = composableLambdaInstance(
            47719306,
            false,
        ) @Composable {
            val message = StubViewModel.StubState.StubMessage(
                title = "\u0421\u043c\u043e\u0442\u0440\u0438\u0442\u0435 \u043f\u043e \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0435 EXAMPLETV",
                subtitle = "\u041e\u0444\u043e\u0440\u043c\u0438\u0442\u044c \u043c\u043e\u0436\u043d\u043e \u043d\u0430 \u0441\u0430\u0439\u0442\u0435",
                isShowButton = false,
                buttonText = stringResource(
                    id = R.string.playback_error_stub_subscription_button_text,
                ),
            )

            RenritecPlaybackErrorStub(
                Modifier.fillMaxSize(),
                message = message,
            )
        }

        /**
         * Forces a fixed 160 by 210 dp box and uses a longer subtitle, which shows how the stub
         * lays out long text in a small area. buttonText is omitted, so StubMessage's default
         * value for it applies.
         */
        val wideSubscriptionPlaybackErrorStub: ComposableLambda = composableLambdaInstance(
            -2058738772,
            false,
        ) @Composable {
            val message = StubViewModel.StubState.StubMessage(
                title = "\u0421\u043c\u043e\u0442\u0440\u0438\u0442\u0435 \u043f\u043e \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0435 EXAMPLETV",
                subtitle = "\u041e\u0444\u043e\u0440\u043c\u0438\u0442\u044c \u043c\u043e\u0436\u043d\u043e \u043d\u0430 \u0441\u0430\u0439\u0442\u0435 \u043c\u043d\u043e\u0433\u043e \u043c\u043d\u043e\u0433\u043e \u043c\u043d\u043e\u0433\u043e \u043c\u043d\u043e\u0433\u043e \u0442\u0435\u043a\u0441\u0442\u0430",
                isShowButton = false,
            )

            RenritecPlaybackErrorStub(
                Modifier.height(160.dp).width(210.dp),
                message = message,
            )
        }

        /**
         * This is the only variant here that sets isShowButton to true. All its text comes from
         * string resources rather than literals.
         */
        val subscriptionButtonPlaybackErrorStub: ComposableLambda = composableLambdaInstance(
            -1646210618,
            false,
        ) @Composable {
            val message = StubViewModel.StubState.StubMessage(
                title = stringResource(id = R.string.playback_mp_error_stub_button_title),
                subtitle = stringResource(id = R.string.playback_error_stub_default_subtitle),
                isShowButton = true,
                buttonText = stringResource(
                    id = R.string.playback_error_stub_subscription_button_text,
                ),
            )

            RenritecPlaybackErrorStub(
                Modifier.fillMaxSize(),
                message = message,
            )
        }

        /**
         * Sets only the subtitle and isShowButton, so the title and button text fall back to
         * StubMessage's defaults.
         */
        val defaultPlaybackErrorStub: ComposableLambda = composableLambdaInstance(
            -2086110447,
            false,
        ) @Composable {
            RenritecPlaybackErrorStub(
                Modifier.fillMaxSize(),
                message = StubViewModel.StubState.StubMessage(
                    subtitle = stringResource(id = R.string.playback_error_stub_default_subtitle),
                    isShowButton = false,
                ),
            )
        }
    }
}
