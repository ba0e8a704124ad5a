package ru.renritec.player.ui.title.renritec

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import titleviewmodel.RenritecTitleViewModel

/**
 * Re-invokes [RenritecTitle.RenritecTitle] with the captured arguments when its scope is recomposed.
 */
internal class RenritecTitleLambda(
    private val modifier: Modifier,
    private val viewModel: RenritecTitleViewModel,
    private val color: Long,
    private val fontSize: Long,
    private val letterSpacing: Long,
    private val fontWeight: FontWeight,
    private val lineHeight: Long,
    private val overflow: Int,
    private val maxLines: Int,
    private val changed: Int,
    private val defaultFlags: Int,
) : (Composer?, Int) -> Unit {

    /**
     * Arguments follow RenritecTitle.RenritecTitle's parameter order, not the constructor's. Swapping
     * the Long values (color, fontSize, letterSpacing, lineHeight) or the Int values would still
     * compile but pass the wrong styling.
     */
    override fun invoke(composer: Composer?, flags: Int) {
        // the low bit forces the restarted call to recompose
        RenritecTitle.RenritecTitle(
            overflow,
            maxLines,
            updateChangedFlags(changed or 1),
            defaultFlags,
            color,
            fontSize,
            letterSpacing,
            lineHeight,
            composer,
            modifier,
            fontWeight,
            viewModel,
        )
    }
}
