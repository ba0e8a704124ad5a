/*
 * Static helpers that build strings by appending pieces in a fixed order, plus a few small
 * utilities. These register a Koin bean definition with a module through a single or factory
 * instance factory, check arguments for null, make a random UUID string, do small integer
 * arithmetic, and return an exception for the caller to throw after a side effect. Helpers that
 * take a StringBuilder append into the caller's builder, which keeps the text, except
 * concatBuilder, which copies it into a new builder.
 */
package unnamed;

import com.google.firebase.perf.metrics.NetworkRequestMetricBuilder;
import com.google.firebase.perf.util.Timer;

import java.util.Iterator;
import java.util.UUID;

import kotlin.NoWhenBranchMatchedException;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.module.Module;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

public abstract class StringBuildersKt {
    /**
     * Only checks for null: each getClass call throws NullPointerException on a null argument,
     * checked in argument order.
     */
    public static void requireNonNullStrings(final String fun, final String cls, final String arg1) {
        fun.getClass();
        cls.getClass();
        arg1.getClass();
    }

    /**
     * Wraps the definition in a SingleInstanceFactory and indexes it under its primary type in the
     * module; nothing is returned.
     */
    public static void subscribeToSource(BeanDefinition definition, Module map) {
        map.indexPrimaryType(new SingleInstanceFactory(definition));
    }

    public static String concat3(final String desc, final String unmangledName, final String jvmDescriptor) {
        return new StringBuilder(desc).append(unmangledName).append(jvmDescriptor).toString();
    }

    public static String concat2(String str, String str2) {
        return str + str2;
    }

    public static String concat3Plain(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    public static String concat4(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String concat5(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String concatFragment(String str, androidx.fragment.app.Fragment fragment, String str3) {
        return new StringBuilder(str).append(fragment).append(str3).toString();
    }

    /**
     * The number comes after the string: appendLong(5, "id") gives "id5".
     */
    public static String appendLong(long j, String str) {
        return new StringBuilder(str).append(j).toString();
    }

    /**
     * Appends into the caller's builder, number first: with sb holding "a", (3, "b") gives "a3b",
     * and sb keeps that text.
     */
    public static String appendLongAndString(long j, String str, StringBuilder sb) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    /**
     * The order is str, first int, str2, second int: ("x", 1, 2, "-") gives "x1-2".
     */
    public static String concatIntsAround(String str, int i, int i2, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String concatBuilder(String str, StringBuilder sb) {
        // sb is appended as an object, that is its current content, and sb itself is left
        // unchanged.
        return new StringBuilder(str).append((Object) sb).toString();
    }

    public static String appendIntAndString(StringBuilder sb, int i, String str) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String appendLongAndChar(StringBuilder sb, long j, char c) {
        sb.append(j);
        sb.append(c);
        return sb.toString();
    }

    public static String appendStringCharAndValue(StringBuilder sb, String str, char c, Object value) {
        sb.append(str);
        sb.append(c);
        sb.append(value);
        return sb.toString();
    }

    public static String appendStringAndInt(StringBuilder sb, String str, int i) {
        sb.append(str);
        sb.append(i);
        return sb.toString();
    }

    public static StringBuilder newBuilderWithIntAndStrings(int i, String a, String b) {
        return new StringBuilder(a).append(i).append(b);
    }

    /**
     * The order is c, a, d, b, e, and the builder is returned so callers can keep appending.
     */
    public static StringBuilder newBuilderWithInts(int a, int b, String c, String d, String e) {
        return new StringBuilder(c).append(a).append(d).append(b).append(e);
    }

    public static String appendFourStrings(StringBuilder sb, String str, String str2, String str3, String str4) {
        sb.append(str);
        sb.append(str2);
        sb.append(str3);
        sb.append(str4);
        return sb.toString();
    }

    public static String appendThrowableMessage(Throwable th, StringBuilder sb) {
        sb.append(th.getMessage());
        return sb.toString();
    }

    /**
     * Computes (a + b) * c with int overflow wrapping: (1, 2, 31) gives 93.
     */
    public static int hashCombine(final int a, final int b, final int c) {
        return (Integer.hashCode(a) + b) * c;
    }

    public static int scaleOffset(int value, int divisor, int multiplier, int base) {
        // The division runs first and truncates toward zero: (7, 2, 10, 1) gives 7/2 = 3, then
        // 3*10 + 1 = 31.
        return value / divisor * multiplier + base;
    }

    public static String formatWithInts(int i1, int i2, String p0, String p1, String p2) {
        return new StringBuilder(p0).append(i1).append(p1).append(i2).append(p2).toString();
    }

    public static ClassCastException throwClassCast(Iterator iterator) {
        // Takes one element and null-checks it, then returns rather than throws a
        // ClassCastException for the caller to throw; an empty iterator throws
        // NoSuchElementException instead.
        iterator.next().getClass();
        return new ClassCastException();
    }

    public static void subscribeSimple(BeanDefinition definition, Module map) {
        map.indexPrimaryType(new FactoryInstanceFactory(definition));
    }

    /**
     * Same as subscribeSimple, but returns the factory so the caller can keep it.
     */
    public static FactoryInstanceFactory createAndSubscribe(BeanDefinition definition, Module map) {
        FactoryInstanceFactory entry = new FactoryInstanceFactory(definition);
        map.indexPrimaryType(entry);
        return entry;
    }

    public static String randomUuid() {
        String uuid = UUID.randomUUID().toString();
        uuid.getClass();
        return uuid;
    }

    public static NoWhenBranchMatchedException throwNoWhenBranch(int i, final androidx.compose.runtime.ComposerImpl composer, boolean z) {
        // Opens a replace group with key i, then closes a node when z is true or the replace group
        // otherwise, and returns the exception for the caller to throw.
        composer.startReplaceGroup(i);
        if (z) composer.endNode(); else composer.endReplaceGroup();
        return new NoWhenBranchMatchedException();
    }

    /**
     * The value of timer.getDurationMicros() is stored on record before completed is finished.
     */
    public static void recordTimerAndComplete(Timer timer, NetworkRequestMetricBuilder record, NetworkRequestMetricBuilder completed) {
        record.setTimeToResponseCompletedMicros(timer.getDurationMicros());
        completed.build();
    }
}
