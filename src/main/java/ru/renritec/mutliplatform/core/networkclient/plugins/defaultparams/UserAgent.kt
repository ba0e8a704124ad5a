/*
 * Builds one fixed User-Agent string from the device name and version label, computed once.
 */
package ru.renritec.mutliplatform.core.networkclient.plugins.defaultparams

import ru.renritec.mutliplatform.core.platformutils.getDeviceName
import ru.renritec.mutliplatform.core.platformutils.getVersionName

val UserAgent: String =
    "RenritecBlackAndroid(${getDeviceName()})-${getVersionName()}"
