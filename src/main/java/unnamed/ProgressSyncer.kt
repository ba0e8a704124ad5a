package unnamed

import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager

/**
 * The progress cache's syncer, written from its one caller (VideoProgressCache builds it over the
 * progress manager it reads); no caller reads more of it than the manager it keeps.
 */
class ProgressSyncer(val manager: VideoProgressManager)
