/*
 * Builds the text editor screen as a Fragment from TextEditorArgs and declares the callback a
 * hosting activity implements.
 */
package ru.renritec.videouploader.videoinfoeditor.api

import androidx.fragment.app.Fragment
import ru.renritec.videouploader.videoinfoeditor.presentation.TextEditorFragment

interface TextEditorApi {

    fun getFragment(args: TextEditorArgs): Fragment {
        return TextEditorFragment.getInstance(args)
    }

    interface ParentActivity {
        fun closeLastFragment()
    }
}
