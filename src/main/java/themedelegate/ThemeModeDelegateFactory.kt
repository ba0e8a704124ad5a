package themedelegate

import android.content.Context
import ru.renritec.thememode.ThemeModeDelegateInternal
import ru.renritec.thememode.api.ThemeModeDelegate
import ru.renritec.thememode.storage.ThemeModeStorage

/**
 * Builds the app's theme mode delegate over the mode stored for this context
 * (written from `ThemeModeDelegateSingleFactory`, the one caller).
 */
fun ThemeModeDelegateFactory(context: Context): ThemeModeDelegate =
    ThemeModeDelegateInternal(context, ThemeModeStorage(context))
