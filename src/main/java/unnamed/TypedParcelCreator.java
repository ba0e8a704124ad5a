/*
 * Rebuilds one of 27 parcelable types from a Parcel, picked by a type byte fixed at construction,
 * and supplies two static writers for two of those types. createFromParcel and newArray both
 * switch on that byte and map each value to the same class. Types 0 to 15 either read plain values
 * in a fixed order or hand the Parcel to the type's own constructor or factory. Type 16 and
 * everything after it read a framed record: IconResources.readHeader gives an end position, and a
 * loop reads int headers until that position, dispatching on the field id in each header.
 * writeToParcel(zzbg) emits the layout that case 21 reads, and writeToParcel(zzpl) emits the
 * layout that case 25 reads.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaDescription;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.common.DrmInitData;
import androidx.media3.session.legacy.MediaDescriptionCompat;
import androidx.media3.session.legacy.MediaMetadataCompat;
import androidx.media3.session.legacy.MediaSessionCompat;
import androidx.media3.session.legacy.PlaybackStateCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.measurement.zzdd;
import com.google.android.gms.internal.measurement.zzdf;
import com.google.android.gms.measurement.internal.zzbe;
import com.google.android.gms.measurement.internal.zzbg;
import com.google.android.gms.measurement.internal.zzpl;
import com.google.android.gms.measurement.internal.zzr;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.util.Timer;

import java.util.ArrayList;
import java.util.Objects;

import ru.renritec.communicationpopup.base.domain.models.Action;
import ru.renritec.communicationpopup.base.domain.models.Element;
import ru.renritec.communicationpopup.base.domain.models.Picture;
import ru.renritec.communicationpopup.base.domain.models.UserCommunication;
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.ImageUrl;
import ru.renritec.player.core.PlaybackProvider;
import ru.renritec.player.ui.timebar.common.api.Segment;

/**
 * Implements the raw Parcelable.Creator, so both methods return Object and callers cast the
 * result. Each instance serves a single type, chosen by the byte passed to the constructor.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    // Selects which parcelable type this creator builds.
    public final byte type;

    /**
     * No range check is made: a byte outside 0 to 25, negatives included, falls to the default
     * branch of both switches and selects zzr.
     */
    public TypedParcelCreator(byte b) {
        this.type = b;
    }

    /**
     * Writes the framed layout that case 21 of createFromParcel reads: ids 2, 3, 4 and 5 in that
     * order, with no id 1. The flags argument reaches only the nested parcelable at id 3.
     */
    public static void writeToParcel(zzbg value, Parcel parcel, int flags) {
        // Opens the object header; closed by finishObjectHeader.
        int start = PairBase.beginObjectHeader(parcel, 20293);
        String stringA = value.a;
        PairBase.writeString(parcel, 2, stringA);
        // Whatever is written at id 3 is read back in case 21 through zzbe.CREATOR, so the two
        // must agree on that nested layout.
        PairBase.writeParcelable(parcel, 3, value.b, flags);
        String stringC = value.c;
        PairBase.writeString(parcel, 4, stringC);
        long longD = value.d;
        // A primitive gets an explicit header carrying its byte width, 8 for a long, followed
        // directly by the value. The string writes above take no size argument.
        PairBase.writeHeader(parcel, 5, 8);
        parcel.writeLong(longD);
        PairBase.finishObjectHeader(parcel, start);
    }

    /**
     * Produces the record read by case 25. Ids 1, 2, 3, 6 and 7 are always written; ids 4 and 8
     * only when their boxed values are non-null. Id 5 is never written, so a round trip through
     * case 25 leaves its Float at null.
     */
    public static void writeToParcel(zzpl value, Parcel parcel) {
        int start = PairBase.beginObjectHeader(parcel, 20293);
        int intA = value.a;
        PairBase.writeHeader(parcel, 1, 4);
        parcel.writeInt(intA);
        String stringB = value.b;
        PairBase.writeString(parcel, 2, stringB);
        long longC = value.c;
        PairBase.writeHeader(parcel, 3, 8);
        parcel.writeLong(longC);
        Long optionalLong = value.d;
        // A null value writes no id 4 header at all, and the reader keeps its null default. For
        // example, a null optional long and a null double leave only ids 1, 2, 3, 6 and 7 in the
        // frame.
        if (optionalLong != null) {
            PairBase.writeHeader(parcel, 4, 8);
            parcel.writeLong(optionalLong.longValue());
        }
        PairBase.writeString(parcel, 6, value.e);
        PairBase.writeString(parcel, 7, value.f);
        Double optionalDouble = value.g;
        // Same omission rule as id 4: a null double writes nothing, and case 25 leaves its Double
        // at null.
        if (optionalDouble != null) {
            PairBase.writeHeader(parcel, 8, 8);
            parcel.writeDouble(optionalDouble.doubleValue());
        }
        // Called last, so every field written above falls inside the frame that begins at start.
        PairBase.finishObjectHeader(parcel, start);
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Types 0 to 15 carry no field ids, so every read must match its writer one for one, and a
        // single extra or missing read shifts all later values. The framed types from 16 on accept
        // fields in any order.
        switch (this.type) {
            case 0: {
                Objects.requireNonNull(parcel);
                // Java evaluates arguments left to right, so the argument order is also the wire
                // order: int, string, presence flag, optional string, string, string, int. A flag
                // of 0 gives null and consumes no string, so the next read is the first plain
                // string.
                return new Action(parcel.readInt(), AccessibilityRole.valueOf(parcel.readString()),
                        parcel.readInt() != 0 ? SafeModeType.valueOf(parcel.readString()) : null,
                        parcel.readString(), parcel.readString(), parcel.readInt());
            }
            case 1:
                // The whole layout is left to DrmInitData's own Parcel constructor.
                return new DrmInitData(parcel);
            case 2: {
                Objects.requireNonNull(parcel);
                // Wire order is: int, three strings, a boolean stored as an int, a string, an
                // optional int behind a presence flag, and then two counted lists.
                int firstInt = parcel.readInt();
                String firstString = parcel.readString();
                String secondString = parcel.readString();
                String thirdString = parcel.readString();
                boolean flag = parcel.readInt() != 0;
                String fourthString = parcel.readString();
                // A presence int of 0 gives null and consumes no second int, while any nonzero
                // value means the Integer follows. For example, the ints 1 then 42 give 42, and a
                // single 0 gives null.
                Integer optionalInt = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                // A count of 2 means two Picture records follow back to back with no length
                // prefix, each decoded by Picture.CREATOR. A count of 0 reads none, and a negative
                // count makes the ArrayList constructor throw IllegalArgumentException.
                int pictureCount = parcel.readInt();
                ArrayList pictures = new ArrayList(pictureCount);
                for (int i = 0; i != pictureCount; i++) {
                    pictures.add(Picture.CREATOR.createFromParcel(parcel));
                }
                // The action count sits right after the last Picture, so a Picture reader that
                // consumes too much or too little corrupts everything from here on.
                int actionCount = parcel.readInt();
                ArrayList actions = new ArrayList(actionCount);
                for (int i = 0; i != actionCount; i++) {
                    actions.add(Action.CREATOR.createFromParcel(parcel));
                }
                return new Element(firstInt, firstString, secondString, thirdString, flag, fourthString, optionalInt, pictures, actions);
            }
            case 3: {
                Objects.requireNonNull(parcel);
                return new ImageUrl(parcel.readString());
            }
            case 4:
                // Reads the framework MediaDescription first and converts it, so the parcel holds
                // the platform form of the description.
                return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel));
            case 5:
                return new MediaMetadataCompat(parcel);
            case 6:
                return new MediaSessionCompat.QueueItem(parcel);
            case 7: {
                // A null class loader lets Parcel fall back to its default loader, which is enough
                // for a framework class. A parcel holding null makes the next line throw
                // NullPointerException rather than produce a compat token.
                MediaSession.Token token = (MediaSession.Token) parcel.readParcelable(null);
                Objects.requireNonNull(token);
                return new MediaSessionCompat.Token(token, null);
            }
            case 8:
                return new PerfSession(parcel);
            case 9: {
                Objects.requireNonNull(parcel);
                // Reads a name for ScreenType.valueOf and a string, then an optional int under the
                // same presence-flag rule as in case 2.
                return new Picture(ScreenType.valueOf(parcel.readString()), parcel.readString(), parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null);
            }
            case 10: {
                Objects.requireNonNull(parcel);
                // Reads in argument order: string, int, then a name passed to
                // InitializationState.valueOf.
                return new PlaybackProvider.PlayerInfo(parcel.readString(), parcel.readInt(), InitializationState.valueOf(parcel.readString()));
            }
            case 11:
                return new PlaybackStateCompat(parcel);
            case 12: {
                Objects.requireNonNull(parcel);
                return new Segment(parcel.readInt(), parcel.readString());
            }
            case 13:
                // Both longs are read in argument order, so the first long written becomes Timer's
                // first constructor argument.
                return new Timer(parcel.readLong(), parcel.readLong());
            case 14:
                return new Trace(parcel, false);
            case 15: {
                Objects.requireNonNull(parcel);
                // Starts with an int, a string, an optional int behind a presence flag and a
                // string, then a counted list of Element records with no length prefix.
                int firstInt = parcel.readInt();
                String firstString = parcel.readString();
                Integer optionalInt = parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null;
                String secondString = parcel.readString();
                int elementCount = parcel.readInt();
                ArrayList elements = new ArrayList(elementCount);
                for (int i = 0; i != elementCount; i++) {
                    elements.add(Element.CREATOR.createFromParcel(parcel));
                }
                // The remaining arguments are also read left to right after the elements: a
                // string, an int, two string lists, and a boolean stored as an int.
                return new UserCommunication(firstInt, firstString, optionalInt, secondString, elements, parcel.readString(), parcel.readInt(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.readInt() != 0);
            }
            case 16: {
                // From here on each record is framed. readHeader returns the end position, and the
                // loop stops once dataPosition reaches it, so bytes past the frame are never taken
                // as this record's fields.
                int end = IconResources.readHeader(parcel);
                int int1 = 0;
                ArrayList list2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting to char keeps the low 16 bits, the same field id that the 65535 mask
                    // gives in cases 18 and 20. The full header is still passed on to the reader
                    // helpers.
                    switch ((char) header) {
                        case 1:
                            int1 = IconResources.readInt(parcel, header);
                            break;
                        case 2:
                            list2 = IconResources.createTypedList(parcel, header, MethodInvocation.CREATOR);
                            break;
                        default:
                            // Unknown ids are skipped rather than rejected, so the loop continues
                            // past them. A repeated known id overwrites the earlier value, because
                            // each case only assigns.
                            IconResources.skipUnknown(parcel, header);
                            break;
                    }
                }
                IconResources.skipToEnd(parcel, end);
                // Fields that never arrived keep their defaults: 0 for id 1 and null, not an empty
                // list, for id 2.
                return new TelemetryData(int1, list2);
            }
            case 17: {
                int end = IconResources.readHeader(parcel);
                int int1 = 0;
                long long4 = 0;
                long long5 = 0;
                int int2 = 0;
                int int3 = 0;
                // Id 9 defaults to -1, while every other int here defaults to 0, so a record
                // without id 9 is built with -1 as its last argument.
                int int9 = -1;
                String string6 = null;
                String string7 = null;
                int int8 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            int1 = IconResources.readInt(parcel, header);
                            break;
                        case 2:
                            int2 = IconResources.readInt(parcel, header);
                            break;
                        case 3:
                            int3 = IconResources.readInt(parcel, header);
                            break;
                        case 4:
                            long4 = IconResources.readLong(parcel, header);
                            break;
                        case 5:
                            long5 = IconResources.readLong(parcel, header);
                            break;
                        case 6:
                            string6 = IconResources.readString(parcel, header);
                            break;
                        case 7:
                            string7 = IconResources.readString(parcel, header);
                            break;
                        case 8:
                            int8 = IconResources.readInt(parcel, header);
                            break;
                        case 9:
                            int9 = IconResources.readInt(parcel, header);
                            break;
                        default:
                            IconResources.skipUnknown(parcel, header);
                            break;
                    }
                }
                IconResources.skipToEnd(parcel, end);
                // The arguments follow ascending id order, 1 through 9.
                return new MethodInvocation(int1, int2, int3, long4, long5, string6, string7, int8, int9);
            }
            case 18: {
                int end = IconResources.readHeader(parcel);
                PendingIntent pendingIntent3 = null;
                Integer integer5 = null;
                String string4 = null;
                int int1 = 0;
                int int2 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // This is the same id extraction as the char cast, written as an explicit
                    // mask. For example, a header of 524291, which is 8 times 65536 plus 3, gives
                    // id 3.
                    int fieldId = 65535 & header;
                    if (fieldId == 1) {
                        int1 = IconResources.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        int2 = IconResources.readInt(parcel, header);
                    } else if (fieldId == 3) {
                        pendingIntent3 = (PendingIntent) IconResources.readParcelable(parcel, header, PendingIntent.CREATOR);
                    } else if (fieldId == 4) {
                        string4 = IconResources.readString(parcel, header);
                    } else if (fieldId != 5) {
                        IconResources.skipUnknown(parcel, header);
                    } else {
                        integer5 = IconResources.readInteger(parcel, header);
                    }
                }
                IconResources.skipToEnd(parcel, end);
                return new ConnectionResult(int1, int2, pendingIntent3, string4, integer5);
            }
            case 19: {
                int end = IconResources.readHeader(parcel);
                String string1 = null;
                int int2 = 0;
                // Id 3 defaults to -1 rather than 0 when the record omits it.
                long long3 = -1;
                boolean boolean4 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            string1 = IconResources.readString(parcel, header);
                            break;
                        case 2:
                            int2 = IconResources.readInt(parcel, header);
                            break;
                        case 3:
                            long3 = IconResources.readLong(parcel, header);
                            break;
                        case 4:
                            boolean4 = IconResources.readBoolean(parcel, header);
                            break;
                        default:
                            IconResources.skipUnknown(parcel, header);
                            break;
                    }
                }
                IconResources.skipToEnd(parcel, end);
                return new Feature(string1, int2, long3, boolean4);
            }
            case 20: {
                int end = IconResources.readHeader(parcel);
                Bundle bundle2 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only id 2 is kept, and every other id, including 1, is skipped. The bundle
                    // stays null when id 2 is absent.
                    if ((65535 & header) != 2) {
                        IconResources.skipUnknown(parcel, header);
                    } else {
                        bundle2 = IconResources.createBundle(parcel, header);
                    }
                }
                IconResources.skipToEnd(parcel, end);
                return new zzbe(bundle2);
            }
            case 21: {
                // Mirrors writeToParcel(zzbg) field for field: ids 2 to 5, and an id 1 would be
                // skipped.
                int end = IconResources.readHeader(parcel);
                String string2 = null;
                String string4 = null;
                zzbe bundleWrapper3 = null;
                long long5 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            string2 = IconResources.readString(parcel, header);
                            break;
                        case 3:
                            // The nested record is decoded by zzbe.CREATOR inside this record's
                            // frame.
                            bundleWrapper3 = (zzbe) IconResources.readParcelable(parcel, header, zzbe.CREATOR);
                            break;
                        case 4:
                            string4 = IconResources.readString(parcel, header);
                            break;
                        case 5:
                            long5 = IconResources.readLong(parcel, header);
                            break;
                        default:
                            IconResources.skipUnknown(parcel, header);
                            break;
                    }
                }
                IconResources.skipToEnd(parcel, end);
                return new zzbg(string2, bundleWrapper3, string4, long5);
            }
            case 22: {
                // Ids 4, 5 and 6 have no case and are skipped. The constructor takes the fields in
                // the order 1, 2, 3, 7, 8.
                int end = IconResources.readHeader(parcel);
                String string8 = null;
                Bundle bundle7 = null;
                long long1 = 0;
                long long2 = 0;
                boolean boolean3 = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            long1 = IconResources.readLong(parcel, header);
                            break;
                        case 2:
                            long2 = IconResources.readLong(parcel, header);
                            break;
                        case 3:
                            boolean3 = IconResources.readBoolean(parcel, header);
                            break;
                        case 7:
                            bundle7 = IconResources.createBundle(parcel, header);
                            break;
                        case 8:
                            string8 = IconResources.readString(parcel, header);
                            break;
                        default:
                            IconResources.skipUnknown(parcel, header);
                            break;
                    }
                }
                IconResources.skipToEnd(parcel, end);
                return new zzdd(long1, long2, boolean3, bundle7, string8);
            }
            case 23: {
                int end = IconResources.readHeader(parcel);
                int int1 = 0;
                String string2 = null;
                Intent intent3 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Same low-16-bit id as the other framed readers, kept in a char for the if
                    // chain.
                    char fieldId = (char) header;
                    if (fieldId == 1) {
                        int1 = IconResources.readInt(parcel, header);
                    } else if (fieldId == 2) {
                        string2 = IconResources.readString(parcel, header);
                    } else if (fieldId != 3) {
                        IconResources.skipUnknown(parcel, header);
                    } else {
                        intent3 = (Intent) IconResources.readParcelable(parcel, header, Intent.CREATOR);
                    }
                }
                IconResources.skipToEnd(parcel, end);
                return new zzdf(int1, string2, intent3);
            }
            case 24: {
                int end = IconResources.readHeader(parcel);
                int int1 = 0;
                String string2 = null;
                PendingIntent pendingIntent3 = null;
                ConnectionResult connectionResult4 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            int1 = IconResources.readInt(parcel, header);
                            break;
                        case 2:
                            string2 = IconResources.readString(parcel, header);
                            break;
                        case 3:
                            pendingIntent3 = (PendingIntent) IconResources.readParcelable(parcel, header, PendingIntent.CREATOR);
                            break;
                        case 4:
                            // The nested ConnectionResult is decoded by ConnectionResult.CREATOR
                            // and stays null if id 4 is absent.
                            connectionResult4 = (ConnectionResult) IconResources.readParcelable(parcel, header, ConnectionResult.CREATOR);
                            break;
                        default:
                            IconResources.skipUnknown(parcel, header);
                            break;
                    }
                }
                IconResources.skipToEnd(parcel, end);
                return new Status(int1, string2, pendingIntent3, connectionResult4);
            }
            case 25: {
                // Reads what writeToParcel(zzpl) writes, plus id 5, which that writer never emits.
                // The optional numbers are boxed and stay null when their id is missing.
                int end = IconResources.readHeader(parcel);
                String string2 = null;
                String string6 = null;
                String string7 = null;
                Double double8 = null;
                Long long4 = null;
                Float float5 = null;
                long long3 = 0;
                int int1 = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            int1 = IconResources.readInt(parcel, header);
                            break;
                        case 2:
                            string2 = IconResources.readString(parcel, header);
                            break;
                        case 3:
                            long3 = IconResources.readLong(parcel, header);
                            break;
                        case 4:
                            // A declared size of 0 means the field was written as null. Any other
                            // size is checked against 8, the width of a long, before the read. For
                            // example, size 8 reads a Long, and size 0 gives null.
                            int size4 = IconResources.readSize(parcel, header);
                            if (size4 == 0) {
                                long4 = null;
                            } else {
                                IconResources.checkSize(parcel, size4, 8);
                                long4 = Long.valueOf(parcel.readLong());
                            }
                            break;
                        case 5:
                            int size5 = IconResources.readSize(parcel, header);
                            if (size5 == 0) {
                                float5 = null;
                            } else {
                                // A float is 4 bytes wide, which is why this check uses 4 rather
                                // than 8.
                                IconResources.checkSize(parcel, size5, 4);
                                float5 = Float.valueOf(parcel.readFloat());
                            }
                            break;
                        case 6:
                            string6 = IconResources.readString(parcel, header);
                            break;
                        case 7:
                            string7 = IconResources.readString(parcel, header);
                            break;
                        case 8:
                            int size8 = IconResources.readSize(parcel, header);
                            if (size8 == 0) {
                                double8 = null;
                            } else {
                                // Same zero-size rule as id 4, checked against the 8-byte width of
                                // a double.
                                IconResources.checkSize(parcel, size8, 8);
                                double8 = Double.valueOf(parcel.readDouble());
                            }
                            break;
                        default:
                            IconResources.skipUnknown(parcel, header);
                            break;
                    }
                }
                IconResources.skipToEnd(parcel, end);
                // The arguments follow id order, 1 through 8.
                return new zzpl(int1, string2, long3, long4, float5, string6, string7, double8);
            }
            default: {
                // Reached for every type byte outside 0 to 25. Unlike the other framed readers,
                // several fields start from non-zero defaults: empty strings for ids 25, 26, 31
                // and 36, 100 for id 30, true for ids 9 and 16, and -2147483648 for id 11.
                int end = IconResources.readHeader(parcel);
                String string25 = "";
                String string26 = "";
                String string31 = "";
                String string36 = "";
                int int30 = 100;
                long long6 = 0;
                long long7 = 0;
                long long14 = 0;
                long long22 = 0;
                long long29 = 0;
                long long34 = 0;
                long long37 = 0;
                long long11 = -2147483648L;
                boolean boolean9 = true;
                boolean boolean16 = true;
                boolean boolean10 = false;
                int int15 = 0;
                boolean boolean18 = false;
                boolean boolean28 = false;
                int int32 = 0;
                int int38 = 0;
                String string2 = null;
                String string3 = null;
                String string4 = null;
                String string5 = null;
                String string8 = null;
                String string12 = null;
                // Id 21 is a boxed Boolean, so an absent field stays null rather than false.
                Boolean boolean21 = null;
                ArrayList list23 = null;
                String string27 = null;
                String string35 = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Ids 1, 13, 17, 19, 20, 24 and 33 have no case and go to skipUnknown.
                    switch ((char) header) {
                        case 2:
                            string2 = IconResources.readString(parcel, header);
                            break;
                        case 3:
                            string3 = IconResources.readString(parcel, header);
                            break;
                        case 4:
                            string4 = IconResources.readString(parcel, header);
                            break;
                        case 5:
                            string5 = IconResources.readString(parcel, header);
                            break;
                        case 6:
                            long6 = IconResources.readLong(parcel, header);
                            break;
                        case 7:
                            long7 = IconResources.readLong(parcel, header);
                            break;
                        case 8:
                            string8 = IconResources.readString(parcel, header);
                            break;
                        case 9:
                            boolean9 = IconResources.readBoolean(parcel, header);
                            break;
                        case 10:
                            boolean10 = IconResources.readBoolean(parcel, header);
                            break;
                        case 11:
                            long11 = IconResources.readLong(parcel, header);
                            break;
                        case 12:
                            string12 = IconResources.readString(parcel, header);
                            break;
                        case 14:
                            long14 = IconResources.readLong(parcel, header);
                            break;
                        case 15:
                            int15 = IconResources.readInt(parcel, header);
                            break;
                        case 16:
                            boolean16 = IconResources.readBoolean(parcel, header);
                            break;
                        case 18:
                            boolean18 = IconResources.readBoolean(parcel, header);
                            break;
                        case 21:
                            boolean21 = IconResources.readBooleanObject(parcel, header);
                            break;
                        case 22:
                            long22 = IconResources.readLong(parcel, header);
                            break;
                        case 23:
                            list23 = IconResources.createStringList(parcel, header);
                            break;
                        case 25:
                            string25 = IconResources.readString(parcel, header);
                            break;
                        case 26:
                            string26 = IconResources.readString(parcel, header);
                            break;
                        case 27:
                            string27 = IconResources.readString(parcel, header);
                            break;
                        case 28:
                            boolean28 = IconResources.readBoolean(parcel, header);
                            break;
                        case 29:
                            long29 = IconResources.readLong(parcel, header);
                            break;
                        case 30:
                            int30 = IconResources.readInt(parcel, header);
                            break;
                        case 31:
                            string31 = IconResources.readString(parcel, header);
                            break;
                        case 32:
                            int32 = IconResources.readInt(parcel, header);
                            break;
                        case 34:
                            long34 = IconResources.readLong(parcel, header);
                            break;
                        case 35:
                            string35 = IconResources.readString(parcel, header);
                            break;
                        case 36:
                            string36 = IconResources.readString(parcel, header);
                            break;
                        case 37:
                            long37 = IconResources.readLong(parcel, header);
                            break;
                        case 38:
                            int38 = IconResources.readInt(parcel, header);
                            break;
                        default:
                            IconResources.skipUnknown(parcel, header);
                            break;
                    }
                }
                IconResources.skipToEnd(parcel, end);
                // The 31 arguments follow ascending id order, with the unhandled ids left out.
                return new zzr(string2, string3, string4, string5, long6, long7, string8, boolean9, boolean10, long11, string12, long14, int15, boolean16, boolean18, boolean21, long22, list23, string25, string26, string27, boolean28, long29, int30, string31, int32, long34, string35, string36, long37, int38);
            }
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Each type byte maps to the same class as in createFromParcel, case for case, and the two
        // switches must stay aligned. A negative size throws NegativeArraySizeException.
        switch (this.type) {
            case 0:
                return new Action[i];
            case 1:
                return new DrmInitData[i];
            case 2:
                return new Element[i];
            case 3:
                return new ImageUrl[i];
            case 4:
                return new MediaDescriptionCompat[i];
            case 5:
                return new MediaMetadataCompat[i];
            case 6:
                return new MediaSessionCompat.QueueItem[i];
            case 7:
                return new MediaSessionCompat.Token[i];
            case 8:
                return new PerfSession[i];
            case 9:
                return new Picture[i];
            case 10:
                return new PlaybackProvider.PlayerInfo[i];
            case 11:
                return new PlaybackStateCompat[i];
            case 12:
                return new Segment[i];
            case 13:
                return new Timer[i];
            case 14:
                return new Trace[i];
            case 15:
                return new UserCommunication[i];
            case 16:
                return new TelemetryData[i];
            case 17:
                return new MethodInvocation[i];
            case 18:
                return new ConnectionResult[i];
            case 19:
                return new Feature[i];
            case 20:
                return new zzbe[i];
            case 21:
                return new zzbg[i];
            case 22:
                return new zzdd[i];
            case 23:
                return new zzdf[i];
            case 24:
                return new Status[i];
            case 25:
                return new zzpl[i];
            default:
                // Matches the default branch of createFromParcel, so any byte outside 0 to 25
                // yields a zzr array.
                return new zzr[i];
        }
    }
}
