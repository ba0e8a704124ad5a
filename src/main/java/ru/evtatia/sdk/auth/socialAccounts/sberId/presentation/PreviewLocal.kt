package ru.evtatia.sdk.auth.socialAccounts.sberId.presentation

import androidx.compose.ui.tooling.preview.Preview

/**
 * Preview annotation of the auth screens (SberIdScreenPreview): a plain multipreview over the
 * Russian locale.
 */
@Preview(locale = "ru")
internal annotation class PreviewLocal
