/*
 * Loads all playlist pages, casting each item mapped by IntValueCollectorLambda to PlaylistInfo.
 */
package unnamed

import ru.renritec.rutubecore.manager.playlist.api.model.PlaylistInfo

suspend fun PlaylistRepository.executeBlock() =
                    loadAllPages { IntValueCollectorLambda(this)(it) as PlaylistInfo }
