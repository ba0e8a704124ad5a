/*
 * Exception constructible only inside the module; its message reports the feature key and the
 * runtime class of its default value.
 */
package ru.renritec.multiplatform.core.remoteconfig.common.exceptions

import ru.renritec.multiplatform.core.remoteconfig.api.FeatureData

class UnsupportedTypeException internal constructor(item: FeatureData<*>) :
    Exception("Type ${item.defaultValue::class} for ${item.key} isn't supported")
