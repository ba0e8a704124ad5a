package uploadnavigation

import ru.renritec.main.navigation.args.DeniedReasonArgs
import ru.renritec.videouploader.core.model.UploadingVideoStatusModel

/**
 * Opens the upload screens (written from its implementer, the root activity): editing an upload,
 * and why an upload was denied.
 */
interface UploadNavigator {
    fun openUploadVideoEdit(uploadingVideoStatusModel: UploadingVideoStatusModel)

    fun openUploadDeniedReason(deniedReasonArgs: DeniedReasonArgs)
}
