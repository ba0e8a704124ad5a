/*
 * Constraint block that places a composable directly below the given text field and aligns its
 * start edge with the parent's start.
 */
package ru.renritec.uikit.view.textfield

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class RichErrorStartConstraint(private val textField: ConstrainedLayoutReference) :
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(textField.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
    }
}
