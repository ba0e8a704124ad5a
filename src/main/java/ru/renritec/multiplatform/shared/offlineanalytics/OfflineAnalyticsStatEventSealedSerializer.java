/*
 * Builds a kotlinx.serialization SealedClassSerializer for OfflineAnalyticsStatEvent, so that
 * either subclass can be written and read back through a single serializer declared on the base
 * type. A shared INSTANCE is created in the static initializer, but serializer() constructs a new
 * SealedClassSerializer on every call.
 */
package ru.renritec.multiplatform.shared.offlineanalytics;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.serialization.SealedClassSerializer;

/**
 * Polymorphic serializer over the Remote and Yandex subclasses of OfflineAnalyticsStatEvent.
 */
public final class OfflineAnalyticsStatEventSealedSerializer {
   public static final OfflineAnalyticsStatEventSealedSerializer INSTANCE;

   public final KSerializer<OfflineAnalyticsStatEvent> serializer() {
      KClass key = Reflection.getOrCreateKotlinClass(OfflineAnalyticsStatEvent.class);
      // The two arrays are paired by position: the first KClass goes with the first KSerializer.
      // Reordering one array without the other would pair each subclass with the wrong serializer.
      return new SealedClassSerializer(
         "ru.renritec.multiplatform.shared.offlineanalytics.OfflineAnalyticsStatEvent",
         key,
         new KClass[]{
            Reflection.getOrCreateKotlinClass(OfflineAnalyticsStatEvent.Remote.class),
            Reflection.getOrCreateKotlinClass(OfflineAnalyticsStatEvent.Yandex.class)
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
