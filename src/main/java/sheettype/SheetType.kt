package sheettype

import android.net.Uri
import ru.renritec.mainbottomsheet.submenu.SubmenuItem

/**
 * Which bottom sheet a router command asks the root activity to open (written from the root
 * activity's handling of `ShowBottomSheetCommand`, which turns each type into its sheet screen with
 * the same payload).
 */
sealed interface SheetType

class PlaylistSheetType(val playlist: Any) : SheetType

class VideoModelsSheetType(val models: List<Any>) : SheetType

class SubmenuSheetType(val submenuItems: List<SubmenuItem>) : SheetType

data object ShareSheetType : SheetType

class VideoActionsSheetType(val hasPlaylist: Boolean) : SheetType

class DescriptionSheetType(val descriptionShort: String?) : SheetType

class QualitySheetType(val videoData: Any, val videoQualities: List<Any>) : SheetType

class VideoSettingsSheetType(val videoData: Any) : SheetType

data object SpeedSheetType : SheetType

data object SubtitlesSheetType : SheetType

class ExternalLinkSheetType(val uri: Uri) : SheetType

data object SleepTimerSheetType : SheetType

data object AudioTracksSheetType : SheetType

data object ReportSheetType : SheetType

class InjectionsSheetType(val injections: List<Any>) : SheetType

data object DownloadSheetType : SheetType

data object FeedbackSheetType : SheetType

data object PlaybackSheetType : SheetType

data object AboutSheetType : SheetType
