package ru.renritec.multiplatform.core.remoteconfig.common.exceptions

import unnamed.TitledItem

/**
 * The message names the payload's runtime class and the key of the item.
 */
class UnsupportedTypeException internal constructor(item: TitledItem) :
    Exception("Type ${item.payload::class} for ${item.key} isn't supported")
