// Written from its caller (part evsweep, session 56): AcceptTermsScreen's text given as HTML (the remote config's terms description).
package text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.fromHtml

@Composable
fun HtmlText(modifier: Modifier = Modifier, text: String, style: TextStyle) =
    Text(AnnotatedString.fromHtml(text), modifier = modifier, style = style)
