// Stand-in for moko-resources' resources-compose (dev.icerock.moko:resources-compose), which Maven Central does not
// serve: the one function the code calls, resolving the string through the composition's Context as the library does.
package dev.icerock.moko.resources.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.desc.Resource
import dev.icerock.moko.resources.desc.StringDesc

@Composable
fun stringResource(resource: StringResource): String =
    StringDesc.Resource(resource).toString(LocalContext.current)
