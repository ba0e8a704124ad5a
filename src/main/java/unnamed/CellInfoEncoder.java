/*
 * Encodes Android cell identities and signal strengths for GSM, WCDMA, LTE and NR into ByteWriter
 * buffers. The same class also implements several unrelated interfaces: typed config values chosen
 * by typeCode, subtitle decoder selection by MIME type, a TLS name lookup, a read-only collection
 * mapping and stub media outputs. A written cell record starts with a tag byte (1 GSM, 2 WCDMA, 3
 * LTE, 4 NR), then mcc, mnc and area code as shorts, then type-specific fields. Repeated items
 * such as PLMNs and bands go into nested buffers that are opened with begin, filled, closed with
 * patchLength, handed to the parent with writeBuffer and then released. The info writers add a
 * signal block, filled by the matching signal writer, after the identity fields. Values the
 * platform reports as unavailable, or that do not fit their slot, are written as fixed markers
 * such as -1 or 32767, so a slot is filled even when its value cannot be read.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;

import androidx.datastore.core.CorruptionException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.media3.extractor.text.SubtitleDecoder;
import androidx.media3.extractor.TrackOutput;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

/**
 * One class serves all of these interfaces. The instance's typeCode matters only to getValue;
 * every other instance method behaves the same for all the constants below.
 */
