package icons

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import ru.renritec.player.main.R

/** The player's settings icon (written from its caller SettingsButton): the app's settings vector. */
@Composable
fun settingsIcon(): ImageVector = ImageVector.vectorResource(R.drawable.ic_settings)
