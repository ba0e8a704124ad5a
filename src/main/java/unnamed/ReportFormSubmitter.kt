/*
 * Builds a video report request from the current form state and the report arguments, sends it
 * through the owner's repository and returns its result.
 */
package unnamed

import ru.renritec.rutubecore.manager.auth.AuthManager

internal class ReportFormSubmitter(private val owner: ReportFormOwner) {
    suspend operator fun invoke(): Result<*> {
        // A missing selected title becomes an empty string. The device id is the current user's id
        // as text, or null when there is no current user.
        return owner.repository.sendReport(
            VideoReportRequest(
                title = owner.uiState.value.selectedTitle?.label().orEmpty(),
                link = owner.uiState.value.linkField.text,
                description = owner.uiState.value.descriptionField.text,
                peoples = owner.uiState.value.peoplesField.text,
                timeMs = formatTimestamp(
                    owner.reportArgs.video(), owner.reportArgs.timestamp()
                ),
                utmSource = (owner.sessionHolder as SessionHolder).session.utmSource,
                deviceId = (owner.authManager as AuthManager).currentUser().value?.let { it.id.toString() },
                token = owner.reportArgs.reporterType().key(),
                usin = owner.reportArgs.video().id(),
                legalDescription = owner.uiState.value.legalDescriptionField.text.takeIf {
                    // The legal description is sent only for the LEGAL reporter type and is null
                    // otherwise.
                    owner.reportArgs.reporterType() == ReporterType.LEGAL
                }
            )
        )
    }
}
