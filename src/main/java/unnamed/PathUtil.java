package unnamed;

import java.util.ArrayList;

public abstract class PathUtil {
    public static final dm1 SLASH;
    public static final dm1 BACKSLASH;
    public static final dm1 ALL_SLASHES;
    public static final dm1 DOT;
    public static final dm1 DOT_DOT;

    static {
        dm1 empty = dm1.c;
        SLASH = qq1.h("/");
        BACKSLASH = qq1.h("\\");
        ALL_SLASHES = qq1.h("/\\");
        DOT = qq1.h(".");
        DOT_DOT = qq1.h("..");
    }

    /**
     * A child that has a root, or a non-null f(), is returned unchanged. Otherwise the separator
     * comes from base, then from child, then from zm9.b. It is inserted only when base is
     * non-empty, so "a/b" plus "c" gives "a/b/c", and "" plus "c" gives "c".
     */
    public static final zm9 resolve(zm9 base, zm9 child, boolean collapseParents) {
        child.getClass();
        if (rootLength(child) != -1 || child.f() != null) {
            return child;
        }
        dm1 separator = findDirectorySeparator(base);
        if (separator == null && (separator = findDirectorySeparator(child)) == null) {
            separator = separatorOf(zm9.b);
        }
        nf1 buffer = new nf1();
        dm1 bytes = base.a;
        buffer.c0(bytes);
        if (buffer.b_3 > 0) {
            buffer.c0(separator);
        }
        buffer.c0(child.a);
        return normalize(buffer, collapseParents);
    }

    public static final dm1 findDirectorySeparator(zm9 path) {
        dm1 bytes = path.a;
        dm1 slash = SLASH;
        if (dm1.k(bytes, slash) != -1) {
            return slash;
        }
        dm1 bytes2 = path.a;
        dm1 backslash = BACKSLASH;
        if (dm1.k(bytes2, backslash) != -1) {
            return backslash;
        }
        return null;
    }

    /**
     * Returns -1 for an empty or relative path. Returns 1 for "/x", and also for a backslash start
     * that is not a two-backslash prefix longer than 2 bytes. Returns 3 for a drive root.
     */
    public static final int rootLength(zm9 path) {
        dm1 bytes = path.a;
        if (bytes.g() == 0) {
            return -1;
        }
        if (bytes.r(0) == 47) {
            return 1;
        }
        if (bytes.r(0) == 92) {
            if (bytes.g() <= 2 || bytes.r(1) != 92) {
                return 1;
            }
            dm1 backslash = BACKSLASH;
            backslash.getClass();
            // In a "\\srv\share" form, the root runs up to the backslash after the server name:
            // here index 5. With no later backslash it is the whole length.
            int j = bytes.j(2, backslash.n());
            return j == -1 ? bytes.g() : j;
        }
        // drive letter root such as "C:\"
        if (bytes.g() <= 2 || bytes.r(1) != 58 || bytes.r(2) != 92) {
            return -1;
        }
        char r = (char) bytes.r(0);
        // Accepts only ASCII letters: '{' follows 'z' and '[' follows 'Z'.
        if (('a' > r || r >= '{') && ('A' > r || r >= '[')) {
            return -1;
        }
        return 3;
    }

    /**
     * Consumes source. A run of two or more leading backslashes is kept as a two-backslash prefix.
     * Any other leading run is reduced to one separator.
     */
    public static final zm9 normalize(nf1 source, boolean collapseParents) {
        dm1 segment;
        nf1 out = new nf1();
        dm1 separator = null;
        int leadingSeparators = 0;
        while (true) {
            if (source.l(0L, SLASH) || source.l(0L, BACKSLASH)) {
                byte readByte = source.readByte();
                if (separator == null) {
                    separator = separatorFor(readByte);
                }
                leadingSeparators++;
            } else {
                boolean uncPrefix = leadingSeparators >= 2 && jh6.g(separator, BACKSLASH);
                dm1 separators = ALL_SLASHES;
                if (uncPrefix) {
                    separator.getClass();
                    out.c0(separator);
                    out.c0(separator);
                } else if (leadingSeparators > 0) {
                    separator.getClass();
                    out.c0(separator);
                } else {
                    long j = source.j(separators);
                    if (separator == null) {
                        if (j == -1) {
                            separator = separatorOf(zm9.b);
                        } else {
                            separator = separatorFor(source.h(j));
                        }
                    }
                    // A drive prefix is looked for only when the separator is a backslash. 3 bytes
                    // ("C:\") are copied when the first separator is at index 2, otherwise 2 bytes
                    // ("C:").
                    if (jh6.g(separator, BACKSLASH) && source.b_3 >= 2 && source.h(1L) == 58) {
                        char c = (char) source.h(0L);
                        if (('a' <= c && c < '{') || ('A' <= c && c < '[')) {
                            if (j == 2) {
                                out.Z(source, 3L);
                            } else {
                                out.Z(source, 2L);
                            }
                        }
                    }
                }
                // Any prefix written so far makes the path absolute, which changes how ".." is
                // handled below.
                boolean absolute = out.b_3 > 0;
                ArrayList arrayList = new ArrayList();
                while (true) {
                    if (!source.J()) {
                        long j2 = source.j(separators);
                        if (j2 == -1) {
                            segment = source.s(source.b_3);
                        } else {
                            segment = source.s(j2);
                            // Drops the separator that ended this segment.
                            source.readByte();
                        }
                        dm1 dotDot = DOT_DOT;
                        if (jh6.g(segment, dotDot)) {
                            // A ".." directly under a root is discarded, so "/.." becomes "/".
                            if (absolute && arrayList.isEmpty()) {
                                continue;
                            } else if (collapseParents && (absolute || !arrayList.isEmpty() && !jh6.g(ab2.T0(arrayList), dotDot))) {
                                // Keeps the server name after a two-backslash prefix, so
                                // "\\srv\.." stays "\\srv".
                                if (uncPrefix && arrayList.size() == 1) {
                                    continue;
                                } else {
                                    ab2.j1(arrayList);
                                }
                            } else {
                                arrayList.add(segment);
                            }
                        } else if (!jh6.g(segment, DOT) && !jh6.g(segment, dm1.c)) {
                            arrayList.add(segment);
                        }
                    } else {
                        int size = arrayList.size();
                        for (int i2 = 0; i2 < size; i2++) {
                            if (i2 > 0) {
                                out.c0(separator);
                            }
                            out.c0((dm1) arrayList.get(i2));
                        }
                        // An empty result becomes ".".
                        if (out.b_3 == 0) {
                            out.c0(DOT);
                        }
                        return new zm9(out.s(out.b_3));
                    }
                }
            }
        }
    }

    public static final dm1 separatorFor(byte b) {
        if (b == 47) {
            return SLASH;
        }
        if (b == 92) {
            return BACKSLASH;
        }
        ErrorThrower.throwIllegalArgument(HashUtils.concatByte(b, "not a directory separator: "));
        return null;
    }

    public static final dm1 separatorOf(String str) {
        if (jh6.g(str, "/")) {
            return SLASH;
        }
        if (jh6.g(str, "\\")) {
            return BACKSLASH;
        }
        ErrorThrower.throwIllegalArgument(StringBuilders.concat("not a directory separator: ", str));
        return null;
    }
}
