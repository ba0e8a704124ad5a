/*
 * Gathers unrelated helpers and interface implementations in one class. A byte kind chooses what
 * getValue reads, and every other instance method ignores it. The static helpers hold alignment
 * and bias constants, parse ping output into a PingResult, list processes through ActivityManager
 * and build short work names. mapValueParameters enhances Java function signatures by calling
 * buildSignature once for the receiver, once for each value parameter and once for the return
 * type. A lazily created singleton with kind 3 is guarded by LOCK, and preset instances carry
 * other kinds.
 */
package unnamed;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import kotlin.math.MathKt;

public class Logger3 implements DependencyFactory, ObjectProvider, EventListener4, LongCombiner, Typed, SharedEffect, DecoderSource, ValueSource2, ModuleVersionPolicy {

    /**
     * Read only by getValue, where 17 to 21 pick specific settings and any other value picks the
     * fallback setting.
     */
    public final byte kind;

    /**
     * The first coordinate runs from -1 for left to 1 for right, and the second from -1 for bottom
     * to 1 for top.
     */
    public static final TwoAxisAlignment BOTTOM_LEFT = new TwoAxisAlignment(-1.0f, -1.0f);

    public static final TwoAxisAlignment BOTTOM_CENTER = new TwoAxisAlignment(0.0f, -1.0f);

    public static final TwoAxisAlignment BOTTOM_RIGHT = new TwoAxisAlignment(1.0f, -1.0f);

    public static final TwoAxisAlignment CENTER_LEFT = new TwoAxisAlignment(-1.0f, 0.0f);

    public static final TwoAxisAlignment CENTER = new TwoAxisAlignment(0.0f, 0.0f);

    public static final TwoAxisAlignment CENTER_RIGHT = new TwoAxisAlignment(1.0f, 0.0f);

    public static final TwoAxisAlignment TOP_LEFT = new TwoAxisAlignment(-1.0f, 1.0f);

    public static final TwoAxisAlignment TOP_CENTER = new TwoAxisAlignment(0.0f, 1.0f);

    public static final TwoAxisAlignment TOP_RIGHT = new TwoAxisAlignment(1.0f, 1.0f);

    /**
     * Single-axis values on the same -1 to 1 scale, with 0 as the centre.
     */
    public static final AxisOffset LEADING_OFFSET = new AxisOffset(-1.0f);

    public static final AxisOffset CENTER_OFFSET = new AxisOffset(0.0f);

    public static final AxisOffset TRAILING_OFFSET = new AxisOffset(1.0f);

    public static final AxisBias LEADING_BIAS = new AxisBias(-1.0f);

    public static final AxisBias CENTER_BIAS = new AxisBias(0.0f);

    public static final AxisBias TRAILING_BIAS = new AxisBias(1.0f);

    /**
     * Preset instances whose byte becomes kind; in getValue 17 to 21 have their own case, while 2,
     * 4, 5 and 22 take the default branch.
     */
    public static final Logger3 TYPE_2 = new Logger3((byte) 2);

    public static final Logger3 TYPE_4 = new Logger3((byte) 4);

    public static final Logger3 TYPE_5 = new Logger3((byte) 5);

    public static final Logger3 TYPE_17 = new Logger3((byte) 17);

    public static final Logger3 TYPE_18 = new Logger3((byte) 18);

    public static final Logger3 TYPE_19 = new Logger3((byte) 19);

    public static final Logger3 TYPE_20 = new Logger3((byte) 20);

    public static final Logger3 TYPE_21 = new Logger3((byte) 21);

    public static final Logger3 TYPE_22 = new Logger3((byte) 22);

    // Mean absolute difference between consecutive values that differ.
    public static float averageStep(List list) {
        // For a list of size 0 or 1, last is negative, the loop never runs and the result is 0.
        // Example: [1, 3, 3, 6] gives steps 2 and 3 (3 to 3 is skipped), so 5 / 2 = 2.5. Elements
        // must be Numbers.
        int last = list.size() - 2;
        int steps = 0;
        float total = 0.0f;
        for (int index = 0; index <= last; index++) {
            float current = ((Number) list.get(index)).floatValue();
            float next = ((Number) list.get(index + 1)).floatValue();
            if (current != next) {
                total += Math.abs(current - next);
                steps++;
            }
        }
        if (steps == 0) {
            return 0.0f;
        }
        return total / steps;
    }

