/*
 * A FrameLayout that wraps one EditText, draws a rounded outline around it and draws a floating
 * label over the outline's top edge, implementing FocusTarget. Focus is handed between container
 * and field: performClick or a forward focus request makes the EditText focusable and focuses it,
 * and when the EditText loses focus it is made unfocusable again and the container clears its own
 * focus. focusRequested records that the field is awaiting input between those points.
 * performClick also shows the soft keyboard, either right away or once the window regains focus.
 * Colours, widths and label text are read once from attributes, and onDraw picks among them by
 * error and focus state.
 */
package ru.renritec.feedbackform.tv.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import iy.FocusTarget
import ru.renritec.feedbackform.tv.R

public class TextFieldLayout(context: Context, set: AttributeSet?) :
    FrameLayout(context, set), FocusTarget {

    /**
     * Set true only by performClick; reset when the EditText loses focus or releaseFocus runs.
     */
    public var focusRequested: Boolean = false

    /**
     * Called for both the Done and the Send IME actions.
     */
    public var onImeDoneClicked: () -> Unit = {}

    /**
     * Resolved on first access and cached, a null result included, so the EditText child must
     * already be added by then; onFinishInflate is the first reader during inflation.
     */
    private val editTextLazy: Lazy<EditText?> = lazy {
        (0 until childCount).map { getChildAt(it) }.filterIsInstance<EditText>().firstOrNull()
    }
    private val editText: EditText?
        get() = editTextLazy.value
    private val idleColor: Int
    private val focusedColor: Int
    private val unfocusedColor: Int
    private val errorColor: Int
    private val hint: String
    private val horizontalPadding: Float
    private val cornerRadius: Float
    private val strokeWidth: Float
    private val focusedStrokeWidth: Float
    private var title: String = ""
    private var errorEnabled: Boolean = false
    private val textBounds = Rect()

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val textPaint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply { letterSpacing = 0.025f }
    private val underlinePaint = Paint()

    public var sberClient: Boolean = false

    init {
        // Attributes are read by styleable index; missing colours fall back to defaultState and
        // missing dimensions to 0.
        val array = context.obtainStyledAttributes(set, R.styleable.TextFieldLayout)
        title = array.getString(5).orEmpty()
        idleColor = array.getColor(6, defaultState)
        val textSize = array.getDimension(8, 0f)
        horizontalPadding = array.getDimension(7, 0f)
        strokeWidth = array.getDimension(11, 0f)
        focusedStrokeWidth = array.getDimension(4, 0f)
        unfocusedColor = array.getColor(9, defaultState)
        focusedColor = array.getColor(3, defaultState)
        hint = array.getString(2).orEmpty()
        errorColor = array.getColor(1, defaultState)
        val underlineColor = array.getColor(10, defaultState)
        cornerRadius = array.getDimension(0, 0f)
        array.recycle()

        // ViewGroups skip onDraw by default, so without this neither the outline nor the label
        // would appear.
        setWillNotDraw(false)
        textPaint.textSize = textSize
        underlinePaint.color = underlineColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Error state wins over focus for the stroke colour; the text colour has only the idle and
        // error choices.
        val correctedTextColor = if (errorEnabled) errorColor else idleColor
        val correctedStrokeColor =
            if (errorEnabled) {
                errorColor
            } else {
                if (hasFocus()) {
                    focusedColor
                } else {
                    unfocusedColor
                }
            }

        strokePaint.color = correctedStrokeColor
        textPaint.color = correctedTextColor

        // Stroke width depends only on focus, even in the error state.
        strokePaint.strokeWidth =
            if (hasFocus()) {
                focusedStrokeWidth
            } else {
                strokeWidth
            }

        // In the error state the label shows the hint attribute in place of the title.
        val displayedText = if (errorEnabled) {
            hint
        } else {
            title
        }
        // The measured bounds give both the width of the gap cut in the border and the vertical
        // offset of the text.
        textPaint.getTextBounds(
            displayedText,
            0,
            displayedText.length,
            textBounds,
        )

        // The stroke is centred on the view's outer edges.
        canvas.drawRoundRect(
            0f,
            0f,
            measuredWidth.toFloat(),
            measuredHeight.toFloat(),
            cornerRadius,
            cornerRadius,
            strokePaint
        )
        // Because && binds tighter than ||, this is true when the text is non-empty or the
        // EditText is focused; otherwise the title shows only as the EditText's hint, set in
        // setTitle.
        val editTextNotEmpty =
            editText?.text != null && editText?.text!!.isNotEmpty() || editText?.isFocused ?: false
        if (editTextNotEmpty) {
            // Подпись рисуется поверх верхней границы рамки, перекрывая её фоном
            canvas.drawRect(
                paddingLeft - horizontalPadding,
                -focusedStrokeWidth,
                paddingLeft.toFloat() + textBounds.width() + horizontalPadding,
                focusedStrokeWidth,
                underlinePaint
            )
            // This baseline centres the glyph box on y = 0, the top edge: with bounds top -10 and
            // bottom 2 (height 12), the baseline is 6 - 2 = 4, so the text spans -6 to 6.
            canvas.drawText(
                displayedText,
                paddingLeft.toFloat(),
                textBounds.height() / 2f - textBounds.bottom,
                textPaint,
            )
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // On focus loss the EditText is made unfocusable so D-pad navigation skips it until the
        // next click, and the container drops focus too.
        editText?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (v.isInTouchMode) {
                    if (focusRequested) {
                        editTextLazy.value?.clearFocus()
                    }
                }
            } else {
                focusRequested = false
                editText?.isFocusable = false
                clearFocus()
            }
        }
        // Returning false leaves the framework's default handling of the action in place after the
        // callback.
        editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND) {
                onImeDoneClicked()
            }
            false
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Redraw so the stroke colour and width follow the new focus state.
        invalidate()
    }

    override fun performClick(): Boolean {
        focusRequested = true
        // The only places that make the EditText focusable are this click path and a forward focus
        // request.
        editText?.isFocusable = true
        editText?.apply {
            requestFocus()
            if (hasWindowFocus()) {
                // The keyboard is requested only when the field actually holds focus in an
                // attached, focused window.
                if (isFocused && isAttachedToWindow) {
                    // Клавиатура показывается отложенно, после получения фокуса полем
                    postDelayed({
                        val inputManager =
                            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                        inputManager?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }, 0)
                }
            } else {
                // Клавиатура показывается, когда окно получит фокус
                this.viewTreeObserver.addOnWindowFocusChangeListener(object :
                    ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        if (hasFocus) {
                            // The listener removes itself on the first window focus gain, so it
                            // shows the keyboard once; each click made without window focus adds
                            // another listener.
                            viewTreeObserver.removeOnWindowFocusChangeListener(this)
                            val inputManager =
                                context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                            inputManager?.showSoftInput(this@apply, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }
                })
            }
        }
        return super.performClick()
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // A forward focus move, such as one started by an IME Next action, goes straight into the
        // EditText and reports success whatever the EditText's requestFocus returns.
        if (direction == FOCUS_FORWARD) {
            editText?.isFocusable = true
            editText?.requestFocus()
            return true
        }
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    public fun setTitle(title: String) {
        // The title is both the floating label and the EditText's hint, so it stays visible while
        // the label is hidden.
        this.title = title
        editText?.hint = title
    }

    public fun setErrorEnabled(errorEnabled: Boolean) {
        this.errorEnabled = errorEnabled
        // Only a redraw is needed; the error state affects drawing alone.
        invalidate()
    }

    /**
     * Метод для снятия фокуса с поля ввода и перевода его на контейнер.
     */
    public fun releaseFocus() {
        // Reverses performClick: the EditText becomes unfocusable first, so the container's own
        // requestFocus cannot pass focus back down to it.
        focusRequested = false
        editText?.isFocusable = false
        this.requestFocus()
    }

    private companion object {
        const val defaultState = 0
    }
}
