package ru.renritec.multiplatform.core.remoteconfig.exceptions

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

/**
 * Thrown for a feature whose value type the storage or source cannot hold; the message names the
 * type of its default value and its key.
 */
class UnsupportedTypeException(feature: FeatureData<*>) :
    Exception("Type ${feature.defaultValue::class} for ${feature.key} isn't supported")
