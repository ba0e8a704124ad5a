@file:OptIn(InternalResourceApi::class)

package android.multiplatform.shared.donate_button.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

internal val Res.string.donate_button_title: StringResource
    get() = CommonMainString0.donate_button_title

// The entry is the first line of values/strings.commonMain.cvr: it starts at byte 0 and is 55 bytes long.
internal fun init_donate_button_title(): StringResource = StringResource(
    "string:donate_button_title",
    "donate_button_title",
    setOf(ResourceItem(setOf(), "${MD}values/strings.commonMain.cvr", 0, 55)),
)
