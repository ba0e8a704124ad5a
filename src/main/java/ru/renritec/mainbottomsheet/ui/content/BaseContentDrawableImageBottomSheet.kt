/*
 * Builds a bottom-sheet body as one top-aligned column. It stacks an optional drag handle, the
 * header, an optional vector image, optional title and description, an optional link, the primary
 * button (always present), an optional secondary button and an optional centered label. Each
 * optional block emits its own leading spacer inside its null check, so a missing block leaves no
 * gap. The same backgroundColor paints the column and is passed to the header. The click callbacks
 * go straight to the header icons and the buttons.
 */
package ru.renritec.mainbottomsheet.ui.content

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.renritec.mainbottomsheet.ui.content.base.ButtonModel
import ru.renritec.mainbottomsheet.ui.content.base.ContentButton
import ru.renritec.mainbottomsheet.ui.content.base.ContentTextModel
import ru.renritec.mainbottomsheet.ui.content.base.DragHandelModel
import ru.renritec.mainbottomsheet.ui.content.base.DragHandle
import ru.renritec.mainbottomsheet.ui.content.base.HeaderContent
import ru.renritec.mainbottomsheet.ui.content.base.HeaderModel
import ru.renritec.mainbottomsheet.ui.content.base.LabelModel
import ru.renritec.mainbottomsheet.ui.content.base.TextLink
import ru.renritec.mainbottomsheet.ui.content.base.TextLinkModel
import ru.renritec.uikit.theme.extendedColors
import ru.renritec.uikit.view.spacer.VerticalSpacer

/**
 * Базовое содержимое попапа для показа изображения (изображение задается через [iconRes])
 *
 * @param headerModel модель хедера
 * @param contentTextModel модель с контентом
 * @param primaryButtonModel модель основной кнопки
 * @param onPrimaryButtonClick колбек нажатия на первую кнопку
 * @param modifier [Modifier] контейнера
 * @param secondaryButtonModel модель вторичной кнопки
 * @param dragHandleModel модель ручки
 * @param textLinkModel модель кликабельной ссылки
 * @param onSecondaryButtonClick колбек нажатия на вторую кнопку
 * @param backgroundColor цвет фона
 * @param iconRes иконка попапа
 * @param onHeaderButtonClick колбек нажатия на text-кнопку хедера
 * @param onHeaderActionClick колбек нажатия на основное действие в хедере
 * @param labelModel модель лейбла
 */
@Composable
fun BaseContentDrawableImageBottomSheet(
    headerModel: HeaderModel,
    contentTextModel: ContentTextModel?,
    primaryButtonModel: ButtonModel,
    onPrimaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryButtonModel: ButtonModel? = null,
    dragHandleModel: DragHandelModel? = null,
    textLinkModel: TextLinkModel? = null,
    onSecondaryButtonClick: () -> Unit = {},
    backgroundColor: Color = MaterialTheme.extendedColors.neutral1to900,
    iconRes: Int? = null,
    onHeaderButtonClick: () -> Unit = {},
    onHeaderActionClick: () -> Unit = {},
    labelModel: LabelModel? = null,
) {
    // The two padding calls add up. The fixed inner padding comes first, then the navigation bar
    // height is added to the bottom, so with a 48dp bar the bottom padding totals 64dp. The top is
    // 8dp when a drag handle is shown, because the header then gets its own 16dp top padding below
    // the handle; without a handle the top is 16dp and the header gets 0dp.
    Column(
        modifier = modifier
            .wrapContentHeight()
            .background(backgroundColor)
            .padding(
                start = 16.dp,
                top = if (dragHandleModel != null) 8.dp else 16.dp,
                end = 16.dp,
                bottom = 16.dp,
            )
            .padding(
                bottom = WindowInsets
                    .navigationBars
                    .asPaddingValues()
                    .calculateBottomPadding(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // DragHandle
        dragHandleModel?.let { model ->
            DragHandle(
                dragHandelModel = model,
                modifier = Modifier.align(Alignment.CenterHorizontally),
            )
        }

        // Header
        HeaderContent(
            headerModel = headerModel,
            backgroundColor = backgroundColor,
            modifier = Modifier.padding(top = if (dragHandleModel != null) 16.dp else 0.dp),
            onLeftIconClick = onHeaderButtonClick,
            onRightIconClick = onHeaderActionClick,
        )

        // Icon
        iconRes?.let {
            // The spacer is inside the let block, so there is no 16dp gap when iconRes is null.
            VerticalSpacer(16.dp)
            // The id must point to a vector drawable, because vectorResource loads it as an
            // ImageVector. A null contentDescription marks the image as decorative for
            // accessibility.
            Image(
                imageVector = ImageVector.vectorResource(it),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally),
            )
        }

        // Title
        if (contentTextModel != null) {
            // A title is shown whenever contentTextModel is non-null, because titleModel is read
            // without a null check; only the description below is optional within the model.
            VerticalSpacer(16.dp)
            // The title's color, alignment and style come from its model as given, and the text
            // fills the full width so that textAlign has room to act.
            Text(
                text = contentTextModel.titleModel.text,
                modifier = Modifier.fillMaxWidth(),
                color = contentTextModel.titleModel.color,
                textAlign = contentTextModel.titleModel.textAlign,
                style = contentTextModel.titleModel.style,
            )
        }

        // Description
        contentTextModel?.descriptionModel
            ?.let { descriptionModel ->
                VerticalSpacer(16.dp)
                // The description block, including its spacer, is skipped when either
                // contentTextModel or its descriptionModel is null.
                Text(
                    text = descriptionModel.text,
                    modifier = Modifier.fillMaxWidth(),
                    color = descriptionModel.color,
                    textAlign = descriptionModel.textAlign,
                    style = descriptionModel.style,
                )
            }

        //Link
        textLinkModel?.let {
            // The link uses a tighter 12dp gap than the 16dp used between the other text blocks.
            VerticalSpacer(12.dp)
            // textLinkModel is smart-cast to non-null inside the let block, so it is passed
            // directly instead of through the lambda argument.
            TextLink(textLinkModel)
        }

        // First Button
        VerticalSpacer(if (textLinkModel == null) 16.dp else 12.dp)
        // The primary button is always rendered. The spacer above it is 12dp when a link precedes
        // it and 16dp otherwise, for example 12dp directly under a link.
        ContentButton(
            onClick = onPrimaryButtonClick,
            buttonModel = primaryButtonModel,
        )

        // Second Button
        secondaryButtonModel?.let {
            // The secondary button and its 16dp spacer appear only when secondaryButtonModel is
            // non-null. It uses onSecondaryButtonClick, which does nothing by default.
            VerticalSpacer(16.dp)
            ContentButton(
                onClick = onSecondaryButtonClick,
                buttonModel = secondaryButtonModel,
            )
        }

        // Label
        labelModel
            ?.takeIf { it.text?.isNotEmpty() ?: false }
            ?.let { model ->
                VerticalSpacer(12.dp)
                // The takeIf above passes only a non-null, non-empty text, so the !! here cannot
                // throw. A label with null or empty text is dropped together with its spacer.
                // Alignment is always centered, while color and style come from the model.
                Text(
                    text = model.text!!,
                    modifier = Modifier.fillMaxWidth(),
                    color = model.color,
                    textAlign = TextAlign.Center,
                    style = model.style,
                )
            }
    }
}
