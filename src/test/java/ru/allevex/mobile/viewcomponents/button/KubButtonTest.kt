/*
 * Checks KubButton against two models that differ only in state. In DEFAULT the label shows the
 * title, the loader is hidden and a click on the inner button calls the model's action once. In
 * LOADING only the loader shows and the inner button takes no clicks. Each model is set and then
 * applied before the views are checked.
 */
package ru.allevex.mobile.viewcomponents.button

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.renritec.common.designsystem.main.components.button.AppButtonSize
import ru.renritec.common.designsystem.main.components.button.AppButtonState
import ru.renritec.common.designsystem.main.components.button.AppButtonStyle
import unnamed.KubButtonModel
import unnamed.NoArgAction

@RunWith(RobolectricTestRunner::class)
class KubButtonTest {

    @Test
    fun showsItsTitleTakesClicksAndShowsOnlyTheLoaderWhileLoading() {
        val button = KubButton(RuntimeEnvironment.getApplication())
        var clicks = 0
        val onClick = NoArgAction { clicks++ }
        button.setCurrentModel(KubButtonModel(AppButtonStyle.PRIMARY, AppButtonState.DEFAULT, AppButtonSize.M, "Subscribe", onClick, null, null))
        button.applyModel()

        assertEquals("Subscribe", button.contentView.labelView.text.toString())
        assertEquals(View.VISIBLE, button.contentView.labelView.visibility)
        assertEquals(View.GONE, button.contentView.loadingView.visibility)
        button.button.performClick()
        assertEquals(1, clicks)

        // Only the state differs from the first model, so every change checked below comes from
        // LOADING.
        button.setCurrentModel(KubButtonModel(AppButtonStyle.PRIMARY, AppButtonState.LOADING, AppButtonSize.M, "Subscribe", onClick, null, null))
        button.applyModel()

        assertEquals(View.GONE, button.contentView.labelView.visibility)
        assertEquals(View.VISIBLE, button.contentView.loadingView.visibility)
        assertFalse(button.button.isClickable)
    }
}