    /**
     * Every call takes LOCK, so only one instance is ever created; it uses the int constructor,
     * which gives kind 3.
     */
    public static Logger3 getInstance() {
        Logger3 logger3;
        synchronized (LOCK) {
            if (instance == null) {
                instance = new Logger3(3);
            }
            logger3 = instance;
        }
        return logger3;
    }

    /**
     * Returns entries only for running processes that share this app's uid. A missing
     * ActivityManager or a null process list gives an empty result.
     */
    public static ArrayList getSameUidProcesses(Context context) {
        context.getClass();
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        List runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (runningAppProcesses == null) {
            runningAppProcesses = EmptyLists.EMPTY;
        }
        ArrayList processes = CollectionHelpers.toArrayList((Iterable) runningAppProcesses);
        ArrayList sameUid = new ArrayList();
        // Compares the numeric uid only, so other apps that share the uid are kept too.
        for (Object obj : processes) {
            if (((ActivityManager.RunningAppProcessInfo) obj).uid == uid) {
                sameUid.add(obj);
            }
        }
        ArrayList entries = new ArrayList(CollectionUtils2.sizeOrDefault(sameUid, 10));
        Iterator it = sameUid.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) it.next();
            ProcessEntryBuilder builder = new ProcessEntryBuilder();
            String name = runningAppProcessInfo.processName;
            // A process with no name aborts the whole listing with NullPointerException instead of
            // being skipped.
            if (name == null) {
                throw new NullPointerException("Null processName");
            }
            builder.processName = name;
            builder.pid = runningAppProcessInfo.pid;
            // Bits 1, 2 and 4 of setFlags record that pid, importance and isDefaultProcess were
            // assigned; all three end up set.
            builder.setFlags = (byte) (builder.setFlags | 1);
            builder.importance = runningAppProcessInfo.importance;
            builder.setFlags = (byte) (builder.setFlags | 2);
            // True only for the process whose name equals the application's declared processName.
            builder.isDefaultProcess = Objects2.areEqual(name, processName);
            builder.setFlags = (byte) (builder.setFlags | 4);
            entries.add(builder.build());
        }
        return entries;
    }

    /**
     * Parses ping text from timeoutOutput; noReplyOutput is only checked for null. A full summary
     * with an rtt line is tried first, then a summary without it. The second path always builds a
     * PingResult, so a failed match gives zeros and an empty host rather than null.
     */
    public static PingResult parsePingOutput(String timeoutOutput, String noReplyOutput) {
        String fallbackHost = "";
        noReplyOutput.getClass();
        // Duplicate handling runs only when the text contains " (DUP!)". The lines are filtered
        // with a predicate that pairs the icmp_seq pattern with a shared set of seen values, then
        // joined back with newlines.
        if (TextSearch.contains(timeoutOutput, " (DUP!)", false)) {
            LinkedHashSet seenSequences = new LinkedHashSet();
            kotlin.text.Regex sequencePattern = new kotlin.text.Regex("\\bicmp_seq\\s*=\\s*(\\d+)\\b");
            // filter out duplicate replies before parsing
            timeoutOutput = Sequences.joinToString(SequencesKt.map(new FilteredSequence(new TextLines(timeoutOutput, (byte) 5), true, new RegexSetPredicate(sequencePattern, seenSequences, (byte) 27)), new ActionDispatcher4((byte) 3)), "\n");
        }
        PingResult result = null;
        // full summary including the rtt statistics line
        detailed: {
            String report = timeoutOutput;
            String host;
            int transmitted;
            int lost;
            int received;
            int averageRtt;
            List times;
            float jitter;
            float mean;
            try {
                // Flag 42 is CASE_INSENSITIVE | MULTILINE | DOTALL, so the pattern can span lines.
                // Groups: 1 host name, 2 bracketed address, 3 transmitted, 4 received, 5 loss
                // percent, 6 average rtt.
                Matcher matcher = Pattern.compile("PING ([^ ]+) \\(([^)]+)\\).*?(\\d+) packets transmitted, (\\d+) received, (\\d+)% packet loss.*?rtt min/avg/max/mdev = [^/]+/([^/]+)/[^ ]+", 42).matcher(report);
                // The result of find is not checked. With no match, each group call throws
                // IllegalStateException: groups 1 to 3 fall back to defaults, and group 5 then
                // exits this block into the fallback parse.
                matcher.find();
                String hostName;
                try {
                    hostName = matcher.group(1);
                    if (hostName == null) {
                        hostName = "";
                    }
                } catch (Throwable e) {
                    hostName = "";
                }
                String address;
                try {
                    address = matcher.group(2);
                    if (address == null) {
                        address = "";
                    }
                } catch (Throwable e) {
                    address = "";
                }
                // A non-empty bracketed address wins over the name from "PING name (address)".
                host = address.length() > 0 ? address : hostName;
                try {
                    String transmittedText = matcher.group(3);
                    transmittedText.getClass();
                    transmitted = Integer.parseInt(transmittedText);
                } catch (Throwable e) {
                    transmitted = 0;
                }
                String lossText = matcher.group(5);
                lossText.getClass();
                // Lost packets come from the loss percentage, with integer truncation: 10
                // transmitted at 30% gives 3, and 3 at 50% gives 1.
                lost = (transmitted * Integer.parseInt(lossText)) / 100;
                String receivedText = matcher.group(4);
                receivedText.getClass();
                received = Integer.parseInt(receivedText);
                String rttText = matcher.group(6);
                rttText.getClass();
                // Takes the avg field of min/avg/max/mdev, so "10.1/12.6/15.0/1.2" yields 13.
                averageRtt = MathKt.roundToInt(Float.parseFloat(rttText));
                // Each "time=" match is mapped, with nulls dropped, into the list that feeds
                // jitter and mean; the later casts need every element to be a Number.
                times = SequencesKt.toList(SequencesKt.mapNotNull(new kotlin.text.Regex("time=(\\d.\\d*)").findAll(report, 0), new ActionDispatcher4((byte) 1)));
                jitter = averageStep(times);
                mean = 0.0f;
            } catch (Exception e) {
                break detailed;
            }
            // Any failure while averaging is ignored and mean keeps 0.
            try {
                Iterator it = times.iterator();
                float sum = 0.0f;
                while (it.hasNext()) {
                    sum += ((Number) it.next()).floatValue();
                }
                mean = sum / times.size();
            } catch (Throwable e) {
            }
            result = new PingResult(host, transmitted, received, lost, averageRtt, jitter, mean);
        }
        // Reached only when the detailed pattern failed somewhere after group 3.
        if (result == null) {
            // summary without the rtt statistics line
            String report = timeoutOutput;
            int received = 0;
            int lostPackets = 0;
            int transmitted;
            float jitter;
            float mean = 0.0f;
            summary: {
                fallback: {
                    Matcher matcher;
                    try {
                        // Same flags as above; the bracketed address is optional and there is no
                        // rtt group, which is why averageRtt is reported as 0.
                        matcher = Pattern.compile("PING\\s+(\\S+)(?:\\s+\\(([^)]+)\\))?.*?(\\d+)\\s+packets\\s+transmitted,\\s+(\\d+)\\s+received,\\s+(\\d+)%\\s+packet\\s+loss", 42).matcher(report);
                        matcher.find();
                        String hostName = matcher.group(1);
                        if (hostName == null) {
                            hostName = "";
                        }
                        String address;
                        try {
                            address = matcher.group(2);
                            if (address == null) {
                                address = "";
                            }
                        } catch (Throwable e) {
                            address = "";
                        }
                        fallbackHost = address.length() > 0 ? address : hostName;
                        String transmittedText = matcher.group(3);
                        transmittedText.getClass();
                        transmitted = Integer.parseInt(transmittedText);
                    } catch (Exception e) {
                        transmitted = 0;
                        break fallback;
                    }
                    List times;
                    try {
                        String receivedText = matcher.group(4);
                        receivedText.getClass();
                        received = Integer.parseInt(receivedText);
                        String lossText = matcher.group(5);
                        lossText.getClass();
                        lostPackets = (Integer.parseInt(lossText) * transmitted) / 100;
                        // If any step here fails, values already parsed (received, for example)
                        // are kept, and only jitter and mean are reset to 0.
                        times = SequencesKt.toList(SequencesKt.mapNotNull(new kotlin.text.Regex("time=(\\d.\\d*)").findAll(report, 0), new ActionDispatcher4((byte) 2)));
                        jitter = averageStep(times);
                    } catch (Exception e) {
                        break fallback;
                    }
                    try {
                        Iterator it = times.iterator();
                        float sum = 0.0f;
                        while (it.hasNext()) {
                            sum += ((Number) it.next()).floatValue();
                        }
                        mean = sum / times.size();
                    } catch (Throwable e) {
                    }
                    break summary;
                }
                // Reached by every break out of fallback, so a partial parse never reports jitter
                // or mean.
                jitter = 0.0f;
                mean = 0.0f;
            }
            result = new PingResult(fallbackHost, transmitted, received, lostPackets, 0, jitter, mean);
        }
        if (DebugFlags.enabled) {
        }
        return result;
    }

    /**
     * Returns an immutable one-element list that holds the executor wrapped in an ExecutorEntry.
     */
    public List wrapExecutor(Executor executor) {
        return Collections.singletonList(new ExecutorEntry(executor));
    }

    /**
     * The prefix plus at most 20 characters fits the capacity of 23. A 22-character name keeps
     * only its first 20 characters, while shorter names are kept whole.
     */
    public static String buildWorkName(String baseWorkName) {
        int length = baseWorkName.length();
        StringBuilder sb = new StringBuilder(23);
        sb.append("WM-");
        if (length >= 20) {
            sb.append(baseWorkName.substring(0, 20));
        } else {
            sb.append(baseWorkName);
        }
        return sb.toString();
    }

    @Override
    public Object createDispatcher(ClientOptions clientOptions) {
        // Looks up the Executor registered under BackgroundQualifier. A missing entry fails with
        // NullPointerException before conversion.
        Object executor = clientOptions.get(new QualifiedKey(BackgroundQualifier.class, Executor.class));
        executor.getClass();
        return EnumSerializers.asDispatcher((Executor) executor);
    }

    @Override
    public Object getValue() {
        // Each branch fetches and null-checks the config supplier before it reads one
        // LongConfigKeys setting. Case 17 returns a String and case 20 a non-null Long. The others
        // narrow a long to int by a cast that drops the high bits, so 4294967297L becomes 1.
        switch (this.kind) {
            case 17: {
                List list = FlagRegistry.FLAGS;
                ConfigHolder.SUPPLIER.get().getClass();
                return (String) LongConfigKeys.textSetting.get();
            }
            case 18: {
                List list = FlagRegistry.FLAGS;
                ConfigHolder.SUPPLIER.get().getClass();
                return (int) ((Long) LongConfigKeys.firstIntSetting.get()).longValue();
            }
            case 19: {
                List list = FlagRegistry.FLAGS;
                ConfigHolder.SUPPLIER.get().getClass();
                return (int) ((Long) LongConfigKeys.secondIntSetting.get()).longValue();
            }
            case 20: {
                List list = FlagRegistry.FLAGS;
                ConfigHolder.SUPPLIER.get().getClass();
                Long value = (Long) LongConfigKeys.longSetting.get();
                value.getClass();
                return value;
            }
            case 21: {
                List list = FlagRegistry.FLAGS;
                ConfigHolder.SUPPLIER.get().getClass();
                return (int) ((Long) LongConfigKeys.thirdIntSetting.get()).longValue();
            }
            // Covers kind 3 from the singleton and every preset outside 17 to 21.
            default: {
                List list = FlagRegistry.FLAGS;
                ConfigHolder.SUPPLIER.get().getClass();
                return (int) ((Long) LongConfigKeys.fallbackIntSetting.get()).longValue();
            }
        }
    }

    /**
     * Returns the shared immutable empty list.
     */
    public List getDefaultEntries() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Applies typeFactory to function and to each descriptor it overrides. The base and overridden
     * types go to a SignatureEnhancer built from callableDescriptor, isReturnType, annotations and
     * typeUsage. The returned type is rebuilt from the unwrapped base type, the enhancer's
     * KeyHandler and its covariance. mapValueParameters treats a null result as nothing to change
     * in that slot.
     */
    public SimpleType2 buildSignature(FunctionDecl function, MethodDescriptor callableDescriptor, boolean isReturnType, FirebaseComponents annotations, TypeUseTarget typeUsage, TypeParamQualifier typeParam, boolean isNullableOnly, OneArgFunction typeFactory) {
        SignatureEnhancer enhancer = new SignatureEnhancer(callableDescriptor, isReturnType, annotations, typeUsage);
        SimpleType2 baseType = (SimpleType2) typeFactory.invoke(function);
        Collection<SettingsSource> overridden = function.getOverridden();
        overridden.getClass();
        // The overridden types keep the order of function.getOverridden(), which the enhancer
        // receives as is.
        ArrayList overriddenTypes = new ArrayList(CollectionUtils2.sizeOrDefault(overridden, 10));
        for (SettingsSource overriddenDescriptor : overridden) {
            overriddenDescriptor.getClass();
            overriddenTypes.add((SimpleType2) typeFactory.invoke(overriddenDescriptor));
        }
        KeyHandler keyHandler = enhancer.enhance(baseType, overriddenTypes, typeParam, isNullableOnly);
        boolean covariant = enhancer.isCovariant();
        return TypeEnhancement.create(baseType.getUnwrappedType(), keyHandler, 0, covariant).toSimpleType();
    }

    /**
     * Uses only the upper 32 bits of each argument, read as floats, and returns targetSize's float
     * divided by size's, packed into both halves. For example, 4.0f over 2.0f gives 2.0f in the
     * upper and lower words; the lower input bits are ignored.
     */
    @Override
    public long combine(long size, long targetSize) {
        float f = Float.intBitsToFloat((int) (targetSize >> 32)) / Float.intBitsToFloat((int) (size >> 32));
        int flag = Float.floatToRawIntBits(f);
        long f1 = flag;
        int i = Float.floatToRawIntBits(f);
        long it = f1 << 32;
        long packed = i & 0xFFFFFFFFL | it;
        int flag1 = ScaleFactors.NONE;
        return packed;
    }

    /**
     * Returns one entry per input descriptor in input order. An entry is replaced by
     * withEnhancedTypes only when it is a FunctionDecl that passes the kind check and has at least
     * one enhanced slot or needs an enhancement marker; otherwise the original is added unchanged.
     * naming must be non-null.
     */
    public ArrayList mapValueParameters(FirebaseComponents naming, Collection baseFunctionDescriptors) {
        ModifierLayoutFlags typePredicate = ModifierLayoutFlags.TYPE_PREDICATE;
        naming.getClass();
        Iterable descriptors = (Iterable) baseFunctionDescriptors;
        ArrayList result = new ArrayList(CollectionUtils2.sizeOrDefault(descriptors, 10));
        for (SettingsSource descriptor : (Iterable<SettingsSource>) descriptors) {
            enhance: {
                // A descriptor of kind 2 whose original overrides exactly one member, and any
                // non-FunctionDecl, skips enhancement.
                if (descriptor instanceof FunctionDecl && (descriptor.getKind() != 2 || descriptor.getOriginal().getOverridden().size() != 1)) {
                    ControllerView member = SourceElements.sourceOf(descriptor);
                    TypeSet annotations;
                    // Uses the descriptor's own annotations unless its source member supplies lazy
                    // annotations. In that case those are wrapped and appended after the
                    // descriptor's own.
                    if (member == null) {
                        annotations = ((Logger2) descriptor).getAnnotations();
                    } else {
                        SourceMember sourceMember = member instanceof SourceMember ? (SourceMember) member : null;
                        List extraAnnotations = sourceMember != null ? (List) sourceMember.annotationsLazy.getValue() : null;
                        if (extraAnnotations != null && !extraAnnotations.isEmpty()) {
                            ArrayList lazyAnnotations = new ArrayList(CollectionUtils2.sizeOrDefault(extraAnnotations, 10));
                            for (SourceAnnotation sourceAnnotation : (Iterable<SourceAnnotation>) extraAnnotations) {
                                lazyAnnotations.add(new LazyAnnotationDescriptor(sourceAnnotation, naming, true));
                            }
                            ArrayList merged = CollectionHelpers.concat(((Logger2) descriptor).getAnnotations(), lazyAnnotations);
                            annotations = merged.isEmpty() ? NoAnnotations.EMPTY : new AnnotationList(merged, (byte) 0);
                        } else {
                            annotations = ((Logger2) descriptor).getAnnotations();
                        }
                    }
                    FirebaseComponents memberNaming = DnsProbe.withAnnotations(naming, annotations);
                    MethodDescriptor source;
                    // An accessor whose property exists and is not synthesized takes its
                    // parameters and return type from that property; every other descriptor is its
                    // own source.
                    if (descriptor instanceof PropertyAccessorMarker) {
                        PropertyAccessorDecl accessor = (PropertyAccessorDecl) descriptor;
                        PropertyDecl property = accessor.correspondingProperty;
                        if (property != null && !property.isSynthesized()) {
                            source = accessor.correspondingProperty;
                            source.getClass();
                        } else {
                            source = descriptor;
                        }
                    } else {
                        source = descriptor;
                    }
                    ReceiverParameter receiver = descriptor.getDispatchReceiverParameter();
                    TypeUseTarget valueTarget = TypeUseTarget.VALUE_PARAMETER;
                    SimpleType2 receiverType;
                    // The receiver type is enhanced only when there is a dispatch receiver. When
                    // the source is an ExtensionCallable, its receiver parameter and that
                    // parameter's annotations feed the build.
                    if (receiver != null) {
                        MethodDescriptor extensionSource = source instanceof ExtensionCallable ? (ExtensionCallable) source : null;
                        ValueParameter extensionParameter = extensionSource != null ? (ValueParameter) extensionSource.substitute(JavaMethodDecl.RECEIVER_PARAMETER_KEY) : null;
                        ModifierLayoutFlags receiverTypeOf = ModifierLayoutFlags.RECEIVER_TYPE;
                        receiverType = buildSignature((FunctionDecl) descriptor, extensionParameter, false, extensionParameter != null ? DnsProbe.withAnnotations(memberNaming, extensionParameter.getAnnotations()) : memberNaming, valueTarget, null, false, receiverTypeOf);
                    } else {
                        receiverType = null;
                    }
                    JavaMethodDecl javaMethod = descriptor instanceof JavaMethodDecl ? (JavaMethodDecl) descriptor : null;
                    SignatureInfo predefined;
                    // Predefined signatures are looked up only for Java methods, by a qualified
                    // name built from the containing declaration and the computed method
                    // descriptor.
                    if (javaMethod != null) {
                        DeclarationNode container = javaMethod.getContainingDeclaration();
                        container.getClass();
                        String qualifiedName = SignatureUtils.getQualifiedName((AbstractTypeSubstitutor) container, FragmentUtils.computeDescriptor(javaMethod, 3));
                        predefined = (SignatureInfo) PredefinedSignatures.getAll().get(qualifiedName);
                        if (predefined != null) {
                            // A predefined entry with a sinceVersion not starting with "2."
                            // reports "Check failed." through MultiAdapter and ends the whole
                            // method with null.
                            if (predefined.getSinceVersion() != null) {
                                String version = predefined.getSinceVersion();
                                if (version == null || !IntParser.startsWith(version, "2.", false)) {
                                    MultiAdapter.throwIllegalStateMessage("Check failed.");
                                    return null;
                                }
                            }
                            // An entry that passed the version check is swapped for its
                            // replacement before its qualifiers are used.
                            if (predefined.getSinceVersion() != null) {
                                predefined = predefined.getReplacement();
                            }
                        }
                    } else {
                        predefined = null;
                    }
                    if (predefined != null) {
                        predefined.getParameterQualifiers().size();
                        ((JavaMethodDecl) descriptor).getValueParameters().size();
                    }
                    // Strict nullability needs both the strict-mode setting and the function's
                    // flag, and it is passed only to the value-parameter builds.
                    boolean strict = SharedUiKt.isStrictMode((JavaSettings) ((ResolverContext) naming.context).settings) && SharedUiKt.hasTrueFlag((FunctionDecl) descriptor);
                    List sourceParameters = source.getValueParameters();
                    sourceParameters.getClass();
                    ArrayList parameterTypes = new ArrayList(CollectionUtils2.sizeOrDefault(sourceParameters, 10));
                    for (ValueParameter parameter : (Iterable<ValueParameter>) sourceParameters) {
                        List qualifiers;
                        TypeParamQualifier typeParam;
                        // Each qualifier is chosen by the parameter's index; getOrNull gives null
                        // when the index is past the end of the qualifier list.
                        if (predefined != null && (qualifiers = predefined.getParameterQualifiers()) != null) {
                            typeParam = (TypeParamQualifier) CollectionHelpers.getOrNull(parameter.getIndex(), qualifiers);
                        } else {
                            typeParam = null;
                        }
                        OneArgFunction parameterTypeOf = new MultiCaseFunction(parameter, (byte) 16);
                        parameterTypes.add(buildSignature((FunctionDecl) descriptor, parameter, false, parameter != null ? DnsProbe.withAnnotations(memberNaming, parameter.getAnnotations()) : memberNaming, valueTarget, typeParam, strict, parameterTypeOf));
                    }
                    PropertyLike propertyLike = descriptor instanceof PropertyLike ? (PropertyLike) descriptor : null;
                    // Property-like descriptors that pass isEmptyValue are enhanced as fields, and
                    // all others as method return types.
                    TypeUseTarget returnTarget = propertyLike != null && ComposeHelpers2.isEmptyValue(propertyLike) ? TypeUseTarget.FIELD : TypeUseTarget.METHOD_RETURN_TYPE;
                    TypeParamQualifier returnQualifier = predefined != null ? predefined.getReturnQualifier() : null;
                    ModifierLayoutFlags returnTypeOf = ModifierLayoutFlags.RETURN_TYPE;
                    FunctionDecl function = (FunctionDecl) descriptor;
                    SimpleType2 enhancedReturnType = buildSignature(function, source, true, memberNaming, returnTarget, returnQualifier, false, returnTypeOf);
                    SimpleType2 declaredReturnType = descriptor.getReturnType();
                    declaredReturnType.getClass();
                    // record an enhancement marker when any declared type matches the predicate
                    boolean needsInfo = TypeSearch.contains(declaredReturnType, typePredicate, null);
                    // The return type is checked first, then the receiver, then each parameter,
                    // stopping at the first type that matches typePredicate.
                    if (!needsInfo) {
                        ReceiverParameter declaredReceiver = descriptor.getDispatchReceiverParameter();
                        if (declaredReceiver != null && TypeSearch.contains(((TypedDescriptor) declaredReceiver).getType(), typePredicate, null)) {
                            needsInfo = true;
                        } else {
                            List declaredParameters = descriptor.getValueParameters();
                            declaredParameters.getClass();
                            for (Object declaredParameter : declaredParameters) {
                                SimpleType2 parameterType = ((ValueParameter) declaredParameter).getType();
                                parameterType.getClass();
                                if (TypeSearch.contains(parameterType, typePredicate, null)) {
                                    needsInfo = true;
                                    break;
                                }
                            }
                        }
                    }
                    EventParam enhancementInfo = needsInfo ? new EventParam(EnhancementMarkers.DEFAULT, new DescriptorReference(function)) : null;
                    // When no slot was enhanced and no marker is needed, the loop leaves the block
                    // and the original descriptor goes into the result.
                    if (receiverType == null && enhancedReturnType == null) {
                        boolean anyParameterType = false;
                        for (Object parameterType : parameterTypes) {
                            if (parameterType != null) {
                                anyParameterType = true;
                                break;
                            }
                        }
                        if (!anyParameterType && enhancementInfo == null) {
                            break enhance;
                        }
                    }
                    // A receiver that was not enhanced falls back to the declared receiver type,
                    // so withEnhancedTypes always gets a full set.
                    if (receiverType == null) {
                        ReceiverParameter declaredReceiver = descriptor.getDispatchReceiverParameter();
                        if (declaredReceiver != null) {
                            receiverType = ((TypedDescriptor) declaredReceiver).getType();
                        } else {
                            receiverType = null;
                        }
                    }
                    // The i < 0 check catches int overflow of the index counter. Each null slot
                    // takes the declared type of the parameter at the same index.
                    ArrayList resolvedParameterTypes = new ArrayList(CollectionUtils2.sizeOrDefault(parameterTypes, 10));
                    int i = 0;
                    for (Object obj : parameterTypes) {
                        int i2 = i + 1;
                        if (i < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        SimpleType2 parameterType = (SimpleType2) obj;
                        if (parameterType == null) {
                            parameterType = ((ValueParameter) descriptor.getValueParameters().get(i)).getType();
                            parameterType.getClass();
                        }
                        resolvedParameterTypes.add(parameterType);
                        i = i2;
                    }
                    if (enhancedReturnType == null) {
                        enhancedReturnType = descriptor.getReturnType();
                        enhancedReturnType.getClass();
                    }
                    // Reassigning descriptor makes the add below store the enhanced copy in place
                    // of the input.
                    descriptor = function.withEnhancedTypes(receiverType, resolvedParameterTypes, enhancedReturnType, enhancementInfo);
                }
            }
            result.add(descriptor);
        }
        return result;
    }

    /**
     * Always returns TimeProvider.DEFAULT, whatever the kind.
     */
    @Override
    public Object get() {
        return TimeProvider.DEFAULT;
    }

    @Override
    public SimpleType2 getType() {
        // This type member is unsupported and always throws.
        throw new IllegalStateException("This method should not be called");
    }

    @Override
    public void onEvent(PipelineHost publishSubject, StageHandler handler) {
        // The handler must be a SuspendFunction2 or the cast throws. It is installed before the
        // pipeline's stage through the BEFORE_STAGE interceptor.
        SuspendFunction2 suspendHandler = (SuspendFunction2) handler;
        publishSubject.pipeline.intercept(StageKind.BEFORE_STAGE, new HandlerInvokeLambda(suspendHandler, null));
    }

    @Override
    public ModuleSelection checkModuleAvailability(Context context, String moduleId, ModuleVersions versions) {
        ModuleSelection selection = new ModuleSelection();
        int localVersion = versions.getLocalVersion(context, moduleId);
        selection.localVersion = localVersion;
        // A non-zero local version gives selection -1, and the remote version is then never
        // queried.
        if (localVersion != 0) {
            selection.selection = -1;
        } else {
            // The remote lookup runs only when there is no local version. A non-zero remote
            // version gives selection 1; if both are 0, selection is left unassigned.
            int remoteVersion = versions.getRemoteVersion(context, moduleId, true);
            selection.remoteVersion = remoteVersion;
            if (remoteVersion != 0) {
                selection.selection = 1;
            }
        }
        return selection;
    }

    /**
     * Prefers the matching entry from getSameUidProcesses, which relies on each built entry being
     * a ProcessEntryValue. With no match, it builds an entry from platform calls with importance 0
     * and isDefaultProcess false.
     */
    public ProcessEntry getCurrentProcessInfo(Context context) {
        context.getClass();
        int myPid = android.os.Process.myPid();
        Iterator it = getSameUidProcesses(context).iterator();
        Object match = null;
        while (it.hasNext()) {
            Object next = it.next();
            if (((ProcessEntryValue) (ProcessEntry) next).pid == myPid) {
                match = next;
                break;
            }
        }
        ProcessEntry processInfo = (ProcessEntry) match;
        if (processInfo != null) {
            return processInfo;
        }
        String processName = "";
        // API levels above 33 use Process.myProcessName, and 28 to 33 use
        // Application.getProcessName with null mapped to "". Older levels keep the empty name.
        if (Build.VERSION.SDK_INT > 33) {
            processName = android.os.Process.myProcessName();
            processName.getClass();
        } else if (Build.VERSION.SDK_INT >= 28 && (processName = Application.getProcessName()) == null) {
            processName = "";
        }
        ProcessEntryBuilder builder = new ProcessEntryBuilder();
        builder.processName = processName;
        builder.pid = myPid;
        builder.setFlags = (byte) (builder.setFlags | 1);
        builder.importance = 0;
        builder.isDefaultProcess = false;
        // OR-ing 6 after 1 sets all three assigned-field bits, the same flags getSameUidProcesses
        // produces.
        builder.setFlags = (byte) (builder.setFlags | 6);
        return builder.build();
    }

    public Logger3(byte b) {
        this.kind = b;
    }

    /**
     * The int argument is ignored, and kind is always 3.
     */
    public Logger3(int i) {
        this.kind = (byte) 3;
    }

    /**
     * Read and written only under LOCK in getInstance; volatile keeps the reference visible across
     * threads.
     */
    public static volatile Logger3 instance;

    public static final Object LOCK = new Object();

    /**
     * The enhancement argument is ignored, and kind is always 14.
     */
    public Logger3(TypeEnhancement enhancement) {
        this.kind = (byte) 14;
    }
}
