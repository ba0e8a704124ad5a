/*
 * Holds three fixed composable lambdas, one for each pincode widget, and each draws a full-width
 * 200dp box on the theme background color with the widget anchored at the top-start corner. All
 * three pass the same input: the two-character text "12" against a maximum length of 4, which is
 * half the allowed length.
 */
package ru.renritec.uikit.view.pincode

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Suppress("ClassName")
internal object ComposableSingletons {

    internal object DotsPincodeKt {
        @Suppress("ObjectPropertyName", "PropertyName", "PrivatePropertyName")
        internal val lambda_1: @Composable () -> Unit = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(MaterialTheme.colors.background),
                contentAlignment = Alignment.TopStart
            ) {
                // The text is passed by position as the first argument, and only the length limit
                // is named.
                DotsPincode(
                    "12",
                    maxPasswordLength = 4
                )
            }
        }
    }

    internal object PincodeKt {
        @Suppress("ObjectPropertyName", "PropertyName", "PrivatePropertyName")
        internal val lambda_1: @Composable () -> Unit = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(MaterialTheme.colors.background),
                contentAlignment = Alignment.TopStart
            ) {
                // Pincode also takes a delete callback here, and the empty lambda means that
                // callback does nothing.
                Pincode("12", maxPasswordLength = 4, onClickDeletePassword = {})
            }
        }
    }

    internal object TextPincodeKt {
        @Suppress("ObjectPropertyName", "PropertyName", "PrivatePropertyName")
        internal val lambda_1: @Composable () -> Unit = {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .background(MaterialTheme.colors.background),
                contentAlignment = Alignment.TopStart
            ) {
                // The trailing lambda supplies TextPincode's last parameter as a handler that does
                // nothing.
                TextPincode("12", maxPasswordLength = 4) {}
            }
        }
    }
}