public final class CellInfoEncoder implements ValueSupplier, DataCorruptionHandler, TrackOutputFactory, SubtitleParserProvider,
      MediaOutputSink, SeekMapListener, TrackEndListener, ResourceResolver {
   /**
    * The constants differ only in typeCode. GSM, LTE, NR, Kind5 and BooleanSetting all reach the
    * default branch of getValue, so all five return the same Boolean flag.
    */
   public static final CellInfoEncoder GSM = new CellInfoEncoder((byte) 1);
   public static final CellInfoEncoder LTE = new CellInfoEncoder((byte) 3);
   public static final CellInfoEncoder NR = new CellInfoEncoder((byte) 4);
   public static final CellInfoEncoder Kind5 = new CellInfoEncoder((byte) 5);
   /**
    * Codes 16 to 20 each select their own branch in getValue; any code without a case of its own
    * gets the Boolean default.
    */
   public static final CellInfoEncoder FirstLongSetting = new CellInfoEncoder((byte) 16);
   public static final CellInfoEncoder SecondLongSetting = new CellInfoEncoder((byte) 17);
   public static final CellInfoEncoder ThirdLongSetting = new CellInfoEncoder((byte) 18);
   public static final CellInfoEncoder DoubleSetting = new CellInfoEncoder((byte) 19);
   public static final CellInfoEncoder IntSetting = new CellInfoEncoder((byte) 20);
   public static final CellInfoEncoder BooleanSetting = new CellInfoEncoder((byte) 22);
   /**
    * Read only by the switch in getValue. It is final, so the branch an instance takes is fixed
    * when the instance is constructed.
    */
   public final byte typeCode;

   public CellInfoEncoder(byte typeCode) {
      this.typeCode = typeCode;
   }

   @Override
   public int resolveFlag(Context context, String name, boolean fallback) {
      return ResourceLookup.lookupFlag(context, name, fallback);
   }

   @Override
   public Object getValue() {
      switch (this.typeCode) {
         case 16: {
            List defaults = ConfigDefaults.VALUES;
            FlagRegistry.flagValues.get();
            return (Long) LongConfigKeys.firstKey.value();
         }
         case 17: {
            List defaults = ConfigDefaults.VALUES;
            FlagRegistry.flagValues.get();
            return (Long) LongConfigKeys.secondKey.value();
         }
         case 18: {
            List defaults = ConfigDefaults.VALUES;
            FlagRegistry.flagValues.get();
            return (Long) LongConfigKeys.thirdKey.value();
         }
         case 19: {
            List defaults = ConfigDefaults.VALUES;
            // Only this case uses DoubleFlagRegistry. The long- and int-valued cases use
            // FlagRegistry, and the default uses FeatureRegistry.instance.
            DoubleFlagRegistry.flagValues.get();
            return (Double) DoubleConfigKeys.doubleKey.value();
         }
         case 20: {
            List defaults = ConfigDefaults.VALUES;
            FlagRegistry.flagValues.get();
            // The stored Long is narrowed to int, which keeps only the low 32 bits. For example, a
            // stored 4294967297 comes back as 1.
            return (int) ((Long) LongConfigKeys.intKey.value()).longValue();
         }
         default: {
            FeatureRegistry.instance.flagValues.get();
            boolean enabled = (Boolean) BooleanFlags.enabledKey.value();
            // If the flag holds null, this unboxing assignment throws NullPointerException before
            // any Boolean is built.
            return new Boolean(enabled);
         }
      }
   }

   @Override
   public SubtitleDecoder createItem(androidx.media3.common.Format format) {
      // Only sampleMimeType picks the decoder. initializationData is passed to the four decoders
      // whose constructors take it, and it is ignored for the other types.
      String mimeType = format.sampleMimeType;
      List initData = format.initializationData;
      if (mimeType != null) {
         // These nine MIME strings must stay in step with priorityOf and canHandle. A type added
         // in only one of the three places makes canHandle accept a format that createItem or
         // priorityOf rejects, or the reverse.
         switch (mimeType) {
            case "text/vtt":
               return new TypedHolder((byte) 18);
            case "application/x-mp4-vtt":
               return new MultiTypeHolder2((byte) 3);
            case "text/x-ssa":
               return new SsaDecoder(initData);
            case "application/x-quicktime-tx3g":
               return new Tx3gDecoder(initData);
            case "application/vobsub":
               return new VobSubDecoder(initData);
            case "application/pgs":
               return new MultiTypeHolder((byte) 14);
            case "application/dvbsubs":
               return new DvbSubtitleDecoder(initData);
            case "application/x-subrip":
               return new SubRipDecoder();
            case "application/ttml+xml":
               return new TtmlDecoder();
            default:
               break;
         }
      }

      // Reached for a null MIME type and for any type not listed above, with the type in the
      // message. The null return is reached only if this call returns normally.
      MultiAdapter.throwIllegalArgumentMessage("Unsupported MIME type: " + mimeType);
      return null;
   }

   @Override
   public int priorityOf(androidx.media3.common.Format format) {
      // Returns 1 for text/vtt, text/x-ssa, subrip and ttml, and 2 for the other five listed
      // types. Null or unknown types take the same error path as createItem.
      String mimeType = format.sampleMimeType;
      if (mimeType != null) {
         switch (mimeType) {
            case "text/vtt":
               return 1;
            case "application/x-mp4-vtt":
               return 2;
            case "text/x-ssa":
               return 1;
            case "application/x-quicktime-tx3g":
               return 2;
            case "application/vobsub":
               return 2;
            case "application/pgs":
               return 2;
            case "application/dvbsubs":
               return 2;
            case "application/x-subrip":
               return 1;
            case "application/ttml+xml":
               return 1;
         }
      }

      MultiAdapter.throwIllegalArgumentMessage("Unsupported MIME type: " + mimeType);
      return 0;
   }

   @Override
   public boolean canHandle(androidx.media3.common.Format format) {
      String mime = format.sampleMimeType;
      // Objects.equals turns a null MIME type into false instead of throwing. The switch-based
      // methods above guard null themselves and send it to their error path.
      return Objects.equals(mime, "text/x-ssa")
         || Objects.equals(mime, "text/vtt")
         || Objects.equals(mime, "application/x-mp4-vtt")
         || Objects.equals(mime, "application/x-subrip")
         || Objects.equals(mime, "application/x-quicktime-tx3g")
         || Objects.equals(mime, "application/pgs")
         || Objects.equals(mime, "application/vobsub")
         || Objects.equals(mime, "application/dvbsubs")
         || Objects.equals(mime, "application/ttml+xml");
   }

   @Override
   public int resolveOption(Context context, String name) {
      return ResourceLookup.lookupOption(context, name);
   }

   @Override
   public Object handleCorruption(CorruptionException exception) {
      // rethrow's type parameter is inferred as unchecked at this call, so the checked
      // CorruptionException leaves without a throws clause. The leading throw marks the method as
      // never returning normally, so no value needs to be produced.
      throw rethrow(exception);
   }

   /**
    * This class never provides track outputs. createTrack, release and attachListener each throw
    * UnsupportedOperationException on any call, so callers must not route output through it.
    */
   @Override
   public TrackOutput createTrack(int trackId, int trackType) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void release() {
      throw new UnsupportedOperationException();
   }

   @Override
   public void attachListener(TrackListener listener) {
      throw new UnsupportedOperationException();
   }

   /**
    * Maps a type to its read-only collection counterpart through its ClassId. Any type without an
    * entry in ClassMappings is rejected, and the type appears in the error message.
    */
   public static AbstractTypeSubstitutor toReadOnlyCollection(AbstractTypeSubstitutor type) {
      ClassId classId = ClassIdLookup.classIdOf(type);
      String prefix = ClassMappings.PREFIX;
      // A null mapping means there is no read-only form, so control falls to the error path. The
      // null return after it is reached only if that helper returns.
      ClassMapping mapping = ClassMappings.findReadOnlyClass(classId);
      if (mapping != null) {
         return ReflectionFactory.forType(type).substitute(mapping);
      }
      Preconditions.throwIllegalArgWithTwoValues("Given class ", type, " is not a read-only collection");
      return null;
   }

   /**
    * Writes a GSM identity as one nested block, but only on API 30 and later, because
    * getAdditionalPlmns exists only from that level. On older versions nothing at all is written
    * to the target.
    */
   public static void writeGsmIdentity(ByteWriter $this$writeGsmIdentity, CellIdentityGsm identity) {
      if (Build.VERSION.SDK_INT >= 30) {
         ByteWriter gsmInfo = ByteWriter.obtain();
         // The catch block repeats this reset before writing its lone 0 byte, so the failure
         // marker starts where the block started.
         gsmInfo.position = 0;
         ByteWriter plmnsBuffer = ByteWriter.obtain();
         // begin opens the PLMN list and patchLength closes it once every string is in. Both calls
         // must bracket the loop, in that order.
         plmnsBuffer.begin((short) 0);
         // mnc starts at Integer.MAX_VALUE, the telephony API's unavailable value. It therefore
         // still reads as unavailable when parsing mcc throws before mnc is reached.
         int mnc = Integer.MAX_VALUE;

         try {
            int mcc;
            // If mcc fails to parse, mnc is still MAX_VALUE. If mnc fails, the catch overwrites a
            // good mcc with MAX_VALUE. Either way the check below fails. Example: mcc "310" and
            // mnc "26x" give mcc 310, then the NumberFormatException sets mcc to MAX_VALUE, and
            // only the 0 byte is written.
            try {
               if (identity.getMccString() != null) {
                  mcc = Integer.parseInt(identity.getMccString());
               } else {
                  mcc = Integer.MAX_VALUE;
               }
               if (identity.getMncString() != null) {
                  mnc = Integer.parseInt(identity.getMncString());
               } else {
                  mnc = Integer.MAX_VALUE;
               }
            } catch (NumberFormatException e) {
               mcc = Integer.MAX_VALUE;
            }

            // A full record is written only when mcc, mnc and lac are all available. Otherwise the
            // block is the single byte 0.
            if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE && identity.getLac() != Integer.MAX_VALUE) {
               // Leading byte 1 tags the GSM layout. The WCDMA, LTE and NR writers use 2, 3 and 4,
               // and writeCellRecord reuses the same four tags.
               gsmInfo.writeByte((byte) 1);
               // (mcc & ~0xffff) != 0 is true for any value outside 0..65535, including negatives,
               // and then -1 is written. Example: 310 passes and is written as 310, while 70000
               // becomes -1. Values from 32768 to 65535 pass but appear as negative shorts; 40000
               // is stored as -25536.
               gsmInfo.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
               gsmInfo.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
               // The same range test with the comparison reversed: a zero mask result keeps lac,
               // and anything else writes -1.
               gsmInfo.writeShort((~0xffff & identity.getLac()) == 0 ? (short) identity.getLac() : (short) -1);
               // cid and arfcn are written as full ints with no range check, so an unavailable
               // value goes out as Integer.MAX_VALUE.
               gsmInfo.writeInt(identity.getCid());
               gsmInfo.writeInt(identity.getArfcn());
               // bsic is narrowed straight to short without a range or availability check.
               gsmInfo.writeShort((short) identity.getBsic());
               // An empty PLMN set still produces an empty nested list, so the block keeps the
               // same field sequence whether or not PLMNs exist.
               for (String plmn : identity.getAdditionalPlmns()) {
                  plmnsBuffer.writeString(plmn);
               }

               plmnsBuffer.patchLength();
               gsmInfo.writeBuffer(plmnsBuffer);
            } else {
               gsmInfo.writeByte((byte) 0);
            }
         } catch (Exception e) {
            e.toString();
            boolean debugEnabled = DebugFlags.enabled;
            gsmInfo.position = 0;
            gsmInfo.writeByte((byte) 0);
         } finally {
            gsmInfo.toString();
            boolean debugEnabled = DebugFlags.enabled;
            $this$writeGsmIdentity.writeBuffer(gsmInfo);
            gsmInfo.release();
            plmnsBuffer.release();
         }
      }
   }

   /**
    * Same flow as writeGsmIdentity, but with tag 3, tac in place of lac, pci, earfcn and
    * bandwidth. A nested list of band numbers follows the PLMN list.
    */
   public static void writeLteIdentity(ByteWriter $this$writeLteIdentity, CellIdentityLte identity) {
      if (Build.VERSION.SDK_INT >= 30) {
         ByteWriter lteInfo = ByteWriter.obtain();
         lteInfo.position = 0;
         ByteWriter plmnsBuffer = ByteWriter.obtain();
         plmnsBuffer.begin((short) 0);
         ByteWriter bandsBuffer = ByteWriter.obtain();
         bandsBuffer.begin((short) 0);
         int mnc = Integer.MAX_VALUE;

         try {
            int mcc;
            try {
               if (identity.getMccString() != null) {
                  mcc = Integer.parseInt(identity.getMccString());
               } else {
                  mcc = Integer.MAX_VALUE;
               }
               if (identity.getMncString() != null) {
                  mnc = Integer.parseInt(identity.getMncString());
               } else {
                  mnc = Integer.MAX_VALUE;
               }
            } catch (NumberFormatException e) {
               mcc = Integer.MAX_VALUE;
            }

            if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE && identity.getTac() != Integer.MAX_VALUE) {
               lteInfo.writeByte((byte) 3);
               lteInfo.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
               lteInfo.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
               lteInfo.writeShort((identity.getTac() & ~0xffff) != 0 ? (short) -1 : (short) identity.getTac());
               lteInfo.writeInt(identity.getCi());
               // pci only has to fit a signed short. Values from -32768 to 32767 are kept;
               // anything else, including Integer.MAX_VALUE for unavailable, becomes -1.
               lteInfo.writeShort(identity.getPci() <= 32767 && identity.getPci() >= -32768 ? (short) identity.getPci() : (short) -1);
               lteInfo.writeInt(identity.getEarfcn());
               // Only the unavailable marker is mapped to -1 here. Any other bandwidth, even a
               // negative one, is written as given.
               lteInfo.writeInt(identity.getBandwidth() != Integer.MAX_VALUE ? identity.getBandwidth() : -1);
               for (String plmn : identity.getAdditionalPlmns()) {
                  plmnsBuffer.writeString(plmn);
               }

               plmnsBuffer.patchLength();
               lteInfo.writeBuffer(plmnsBuffer);
               // Bands are written after the PLMN list, each as a full int, in the order the
               // platform returns them.
               int[] bands = identity.getBands();
               for (int band : bands) {
                  bandsBuffer.writeInt(band);
               }

               bandsBuffer.patchLength();
               lteInfo.writeBuffer(bandsBuffer);
            } else {
               lteInfo.writeByte((byte) 0);
            }
         } catch (Exception e) {
            e.toString();
            boolean debugEnabled = DebugFlags.enabled;
            lteInfo.position = 0;
            lteInfo.writeByte((byte) 0);
         } finally {
            lteInfo.toString();
            boolean debugEnabled = DebugFlags.enabled;
            $this$writeLteIdentity.writeBuffer(lteInfo);
            lteInfo.release();
            plmnsBuffer.release();
            bandsBuffer.release();
         }
      }
   }

   /**
    * Unlike the GSM, LTE and WCDMA identity writers, this one tests identity for null explicitly
    * and writes the 0 byte for it. Its parse failure also resets both mcc and mnc.
    */
   public static void writeNrIdentity(ByteWriter $this$writeNrIdentity, CellIdentityNr identity) {
      if (Build.VERSION.SDK_INT >= 30) {
         ByteWriter nrInfo = ByteWriter.obtain();
         nrInfo.position = 0;
         ByteWriter plmnsBuffer = ByteWriter.obtain();
         plmnsBuffer.begin((short) 0);
         ByteWriter bandsBuffer = ByteWriter.obtain();
         bandsBuffer.begin((short) 0);

         try {
            if (identity != null) {
               int mcc;
               int mnc;
               try {
                  if (identity.getMccString() != null) {
                     mcc = Integer.parseInt(identity.getMccString());
                  } else {
                     mcc = Integer.MAX_VALUE;
                  }
                  if (identity.getMncString() != null) {
                     mnc = Integer.parseInt(identity.getMncString());
                  } else {
                     mnc = Integer.MAX_VALUE;
                  }
               } catch (NumberFormatException e) {
                  mcc = Integer.MAX_VALUE;
                  mnc = Integer.MAX_VALUE;
               }

               if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE && identity.getTac() != Integer.MAX_VALUE) {
                  nrInfo.writeByte((byte) 4);
                  nrInfo.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
                  nrInfo.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
                  nrInfo.writeShort((~0xffff & identity.getTac()) != 0 ? (short) -1 : (short) identity.getTac());
                  // nci is written as an 8-byte long, where the other layouts use an int cell id,
                  // so this slot is wider in NR blocks.
                  nrInfo.writeLong(identity.getNci());
                  nrInfo.writeShort(identity.getPci() <= 32767 && identity.getPci() >= -32768 ? (short) identity.getPci() : (short) -1);
                  nrInfo.writeInt(identity.getNrarfcn());
                  for (String plmn : identity.getAdditionalPlmns()) {
                     plmnsBuffer.writeString(plmn);
                  }

                  plmnsBuffer.patchLength();
                  nrInfo.writeBuffer(plmnsBuffer);
                  int[] bands = identity.getBands();
                  for (int band : bands) {
                     bandsBuffer.writeInt(band);
                  }

                  bandsBuffer.patchLength();
                  nrInfo.writeBuffer(bandsBuffer);
               } else {
                  nrInfo.writeByte((byte) 0);
               }
            } else {
               nrInfo.writeByte((byte) 0);
            }
         } catch (Exception e) {
            e.toString();
            boolean debugEnabled = DebugFlags.enabled;
            nrInfo.position = 0;
            nrInfo.writeByte((byte) 0);
         } finally {
            nrInfo.toString();
            boolean debugEnabled = DebugFlags.enabled;
            $this$writeNrIdentity.writeBuffer(nrInfo);
            nrInfo.release();
            plmnsBuffer.release();
            bandsBuffer.release();
         }
      }
   }

   /**
    * Tag 2 layout: lac, cid, psc and uarfcn, then the PLMN list. There is no bandwidth or band
    * list, unlike LTE and NR.
    */
   public static void writeWcdmaIdentity(ByteWriter $this$writeWcdmaIdentity, CellIdentityWcdma identity) {
      if (Build.VERSION.SDK_INT >= 30) {
         ByteWriter wcdmaInfo = ByteWriter.obtain();
         wcdmaInfo.position = 0;
         ByteWriter plmnsBuffer = ByteWriter.obtain();
         plmnsBuffer.begin((short) 0);
         int mnc = Integer.MAX_VALUE;

         try {
            int mcc;
            try {
               if (identity.getMccString() != null) {
                  mcc = Integer.parseInt(identity.getMccString());
               } else {
                  mcc = Integer.MAX_VALUE;
               }
               if (identity.getMncString() != null) {
                  mnc = Integer.parseInt(identity.getMncString());
               } else {
                  mnc = Integer.MAX_VALUE;
               }
            } catch (NumberFormatException e) {
               mcc = Integer.MAX_VALUE;
            }

            if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE && identity.getLac() != Integer.MAX_VALUE) {
               wcdmaInfo.writeByte((byte) 2);
               wcdmaInfo.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
               wcdmaInfo.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
               wcdmaInfo.writeShort((~0xffff & identity.getLac()) != 0 ? (short) -1 : (short) identity.getLac());
               wcdmaInfo.writeInt(identity.getCid());
               // psc gets the same signed-short fit test as the LTE and NR pci: anything outside
               // -32768..32767 becomes -1.
               wcdmaInfo.writeShort(identity.getPsc() <= 32767 && identity.getPsc() >= -32768 ? (short) identity.getPsc() : (short) -1);
               wcdmaInfo.writeInt(identity.getUarfcn());
               for (String plmn : identity.getAdditionalPlmns()) {
                  plmnsBuffer.writeString(plmn);
               }

               plmnsBuffer.patchLength();
               wcdmaInfo.writeBuffer(plmnsBuffer);
            } else {
               wcdmaInfo.writeByte((byte) 0);
            }
         } catch (Exception e) {
            e.toString();
            boolean debugEnabled = DebugFlags.enabled;
            wcdmaInfo.position = 0;
            wcdmaInfo.writeByte((byte) 0);
         } finally {
            wcdmaInfo.toString();
            boolean debugEnabled = DebugFlags.enabled;
            $this$writeWcdmaIdentity.writeBuffer(wcdmaInfo);
            wcdmaInfo.release();
            plmnsBuffer.release();
         }
      }
   }

   /**
    * Unlike writeGsmIdentity, this runs on every API level and writes straight into the target.
    * When mcc, mnc or lac is unavailable it writes nothing rather than a 0 marker. No catch
    * surrounds the writes, so an exception from the identity or the writer reaches the caller.
    */
   public static void writeGsmInfo(ByteWriter $this$writeGsmInfo, CellInfoGsm gsmInfo, long timeOffsetMillis) {
      CellIdentityGsm identity = gsmInfo.getCellIdentity();
      CellSignalStrengthGsm signal = gsmInfo.getCellSignalStrength();
      int mcc;
      int mnc;
      // Before API 28 only the int getters exist, and they already return MAX_VALUE when the value
      // is unavailable. From 28 on, the string getters are parsed instead.
      if (Build.VERSION.SDK_INT < 28) {
         mcc = identity.getMcc();
         mnc = identity.getMnc();
      } else {
         mnc = Integer.MAX_VALUE;
         try {
            if (identity.getMccString() != null) {
               mcc = Integer.parseInt(identity.getMccString());
            } else {
               mcc = Integer.MAX_VALUE;
            }
            if (identity.getMncString() != null) {
               mnc = Integer.parseInt(identity.getMncString());
            } else {
               mnc = Integer.MAX_VALUE;
            }
         } catch (NumberFormatException e) {
            mcc = Integer.MAX_VALUE;
         }
      }

      if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE && identity.getLac() != Integer.MAX_VALUE) {
         $this$writeGsmInfo.writeByte((byte) 1);
         $this$writeGsmInfo.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
         $this$writeGsmInfo.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
         $this$writeGsmInfo.writeShort((identity.getLac() & ~0xffff) == 0 ? (short) identity.getLac() : (short) -1);
         $this$writeGsmInfo.writeInt(identity.getCid());
         // The GSM info layout ends with arfcn and then the signal block. Unlike writeGsmIdentity,
         // it has no bsic and no PLMN list.
         $this$writeGsmInfo.writeInt(identity.getArfcn());
         // The signal block gets its own buffer, opened by setting tag 0 and calling writeHeader.
         // writeGsmSignalStrength fills it with isExtended false, so it starts with the time
         // offset rather than a tag byte. patchLength closes it before it is handed to the target.
         ByteWriter signalStrengthBuffer = ByteWriter.obtain();
         signalStrengthBuffer.tag = 0;
         signalStrengthBuffer.writeHeader();
         writeGsmSignalStrength(signal, signalStrengthBuffer, false, timeOffsetMillis);
         identity.toString();
         signal.toString();
         boolean debugEnabled = DebugFlags.enabled;
         signalStrengthBuffer.patchLength();
         $this$writeGsmInfo.writeBuffer(signalStrengthBuffer);
         signalStrengthBuffer.release();
      }
   }

   /**
    * Tag 3 layout with tac, ci, pci, earfcn and bandwidth, then the PLMN list, band list and
    * signal block. It skips the whole record when mcc, mnc or tac is unavailable.
    */
   public static void writeLteInfo(ByteWriter $this$writeLteInfo, CellInfoLte lteInfo, long timeOffsetMillis) {
      CellIdentityLte identity = lteInfo.getCellIdentity();
      CellSignalStrengthLte signal = lteInfo.getCellSignalStrength();
      int mcc;
      int mnc;
      if (Build.VERSION.SDK_INT < 28) {
         mcc = identity.getMcc();
         mnc = identity.getMnc();
      } else {
         mnc = Integer.MAX_VALUE;
         try {
            if (identity.getMccString() != null) {
               mcc = Integer.parseInt(identity.getMccString());
            } else {
               mcc = Integer.MAX_VALUE;
            }
            if (identity.getMncString() != null) {
               mnc = Integer.parseInt(identity.getMncString());
            } else {
               mnc = Integer.MAX_VALUE;
            }
         } catch (NumberFormatException e) {
            mcc = Integer.MAX_VALUE;
         }
      }

      if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE && identity.getTac() != Integer.MAX_VALUE) {
         $this$writeLteInfo.writeByte((byte) 3);
         $this$writeLteInfo.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
         $this$writeLteInfo.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
         $this$writeLteInfo.writeShort((identity.getTac() & ~0xffff) != 0 ? (short) -1 : (short) identity.getTac());
         $this$writeLteInfo.writeInt(identity.getCi());
         $this$writeLteInfo.writeShort(identity.getPci() <= 32767 && identity.getPci() >= -32768 ? (short) identity.getPci() : (short) -1);
         $this$writeLteInfo.writeInt(identity.getEarfcn());
         // The bandwidth slot is written on every API level so the field order does not shift. The
         // getter is used from 28 on, and -1 fills the slot before that.
         int sdk = Build.VERSION.SDK_INT;
         if (sdk >= 28) {
            $this$writeLteInfo.writeInt(identity.getBandwidth() != Integer.MAX_VALUE ? identity.getBandwidth() : -1);
         } else {
            $this$writeLteInfo.writeInt(-1);
         }

         // The PLMN and band lists are written even below API 30, where they stay empty, which
         // keeps the later signal block at the same position in the sequence.
         ByteWriter plmnsBuffer = ByteWriter.obtain();
         plmnsBuffer.begin((short) 0);
         if (sdk >= 30) {
            for (String plmn : lteInfo.getCellIdentity().getAdditionalPlmns()) {
               plmnsBuffer.writeString(plmn);
            }
         }

         plmnsBuffer.patchLength();
         $this$writeLteInfo.writeBuffer(plmnsBuffer);
         plmnsBuffer.release();
         ByteWriter bandsBuffer = ByteWriter.obtain();
         bandsBuffer.begin((short) 0);
         if (Build.VERSION.SDK_INT >= 30) {
            int[] bands = lteInfo.getCellIdentity().getBands();
            for (int band : bands) {
               bandsBuffer.writeInt(band);
            }
         }

         bandsBuffer.patchLength();
         $this$writeLteInfo.writeBuffer(bandsBuffer);
         bandsBuffer.release();
         ByteWriter signalStrengthBuffer = ByteWriter.obtain();
         signalStrengthBuffer.tag = 0;
         signalStrengthBuffer.writeHeader();
         writeLteSignalStrength(signal, signalStrengthBuffer, false, timeOffsetMillis);
         identity.toString();
         signal.toString();
         boolean debugEnabled = DebugFlags.enabled;
         signalStrengthBuffer.patchLength();
         $this$writeLteInfo.writeBuffer(signalStrengthBuffer);
         signalStrengthBuffer.release();
      }
   }

   /**
    * NR cells are encoded only from API 29; on older devices nothing is written. getCellIdentity
    * and getCellSignalStrength return base types there, hence the casts.
    */
   public static void writeNrInfo(ByteWriter $this$writeNrInfo, CellInfoNr nrInfo, long timeOffsetMillis) {
      if (Build.VERSION.SDK_INT >= 29) {
         CellIdentityNr identity = (CellIdentityNr) nrInfo.getCellIdentity();
         CellSignalStrengthNr signal = (CellSignalStrengthNr) nrInfo.getCellSignalStrength();
         int mnc = Integer.MAX_VALUE;
         int mcc;
         try {
            if (identity.getMccString() != null) {
               mcc = Integer.parseInt(identity.getMccString());
            } else {
               mcc = Integer.MAX_VALUE;
            }
            if (identity.getMncString() != null) {
               mnc = Integer.parseInt(identity.getMncString());
            } else {
               mnc = Integer.MAX_VALUE;
            }
         } catch (NumberFormatException e) {
            mcc = Integer.MAX_VALUE;
         }

         if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE && identity.getTac() != Integer.MAX_VALUE) {
            $this$writeNrInfo.writeByte((byte) 4);
            $this$writeNrInfo.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
            $this$writeNrInfo.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
            $this$writeNrInfo.writeShort((~0xffff & identity.getTac()) != 0 ? (short) -1 : (short) identity.getTac());
            // The long nci is written in full, matching writeNrIdentity and type 4 of
            // writeCellRecord.
            $this$writeNrInfo.writeLong(identity.getNci());
            $this$writeNrInfo.writeShort(identity.getPci() <= 32767 && identity.getPci() >= -32768 ? (short) identity.getPci() : (short) -1);
            $this$writeNrInfo.writeInt(identity.getNrarfcn());
            ByteWriter plmnsBuffer = ByteWriter.obtain();
            plmnsBuffer.begin((short) 0);
            if (Build.VERSION.SDK_INT >= 30) {
               for (String plmn : ((CellIdentityNr) nrInfo.getCellIdentity()).getAdditionalPlmns()) {
                  plmnsBuffer.writeString(plmn);
               }
            }

            plmnsBuffer.patchLength();
            $this$writeNrInfo.writeBuffer(plmnsBuffer);
            plmnsBuffer.release();
            ByteWriter bandsBuffer = ByteWriter.obtain();
            bandsBuffer.begin((short) 0);
            if (Build.VERSION.SDK_INT >= 30) {
               int[] bands = ((CellIdentityNr) nrInfo.getCellIdentity()).getBands();
               for (int band : bands) {
                  bandsBuffer.writeInt(band);
               }
            }

            bandsBuffer.patchLength();
            $this$writeNrInfo.writeBuffer(bandsBuffer);
            bandsBuffer.release();
            ByteWriter signalStrengthBuffer = ByteWriter.obtain();
            signalStrengthBuffer.tag = 0;
            signalStrengthBuffer.writeHeader();
            writeNrSignalStrength(signal, signalStrengthBuffer, false, timeOffsetMillis);
            identity.toString();
            signal.toString();
            boolean debugEnabled = DebugFlags.enabled;
            signalStrengthBuffer.patchLength();
            $this$writeNrInfo.writeBuffer(signalStrengthBuffer);
            signalStrengthBuffer.release();
         }
      }
   }

   /**
    * Tag 2 layout with lac, cid, psc and uarfcn, then the PLMN list and signal block. Like the GSM
    * and LTE info writers, it falls back to the int getters below API 28.
    */
   public static void writeWcdmaInfo(ByteWriter $this$writeWcdmaInfo, CellInfoWcdma wcdmaInfo, long timeOffsetMillis) {
      CellIdentityWcdma identity = wcdmaInfo.getCellIdentity();
      CellSignalStrengthWcdma signal = wcdmaInfo.getCellSignalStrength();
      int mcc;
      int mnc;
      if (Build.VERSION.SDK_INT < 28) {
         mcc = identity.getMcc();
         mnc = identity.getMnc();
      } else {
         mnc = Integer.MAX_VALUE;
         try {
            if (identity.getMccString() != null) {
               mcc = Integer.parseInt(identity.getMccString());
            } else {
               mcc = Integer.MAX_VALUE;
            }
            if (identity.getMncString() != null) {
               mnc = Integer.parseInt(identity.getMncString());
            } else {
               mnc = Integer.MAX_VALUE;
            }
         } catch (NumberFormatException e) {
            mcc = Integer.MAX_VALUE;
         }
      }

      if (mcc != Integer.MAX_VALUE && mnc != Integer.MAX_VALUE && identity.getLac() != Integer.MAX_VALUE) {
         $this$writeWcdmaInfo.writeByte((byte) 2);
         $this$writeWcdmaInfo.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
         $this$writeWcdmaInfo.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
         $this$writeWcdmaInfo.writeShort((identity.getLac() & ~0xffff) != 0 ? (short) -1 : (short) identity.getLac());
         $this$writeWcdmaInfo.writeInt(identity.getCid());
         $this$writeWcdmaInfo.writeShort(identity.getPsc() <= 32767 && identity.getPsc() >= -32768 ? (short) identity.getPsc() : (short) -1);
         $this$writeWcdmaInfo.writeInt(identity.getUarfcn());
         ByteWriter plmnsBuffer = ByteWriter.obtain();
         plmnsBuffer.begin((short) 0);
         if (Build.VERSION.SDK_INT >= 30) {
            for (String plmn : wcdmaInfo.getCellIdentity().getAdditionalPlmns()) {
               plmnsBuffer.writeString(plmn);
            }
         }

         plmnsBuffer.patchLength();
         $this$writeWcdmaInfo.writeBuffer(plmnsBuffer);
         plmnsBuffer.release();
         // Here patchLength is called on the target as well, between the PLMN list and the signal
         // block. The GSM, LTE and NR info writers make no such call.
         $this$writeWcdmaInfo.patchLength();
         ByteWriter signalStrengthBuffer = ByteWriter.obtain();
         signalStrengthBuffer.tag = 0;
         signalStrengthBuffer.writeHeader();
         writeWcdmaSignalStrength(signal, signalStrengthBuffer, false, timeOffsetMillis);
         identity.toString();
         signal.toString();
         boolean debugEnabled = DebugFlags.enabled;
         signalStrengthBuffer.patchLength();
         $this$writeWcdmaInfo.writeBuffer(signalStrengthBuffer);
         $this$writeWcdmaInfo.toString();
         signalStrengthBuffer.release();
      }
   }

   /**
    * Reads GSM signal values by whichever route the API level allows, leaving a default for
    * anything it cannot read. It then writes a fixed layout to the writer passed as writeLength: a
    * tag byte or time offset, then rssi, bit error rate, dbm and timing advance.
    */
   public static void writeGsmSignalStrength(CellSignalStrengthGsm $this$writeSignalStrength, ByteWriter writeLength, boolean isExtended, long timeOffsetMillis) {
      // 32767, -32768 and -128 mark values that could not be read
      int rssi = 32767;
      short bitErrorRate = -32768;
      short dbm = 32767;
      byte timingAdvance = -128;
      // readSignal is a labelled block: a break jumps past the remaining reads, so every value not
      // yet read keeps its default.
      readSignal: {
         int sdk = Build.VERSION.SDK_INT;
         // Before API 29, rssi comes from the private mRssi field by reflection, and the field's
         // earlier accessibility is restored. A failure in either step skips all later reads, so
         // dbm then stays 32767.
         if (sdk < 29) {
            Field rssiField;
            boolean accessible;
            try {
               rssiField = $this$writeSignalStrength.getClass().getDeclaredField("mRssi");
               accessible = rssiField.isAccessible();
               rssiField.setAccessible(true);
               rssi = rssiField.getInt($this$writeSignalStrength);
            } catch (Exception e) {
               break readSignal;
            }
            try {
               rssiField.setAccessible(accessible);
            } catch (Exception e) {
               break readSignal;
            }
         }

         // 32766 marks a getter that is not available
         dbm = 32766;
         try {
            // getRssi is only called above API 29, so on API 29 itself rssi is never read and is
            // written as 32767.
            if (sdk > 29) {
               rssi = ReflectionUtil.hasMethod($this$writeSignalStrength, "getRssi")
                  ? (short) $this$writeSignalStrength.getRssi() : 32766;
            }
            // bitErrorRate keeps -32768 when its getter is missing or below API 29, and the write
            // step turns that into -1.
            if (sdk >= 29) {
               bitErrorRate = ReflectionUtil.hasMethod($this$writeSignalStrength, "getBitErrorRate")
                  ? (short) $this$writeSignalStrength.getBitErrorRate() : -32768;
            }
         } catch (Exception e) {
            dbm = 32767;
            break readSignal;
         }

         try {
            if (ReflectionUtil.hasMethod($this$writeSignalStrength, "getDbm")) {
               // A missing getDbm leaves 32766, which passes the range check below, so "no getter"
               // and "read failed" (32767) stay distinguishable in the output.
               dbm = (short) $this$writeSignalStrength.getDbm();
            }
         } catch (Exception e) {
            dbm = 32767;
            break readSignal;
         }

         // Timing advance is read from API 26 on, with its own catch so a failure does not discard
         // the values already read. The byte cast keeps the low 8 bits: 200 becomes -56.
         if (sdk >= 26) {
            try {
               if (ReflectionUtil.hasMethod($this$writeSignalStrength, "getTimingAdvance")) {
                  timingAdvance = (byte) $this$writeSignalStrength.getTimingAdvance();
               }
            } catch (Exception e) {
               // the timing advance stays unknown
            }
         }
      }

      try {
         if (isExtended) {
            writeLength.writeByte((byte) 1);
         } else {
            // With isExtended false, the first field is the time offset narrowed to int, keeping
            // the low 32 bits. With true, it is the tag byte 1. The info writers always pass
            // false.
            writeLength.writeInt((int) timeOffsetMillis);
         }

         // Each value must lie strictly inside its type's range, and the extremes become markers:
         // 32767 for rssi and dbm, -1 for bit error rate and timing advance. Example: dbm -85 is
         // written as -85, the default 32767 stays 32767, and timing advance -128 goes out as -1.
         writeLength.writeShort(rssi < 32767 && rssi > -32768 ? (short) rssi : (short) 32767);
         writeLength.writeShort(bitErrorRate < 32767 && bitErrorRate > -32768 ? bitErrorRate : (short) -1);
         writeLength.writeShort(dbm < 32767 && dbm > -32768 ? dbm : (short) 32767);
         writeLength.writeByte(timingAdvance < 127 && timingAdvance > -128 ? timingAdvance : (byte) -1);
         if (timeOffsetMillis != 0L) {
            new StringBuilder(" timeOffset: ").append(timeOffsetMillis);
         }
         boolean debugEnabled = DebugFlags.enabled;
      } catch (Exception e) {
         // After a failed write, writeHeader is called, and patchLength in finally still closes
         // the block.
         writeLength.writeHeader();
      } finally {
         writeLength.patchLength();
      }
   }

   /**
    * Collects seven LTE signal values, by private fields before API 29 and by getters afterwards.
    * It writes them after a tag byte 3 or the time offset, with out-of-range values replaced by
    * markers.
    */
   public static void writeLteSignalStrength(CellSignalStrengthLte $this$writeSignalStrength, ByteWriter writeLength, boolean isExtended, long timeOffsetMillis) {
      int sdk = Build.VERSION.SDK_INT;
      // values that could not be read keep these defaults
      short rssi = 32767;
      short rsrp = 32767;
      short rsrq = 32767;
      short rssnr = 32767;
      byte cqi = -128;
      int timingAdvance = -1;
      byte cqiTableIndex = -128;
      // Before API 29 the six fields are read in a fixed order inside one try, and the first
      // failure stops the rest. A missing mCqi, for example, leaves cqi and timingAdvance at their
      // defaults while rssi, rsrp, rsrq and rssnr keep what was read.
      if (sdk < 29) {
         try {
            Class<?> type = $this$writeSignalStrength.getClass();
            Field field = type.getDeclaredField("mSignalStrength");
            boolean accessible = field.isAccessible();
            field.setAccessible(true);
            rssi = (short) field.getInt($this$writeSignalStrength);
            field.setAccessible(accessible);
            field = type.getDeclaredField("mRsrp");
            accessible = field.isAccessible();
            field.setAccessible(true);
            rsrp = (short) field.getInt($this$writeSignalStrength);
            field.setAccessible(accessible);
            field = type.getDeclaredField("mRsrq");
            accessible = field.isAccessible();
            field.setAccessible(true);
            rsrq = (short) field.getInt($this$writeSignalStrength);
            field.setAccessible(accessible);
            field = type.getDeclaredField("mRssnr");
            accessible = field.isAccessible();
            field.setAccessible(true);
            rssnr = (short) field.getInt($this$writeSignalStrength);
            field.setAccessible(accessible);
            field = type.getDeclaredField("mCqi");
            accessible = field.isAccessible();
            field.setAccessible(true);
            cqi = (byte) field.getInt($this$writeSignalStrength);
            field.setAccessible(accessible);
            field = type.getDeclaredField("mTimingAdvance");
            accessible = field.isAccessible();
            field.setAccessible(true);
            timingAdvance = field.getInt($this$writeSignalStrength);
            field.setAccessible(accessible);
         } catch (Exception e) {
            // the values after the failing field keep their defaults
         }
      } else {
         // From API 29 the public getters are used, each guarded by hasMethod. A missing getter
         // gives 32766 for the shorts, -128 for cqi and Integer.MIN_VALUE for timing advance.
         // cqiTableIndex is read only above API 30.
         try {
            rssi = ReflectionUtil.hasMethod($this$writeSignalStrength, "getRssi")
               ? (short) $this$writeSignalStrength.getRssi() : 32766;
            rsrp = ReflectionUtil.hasMethod($this$writeSignalStrength, "getRsrp")
               ? (short) $this$writeSignalStrength.getRsrp() : 32766;
            rsrq = ReflectionUtil.hasMethod($this$writeSignalStrength, "getRsrq")
               ? (short) $this$writeSignalStrength.getRsrq() : 32766;
            rssnr = ReflectionUtil.hasMethod($this$writeSignalStrength, "getRssnr")
               ? (short) $this$writeSignalStrength.getRssnr() : 32766;
            cqi = ReflectionUtil.hasMethod($this$writeSignalStrength, "getCqi")
               ? (byte) $this$writeSignalStrength.getCqi() : -128;
            timingAdvance = ReflectionUtil.hasMethod($this$writeSignalStrength, "getTimingAdvance")
               ? $this$writeSignalStrength.getTimingAdvance() : Integer.MIN_VALUE;
            cqiTableIndex = sdk > 30 && ReflectionUtil.hasMethod($this$writeSignalStrength, "getCqiTableIndex")
               ? (byte) $this$writeSignalStrength.getCqiTableIndex() : -128;
         } catch (Exception e) {
            // the values after the failing getter keep their defaults
         }
      }

      try {
         if (isExtended) {
            writeLength.writeByte((byte) 3);
         } else {
            writeLength.writeInt((int) timeOffsetMillis);
         }

         // rssi, rsrp, rsrq and rssnr map the two extreme short values to 32767, while the 32766
         // missing-getter marker passes through unchanged.
         writeLength.writeShort(rssi >= 32767 || rssi <= -32768 ? (short) 32767 : rssi);
         writeLength.writeShort(rsrp >= 32767 || rsrp <= -32768 ? (short) 32767 : rsrp);
         writeLength.writeShort(rsrq >= 32767 || rsrq <= -32768 ? (short) 32767 : rsrq);
         writeLength.writeShort(rssnr < 32767 && rssnr > -32768 ? rssnr : (short) 32767);
         // cqi and cqiTableIndex both map 127 and -128 to -1, so the default -128 is written as
         // -1.
         writeLength.writeByte(cqi >= 127 || cqi <= -128 ? (byte) -1 : cqi);
         // Only Integer.MAX_VALUE becomes -1 here. The Integer.MIN_VALUE from a missing getter,
         // and the -1 default, are written as they are.
         writeLength.writeInt(timingAdvance == Integer.MAX_VALUE ? -1 : timingAdvance);
         writeLength.writeByte(cqiTableIndex < 127 && cqiTableIndex > -128 ? cqiTableIndex : (byte) -1);
         if (timeOffsetMillis != 0L) {
            new StringBuilder(" timeOffset: ").append(timeOffsetMillis);
         }
         boolean debugEnabled = DebugFlags.enabled;
      } catch (Exception e) {
         writeLength.writeHeader();
      } finally {
         writeLength.patchLength();
      }
   }

   /**
    * Collects NR CSI and SS signal values, the CSI CQI table index and the CQI report. It writes
    * them after a tag byte 4 or the time offset, with the report as a nested byte list and timing
    * advance micros last.
    */
   public static void writeNrSignalStrength(CellSignalStrengthNr $this$writeSignalStrength, ByteWriter writeLength, boolean isExtended, long timeOffsetMillis) {
      List<Integer> cqiReport = new ArrayList<>();
      // values that could not be read keep these defaults
      short ssSinr = 32767;
      short csiRsrp = 32767;
      short csiRsrq = 32767;
      short csiSinr = 32767;
      short ssRsrp = 32767;
      short ssRsrq = 32767;
      byte csiCqiTableIndex = -128;
      readSignal: {
         int sdk = Build.VERSION.SDK_INT;
         // Nothing is read before API 29, so every field is written with its default and the CQI
         // report is empty.
         if (sdk < 29) {
            break readSignal;
         }

         try {
            boolean hasCsiRsrp = ReflectionUtil.hasMethod($this$writeSignalStrength, "getCsiRsrp");
            // 32766 marks a getter that is not available
            ssSinr = 32766;
            // If any getter in this try throws, the catch restores ssSinr to 32767 and skips the
            // rest. Values assigned before the failure are kept.
            csiRsrp = hasCsiRsrp ? (short) $this$writeSignalStrength.getCsiRsrp() : 32766;
            csiRsrq = ReflectionUtil.hasMethod($this$writeSignalStrength, "getCsiRsrq")
               ? (short) $this$writeSignalStrength.getCsiRsrq() : 32766;
            csiSinr = ReflectionUtil.hasMethod($this$writeSignalStrength, "getCsiSinr")
               ? (short) $this$writeSignalStrength.getCsiSinr() : 32766;
            ssRsrp = ReflectionUtil.hasMethod($this$writeSignalStrength, "getSsRsrp")
               ? (short) $this$writeSignalStrength.getSsRsrp() : 32766;
            ssRsrq = ReflectionUtil.hasMethod($this$writeSignalStrength, "getSsRsrq")
               ? (short) $this$writeSignalStrength.getSsRsrq() : 32766;
            if (ReflectionUtil.hasMethod($this$writeSignalStrength, "getSsSinr")) {
               ssSinr = (short) $this$writeSignalStrength.getSsSinr();
            }
         } catch (Exception e) {
            ssSinr = 32767;
            break readSignal;
         }

         // The CQI table index and the CQI report are read only above API 30; on 29 and 30 they
         // keep -128 and the empty list.
         if (sdk <= 30) {
            break readSignal;
         }

         try {
            csiCqiTableIndex = ReflectionUtil.hasMethod($this$writeSignalStrength, "getCsiCqiTableIndex")
               ? (byte) $this$writeSignalStrength.getCsiCqiTableIndex() : -128;
         } catch (Exception e) {
            break readSignal;
         }

         try {
            // A present getCsiCqiReport replaces the empty list with the platform's list. If it
            // throws, the report stays empty, and the values read so far are kept.
            if (ReflectionUtil.hasMethod($this$writeSignalStrength, "getCsiCqiReport")) {
               cqiReport = $this$writeSignalStrength.getCsiCqiReport();
            }
         } catch (Exception e) {
            // the report stays empty
         }
      }

      try {
         if (isExtended) {
            writeLength.writeByte((byte) 4);
         } else {
            writeLength.writeInt((int) timeOffsetMillis);
         }

         // The fields go out as csiRsrp, csiRsrq, csiSinr, ssRsrp, ssRsrq, ssSinr. This order, not
         // the declaration order above, defines the layout.
         writeLength.writeShort(csiRsrp >= 32767 || csiRsrp <= -32768 ? (short) 32767 : csiRsrp);
         writeLength.writeShort(csiRsrq >= 32767 || csiRsrq <= -32768 ? (short) 32767 : csiRsrq);
         writeLength.writeShort(csiSinr >= 32767 || csiSinr <= -32768 ? (short) 32767 : csiSinr);
         writeLength.writeShort(ssRsrp >= 32767 || ssRsrp <= -32768 ? (short) 32767 : ssRsrp);
         writeLength.writeShort(ssRsrq >= 32767 || ssRsrq <= -32768 ? (short) 32767 : ssRsrq);
         writeLength.writeShort(ssSinr < 32767 && ssSinr > -32768 ? ssSinr : (short) 32767);
         writeLength.writeByte(csiCqiTableIndex >= 127 || csiCqiTableIndex <= -128 ? (byte) -1 : csiCqiTableIndex);
         // Timing advance in microseconds exists only from API 34, and earlier versions write
         // Integer.MIN_VALUE. It is read here but written only after the report list.
         int timingAdvanceMicros = Build.VERSION.SDK_INT >= 34 ? $this$writeSignalStrength.getTimingAdvanceMicros() : Integer.MIN_VALUE;
         ByteWriter reportBuffer = ByteWriter.obtain();
         reportBuffer.begin((short) 0);
         cqiReport.size();
         if (timeOffsetMillis != 0L) {
            new StringBuilder(" timeOffset: ").append(timeOffsetMillis);
         }
         boolean debugEnabled = DebugFlags.enabled;
         // Each report entry is narrowed to a byte, keeping the low 8 bits: 15 stays 15, and 300
         // becomes 44.
         for (Integer entry : cqiReport) {
            reportBuffer.writeByte((byte) entry.intValue());
            boolean entryDebugEnabled = DebugFlags.enabled;
         }

         reportBuffer.patchLength();
         writeLength.writeBuffer(reportBuffer);
         reportBuffer.release();
         writeLength.writeInt(timingAdvanceMicros);
      } catch (Exception e) {
         writeLength.writeHeader();
      } finally {
         writeLength.patchLength();
      }
   }

   /**
    * Collects WCDMA signal values and the platform's text form of the signal object. It writes
    * them after a tag byte 2 or the time offset, in a layout that includes one fixed 32767 slot.
    */
   public static void writeWcdmaSignalStrength(CellSignalStrengthWcdma $this$writeSignalStrength, ByteWriter writeLength, boolean isExtended, long timeOffsetMillis) {
      int sdk = Build.VERSION.SDK_INT;
      // values that could not be read keep these defaults
      short signalStrength = 32767;
      short bitErrorRate = -32768;
      short ecNo = 32767;
      short dbm = 32767;
      String description = "";
      // Before API 29, signal strength and bit error rate come from private fields. On that path
      // ecNo, dbm and the description keep their defaults.
      if (sdk < 29) {
         try {
            Field strengthField = $this$writeSignalStrength.getClass().getDeclaredField("mSignalStrength");
            boolean strengthAccessible = strengthField.isAccessible();
            strengthField.setAccessible(true);
            signalStrength = (short) strengthField.getInt($this$writeSignalStrength);
            strengthField.setAccessible(strengthAccessible);
            Field errorRateField = $this$writeSignalStrength.getClass().getDeclaredField("mBitErrorRate");
            boolean errorRateAccessible = errorRateField.isAccessible();
            errorRateField.setAccessible(true);
            bitErrorRate = (short) errorRateField.getInt($this$writeSignalStrength);
            errorRateField.setAccessible(errorRateAccessible);
         } catch (Exception e) {
            // the values after the failing field keep their defaults
         }
      } else {
         // 32766 marks a getter that is not available
         dbm = 32766;
         // On API 29 and later, signalStrength and bitErrorRate are never set, so they go out as
         // 32767 and -1.
         readSignal: {
            try {
               if (sdk >= 30) {
                  // ecNo is read only from API 30, so on API 29 it stays 32767, while a missing
                  // getter gives 32766.
                  ecNo = ReflectionUtil.hasMethod($this$writeSignalStrength, "getEcNo")
                     ? (short) $this$writeSignalStrength.getEcNo() : 32766;
               }
               if (ReflectionUtil.hasMethod($this$writeSignalStrength, "getDbm")) {
                  dbm = (short) $this$writeSignalStrength.getDbm();
               }
            } catch (Exception e) {
               dbm = 32767;
               // A failing getter also skips the description, so it stays empty.
               break readSignal;
            }

            try {
               // The signal object's toString text becomes the description string written at the
               // end of the block.
               description = $this$writeSignalStrength.toString();
            } catch (Exception e) {
               description = "";
            }
         }
      }

      try {
         if (isExtended) {
            writeLength.writeByte((byte) 2);
         } else {
            writeLength.writeInt((int) timeOffsetMillis);
         }

         writeLength.writeShort(signalStrength >= 32767 || signalStrength <= -32768 ? (short) 32767 : signalStrength);
         writeLength.writeShort(bitErrorRate >= 32767 || bitErrorRate <= -32768 ? (short) -1 : bitErrorRate);
         // A fixed 32767 fills this slot on every path; no value is read for it.
         writeLength.writeShort((short) 32767);
         writeLength.writeShort(ecNo >= 32767 || ecNo <= -32768 ? (short) 32767 : ecNo);
         writeLength.writeShort(dbm < 32767 && dbm > -32768 ? dbm : (short) 32767);
         // A description longer than 128 characters is replaced by an empty string rather than
         // cut, so the written text never exceeds 128 characters.
         writeLength.writeString(description != null && description.length() <= 128 ? description : "");
         if (timeOffsetMillis != 0L) {
            new StringBuilder(" timeOffset: ").append(timeOffsetMillis);
         }
         boolean debugEnabled = DebugFlags.enabled;
      } catch (Exception e) {
         writeLength.writeHeader();
      } finally {
         writeLength.patchLength();
      }
   }

   /**
    * Writes a RegisteredCellHolder in the same field order that writeGsmIdentity,
    * writeWcdmaIdentity, writeLteIdentity and writeNrIdentity use for types 1 to 4. It runs on any
    * API level and performs no availability checks. bsic and pscPci are written as given.
    */
   public static void writeCellRecord(ByteWriter $this$writeCellRecord, RegisteredCellHolder value) {
      // Both list buffers are opened up front, whatever the type. Every known type uses the PLMN
      // buffer, and only types 3 and 4 use the band buffer.
      ByteWriter plmnBuffer = ByteWriter.obtain();
      plmnBuffer.begin((short) 0);
      ByteWriter bandBuffer = ByteWriter.obtain();
      bandBuffer.begin((short) 0);
      // A type outside 1 to 4 writes no fields, yet patchLength on the target still runs at the
      // end.
      switch (value.type) {
         case 1: {
            $this$writeCellRecord.writeByte((byte) 1);
            int mcc = value.mcc;
            $this$writeCellRecord.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
            int mnc = value.mnc;
            $this$writeCellRecord.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
            int lac = value.lac;
            $this$writeCellRecord.writeShort((lac & ~0xffff) == 0 ? (short) lac : (short) -1);
            // cellId is narrowed to int for types 1 to 3, keeping the low 32 bits. Only type 4
            // writes it in full as a long.
            $this$writeCellRecord.writeInt((int) value.cellId);
            $this$writeCellRecord.writeInt(value.arfcn);
            $this$writeCellRecord.writeShort(value.bsic);
            // plmns must be an ArrayList of strings; another list type makes this cast throw
            // ClassCastException.
            for (String plmn : (ArrayList<String>) value.plmns) {
               plmnBuffer.writeString(plmn);
            }

            plmnBuffer.patchLength();
            $this$writeCellRecord.writeBuffer(plmnBuffer);
            plmnBuffer.release();
            break;
         }
         case 2: {
            $this$writeCellRecord.writeByte((byte) 2);
            int mcc = value.mcc;
            $this$writeCellRecord.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
            int mnc = value.mnc;
            $this$writeCellRecord.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
            int lac = value.lac;
            $this$writeCellRecord.writeShort((lac & ~0xffff) == 0 ? (short) lac : (short) -1);
            $this$writeCellRecord.writeInt((int) value.cellId);
            $this$writeCellRecord.writeShort(value.pscPci);
            $this$writeCellRecord.writeInt(value.arfcn);
            for (String plmn : (ArrayList<String>) value.plmns) {
               plmnBuffer.writeString(plmn);
            }

            plmnBuffer.patchLength();
            $this$writeCellRecord.writeBuffer(plmnBuffer);
            plmnBuffer.release();
            break;
         }
         case 3: {
            $this$writeCellRecord.writeByte((byte) 3);
            int mcc = value.mcc;
            $this$writeCellRecord.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
            int mnc = value.mnc;
            $this$writeCellRecord.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
            int lac = value.lac;
            $this$writeCellRecord.writeShort((~0xffff & lac) == 0 ? (short) lac : (short) -1);
            $this$writeCellRecord.writeInt((int) value.cellId);
            $this$writeCellRecord.writeShort(value.pscPci);
            $this$writeCellRecord.writeInt(value.arfcn);
            $this$writeCellRecord.writeInt(value.bandwidth);
            for (String plmn : (ArrayList<String>) value.plmns) {
               plmnBuffer.writeString(plmn);
            }

            plmnBuffer.patchLength();
            $this$writeCellRecord.writeBuffer(plmnBuffer);
            plmnBuffer.release();
            int[] bands = value.bands;
            for (int band : bands) {
               bandBuffer.writeInt(band);
            }

            bandBuffer.patchLength();
            $this$writeCellRecord.writeBuffer(bandBuffer);
            bandBuffer.release();
            break;
         }
         case 4: {
            $this$writeCellRecord.writeByte((byte) 4);
            int mcc = value.mcc;
            $this$writeCellRecord.writeShort((mcc & ~0xffff) != 0 ? (short) -1 : (short) mcc);
            int mnc = value.mnc;
            $this$writeCellRecord.writeShort((mnc & ~0xffff) != 0 ? (short) -1 : (short) mnc);
            int lac = value.lac;
            $this$writeCellRecord.writeShort((~0xffff & lac) == 0 ? (short) lac : (short) -1);
            $this$writeCellRecord.writeLong(value.cellId);
            $this$writeCellRecord.writeShort(value.pscPci);
            $this$writeCellRecord.writeInt(value.arfcn);
            for (String plmn : (ArrayList<String>) value.plmns) {
               plmnBuffer.writeString(plmn);
            }

            plmnBuffer.patchLength();
            $this$writeCellRecord.writeBuffer(plmnBuffer);
            plmnBuffer.toString();
            boolean plmnDebugEnabled = DebugFlags.enabled;
            plmnBuffer.release();
            int[] bands = value.bands;
            for (int band : bands) {
               bandBuffer.writeInt(band);
            }

            bandBuffer.patchLength();
            $this$writeCellRecord.writeBuffer(bandBuffer);
            bandBuffer.toString();
            boolean bandDebugEnabled = DebugFlags.enabled;
            bandBuffer.release();
            break;
         }
         default:
            break;
      }

      $this$writeCellRecord.toString();
      boolean debugEnabled = DebugFlags.enabled;
      $this$writeCellRecord.patchLength();
   }

   /**
    * Maps the standard Java protocol names to Whitelist constants with an exact, case-sensitive
    * match. A null name throws NullPointerException from the string switch, and any other name
    * goes to the error path with the name in the message.
    */
   public static Whitelist parseTlsVersion(String javaName) {
      switch (javaName) {
         case "TLSv1":
            return Whitelist.TLS_1_0;
         case "TLSv1.1":
            return Whitelist.TLS_1_1;
         case "TLSv1.2":
            return Whitelist.TLS_1_2;
         case "TLSv1.3":
            return Whitelist.TLS_1_3;
         case "SSLv3":
            return Whitelist.SSL_3_0;
         default:
            MultiAdapter.throwIllegalArgumentMessage("Unexpected TLS version: ".concat(javaName));
            return null;
      }
   }

   // Throws a checked exception without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T appears only in the throws clause, so at the call in handleCorruption it is inferred as
      // RuntimeException. The cast is unchecked, and the original throwable, checked or not, is
      // thrown unchanged.
      throw (T) thrown;
   }
}
