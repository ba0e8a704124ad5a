package actionbutton

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * A shorts action button: shows the marked or unmarked icon of its model and, when toggleable,
 * flips between them on click. Subclasses name the icons and the model it starts with. Written
 * from its callers (the Base*ActionButtonView files in ru.ralratix.feed).
 */
abstract class BaseActionButtonView(
    context: Context,
    attributeSet: AttributeSet?,
) : AppCompatImageView(context, attributeSet) {

    abstract val markedIconEnum: ActionIcon

    abstract val unmarkedIconEnum: ActionIcon

    abstract val toggleable: Boolean

    abstract fun getDefaultModel(): ActionButtonModel

    private var model: ActionButtonModel? = null

    init {
        setOnClickListener {
            val current = model ?: getDefaultModel()
            if (toggleable) show(current.copy(isMarked = !current.isMarked))
        }
    }

    // The subclasses' icons are set after this constructor runs, so the model is shown on attach.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        show(model ?: getDefaultModel())
    }

    private fun show(newModel: ActionButtonModel) {
        model = newModel
        setImageResource((if (newModel.isMarked) markedIconEnum else unmarkedIconEnum).iconRes)
        contentDescription = newModel.contentDescription
    }
}
