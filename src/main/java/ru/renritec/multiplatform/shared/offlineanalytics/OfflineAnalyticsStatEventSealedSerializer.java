package ru.renritec.multiplatform.shared.offlineanalytics;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import unnamed.jq6;
import unnamed.k4b;
import unnamed.oec;

/**
 * Polymorphic serializer over the Remote and Yandex subclasses of OfflineAnalyticsStatEvent.
 */
public final class OfflineAnalyticsStatEventSealedSerializer {
   public static final OfflineAnalyticsStatEventSealedSerializer INSTANCE;

   /**
    * Builds a new serializer object on every call; only this holder class is a singleton.
    */
   public final KSerializer<OfflineAnalyticsStatEvent> serializer() {
      jq6 key = k4b.a.b(OfflineAnalyticsStatEvent.class);
      // The literal repeats the base class's qualified name and will not follow a rename.
      return new oec(
         "ru.renritec.multiplatform.shared.offlineanalytics.OfflineAnalyticsStatEvent",
         key,
         new jq6[]{
            k4b.a.b(OfflineAnalyticsStatEvent.Remote.class),
            k4b.a.b(OfflineAnalyticsStatEvent.Yandex.class)
         },
         new KSerializer[]{
            OfflineAnalyticsStatEvent.Remote.Companion.serializer(),
            OfflineAnalyticsStatEvent.Yandex.Companion.serializer()
         },
         new Annotation[0]);
   }

   static {
      OfflineAnalyticsStatEventSealedSerializer instance = new OfflineAnalyticsStatEventSealedSerializer();
      INSTANCE = instance;
   }
}
