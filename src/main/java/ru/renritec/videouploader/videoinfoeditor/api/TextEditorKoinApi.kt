/*
 * Constructing an instance loads the text editor Koin module into the global Koin instance.
 */
package ru.renritec.videouploader.videoinfoeditor.api

import org.koin.core.module.Module
import org.koin.java.KoinJavaComponent

class TextEditorKoinApi : TextEditorApi {

    /**
     * Each new instance builds and loads the module again.
     */
    private var module: Module? = textEditorModule().also {
        KoinJavaComponent.getKoin().loadModules(listOf(it))
    }
}
