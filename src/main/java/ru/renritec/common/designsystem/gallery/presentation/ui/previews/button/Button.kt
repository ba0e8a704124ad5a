/*
 * Renders an interactive gallery preview of the design-system button. A remembered ButtonModel
 * holds the chosen style, size, state and type, and each recomposition turns it into an
 * AppButtonType by looking entry names up in string-keyed maps. ButtonContainer shows that button
 * in an outlined box as AppButton or AppButtonTv, depending on the screen state's device type.
 * Rows of GalleryComponentsChips below it write changed copies of the model back into the state,
 * which recomposes the preview. The content and title chip rows that appear depend on whether the
 * model's type is a Button or a ButtonIcon.
 */
package ru.renritec.common.designsystem.gallery.presentation.ui.previews.button

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import kotlinx.collections.immutable.toImmutableList
import ru.renritec.common.designsystem.core.R
import ru.renritec.common.designsystem.core.theme.LocalAppColor
import ru.renritec.common.designsystem.core.tokens.AppDimensions
import ru.renritec.common.designsystem.gallery.common.DeviceType
import ru.renritec.common.designsystem.gallery.domain.action.GalleryComponentsAction
import ru.renritec.common.designsystem.gallery.domain.state.GalleryComponentsState
import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.GalleryComponentsPreviewBaseContent
import ru.renritec.common.designsystem.gallery.presentation.ui.base.preview.filters.GalleryComponentsChips
import ru.renritec.common.designsystem.gallery.presentation.ui.components.models.button.ButtonPreviewModel.ButtonTitleType
import ru.renritec.common.designsystem.main.components.button.AppButton
import ru.renritec.common.designsystem.main.components.button.AppButtonTv
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonOtherContentType
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import ru.renritec.common.designsystem.main.components.button.variations.AppButtonType
import ru.renritec.common.designsystem.main.components.loader.AppLoader
import ru.renritec.common.designsystem.main.components.loader.AppLoaderSize
import ru.renritec.common.designsystem.main.components.loader.AppLoaderStyle

/**
 * Its Content override forwards only the screen state to ButtonContent; the button choices
 * themselves live in local Compose state, not in the gallery state.
 */
internal class Button : GalleryComponentsPreviewBaseContent() {

    @Composable
    override fun ColumnScope.Content(
        onSendAction: (GalleryComponentsAction.PreviewScreenActions) -> Unit,
        state: GalleryComponentsState.PreviewScreenState
    ) {
        ButtonContent(state)
    }

