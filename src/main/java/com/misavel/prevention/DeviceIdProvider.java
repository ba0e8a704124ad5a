/*
 * Derives a device identifier by hashing a DRM property with SHA-256. A MediaDrm for a fixed
 * scheme UUID is opened once in the static initializer. It is left null if the scheme is
 * unsupported or construction throws. computeDeviceId reads that shared instance, hashes its
 * deviceUniqueId bytes, converts the digest to hex and releases the instance.
 */
package com.misavel.prevention;

import android.media.MediaDrm;
import android.os.Build;

import java.security.MessageDigest;
import java.util.UUID;

import kotlin.Result;
import kotlin.ResultKt;

public final class DeviceIdProvider {
   public static final DeviceIdProvider INSTANCE = new DeviceIdProvider();
   public static final UUID uuid = new UUID(-1301668207276963122L, -6645017420763422227L);
   public static final MediaDrm mediaDrm;
   public static final int stable;

   static {
      Object fallback = null;
      Object result;
      try {
         // Checking support first lets devices without the scheme get null without an exception
         // being thrown.
         if (MediaDrm.isCryptoSchemeSupported(uuid)) {
            result = new MediaDrm(uuid);
         } else {
            result = null;
         }
      } catch (Throwable e) {
         result = ResultKt.createFailure(e);
      }

      // Both the unsupported case and a thrown error end as null here, so computeDeviceId must
      // handle a null mediaDrm.
      mediaDrm = (MediaDrm)(!(result instanceof Result.Failure) ? result : fallback);
      stable = 8;
   }

   // SHA-256 of the DRM device unique id; null when unavailable
   public final String computeDeviceId() {
      Object fallback = null;
      Object result;
      try {
         MediaDrm drm = DeviceIdProvider.mediaDrm;
         if (drm != null) {
            byte[] deviceUniqueId = drm.getPropertyByteArray("deviceUniqueId");
            // SHA-256 always produces a 32-byte digest whatever the length of the input bytes.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(deviceUniqueId);
            result = ByteHexUtils.toHexString(digest.digest());
            if (Build.VERSION.SDK_INT >= 28) {
               drm.release();
            } else {
               drm.release();
            }
         } else {
            result = null;
         }
      } catch (Throwable e) {
         // Any throw inside the try, such as an unreadable property, becomes null rather than
         // propagating to the caller.
         result = ResultKt.createFailure(e);
      }

      return (String)(!(result instanceof Result.Failure) ? result : fallback);
   }
}
