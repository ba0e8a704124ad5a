/*
 * Maps each AuxTokenIssue.State onto the screen's AuxTokenIssueUiState and uses the given
 * ResourceMapper to turn a failure into display text.
 */
package ru.evtatia.sdk.auth.auxToken.presentation

import ru.evtatia.sdk.auth.auxToken.AuxTokenIssue
import ru.evtatia.sdk.auth.utils.ResourceMapper

internal fun AuxTokenIssue.State.mapToUiState(resourceMapper: ResourceMapper): AuxTokenIssueUiState {
    // AuxAuthorizationInfo and IssuingToken both become Content with the same account and
    // application, differing only in isIssuingToken, so the details stay on screen while a token
    // is issued.
    return when (this) {
        is AuxTokenIssue.State.AuxAuthorizationInfo -> AuxTokenIssueUiState.Content(
            account = account,
            applicationInfo = applicationInfo,
            isIssuingToken = false
        )

        is AuxTokenIssue.State.AuxAuthorizationInfoError -> AuxTokenIssueUiState.Error(
            failure = resourceMapper.map(failure)
        )

        is AuxTokenIssue.State.LoadingAuxAuthorizationInfo -> AuxTokenIssueUiState.Progress
        is AuxTokenIssue.State.IssuingToken -> AuxTokenIssueUiState.Content(
            account = account,
            applicationInfo = applicationInfo,
            isIssuingToken = true
        )
    }
}
