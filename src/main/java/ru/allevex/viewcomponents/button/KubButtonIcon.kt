/*
 * Draws an icon-only button, and each renderIcon call stores the given model and rebuilds the
 * single child container. Size, spacing and style come from KubTheme. In the LOADING state the
 * content is a ButtonIconView configured only by size and style, with no icon bound. Otherwise the
 * model's icon is bound with a color chosen by the state. The container's minimum width is set
 * from its height, so it is never narrower than it is tall. setLayoutParams always forces wrap
 * content.
 */
package ru.allevex.viewcomponents.button

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseKubView
import buttonkit.ClickListener
import buttonmodels.IconButtonModel
import buttonprops.ButtonState
import buttonviews.ButtonContainer
import buttonviews.ButtonIconView
import dimens.Dimens
import theme.KubTheme

/**
 * Кнопка только с иконкой (без текста)
 * Поддерживает стили, размеры и состояния
 */
class KubButtonIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
) : BaseKubView<IconButtonModel>(context, attrs, defStyleAttr, 0) {

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    init {
        layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Текущая модель кнопки.
     */
    override var currentModel: IconButtonModel = IconButtonModel()

    /**
     * Делает [model] текущей моделью и перерисовывает содержимое контейнера.
     */
    fun renderIcon(model: IconButtonModel) {
        this.currentModel = model
        removeAllViews()

        val resources: Resources = context.resources

        val dimensions = KubTheme.resolveIconSize(model.size, resources, true)
        val spacing = KubTheme.resolveIconSpacing(model.size, resources, true)
        val styleConfig = KubTheme.resolveStyle(context, model.style)

        // Like the text button, only DISABLED switches to the disabled color.
        val contentColor = when (model.state) {
            ButtonState.DISABLED -> styleConfig.colors.disabled
            else -> styleConfig.colors.enabled
        }

        val buttonContainer = ButtonContainer(context)
        val shapeDrawable = styleConfig.background
        val currentState = model.state
        
        val contentView: View = if (model.state == ButtonState.LOADING) {
            // При загрузке вид настраивается без иконки, только по размеру и стилю
            val skeletonIcon = ButtonIconView(buttonContainer.context, 1)
            skeletonIcon.configure(model.size, model.style)
            skeletonIcon
        } else {
            val realIcon = ButtonIconView(buttonContainer.context, 0)
            realIcon.bind(model.icon, contentColor, spacing.iconPadding)
            realIcon
        }

        buttonContainer.bind(
            shape = shapeDrawable,
            dimensions = dimensions,
            state = currentState,
            contentView = contentView,
        )

        // The first argument is 1 here, while the text button passes 0.
        buttonContainer.setOnClickListener(ClickListener(1, this))

        // Квадрат вокруг иконки
        buttonContainer.minimumWidth = Dimens.toPx(dimensions.height)
        addView(buttonContainer)

    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        // Размер всегда по содержимому
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }
}
