/*
 * Resolves OfflineStatConfig's KSerializer at runtime by a reflective lookup on its Java class,
 * then casts the untyped result.
 */
package ru.renritec.multiplatform.shared.offlineanalytics.data.model;

import kotlinx.serialization.KSerializer;

public final class OfflineStatConfigSerializer {
   public final KSerializer<OfflineStatConfig> serializer() {
      return (KSerializer) kotlinx.serialization.SerializersKt.serializer((java.lang.reflect.Type) OfflineStatConfig.class);
   }
}
