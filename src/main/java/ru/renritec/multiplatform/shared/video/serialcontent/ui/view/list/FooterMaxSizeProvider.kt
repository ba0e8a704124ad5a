/*
 * Holds only an empty private class, visible solely inside this file.
 */
package ru.renritec.multiplatform.shared.video.serialcontent.ui.view.list

private class FooterMaxSizeProvider
