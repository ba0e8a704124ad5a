/*
 * Marker result that carries no data, dispatched as a ScreenResultDispatcher result after a
 * channel deletion.
 */
package ru.renritec.common.navigation.results

import ru.renritec.common.navigation.ScreenResultDispatcher

class ChannelDeletedResult: ScreenResultDispatcher.Result
