// The cast discovery dialog's root style; written from its caller (DefaultCastDiscoveryDialog's root modifier).
package ru.renritec.player.ui.cast.common.discovery

import androidx.compose.foundation.layout.fillMaxWidth
import ru.renritec.multiplatform.core.utils.coroutines.events.RootStyle

/** The dialog's header and content span the sheet's width. */
internal val CastDiscoveryRootStyle = RootStyle { it.fillMaxWidth() }
