package cast

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton

/**
 * The toolbar's cast button (written from the tabs screen, which adds it to its cast container
 * and hands it the click action).
 */
class CastButtonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageButton(context, attrs) {

    fun setOnButtonClick(onClick: (View) -> Unit) {
        setOnClickListener { onClick(it) }
    }
}
