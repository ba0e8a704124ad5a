package sheetscreen

import android.net.Uri
import ru.renritec.mainbottomsheet.submenu.SubmenuItem

/**
 * A bottom sheet screen the root presenter is asked to show (written from the root activity, which
 * builds one from each `sheettype.SheetType` and hands it to `showBottomSheet`).
 */
sealed interface SheetScreen

class PlaylistSheet(val playlist: Any) : SheetScreen

class VideoModelsSheet(val models: List<Any>) : SheetScreen

class SubmenuSheet(val submenuItems: List<SubmenuItem>) : SheetScreen

data object ShareSheet : SheetScreen

class VideoActionsSheet(val hasPlaylist: Boolean) : SheetScreen

class DescriptionSheet(val descriptionShort: String?) : SheetScreen

class QualitySheet(val videoData: Any, val videoQualities: List<Any>) : SheetScreen

class VideoSettingsSheet(val videoData: Any) : SheetScreen

data object SpeedSheet : SheetScreen

data object SubtitlesSheet : SheetScreen

class ExternalLinkSheet(val uri: Uri) : SheetScreen

data object SleepTimerSheet : SheetScreen

data object AudioTracksSheet : SheetScreen

data object ReportSheet : SheetScreen

class InjectionsSheet(val injections: List<Any>) : SheetScreen

data object DownloadSheet : SheetScreen

data object FeedbackSheet : SheetScreen

data object PlaybackSheet : SheetScreen

data object AboutSheet : SheetScreen
