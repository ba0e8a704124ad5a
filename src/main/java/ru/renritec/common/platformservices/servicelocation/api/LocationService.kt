/*
 * Marker interface that places location support in the PlatformService hierarchy without adding
 * members.
 */
package ru.renritec.common.platformservices.servicelocation.api

import ru.renritec.common.platformservices.core.PlatformService

interface LocationService: PlatformService
