/*
 * Checks that SettingsCheckHolder, built over a bare FrameLayout under Robolectric, shows a
 * checked CheckOption through its view binding: the title comes from the string resource, the
 * check mark is visible, and the icon and separator are hidden.
 */
package ru.renritec.uikit.main.adapters.settings.viewholders

import android.view.View
import android.widget.FrameLayout
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.renritec.uikit.main.R
import ru.renritec.uikit.main.adapters.settings.options.CheckOption

@RunWith(RobolectricTestRunner::class)
class SettingsCheckHolderTest {

    @Test
    fun bindShowsTheOptionThroughTheBoundViews() {
        val holder = SettingsCheckHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        val option = CheckOption(
            titleRes = R.string.app_name, id = 1, groupId = 0, onClick = {},
            isChecked = true, isSeparatorVisible = false
        )

        holder.bind(option)

        val binding = holder.binding
        // Reading binding twice and getting the same object shows that the holder keeps one
        // binding and does not inflate a new one on each access.
        assertSame(binding, holder.binding)
        // The binding's root must be the holder's itemView, so the views asserted below are the
        // ones the list displays.
        assertSame(holder.itemView, binding.root)
        assertEquals(holder.itemView.context.getString(R.string.app_name), binding.svhTitle.text.toString())
        assertEquals(View.VISIBLE, binding.svhCheck.visibility)
        assertEquals(View.GONE, binding.svhIcon.visibility)
        // isSeparatorVisible = false in the option is expected to leave the separator GONE rather
        // than INVISIBLE.
        assertEquals(View.GONE, binding.svhSeparator.visibility)
    }
}
