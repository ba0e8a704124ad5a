package ru.renritec.kidsparentalcontrol.presentation.view

// Written from its caller (ParentalControl.kt): the text button rows, info, and onboarding cards of the parental control screen, styled as AccountBlock.

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One clickable line of a [TextButtonsBlock]. */
data class TextButton(val text: String, val action: () -> Unit)

@Composable
private fun BlockCard(modifier: Modifier, content: @Composable () -> Unit) {
    Surface(modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(24.dp), color = MaterialTheme.colors.surface, elevation = 2.dp) {
        Column(modifier = Modifier.padding(24.dp)) { content() }
    }
}

@Composable
private fun BlockTitle(title: String) {
    Text(text = title, fontSize = 18.sp, lineHeight = 22.sp, fontWeight = FontWeight.SemiBold)
}

/** A titled card whose buttons are text lines, in list order. */
@Composable
fun TextButtonsBlock(title: String, buttons: List<TextButton>, modifier: Modifier = Modifier) {
    BlockCard(modifier) {
        BlockTitle(title)
        buttons.forEach { button ->
            Text(
                text = button.text,
                modifier = Modifier.fillMaxWidth().clickable(onClick = button.action).padding(top = 12.dp),
                fontSize = 16.sp,
                color = MaterialTheme.colors.primary,
            )
        }
    }
}

/** A titled card with one line of plain text. */
@Composable
fun TextInfoBlock(title: String, description: String, modifier: Modifier = Modifier) {
    BlockCard(modifier) {
        BlockTitle(title)
        Text(text = description, modifier = Modifier.padding(top = 12.dp), fontSize = 16.sp)
    }
}

/** A clickable card with the onboarding picture and its title. */
@Composable
fun OnboardingBlock(image: Int, title: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    BlockCard(modifier.clickable(onClick = onClick)) {
        Image(painter = painterResource(image), contentDescription = null, contentScale = ContentScale.FillWidth, modifier = Modifier.fillMaxWidth())
        Text(text = title, modifier = Modifier.padding(top = 12.dp), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
    }
}