    /**
     * Holds the local preview model and builds both the rendered button and its controls; it must
     * run inside a composition because it uses remember and LocalContext.
     */
    @Composable
    fun ButtonContent(state: GalleryComponentsState.PreviewScreenState) {
        // Keys are the names of ButtonTitleType entries
        val titleTypeMap: Map<String, String> =
            mapOf(
                "SINGLE_LINE" to "Title",
                "MULTILINE" to LoremIpsum(50).values.joinToString(" ")
            )
        // The keys double as the labels of the Type chips, and mapOf keeps insertion order, so
        // values.first() at startup is the BUTTON entry. The instances are created anew on every
        // recomposition, so picking a type stores a fresh instance of that variant.
        val typeMap: Map<String, ButtonModel.ButtonType> =
            mapOf(
                "BUTTON" to ButtonModel.ButtonType.Button(),
                "BUTTON ICON" to ButtonModel.ButtonType.ButtonIcon()
            )
        // Keys are the names of ButtonOtherContentType / ButtonIconOtherContentType entries
        val otherContentTypeMap: Map<String, AppButtonOtherContentType> =
            mapOf(
                "ICON" to AppButtonOtherContentType.Icon(R.drawable.ic_ds_placeholder),
                "CONTAINER" to AppButtonOtherContentType.Container { }
            )

        // remember keeps one MutableState across recompositions; on first composition it starts as
        // PRIMARY, L, DEFAULT with the BUTTON type. Every chip handler replaces the whole value
        // with a copy, and because the fields are read through value below, each replacement
        // recomposes this function.
        val buttonStateDeviceTypeModel =
            remember {
                mutableStateOf(
                    ButtonModel(
                        style = AppButtonStyle.PRIMARY,
                        size = AppButtonSize.L,
                        state = AppButtonState.DEFAULT,
                        type = typeMap.values.first()
                    )
                )
            }
        val style = buttonStateDeviceTypeModel.value.style
        val size = buttonStateDeviceTypeModel.value.size
        val buttonState = buttonStateDeviceTypeModel.value.state
        val buttonType = buttonStateDeviceTypeModel.value.type
        // Translates the model's enum choices into the component's type, for example titleType
        // SINGLE_LINE becomes the text Title. For a Button, a null or unmatched startContent or
        // endContent name yields null from the indexing operator, so that side shows no content.
        // The title and the ButtonIcon content use getValue instead, which throws
        // NoSuchElementException unless the entry name is a key of its map.
        val appButtonType: AppButtonType =
            when (buttonType) {
                is ButtonModel.ButtonType.Button ->
                    AppButtonType.Button(
                        titleTypeMap.getValue(buttonType.titleType.name),
                        otherContentTypeMap[buttonType.startContent?.name],
                        otherContentTypeMap[buttonType.endContent?.name]
                    )

                is ButtonModel.ButtonType.ButtonIcon ->
                    AppButtonType.ButtonIcon(
                        otherContentTypeMap.getValue(buttonType.content.name)
                    )
            }

        // Read during composition so the click lambda can show a short Toast, since the lambda
        // itself runs outside any composable scope.
        val context = LocalContext.current
        val deviceType = state.deviceType
        // verticalScroll lets the chip rows extend past the screen height, and because padding
        // comes after it in the chain, the padding scrolls together with the content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(AppDimensions.Spacing.spacing4X),
        ) {
            ButtonContainer(
                type = deviceType,
                style = style,
                size = size,
                state = buttonState,
                appButtonType = appButtonType,
                onClick = { Toast.makeText(context, "Clicked", Toast.LENGTH_SHORT).show() }
            )
            // Each enum chip row offers every entry of its enum and writes a copy of the model
            // with only that one field changed.
            GalleryComponentsChips(
                header = "Style",
                items = AppButtonStyle.entries.toImmutableList(),
                chipHeader = { it.name },
                onClick = {
                    val value = buttonStateDeviceTypeModel.value.copy(style = it)
                    buttonStateDeviceTypeModel.value = value
                }
            )
            GalleryComponentsChips(
                header = "Size",
                items = AppButtonSize.entries.toImmutableList(),
                chipHeader = { it.name },
                onClick = {
                    val value = buttonStateDeviceTypeModel.value.copy(size = it)
                    buttonStateDeviceTypeModel.value = value
                }
            )
            GalleryComponentsChips(
                header = "State",
                items = AppButtonState.entries.toImmutableList(),
                chipHeader = { it.name },
                onClick = {
                    val value = buttonStateDeviceTypeModel.value.copy(state = it)
                    buttonStateDeviceTypeModel.value = value
                }
            )
            // Choosing a type replaces the model's type with the matching typeMap value. Any start
            // content, end content or title picked earlier for a Button is therefore replaced by
            // whatever that fresh instance holds rather than carried over.
            GalleryComponentsChips(
                header = "Type",
                items = typeMap.keys.toImmutableList(),
                chipHeader = { it },
                onClick = {
                    val value = buttonStateDeviceTypeModel.value.copy(
                        type = typeMap.getValue(it)
                    )
                    buttonStateDeviceTypeModel.value = value
                }
            )

            // buttonType is a local val, so the when branches smart-cast it and the handlers can
            // call copy on the specific variant. Each handler changes one field and keeps the
            // rest; for example, choosing ICON as Start Content keeps the current title and end
            // content.
            when (buttonType) {
                is ButtonModel.ButtonType.Button -> {
                    // Entries are ButtonOtherContentType values whose names are looked up in
                    // otherContentTypeMap when appButtonType is rebuilt on the next recomposition.
                    GalleryComponentsChips(
                        header = "Start Content",
                        items = ButtonOtherContentType.entries.toImmutableList(),
                        chipHeader = { it.name },
                        onClick = {
                            val value = buttonStateDeviceTypeModel.value.copy(
                                type = buttonType.copy(startContent = it)
                            )
                            buttonStateDeviceTypeModel.value = value
                        }
                    )
                    GalleryComponentsChips(
                        header = "Title",
                        items = ButtonTitleType.entries.toImmutableList(),
                        chipHeader = { it.name },
                        onClick = {
                            val value = buttonStateDeviceTypeModel.value.copy(
                                type = buttonType.copy(titleType = it)
                            )
                            buttonStateDeviceTypeModel.value = value
                        }
                    )
                    GalleryComponentsChips(
                        header = "End Content",
                        items = ButtonOtherContentType.entries.toImmutableList(),
                        chipHeader = { it.name },
                        onClick = {
                            val value = buttonStateDeviceTypeModel.value.copy(
                                type = buttonType.copy(endContent = it)
                            )
                            buttonStateDeviceTypeModel.value = value
                        }
                    )
                }

                is ButtonModel.ButtonType.ButtonIcon -> {
                    // ButtonIcon content is resolved with getValue, so every
                    // ButtonIconOtherContentType name offered here has to exist as a key in
                    // otherContentTypeMap.
                    GalleryComponentsChips(
                        header = "Content",
                        items = ButtonIconOtherContentType.entries.toImmutableList(),
                        chipHeader = { it.name },
                        onClick = {
                            val value = buttonStateDeviceTypeModel.value.copy(
                                type = buttonType.copy(content = it)
                            )
                            buttonStateDeviceTypeModel.value = value
                        }
                    )
                }
            }
        }
    }

    /**
     * Frames the button in a full-width outlined box and picks the mobile or TV button composable
     * from the device type, passing the other arguments through unchanged.
     */
    @Composable
    fun ButtonContainer(
        type: DeviceType,
        style: AppButtonStyle,
        size: AppButtonSize,
        state: AppButtonState,
        appButtonType: AppButtonType,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // Read in composition because the drawBehind lambda is not composable and cannot access
        // CompositionLocals itself.
        val colors = LocalAppColor.current
        // Modifier order matters here. The first vertical padding sits outside the outline,
        // drawBehind strokes the area left after it, and the second padding keeps the button away
        // from the outline vertically and horizontally.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    vertical = AppDimensions.Spacing.spacing12X
                )
                .drawBehind {
                    // cornerRadius6X is converted to pixels with this DrawScope's density, while
                    // the stroke width of 2f is already in pixels, so the line width does not
                    // scale with density.
                    val radius = AppDimensions.CornerRadius.cornerRadius6X.toPx()
                    drawRoundRect(
                        color = colors.border.primary,
                        cornerRadius = CornerRadius(radius, radius),
                        style = Stroke(
                            width = 2f
                        )
                    )
                }
                .padding(
                    vertical = AppDimensions.Spacing.spacing12X,
                    horizontal = AppDimensions.Spacing.spacing3X
                ),
            contentAlignment = Alignment.Center,
        ) {
            when (type) {
                DeviceType.MOBILE ->
                    AppButton(
                        type = appButtonType,
                        style = style,
                        size = size,
                        onClick = onClick,
                        state = state
                    )

                DeviceType.TV ->
                    AppButtonTv(
                        type = appButtonType,
                        style = style,
                        size = size,
                        onClick = onClick,
                        state = state
                    )
            }
        }
    }
}

// Large inverted loader used as button content in the previews.
internal val loaderContent: @Composable (() -> Unit)
    get() = {
        AppLoader(
            AppLoaderSize.L,
            AppLoaderStyle.INVERT,
        )
    }
