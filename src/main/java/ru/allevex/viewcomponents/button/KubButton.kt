/*
 * Builds the button's view tree from currentModel, so callers set the model and then call
 * renderContent. Each render resolves size and style from KubTheme, picks one color from the state
 * for text and icons, and fills a ButtonContent with an optional leading icon, label and trailing
 * icon. That content goes into a fresh ButtonContainer, which becomes this view's child. The
 * setLayoutParams override keeps height at WRAP_CONTENT and lets width be only MATCH_PARENT,
 * WRAP_CONTENT or 0.
 */
package ru.allevex.viewcomponents.button

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import base.BaseKubView
import buttonkit.ClickListener
import buttonmodels.ButtonModel
import buttonprops.ButtonSize
import buttonprops.ButtonState
import buttonviews.ButtonContainer
import buttonviews.ButtonContent
import dimens.Dimens
import textstyle.TextStyler
import theme.KubTheme
import typography.TypographyTokens

/**
 * Унифицированная кнопка поддерживающая только иконки, только текст, текст с иконками
 * - Обрабатывает состояние для загрузки
 * - Интерактивные состояния нажатия, отключения и отслеживание нескольких стилей
 * - Поддержка темизирования через централизованные конфигурации
 */
class KubButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : BaseKubView<ButtonModel>(context, attrs, defStyleAttr, 0) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        super.setLayoutParams(params)
        val currentWidth = layoutParams.width
        val currentHeight = layoutParams.height

        // A fixed width such as 200 px becomes WRAP_CONTENT, while 0 (DEFAULT_VALUE) is kept, for
        // example for weighted layouts.
        if (currentWidth != ViewGroup.LayoutParams.MATCH_PARENT && currentWidth != ViewGroup.LayoutParams.WRAP_CONTENT && currentWidth != DEFAULT_VALUE) {
            // Assigning layoutParams calls this override again with the changed object, and the
            // recursion stops because the width is now WRAP_CONTENT.
            layoutParams = layoutParams.apply { this.width = ViewGroup.LayoutParams.WRAP_CONTENT }
        }

        if (currentHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams = layoutParams.apply { this.height = ViewGroup.LayoutParams.WRAP_CONTENT }
        }
    }

    init {
        // This goes through the override above, so the view starts as wrap by wrap.
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Текущая модель кнопки.
     */
    override var currentModel: ButtonModel = ButtonModel()

    /**
     * Перерисовывает содержимое контейнера на основе текущей [currentModel].
     */
    fun renderContent() {
        // The previous container is dropped first, so repeated renders never stack children.
        removeAllViews()

        val resources: Resources = context.resources
        val sizeConfig = KubTheme.resolveSizes(resources, currentModel.size)
        val styleConfig = KubTheme.resolveStyle(context, currentModel.style)

        // Only DISABLED gets the disabled color, and LOADING uses the enabled one. The same color
        // is used for the label and both icons.
        val textColor = if (currentModel.state == ButtonState.DISABLED) {
            styleConfig.colors.disabled
        } else {
            styleConfig.colors.enabled
        }
        val backgroundShape = styleConfig.background
        val dimensions = sizeConfig.dimensions
        val spacing = sizeConfig.spacing

        val buttonContainer = ButtonContainer(context)

        val contentLayout = ButtonContent(buttonContainer.context)

        val text = currentModel.text
        val currentState = currentModel.state
        val currentSize = currentModel.size
        val iconPadding = spacing.iconPadding

        contentLayout.state = currentState
        // Loading is derived from the state rather than stored separately in the model.
        contentLayout.setLoading(currentState == ButtonState.LOADING)

        // Конвертируем отступ между иконкой и текстом в пиксели
        val iconMarginPx = Dimens.toPx(spacing.iconMargin)

        // Определение контента кнопки
        contentLayout.sizing.configure(currentSize, currentModel.style)

        currentModel.leadingIcon?.let { icon ->
            contentLayout.leadingIcon.bind(icon, textColor, iconPadding)
        }

        // A null, empty or whitespace-only text such as "  " leaves the label untouched, and the
        // button then shows only icons.
        if (!text.isNullOrBlank()) {
            val labelView = contentLayout.label

            // SMALL and XSMALL share one typography token, and the `when` covers every ButtonSize
            // value.
            val typography = when (currentSize) {
                ButtonSize.SMALL, ButtonSize.XSMALL -> TypographyTokens.SMALL
                ButtonSize.MEDIUM -> TypographyTokens.MEDIUM
                ButtonSize.LARGE -> TypographyTokens.LARGE
                ButtonSize.XLARGE -> TypographyTokens.XLARGE
            }

            TextStyler.apply(labelView, typography)
            labelView.text = text
            labelView.setTextColor(textColor)
            
            // Отступы слева и справа для текста внутри label
            val textPadding = Dimens.toPx(
                KubTheme.resolveSizes(labelView.context.resources, currentSize).spacing.textPadding
            )
            labelView.setPadding(
                textPadding,
                labelView.paddingTop,
                textPadding,
                labelView.paddingBottom
            )

            labelView.maxLines = 2

            // Если есть leadingIcon, добавляем отступ для иконки
            val labelParams = labelView.layoutParams as? LinearLayout.LayoutParams
            // The margin separates the label from a leading icon. If the label's params are not
            // LinearLayout.LayoutParams, no margin is set.
            labelParams?.leftMargin = if (currentModel.leadingIcon != null) iconMarginPx else 0
            labelView.layoutParams = labelParams
        }

        currentModel.trailingIcon?.let { icon ->
            val trailingIconView = contentLayout.trailingIcon
            trailingIconView.bind(icon, textColor, iconPadding)

            val trailingParams = trailingIconView.layoutParams as? LinearLayout.LayoutParams
            // The trailing icon gets a gap only when something comes before it. For example, a
            // model with only a trailing icon gets a margin of 0.
            val hasLeadingOrText = currentModel.leadingIcon != null || !text.isNullOrBlank()
            trailingParams?.leftMargin = if (hasLeadingOrText) iconMarginPx else 0
            trailingIconView.layoutParams = trailingParams
        }

        buttonContainer.bind(
            shape = backgroundShape,
            dimensions = dimensions,
            state = currentState,
            contentView = contentLayout,
        )

        // The listener is attached to the inner container and not to this view, and it receives
        // this button.
        buttonContainer.setOnClickListener(ClickListener(0, this))

        addView(buttonContainer)
    }
}
