// Written from its caller (the upload form's text editor, TextEditorScreen).
package ru.renritec.uikit.utils

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Clickable only while [condition] holds. */
@Composable
fun Modifier.clickableIf(condition: Boolean, onClick: () -> Unit): Modifier = conditional(condition) { clickable(onClick = onClick) }

/** Marks a screen's root; it adds nothing to the layout. */
fun Modifier.screenRoot(): Modifier = this
