/*
 * Builds a list of labelled device facts for an info section: brand, maker, core count, heap
 * memory, OS release, screen size and platform-service availability. The constructor captures the
 * shared platform services, and loadEntries later reads the context and service availability from
 * them.
 */
package unnamed;

import ru.renritec.common.platformservices.core.PlatformService;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DeviceInfoProvider extends InfoSection {
   public final MultiTypeHolder3 platformServices;
   /**
    * Resource id handed back as this section's name by getNameResId.
    */
   public final int appNameResId = 2131952009;

   /**
    * PlatformServicesRegistry.services must be set before construction; otherwise construction
    * stops with the "PlatformServices not initialized" error and no provider is created.
    */
   public DeviceInfoProvider() {
      MultiTypeHolder3 services = PlatformServicesRegistry.services;
      if (services == null) {
         ErrorThrower.throwIllegalState("PlatformServices not initialized");
         throw null;
      } else {
         this.platformServices = services;
      }
   }

   @Override
   public final int getNameResId() {
      return this.appNameResId;
   }

   @Override
   public final Object loadEntries(kotlin.coroutines.Continuation continuation) {
      Runtime runtime = Runtime.getRuntime();
      MultiTypeHolder3 services = this.platformServices;
      Resources resources = ((Context)services.second).getResources();
      // An empty availability map is treated like no map, so the availability text falls back to
      // "none" further down.
      LinkedHashMap availabilityMap = services.buildCellMap();
      Map nonEmptyMap;
      if (!availabilityMap.isEmpty()) {
         nonEmptyMap = availabilityMap;
      } else {
         nonEmptyMap = null;
      }

      String availabilityText;
      if (nonEmptyMap != null) {
         ArrayList lines = new ArrayList<>(nonEmptyMap.size());
         for (Map.Entry entry : (Set<Map.Entry>)nonEmptyMap.entrySet()) {
            PlatformService key = (PlatformService)entry.getKey();
            ServiceAvailability value = (ServiceAvailability)entry.getValue();
            key.getClass();
            // Each service contributes one line. The key is only checked for null, so every line
            // carries the same fixed label and differs only in its availability value.
            lines.add("google_services: " + value);
         }

         // Lines are joined with newlines, so two services give a two-line text.
         availabilityText = CollectionUtils.join(lines, "\n", null, null, null, 62);
      } else {
         availabilityText = "none";
      }

      Iterable serviceKeys = (Iterable)availabilityMap.keySet();
      ArrayList preferred = new ArrayList<>();
      // The keys are walked, but none is collected as preferred.
      for (Object serviceKey : serviceKeys) {
      }

      if (CollectionUtils.firstOrNull(preferred) == null) {
         String brandText = Build.BRAND;
         brandText.getClass();
         InfoEntry brand = new InfoEntry("Brand", brandText, false);
         String manufacturerText = Build.MANUFACTURER;
         manufacturerText.getClass();
         InfoEntry manufacturer = new InfoEntry("Manufacturer", manufacturerText, false);
         String coresText = runtime.availableProcessors() + "";
         InfoEntry cores = new InfoEntry("Processor Cores", coresText, false);
         // Reports total and free JVM heap in bytes as "total/free", for example
         // "268435456/104857600".
         String ramText = runtime.totalMemory() + "/" + runtime.freeMemory();
         InfoEntry ram = new InfoEntry("RAM", ramText, false);
         String osVersionText = Build.VERSION.RELEASE;
         osVersionText.getClass();
         InfoEntry osVersion = new InfoEntry("OS Version", osVersionText, false);
         // Uses the smallest screen width in dp, which does not change with rotation.
         String displayDpText = resources.getConfiguration().smallestScreenWidthDp + "";
         InfoEntry displayDp = new InfoEntry("Display Size Dp", displayDpText, false);
         // Pixel size is written width first, for example "1080x2400".
         String displayPxText = resources.getDisplayMetrics().widthPixels + "x" + resources.getDisplayMetrics().heightPixels;
         InfoEntry displayPx = new InfoEntry("Display Size Px", displayPxText, false);
         Object preferredText;
         // Only whether a preferred store exists is reported: no store gives the text "null", and
         // any store gives the fixed label.
         if (services.selectPreferredStore() == null) {
            preferredText = "null";
         } else {
            preferredText = "google_services";
         }

         InfoEntry preferredEntry = new InfoEntry("Preferred Services", (String)preferredText, false);
         InfoEntry availabilityEntry = new InfoEntry("Availability Services", availabilityText, false);
         // Entries are passed in display order, ending with the preferred-services entry and then
         // the availability entry.
         return qi0.s0(new InfoEntry[]{brand, manufacturer, cores, ram, osVersion, null, displayDp, displayPx, preferredEntry, availabilityEntry});
      } else {
         CoroutineIntrinsics.throwClassCast();
         return null;
      }
   }
}
