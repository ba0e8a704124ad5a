/*
 * Inflates the bottom part of the channel header and wires its expand button to switch between a
 * short and a full description. Each click flips isBtnExpanded, hides one description view, shows
 * the other, and then sets the arrow icon to match. isInProcess stops a click from starting while
 * an earlier toggle is still running. Detaching from the window sets the subscribe and bell
 * listeners on the subscribe button to null before the usual detach.
 */
package ru.renritec.rutubecore.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.renritec.core.utils.clickWithDebounce
import ru.renritec.rutubecore.R

class ChanelAlterHeaderBottomLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private var subscribeButton: SubscribeButton? = null
    private var expandBtn: ImageButton? = null
    private var chanTitle: TextView? = null
    private var chanDescription: TextView? = null // короткое описание
    private var chanDescriptionFull: TextView? = null // полное описание

    /**
     * False means the short description is the current one, so the first click shows the full
     * text.
     */
    private var isBtnExpanded: Boolean = false
    /**
     * Set at the start of a toggle and cleared in finally, so even after a thrown exception the
     * next click can run.
     */
    private var isInProcess: Boolean = false

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.custom_chanel_header_alter_bottom_part, this)

        expandBtn = findViewById(R.id.expandBtn)
        chanTitle = findViewById(R.id.chanTitle)
        chanDescription = findViewById(R.id.chanDescription)
        chanDescriptionFull = findViewById(R.id.chanDescriptionFull)

        expandBtn?.clickWithDebounce {
            processExpandClick()
        }

        // The font is loaded from resources and passed to the subscribe button only when that view
        // is present.
        val font1 = ResourcesCompat.getFont(context, R.font.rubik_font_family)
        subscribeButton?.alternateTypeFace(font1)
    }

    override fun onDetachedFromWindow() {
        subscribeButton?.setOnSubscribeClickListener(null)
        subscribeButton?.setOnBellClickListener(null)
        super.onDetachedFromWindow()
    }

    private fun processExpandClick() {
        if (isInProcess) return
        isInProcess = true

        try {
            chanDescriptionFull?.layoutParams
            chanDescription?.layoutParams
            // переключаем короткое и полное описание
            if (!isBtnExpanded) {
                chanDescription?.maxLines
                chanDescription?.visibility = View.GONE
                chanDescriptionFull?.visibility = View.VISIBLE
                isBtnExpanded = true
            } else {
                chanDescription?.visibility = View.VISIBLE
                chanDescriptionFull?.visibility = View.GONE
                isBtnExpanded = false
            }

            // Runs after the flag has been flipped, so the icon matches the description that is
            // now visible.
            swapBtnIcon(isBtnExpanded)
        } catch (e: Exception) {
            // ошибки переключения игнорируются
        } finally {
            isInProcess = false
        }
    }

    private fun swapBtnIcon(newStateExpanded: Boolean) {
        // стрелка вверх для раскрытого состояния, вниз для свёрнутого
        expandBtn?.setImageDrawable(
            ContextCompat.getDrawable(
                getContext(),
                if (newStateExpanded) R.drawable.ic_arrw_up else R.drawable.ic_arrw_dwn
            )
        )
    }
}
