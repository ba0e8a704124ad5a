/*
 * Okio path handling over raw bytes. resolve joins a child onto a base unless the child has a root
 * or volume letter, then hands the bytes to normalize. normalize reads leading separators, copies
 * any root or drive prefix, splits the rest on either slash, and drops or collapses '.', empty and
 * '..' segments. The remaining helpers inspect a path or map a byte or string to the shared SLASH
 * or BACKSLASH constants.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import okio.Buffer;
import okio.Path;
import okio.ByteString;

import java.util.ArrayList;

public abstract class PathUtil {
    public static final ByteString SLASH;
    public static final ByteString BACKSLASH;
    public static final ByteString ALL_SLASHES;
    public static final ByteString DOT;
    public static final ByteString DOT_DOT;

    static {
        ByteString empty = ByteString.EMPTY;
        SLASH = ByteString.encodeUtf8("/");
        BACKSLASH = ByteString.encodeUtf8("\\");
        ALL_SLASHES = ByteString.encodeUtf8("/\\");
        DOT = ByteString.encodeUtf8(".");
        DOT_DOT = ByteString.encodeUtf8("..");
    }

    public static final Path resolve(Path base, Path child, boolean collapseParents) throws java.io.EOFException {
        child.getClass();
        // An absolute child, or one carrying a volume letter, replaces the base entirely.
        if (rootLength(child) != -1 || child.volumeLetter() != null) {
            return child;
        }
        // The separator comes from base first (slash preferred over backslash), then from child,
        // then from the platform's Path.DIRECTORY_SEPARATOR.
        ByteString separator = findDirectorySeparator(base);
        if (separator == null && (separator = findDirectorySeparator(child)) == null) {
            separator = separatorOf(Path.DIRECTORY_SEPARATOR);
        }
        Buffer buffer = new Buffer();
        ByteString bytes = base.getBytes$okio();
        buffer.write(bytes);
        // An empty base gets no separator, so resolving "a" against an empty base yields "a", not
        // "/a".
        if (buffer.size() > 0) {
            buffer.write(separator);
        }
        buffer.write(child.getBytes$okio());
        return normalize(buffer, collapseParents);
    }

    public static final ByteString findDirectorySeparator(Path path) {
        ByteString bytes = path.getBytes$okio();
        ByteString slash = SLASH;
        if (bytes.indexOf(slash) != -1) {
            return slash;
        }
        ByteString bytes2 = path.getBytes$okio();
        ByteString backslash = BACKSLASH;
        if (bytes2.indexOf(backslash) != -1) {
            return backslash;
        }
        return null;
    }

    /**
     * Returns the byte length of the path's root prefix, or -1 when the path is empty or has no
     * root.
     */
    public static final int rootLength(Path path) {
        ByteString bytes = path.getBytes$okio();
        if (bytes.size() == 0) {
            return -1;
        }
        if (bytes.getByte(0) == 47) {
            return 1;
        }
        // A lone backslash, or one not followed by another, is a one-byte root. For \\host\share
        // the root ends at the backslash after the host, giving length 6; with no such backslash
        // the whole path is the root.
        if (bytes.getByte(0) == 92) {
            if (bytes.size() <= 2 || bytes.getByte(1) != 92) {
                return 1;
            }
            ByteString backslash = BACKSLASH;
            backslash.getClass();
            int j = bytes.indexOf(backslash.internalArray$okio(), 2);
            return j == -1 ? bytes.size() : j;
        }
        // drive letter root such as "C:\"
        if (bytes.size() <= 2 || bytes.getByte(1) != 58 || bytes.getByte(2) != 92) {
            return -1;
        }
        char r = (char) bytes.getByte(0);
        // '{' and '[' follow 'z' and 'Z', so only ASCII letters pass: "C:\x" gives 3 and "1:\x"
        // gives -1.
        if (('a' > r || r >= '{') && ('A' > r || r >= '[')) {
            return -1;
        }
        return 3;
    }

    public static final Path normalize(Buffer source, boolean collapseParents) throws java.io.EOFException {
        ByteString segment;
        Buffer out = new Buffer();
        ByteString separator = null;
        int leadingSeparators = 0;
        while (true) {
            // Counts and consumes leading separators; the first one read decides the separator for
            // the whole output.
            if (source.rangeEquals(0L, SLASH) || source.rangeEquals(0L, BACKSLASH)) {
                byte readByte = source.readByte();
                if (separator == null) {
                    separator = separatorFor(readByte);
                }
                leadingSeparators++;
            } else {
                // Two or more leading backslashes mark a UNC root and are written as exactly two;
                // any other run of leading separators collapses to one.
                boolean uncPrefix = leadingSeparators >= 2 && jh6.g(separator, BACKSLASH);
                ByteString separators = ALL_SLASHES;
                if (uncPrefix) {
                    separator.getClass();
                    out.write(separator);
                    out.write(separator);
                } else if (leadingSeparators > 0) {
                    separator.getClass();
                    out.write(separator);
                } else {
                    // With no leading separator, the first separator anywhere in the path, or else
                    // the platform default, decides the output separator.
                    long j = source.indexOfElement(separators);
                    if (separator == null) {
                        if (j == -1) {
                            separator = separatorOf(Path.DIRECTORY_SEPARATOR);
                        } else {
                            separator = separatorFor(source.getByte(j));
                        }
                    }
                    if (jh6.g(separator, BACKSLASH) && source.size() >= 2 && source.getByte(1L) == 58) {
                        char c = (char) source.getByte(0L);
                        if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
                            // out.write(source, n) moves bytes out of source: "C:\x" moves "C:\"
                            // because its separator is at index 2, while "C:x\y" moves only "C:".
                            if (j == 2) {
                                out.write(source, 3L);
                            } else {
                                out.write(source, 2L);
                            }
                        }
                    }
                }
                // A written root or drive prefix makes the path absolute for the '..' rules below.
                boolean absolute = out.size() > 0;
                ArrayList arrayList = new ArrayList();
                while (true) {
                    if (!source.exhausted()) {
                        long j2 = source.indexOfElement(separators);
                        if (j2 == -1) {
                            segment = source.readByteString(source.size());
                        } else {
                            segment = source.readByteString(j2);
                            source.readByte();
                        }
                        ByteString dotDot = DOT_DOT;
                        if (jh6.g(segment, dotDot)) {
                            // A '..' right at an absolute root is dropped, so "/../x" becomes
                            // "/x". With collapseParents it pops the last segment, except that a
                            // UNC host is kept. It stays as a segment when nothing poppable
                            // precedes it, as in "../a".
                            if (absolute && arrayList.isEmpty()) {
                                continue;
                            } else if (collapseParents && (absolute || !arrayList.isEmpty() && !jh6.g(CollectionsKt.last(arrayList), dotDot))) {
                                if (uncPrefix && arrayList.size() == 1) {
                                    continue;
                                } else {
                                    CollectionsKt.removeLast(arrayList);
                                }
                            } else {
                                arrayList.add(segment);
                            }
                        } else if (!jh6.g(segment, DOT) && !jh6.g(segment, ByteString.EMPTY)) {
                            // '.' and the empty segments from doubled separators never reach the
                            // list: "a//./b" gives "a/b".
                            arrayList.add(segment);
                        }
                    } else {
                        int size = arrayList.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            if (i2 > 0) {
                                out.write(separator);
                            }
                            out.write((ByteString) arrayList.get(i2));
                        }
                        // An empty result, such as "a/.." with collapsing, becomes ".".
                        if (out.size() == 0) {
                            out.write(DOT);
                        }
                        return new Path(out.readByteString(out.size()));
                    }
                }
            }
        }
    }

    public static final ByteString separatorFor(byte b) {
        if (b == 47) {
            return SLASH;
        }
        if (b == 92) {
            return BACKSLASH;
        }
        // Any other byte goes to ErrorThrower.throwIllegalArgument, with the value in the message.
        ErrorThrower.throwIllegalArgument("not a directory separator: " + b);
        return null;
    }

    public static final ByteString separatorOf(String str) {
        if (jh6.g(str, "/")) {
            return SLASH;
        }
        if (jh6.g(str, "\\")) {
            return BACKSLASH;
        }
        ErrorThrower.throwIllegalArgument("not a directory separator: " + str);
        return null;
    }
}
