/*
 * Collects unrelated static helpers: Compose composables that drive ComposerImpl directly, plus
 * plain utilities for version-requirement decoding, line-index search, array pair splicing, byte
 * escaping, script-value conversion, number trimming and switch colors. The restart-group
 * composables share one shape. Each opens a restart group and builds a dirty bitmask from the
 * caller's flags and the composer's own comparisons. It skips its body when nothing changed,
 * otherwise emits nodes, remembers lambdas or calls children, and finally registers a restart
 * lambda built from its arguments. SafeModeExitScreen collects view-model state and hands it to
 * SafeModeExitContent, which places MathTask (title, multiplication task, SafeModeExitInput with
 * two InputText cells, SafeModeExitError) beside a keypad, while Selectable calls SelectTitle.
 * createSwitchColors, rememberTextMeasurer and rememberWindowInsetsHolder must run during
 * composition because they consume composition locals or remembered slots.
 */
package unnamed;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.tokens.SwitchTokens;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.focus.FocusState;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel;
import ru.renritec.tv.feature.paidsubscriptions.tarifs.presentation.TariffsFragment;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function2;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.focus.FocusChangedModifierKt;
import androidx.compose.ui.draw.ClipKt;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.ColorKt;
import androidx.core.os.BundleKt;
import kotlin.Pair;

/**
 * Declared abstract, yet every helper is static and is called without an instance. The Callbacks
 * methods at the end are empty, so a subclass instance does nothing on start or stop unless it
 * overrides them.
 */
public abstract class MiscHelpers implements Callbacks {
    /**
     * Returns null when table.requirements has no entry at id; otherwise builds a
     * VersionRequirementInfo from the proto's version, level, optional error code and optional
     * message. When both are set, versionFull is preferred over version, and
     * VersionTriple.INFINITY is used when neither is set.
     */
    public static VersionRequirementInfo buildCue(int id, ResourceLookup2 resourceText, VersionRequirementTable table) {
        // getClass() is called only for its side effect: a null resourceText or table throws
        // NullPointerException here, before any lookup. The same idiom null-checks arguments
        // throughout this class.
        resourceText.getClass();
        table.getClass();

        VersionRequirementProto proto = (VersionRequirementProto) CollectionUtils.getOrNull(id, table.requirements);
        if (proto == null) return null;

        // The hasX guards keep absent fields null instead of reading a proto default, so the
        // choice below can tell "not set" apart from zero.
        Integer version = proto.hasVersion() ? proto.getVersion() : null;
        // Worked example of the decoding that follows: versionFull 0x030201 gives the triple (1,
        // 2, 3), with the first component taken from the low byte. version 147 (binary 1 0010 011)
        // gives (147 & 7 = 3, (147 >> 3) & 15 = 2, (147 >> 7) & 127 = 1).
        Integer versionFull = proto.hasVersionFull() ? proto.getVersionFull() : null;

        // The full form packs major/minor/patch into bytes, the short form into 3/4/7 bits
        VersionTriple versionTriple = versionFull != null
                ? new VersionTriple(
                versionFull & 0xff,
                (versionFull >> 8) & 0xff,
                (versionFull >> 16) & 0xff
        )
                : version != null
                ? new VersionTriple(
                version & 7,
                (version >> 3) & 15,
                (version >> 7) & 127
        )
                : VersionTriple.INFINITY;

        RequirementLevelProto levelProto = proto.getLevel();
        levelProto.getClass();

        RequirementLevel level;
        // The level is mapped by enum ordinal: 0 to WARNING, 1 to ERROR, 2 to HIDDEN. The mapping
        // therefore depends on the declaration order of RequirementLevelProto, and reordering that
        // enum changes the result.
        switch (levelProto.ordinal()) {
            case 0:
                level = RequirementLevel.WARNING;
                break;
            case 1:
                level = RequirementLevel.ERROR;
                break;
            case 2:
                level = RequirementLevel.HIDDEN;
                break;
            // Any other ordinal goes to ExceptionUtils.noWhenBranchMatched; the null return is
            // reached only if that call returns normally.
            default:
                ExceptionUtils.noWhenBranchMatched();
                return null;
        }

        // The error code and the message are both optional. The message value from the proto is
        // passed through resourceText.getString rather than used directly as text.
        Integer errorCode = proto.hasErrorCode() ? Integer.valueOf(proto.getErrorCode()) : null;

        String message = proto.hasMessage() ? resourceText.getString(proto.getMessage()) : null;

        // requireNonNull makes a missing version kind fail with NullPointerException instead of
        // producing an info object without one.
        return new VersionRequirementInfo(versionTriple, Objects.requireNonNull(proto.getVersionKind()), level, errorCode, message);
    }

    public static ItemList createList() {
        return new ItemList();
    }

    /**
     * Starts from an empty ItemList made by createList and appends the elements of list with
     * addAll.
     */
    public static ItemList createListFrom(ArrayList list) {
        ItemList result = createList();
        result.addAll(list);

        return result;
    }

    /**
     * Returns the insets holder shared by the View that hosts this composition. A remembered
     * InsetsEffectLambda built from holder and view is handed to HeadersUtils.disposableEffect
     * with the holder. It must be called inside composition because it consumes a composition
     * local and uses a remembered slot.
     */
    public static InsetsHolder rememberWindowInsetsHolder(Composer composer) {
        View view;

        // The trace calls run only while a trace is recording. Each traceEventStart must stay
        // paired with the traceEventEnd before the return; the same bracketing recurs in every
        // composable below.
        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.foundation.layout.WindowInsetsHolder.Companion.current (WindowInsets.android.kt:574)");

        // Reads the hosting View from a composition local; the cast assumes that local provides a
        // View.
        view = (View) ((ComposerImpl) composer).consume(AndroidCompositionLocals_androidKt.f);

        InsetsHolder holder = getWindowInsetsHolder(view);

        // Both change checks always run, because |= on booleans does not short-circuit. Each check
        // reads and updates its own slot in the composer, so skipping one on some passes would
        // shift every later slot read.
        boolean changed = ((ComposerImpl) composer).changedInstance(holder);
        changed |= ((ComposerImpl) composer).changedInstance(view);
        Object remembered = ((ComposerImpl) composer).rememberedValue();

        // Composer.Companion.getEmpty() is the sentinel for a slot never written. The effect
        // lambda is therefore built on the first composition and rebuilt whenever holder or view
        // is a different instance.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            InsetsEffectLambda effect = new InsetsEffectLambda(holder, view, (byte) 8);

            ((ComposerImpl) composer).updateRememberedValue(effect);
            remembered = effect;
        }

        HeadersUtils.disposableEffect(holder, (OneArgFunction) remembered, (ComposerImpl) composer);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        return holder;
    }

    /**
     * Scans forward from startIndex and returns the index of the first '\n', or text.length() if
     * there is none; the newline itself is not part of the line. Example: for "ab\ncd", start 0
     * gives 2 and start 3 gives 5. A startIndex at or past the end returns the length without
     * reading, while a negative one makes charAt throw.
     */
    public static final int indexOfLineEnd(CharSequence text, int startIndex) {
        int length = text.length();

        for (int i = startIndex; i < length; i++)
            if (text.charAt(i) == '\n')
                return i;

        return text.length();
    }

    /**
     * Scans backward and returns the index just after the nearest '\n' before startIndex, or 0 at
     * the start of the text. Because it tests charAt(i - 1), startIndex may equal the length.
     * Example: for "ab\ncd", start 4 tests 'c', then '\n', and returns 3; start 0 returns 0
     * without reading.
     */
    public static final int indexOfLineStart(CharSequence text, int startIndex) {
        for (int i = startIndex; i > 0; i--)
            if (text.charAt(i - 1) == '\n')
                return i;

        return 0;
    }

    /**
     * Throwing null raises NullPointerException, so every call ends abruptly and never returns to
     * the caller.
     */
    public static void fail() {
        throw null;
    }

    /**
     * Returns the shared EmptyState.EMPTY instance; no new object is created.
     */
    public static EmptyState getEmptyInstance() {
        return EmptyState.EMPTY;
    }

    /**
     * Returns the result carried by a ParentDataResult in the parent data, or null when the parent
     * data is absent or of any other type.
     */
    public static final Object extractResult(IntrinsicMeasureScope intrinsicMeasureScope) {
        Object maybeResult = intrinsicMeasureScope.getParentData();

        return maybeResult instanceof ParentDataResult result ? result.getResult() : null;
    }

    /**
     * Returns the state flow of the first PlaybackPlugin in the player's registry, or null. A
     * missing plugin is signalled by an IllegalStateException that the catch turns into a
     * FailureResult, so the caller never sees it. Any other Throwable raised while iterating or
     * wrapping the state is swallowed the same way.
     */
    public static final kotlinx.coroutines.flow.StateFlow getPlaybackPlugin(PlayerState playerState) {
        Object result;

        try {
            // Only the first matching plugin is used: the loop breaks as soon as one is found, so
            // later PlaybackPlugin entries are never looked at.
            PlaybackPlugin plugin = null;

            Iterator iterator = playerState.pluginRegistry.plugins.iterator();
            while (iterator.hasNext()) {
                Object candidate = iterator.next();
                if (candidate instanceof PlaybackPlugin found) {
                    plugin = found;
                    break;
                }
            }

            if (plugin == null)
                throw new IllegalStateException((PlaybackPlugin.class + " plugin not attached to the player").toString());

            result = FlowUtils.asStateFlow(plugin.state);

        } catch (Throwable e) {
            result = new FailureResult(e);
        }

        // A FailureResult becomes null; any other result is cast to StateFlow and returned.
        return (kotlinx.coroutines.flow.StateFlow) (!(result instanceof FailureResult) ? result : null);
    }

    /**
     * Returns one InsetsHolder per View and creates it on the first request. The lookup and the
     * insert both happen under the map's lock, so two threads asking for the same View get the
     * same holder. WeakHashMap holds its View keys weakly, so the map alone does not keep a View
     * alive.
     */
    public static InsetsHolder getWindowInsetsHolder(View view) {
        synchronized (InsetsHolder.INSTANCES) {
            WeakHashMap map = InsetsHolder.INSTANCES;
            InsetsHolder result = (InsetsHolder) map.get(view);

            if (result == null) {
                result = new InsetsHolder(view);
                map.put(view, result);
            }

            return result;
        }
    }

    /**
     * Returns the five-bit field whose lowest bit sits at position most_significant_bit. The
     * argument is used as a right shift, and (1 << 5) - 1 = 31 masks off everything above.
     * Example: argb 0x7C00 with shift 10 gives 31, and with shift 5 gives 0.
     */
    public static final int extractBits(int argb, int most_significant_bit) {
        return (argb >> most_significant_bit) & ((1 << 5) - 1);
    }

    /**
     * True only for the ASCII digits '0' to '9'. ':' is the character right after '9', so the
     * half-open range from '0' up to ':' covers exactly ten characters. Digits from other scripts
     * return false.
     */
    public static final boolean isDigit(char c) {
        char[] bounds = {'0', ':'};
        return (bounds[0] <= c) && (c < bounds[1]);
    }

    /**
     * Creates a TariffsFragment whose arguments travel in a Bundle. Only productCode is
     * null-checked; title, subtitle, tariffCode and videoId may be null and are stored as given.
     * arg_is_from_player and arg_is_recover are always false from this factory.
     */
    public static TariffsFragment newTariffsFragment(String title, String subtitle, String productCode, String tariffCode, String videoId) {
        productCode.getClass();

        TariffsFragment fragment = new TariffsFragment();

        Pair[] eventParams = {
                new Pair("arg_title", title),
                new Pair("arg_subtitle", subtitle),
                new Pair("arg_product_code", productCode),
                new Pair("arg_tariff_code", tariffCode),
                new Pair("arg_is_from_player", false),
                new Pair("arg_is_recover", false),
                new Pair("arg_video_id", videoId),
        };

        // The Bundle built by bundleOf from the pairs is passed to the fragment's T method before
        // the fragment is returned.
        fragment.T(BundleKt.bundleOf(eventParams));

        return fragment;
    }

    /**
     * Returns a TextMeasurerState that is remembered across compositions. It is rebuilt only when
     * the font resolver, density or layout direction read from composition locals changes.
     */
    public static final TextMeasurerState rememberTextMeasurer(Composer composer) {
        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.ui.text.rememberTextMeasurer (TextMeasurerHelper.kt:41)");

        FontResolver fontFamilyResolver = (FontResolver) ((ComposerImpl) composer).consume(CompositionLocals.LOCAL_FONT_RESOLVER);
        DensityConverter localDensity = (DensityConverter) ((ComposerImpl) composer).consume(CompositionLocals.LOCAL_DENSITY);
        LayoutDirection localLayoutDirection = (LayoutDirection) ((ComposerImpl) composer).consume(CompositionLocals.LOCAL_LAYOUT_DIRECTION);

        // The non-short-circuit | makes all four change checks run on every call, which keeps the
        // composer's slot reads in the same order each time. Layout direction is compared by its
        // ordinal, and changed(8) always compares the same constant.
        boolean invalid = ((ComposerImpl) composer).changed(fontFamilyResolver)
                | ((ComposerImpl) composer).changed(localDensity)
                | ((ComposerImpl) composer).changed(localLayoutDirection.ordinal())
                | ((ComposerImpl) composer).changed(8);

        Object remembered = ((ComposerImpl) composer).rememberedValue();

        // Builds a new measurer on the first composition (empty slot) or when any input differs;
        // otherwise the remembered instance is reused unchanged.
        if (invalid || remembered == Composer.Companion.getEmpty()) {
            TextMeasurerState result = new TextMeasurerState(fontFamilyResolver, localDensity, localLayoutDirection);
            ((ComposerImpl) composer).updateRememberedValue(result);
            remembered = result;
        }
        TextMeasurerState measurer = (TextMeasurerState) remembered;

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        return measurer;
    }

    /**
     * Removes leading zeros after a sign so that exactly ten characters remain between the sign
     * and the dash. The input comes back unchanged in four cases: it is shorter than
     * sipUsernameLength + 12, it does not start with '+' or '-', the dash position from
     * StringUtils.indexOf is below 12, or eleven or more characters already follow the leading
     * zeros.
     */
    public static final String normalizeNumber(int sipUsernameLength, String input) {
        if (input.length() < sipUsernameLength + 12 || !StringUtils.contains("+-", input.charAt(0)))
            return input;

        int indexOfDash = StringUtils.indexOf(input, '-', 1, 4);

        if (indexOfDash < 12)
            return input;

        // index of the last zero that directly follows the sign
        int zeroIndex = 0;
        while (input.charAt(zeroIndex + 1) == '0')
            zeroIndex++;

        // indexOfDash - zeroIndex - 1 characters lie between the last leading zero and the dash.
        // When that count is 11 or more, cutting down to ten would drop a non-zero character, so
        // the input is returned as is.
        if (indexOfDash - zeroIndex >= 12)
            return input;

        // Example with sipUsernameLength of 5 or less: "+001234567890-abc" has its dash at 13 and
        // zeroIndex 2. 13 - 2 = 11 passes the check and fromIndex is 3. The result is "+" followed
        // by the input from index 3, giving "+1234567890-abc". Everything from the dash onward is
        // kept untouched.
        int fromIndex = indexOfDash - 10;
        if (fromIndex >= 1) {
            CharSequence normalized;

            if (fromIndex == 1) {
                normalized = input.subSequence(0, input.length());
            } else {
                // The capacity input.length() - (indexOfDash - 11) equals the final length: in the
                // example, 17 - 2 = 15, the length of "+1234567890-abc".
                StringBuilder builder = new StringBuilder(input.length() - (indexOfDash - 11));
                builder.append(input, 0, 1);
                builder.append(input, fromIndex, input.length());
                normalized = builder;
            }

            return normalized.toString();
        }

        MultiAdapter.throwIndexOutOfBoundsMessage(CommonUtils2.concatIntAndString(fromIndex, "End index (", ") is less than start index (1)."));

        return null;
    }

    /**
     * Appends item to wrapper.pendingItems and creates the list on first use. Every Exception is
     * caught and dropped, so a failed append leaves no trace; Errors still propagate.
     */
    public static final void appendToList(FragmentTransactionWrapper wrapper, PendingItem item) {
        try {
            ArrayList list = wrapper.pendingItems;

            if (list == null) {
                list = new ArrayList<>();
                wrapper.pendingItems = list;
            }

            list.add(item);

        } catch (Exception e) {
        }
    }

    /**
     * Null-checks modifier, then returns it chained with a composed element whose factory is a
     * ComposeLambdaDispatcher2 constructed with the byte 9.
     */
    public static Modifier composedModifier(Modifier modifier) {
        modifier.getClass();

        ComposeLambdaDispatcher2 factory = new ComposeLambdaDispatcher2((byte) 9);
        return OnInvoke.composed(modifier, factory);
    }

    /**
     * True for every Flexibility except INFLEXIBLE, including a null argument, since null is not
     * equal to INFLEXIBLE.
     */
    public static final boolean isNotInflexible(Flexibility flexibility) {
        return flexibility != Flexibility.INFLEXIBLE;
    }

    /**
     * If RECORD_AUDIO is already granted, the view model gets GRANTED_ACTION at once and no
     * request is made. Otherwise a permission request is launched. Its result goes to the view
     * model's onSpeechRecognitionPermissionRequestResult through an ActionDispatchFunction
     * reference that carries that method's name and signature.
     */
    public static final void requestRecordAudioPermission(SpeechRecognizerViewModel speechRecognizerViewModel, PermissionManager permissionManager) {
        speechRecognizerViewModel.getClass();
        permissionManager.getClass();

        if (permissionManager.checkPermissionStatus("android.permission.RECORD_AUDIO") == PermissionStatus.Granted) {
            speechRecognizerViewModel.handleAction(RetryableError.GRANTED_ACTION);
            return;
        }

        permissionManager.requestPermissions(
                new ActionDispatchFunction(
                        1, speechRecognizerViewModel, SpeechRecognizerViewModel.class,
                        "onSpeechRecognitionPermissionRequestResult",
                        "onSpeechRecognitionPermissionRequestResult(Lru/renritec/core/permissions/RequestPermissionLauncherDelegate$PermissionRequestResult;)V",
                        0, (byte) 13
                ), "android.permission.RECORD_AUDIO");
    }

    /**
     * Every result has zero bounds on all four sides plus the given text.
     */
    public static BoundedText newTnf(int ruleIndex, String text) {
        return new BoundedText(new IntBounds(0, 0, 0, 0), text);
    }

    /**
     * Builds an escaped, printable copy of the input. i runs from 0 while i < input.F(), and each
     * value input.a(i) is escaped. Bell, backspace, tab, newline, vertical tab, form feed,
     * carriage return, double quote, apostrophe and backslash get their short backslash escapes.
     * Printable ASCII from 32 to 126 is copied as is.
     */
    public static String escapeBytes(com.google.android.gms.internal.cast.b input) {
        int c;

        StringBuilder builder = new StringBuilder(input.F());

        for (int i = 0; i < input.F(); ++i) {
            c = input.a(i);
            switch (c) {
                case 7:
                    builder.append("\\a");
                    break;
                case 8:
                    builder.append("\\b");
                    break;
                case 9:
                    builder.append("\\t");
                    break;
                case 10:
                    builder.append("\\n");
                    break;
                case 11:
                    builder.append("\\v");
                    break;
                case 12:
                    builder.append("\\f");
                    break;
                case 13:
                    builder.append("\\r");
                    break;
                case 34:
                    builder.append("\\\"");
                    break;
                case 39:
                    builder.append("\\\'");
                    break;
                case 92:
                    builder.append("\\\\");
                    break;
                default:
                    if (c < 32 || c > 126) {
                        // non-printable bytes are written as three octal digits
                        builder.append('\\');
                        // Each octal digit is masked to the bits it needs, so value 200 prints as
                        // \310 (digits 3, 1, 0). -56, whose low eight bits are also 200, prints
                        // the same, because only the low eight bits reach the output.
                        builder.append((char) ((c >>> 6 & 3) + 48));
                        builder.append((char) ((c >>> 3 & 7) + 48));
                        builder.append((char) (((c) & 7) + 48));
                    } else {
                        builder.append((char) c);
                    }
            }
        }

        return builder.toString();
    }

    /**
     * Converts plain Java values into script values recursively: null to NULL_VALUE, String to
     * ScriptString, Double, Long and Integer to a ScriptNumber holding a double, Boolean to
     * ScriptBoolean, Map to JsObject and List to ScriptArray. Any other type, such as Float, Short
     * or an array, goes to throwIllegalArgumentMessage.
     */
    public static ScriptValue toJsonElement(Object obj) {
        if (obj == null)
            return ScriptValue.NULL_VALUE;
        if (obj instanceof String)
            return new ScriptString((String) obj);
        if (obj instanceof Double)
            return new ScriptNumber((Double) obj);
        // Long goes through doubleValue, so values beyond 2^53 lose precision: 9007199254740993
        // becomes 9007199254740992.
        if (obj instanceof Long)
            return new ScriptNumber(((Long) obj).doubleValue());
        if (obj instanceof Integer)
            return new ScriptNumber(((Integer) obj).doubleValue());
        if (obj instanceof Boolean)
            return new ScriptBoolean((Boolean) obj);

        if (obj instanceof Map) {
            Map<Object, Object> map = (Map) obj;
            JsObject object = new JsObject();
            String key;
            ScriptValue value;

            // Each value is converted before the null-key test, so an unsupported value under a
            // null key is still rejected even though the entry is skipped. Non-String keys become
            // property names through toString, so the keys 1 and "1" both target the property "1".
            for (Object key1 : map.keySet()) {
                value = toJsonElement(map.get(key1));
                if (key1 == null)
                    continue;

                key = key1 instanceof String ? (String) key1 : key1.toString();
                object.setProperty(key, value);
            }

            return object;
        }

        if (obj instanceof List) {
            List list = (List) obj;
            ScriptArray array = new ScriptArray();
            ScriptValue value;
            for (Object element : list) {
                value = toJsonElement(element);
                array.set(array.length(), value);
            }

            return array;
        }

        MultiAdapter.throwIllegalArgumentMessage("Invalid value type");
        return null;
    }

    /**
     * Checks only the first size entries; entries at index size and beyond are not inspected. A
     * size above objects.length throws ArrayIndexOutOfBoundsException once the loop passes the end
     * without finding a null. The message names the first null index, for example "at index 2".
     */
    public static void checkNonNullElements(int size, Object[] objects) {
        for (int i = 0; i < size; ++i) {
            if (objects[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }

    /**
     * Maps an Item by getType() - 1: type 2 becomes a string, 3 a number, 4 a boolean, and 5 a
     * ScriptCall. For a call, the children are converted recursively and passed with the item's
     * name. A null item gives UNDEFINED_VALUE; type 1 and any other value go to
     * throwIllegalArgumentMessage.
     */
    public static ScriptValue convertEntity(Item item) {
        if (item == null)
            return ScriptValue.UNDEFINED_VALUE;

        int type = item.getType() - 1;

        switch (type) {
            case 1:
                // A string item without a value yields the shared EMPTY_STRING, whereas number and
                // boolean items without a value yield wrappers around null.
                if (item.hasStringValue())
                    return new ScriptString(item.getStringValue());
                return ScriptValue.EMPTY_STRING;
            case 2:
                if (item.hasNumberValue())
                    return new ScriptNumber(item.getNumberValue());
                return new ScriptNumber(null);
            case 3:
                if (item.hasBooleanValue())
                    return new ScriptBoolean(item.getBooleanValue());
                return new ScriptBoolean(null);
            case 4:
                ArrayList arrayList = new ArrayList();
                for (Item it : (List<Item>) item.getChildren()) {
                    arrayList.add(convertEntity(it));
                }

                String name = item.getName();
                return new ScriptCall(name, arrayList);
            default:
                MultiAdapter.throwIllegalArgumentMessage("Unknown type found. Cannot convert entity");
                return null;
        }
    }

    /**
     * Works out the field's input phase and its label and text colors. It passes these, together
     * with a remembered lambda holding all of the decoration content, to transition on
     * TEXT_FIELD_TRANSITION. The transformed text is remembered per value and visual
     * transformation.
     */
    public static final void CommonDecorationBox(String value, SuspendFunction2 innerTextField, AlignmentHolder visualTransformation,
            SuspendFunction2 label, SuspendFunction2 placeholder, SuspendFunction2 leadingIcon, SuspendFunction2 trailingIcon,
            boolean singleLine, boolean enabled, boolean isError, SourceProvider interactionSource, ImageHolder contentPadding,
            ShapeSpec shape, FieldColors colors, ComposableLambdaImpl border, Composer composer, int changed, int changed1) {
        Integer zero = 0;
        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(418608794);
        int dirty;
        // Parameter k owns bits 3k+1 to 3k+3 of the change mask, and bit 0 is kept for a forced
        // recomposition. When the caller left a slot at zero, the composer compares the argument
        // itself and writes the slot's "different" value (4 here, 32 for value) or its "same"
        // value (2 here, 16 for value). A slot the caller already filled is trusted as is.
        // Parameters beyond the tenth continue in dirty1, starting again at bit 1.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(1) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(value) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(innerTextField) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(visualTransformation) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changedInstance(label) ? 16384 : 8192;
        }

        if ((changed & 0x30000) == 0) {
            dirty |= composerImpl.changedInstance(placeholder) ? 131072 : 65536;
        }

        if ((changed & 0x180000) == 0) {
            dirty |= composerImpl.changedInstance(leadingIcon) ? 1048576 : 524288;
        }

        if ((changed & 0xc00000) == 0) {
            dirty |= composerImpl.changedInstance(trailingIcon) ? 8388608 : 4194304;
        }

        if ((changed & 0x6000000) == 0) {
            dirty |= composerImpl.changed(singleLine) ? 67108864 : 33554432;
        }

        if ((changed & 0x30000000) == 0) {
            dirty |= composerImpl.changed(enabled) ? 536870912 : 268435456;
        }

        int dirty1;
        if ((changed1 & 6) == 0) {
            dirty1 = changed1 | (composerImpl.changed(isError) ? 4 : 2);
        } else {
            dirty1 = changed1;
        }

        if ((changed1 & 0x30) == 0) {
            dirty1 |= composerImpl.changed(interactionSource) ? 32 : 16;
        }

        if ((changed1 & 0x180) == 0) {
            dirty1 |= composerImpl.changed(contentPadding) ? 256 : 128;
        }

        if ((changed1 & 0xc00) == 0) {
            dirty1 |= composerImpl.changed(shape) ? 2048 : 1024;
        }

        if ((changed1 & 0x6000) == 0) {
            dirty1 |= composerImpl.changed(colors) ? 16384 : 8192;
        }

        if ((changed1 & 0x30000) == 0) {
            dirty1 |= composerImpl.changedInstance(border) ? 131072 : 65536;
        }

        // Skip test: 0x12492493 selects bit 0 plus the "same" bit of each of the ten slots, and
        // 306783378 (0x12492492) is that pattern with bit 0 clear. The body is therefore skipped
        // only when nothing is forced and every parameter compared the same; 0x12493 against 74898
        // (0x12492) does the same for the six slots in dirty1.
        if (composerImpl.shouldExecute((dirty & 0x12492493) != 306783378 || (dirty1 & 0x12493) != 74898, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("androidx.compose.material.CommonDecorationBox (TextFieldImpl.kt:78)");

            // 32 and 2048 are the "different" values of the value and visualTransformation slots.
            // The remembered TransformedText is recomputed only when one of those two changed, or
            // on the first composition.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0) | ((dirty & 0x1c00) == 2048 ? 1 : 0);

            Object remembered = composerImpl.rememberedValue();

            if ((invalid != 0) || (remembered == Composer.Companion.getEmpty())) {
                remembered = visualTransformation.filter(new AnnotatedText(value));
                composerImpl.updateRememberedValue(remembered);
            }

            // The phase below is judged on the transformed text, so a transformation that adds
            // characters makes an empty value count as not empty.
            String transformedText = ((TransformedText) remembered).text.value;

            InputPhase inputState;
            // Focus wins over content: a focused field is Focused even when empty. dirty1 >> 3 &
            // 0xe moves the interactionSource slot (bits 4-6 of dirty1) into slot 0 for
            // collectIsFocusedAsState.
            if ((Boolean) FocusInteractionKt.collectIsFocusedAsState(interactionSource, composerImpl, dirty1 >> 3 & 0xe).getValue()) {
                inputState = InputPhase.Focused;
            } else if (transformedText.length() == 0) {
                inputState = InputPhase.UnfocusedEmpty;
            } else {
                inputState = InputPhase.UnfocusedNotEmpty;
            }

            // The label color lambda captures colors, enabled, isError and interactionSource. It
            // is invoked with the phase and yields a ColorConstants whose value is read below.
            LabelColorLambda labelColor = new LabelColorLambda(colors, enabled, isError, interactionSource);

            TypographyStyles typography = AndroidHelper.getTypography(composerImpl);
            TextStyle bodyStyle = typography.bodyStyle;
            TextStyle captionStyle = typography.captionStyle;
            long bodyStyleColor = bodyStyle.getColor();
            long unspecified = ColorKt.UnspecifiedColor;

            // only one of the two styles defines its own color
            boolean shouldOverrideTextStyleColor;
            // Example: an unspecified body color with a specified caption color sets the flag,
            // while both specified or both unspecified clear it.
            if ((bodyStyleColor == unspecified) && !(captionStyle.getColor() == unspecified)
                    || !(bodyStyle.getColor() == unspecified) && (captionStyle.getColor() == unspecified)) {
                shouldOverrideTextStyleColor = true;
            } else {
                shouldOverrideTextStyleColor = false;
            }

            RetryableError transition = RetryableError.TEXT_FIELD_TRANSITION;

            // Each if/else branch opens its own replace group with a distinct key, including the
            // empty else groups. This lets the composer tell which branch produced the slots and
            // discard them when the branch flips, instead of reusing them for the other branch;
            // the same holds in the later composables.
            composerImpl.startReplaceGroup(-1443813555);
            long captionColor = AndroidHelper.getTypography(composerImpl).captionStyle.getColor();

            if (shouldOverrideTextStyleColor) {
                composerImpl.startReplaceGroup(-887928539);

                // With the flag set, a caption color equal to the constant 16L is replaced by the
                // label color for the current phase. The body color below follows the same rule.
                if (captionColor == 16L)
                    captionColor = ((ColorConstants) labelColor.invoke(inputState, composerImpl, zero)).value;
                composerImpl.endReplaceGroup();

            } else {
                composerImpl.startReplaceGroup(1218284988);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();

            composerImpl.startReplaceGroup(-1443806289);
            long bodyColor = AndroidHelper.getTypography(composerImpl).bodyStyle.getColor();

            if (shouldOverrideTextStyleColor) {
                composerImpl.startReplaceGroup(-1026713946);

                if (bodyColor == 16L)
                    bodyColor = ((ColorConstants) labelColor.invoke(inputState, composerImpl, zero)).value;
                composerImpl.endReplaceGroup();

            } else {
                composerImpl.startReplaceGroup(798166043);
                composerImpl.endReplaceGroup();
            }
            composerImpl.endReplaceGroup();

            // The content lambda is remembered under its own key with every decoration input
            // captured. label != null tells the transition whether a label is present, and the
            // final int carries the flags for that call.
            transition.transition(inputState, captionColor, bodyColor, labelColor, label != null,
                    ComposableLambdaKt.rememberComposableLambda(33336375, true, new DecorationContentLambda(
                            label, placeholder, transformedText, colors, enabled, isError, interactionSource,
                            leadingIcon, trailingIcon, shape, innerTextField, singleLine, contentPadding,
                            shouldOverrideTextStyleColor, border
                    ), composerImpl, 54),
                    composerImpl, 1769472);

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();
        } else {
            composerImpl.skipToGroupEnd();
        }

        // endRestartGroup returns null when no restart is needed. Otherwise the scope gets a
        // lambda that calls this function again with the same arguments and the caller's original
        // flags, not the computed dirty masks.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ConfiguredInvoker(
                    value, innerTextField, visualTransformation, label, placeholder, leadingIcon, trailingIcon, singleLine,
                    enabled, isError, interactionSource, contentPadding, shape, colors, border, changed, changed1
            ));
        }
    }

    /**
     * Places MathTask and a keypad of width 156 side by side in a full-size row centered both
     * ways, with a spacer of 50 between them. The keypad's handler is a remembered KeypadLambda
     * that wraps onBackspace and onNumber.
     */
    public static final void SafeModeExitContent(Modifier modifier, boolean retryButtonVisibility, EventParam eventParam, String input, boolean inputError, NoArgAction onBackspace, OneArgFunction onNumber, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(-345725338);

        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(retryButtonVisibility) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(eventParam) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(input) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(inputError) ? 16384 : 8192;
        }

        if ((0x30000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onBackspace) ? 131072 : 65536;
        }

        if ((0x180000 & changed) == 0) {
            dirty |= composerImpl.changedInstance(onNumber) ? 1048576 : 524288;
        }

        // Seven parameters, so the skip pattern is 0x92492 (599186) under the mask 0x92493.
        if (composerImpl.shouldExecute((0x92493 & dirty) != 599186, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.safemode.exit.presentation.Content (SafeModeExitScreen.kt:66)");

            Modifier layoutModifier = SizeKt.fillMaxSize(modifier, 1.0F);

            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getCenter(), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composerImpl, 54);

            // Row emission: the node is created on first insertion or reused afterwards, and its
            // measure policy, composition locals, key hash and modifier are then pushed through
            // the ComposeUiNode setters. The same sequence recurs in every composable below that
            // emits a Row, Column or Box.
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);

            androidx.compose.runtime.CompositionLocalMap localMap = composerImpl.getCurrentCompositionLocalMap();

            Modifier combinedModifier = ComposedModifierKt.materializeModifier(composerImpl, layoutModifier);

            DefaultsHolder2.defaultInstance.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();

            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);
            } else composerImpl.useNode();

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap);

            Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();

            // The key hash is written only on insertion or when the value stored in that slot
            // differs, which spares a node update on every recomposition.
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), compositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, compositeKeyHash, keyHashSetter);
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetModifier(), combinedModifier);

            // MathTask receives a null modifier and dirty & 0xfff0. That mask keeps slots 1-4
            // (bits 4-15), which hold retryButtonVisibility, eventParam, input and inputError and
            // line up with MathTask's isVisible, operands, answer and isError slots, so MathTask
            // can trust those flags. Slot 0 and the force bit are cleared.
            MathTask(null, retryButtonVisibility, eventParam, input, inputError, composerImpl, dirty & 0xfff0);

            CompatHelpers.horizontalSpacer(50.0F, null, composerImpl, 6);

            Modifier keypadModifier = SizeModifiers.width(Modifier.Companion, 156.0F);

            // 131072 and 1048576 are the "different" values of the onBackspace and onNumber slots.
            // Either one, or an empty slot, rebuilds KeypadLambda.
            int invalid = ((0x70000 & dirty) == 131072 ? 1 : 0) | ((dirty & 0x380000) == 1048576 ? 1 : 0);

            Object remembered = composerImpl.rememberedValue();

            if ((invalid != 0) || (remembered == Composer.Companion.getEmpty())) {
                remembered = new KeypadLambda(onBackspace, onNumber, (byte) 2);
                composerImpl.updateRememberedValue(remembered);
            }
            FragmentUtils.keypad(keypadModifier, true, (SuspendFunction2) remembered, composerImpl, 54);

            // endNode closes the row opened by startReusableNode; every node that is started must
            // be ended before endRestartGroup.
            composerImpl.endNode();

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();

        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ContentRestart(
                    modifier, retryButtonVisibility, eventParam, input, inputError,
                    onBackspace, onNumber, changed
            ));
        }
    }

    /**
     * Shows content with contentColor and, when present, textStyle. Bit 2 of defaults means
     * textStyle was omitted: it then becomes null, and content is invoked directly instead of
     * through provideTextStyle.
     */
    public static final void Decoration(long contentColor, TextStyle textStyle, SuspendFunction2 content, Composer composer, int changed, int defaults) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(2064632657);

        // contentColor is always compared by the composer, and the result is OR-ed with whatever
        // the caller put in the mask.
        int dirty = (composerImpl.changed(contentColor) ? 4 : 2) | changed;
        int textStyleDefault = defaults & 2;

        int dirty1;
        if (textStyleDefault != 0) {
            // A defaulted textStyle slot is filled with 0x30, both low bits of the slot, so it is
            // treated as fixed and never compared.
            dirty1 = dirty | 0x30;
        } else {
            dirty1 = dirty | (composerImpl.changed(textStyle) ? 32 : 16);
        }

        if ((defaults & 4) != 0) {
            dirty1 |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty1 |= composerImpl.changed(null) ? 256 : 128;
        }

        int dirty2 = dirty1 | (composerImpl.changedInstance(content) ? 2048 : 1024);

        // Four slots: the mask 0x493 is compared against 1170 (0x492).
        if (composerImpl.shouldExecute((dirty2 & 0x493) != 1170, dirty2 & 1)) {
            if (textStyleDefault != 0) {
                textStyle = null;
            }

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("androidx.compose.material.Decoration (TextFieldImpl.kt:236)");

            ComposableLambdaImpl decorationContent = ComposableLambdaKt.rememberComposableLambda(-650790565, true, new DecorationLambda(contentColor, null, content), composerImpl, 54);

            if (textStyle != null) {
                composerImpl.startReplaceGroup(-162880673);
                // dirty2 >> 3 & 0xe moves textStyle's slot into slot 0 for provideTextStyle, and
                // 0x30 fills the lambda's slot as fixed.
                TextComponents.provideTextStyle(textStyle, decorationContent, composerImpl, dirty2 >> 3 & 0xe | 0x30);

            } else {
                composerImpl.startReplaceGroup(-162879037);
                decorationContent.invoke(composerImpl, Integer.valueOf(6));
            }

            composerImpl.endReplaceGroup();

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();

        } else {
            composerImpl.skipToGroupEnd();
        }

        // The restart lambda receives textStyle after the nulling above, together with defaults,
        // so a defaulted style stays null on restart.
        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new DecorationRestart(
                    contentColor, textStyle, content, changed, defaults
            ));
        }
    }

    /**
     * Shows one line of error text from a string resource in a row: 17 sp font, 20 sp line height,
     * letter spacing built from 0.5 through spDouble, emphasized weight, default family and the
     * ERROR palette color. MathTask always composes it and sets its alpha to 1 or 0 depending on
     * isError.
     */
    public static final void SafeModeExitError(Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(-473346321);
        int dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;

        // Only the modifier is tracked, so the skip test is (dirty & 3) != 2.
        if (composerImpl.shouldExecute((dirty & 3) != 2, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.safemode.exit.presentation.Error (SafeModeExitScreen.kt:156)");

            androidx.compose.ui.Alignment.Vertical alignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();

            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composerImpl, 48);
            int rowCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);

            androidx.compose.runtime.CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();

            Modifier rowCombinedModifier = ComposedModifierKt.materializeModifier(composerImpl, modifier);

            DefaultsHolder2.defaultInstance.getClass();
            Function0 rowFactory = ComposeUiNode.Companion.getConstructor();

            composerImpl.startReusableNode();

            if (composerImpl.getInserting()) {
                composerImpl.createNode(rowFactory);

            } else {
                composerImpl.useNode();
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocalMap);

            Function2 rowHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), rowCompositeKeyHash))
                AnimationSpecs2.setCompositeHash(composerImpl, rowCompositeKeyHash, rowHashSetter);

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetModifier(), rowCombinedModifier);

            String errorText = StringResources_androidKt.stringResource(2131952447, composerImpl, 0);
            long fontSize = TextUnitKt.getSp(17);
            long lineHeight = TextUnitKt.getSp(20);
            long letterSpacing = ContextMenuColors.spDouble(0.5);

            FontWeight fontWeight = FontWeight.EMPHASIZED;

            FontFamily fontFamily = FontFamilies.DEFAULT;

            TextViews.text(errorText, null, ColorPalette3.ERROR, fontSize, fontWeight, fontFamily, letterSpacing, null, lineHeight, 0, false, 0, 0, null, composerImpl, 102260736, 48, 259626);

            composerImpl.endNode();

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();

        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();

        if (scopeUpdate != null)
            scopeUpdate.updateScope(new ActionInvoker2(modifier, changed, (byte) 10));
    }

    /**
     * Shows the first two characters of input in two InputText cells separated by a spacer of 8.
     * Further characters are not shown, and a missing character shows as an empty cell. Despite
     * the argument order, the slots follow input (slot 0) and inputError (slot 1).
     */
    public static final void SafeModeExitInput(int changed, Composer composer, String input, boolean inputError) {
        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(421988099);
        int dirty;

        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(input) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(inputError) ? 32 : 16;
        }

        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.safemode.exit.presentation.Input (SafeModeExitScreen.kt:137)");

            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composerImpl, 0);
            int rowCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);

            androidx.compose.runtime.CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();

            Modifier rowCombinedModifier = ComposedModifierKt.materializeModifier(composerImpl, Modifier.Companion);

            DefaultsHolder2.defaultInstance.getClass();
            Function0 rowFactory = ComposeUiNode.Companion.getConstructor();

            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(rowFactory);
            } else composerImpl.useNode();

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocalMap);

            Function2 rowHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();

            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), rowCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, rowCompositeKeyHash, rowHashSetter);
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetModifier(), rowCombinedModifier);

            // A null character from getOrNull becomes an empty cell text just below.
            Character firstChar = StringUtils.getOrNull(0, input);
            String firstText = (firstChar != null) ? String.valueOf(firstChar.charValue()) : null;

            if (firstText == null) {
                firstText = "";
            }

            Character secondChar = StringUtils.getOrNull(1, input);
            String secondText = (secondChar != null) ? String.valueOf(secondChar.charValue()) : null;

            if (secondText == null) {
                secondText = "";
            }

            // the cell that receives the next digit is highlighted
            boolean firstActive = input.length() == 0;
            // Highlighting by input length: "" highlights the first cell. "7" highlights the
            // second, with texts "7" and "". "42" also highlights the second, with texts "4" and
            // "2". errorFlags passes inputError's slot (bits 4-6) on to InputText's isError slot.
            int errorFlags = dirty & 0x70;
            InputText(firstText, inputError, firstActive, composerImpl, errorFlags);

            CompatHelpers.horizontalSpacer(8.0F, null, composerImpl, 6);

            InputText(secondText, inputError, input.length() > 0, composerImpl, errorFlags);

            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();

        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new InputRestart(
                    input, inputError, changed, (byte) 3
            ));
        }
    }

    /**
     * Draws one 60 by 60 cell with a border of width 1, rounded at 16, and the text in the title
     * style. The border is ACCENT when active, otherwise ERROR when isError, otherwise OUTLINE, so
     * an active cell never shows the error color.
     */
    public static final void InputText(String text, boolean isError, boolean isActive, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(-245661454);
        int dirty;

        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(isError) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(isActive) ? 256 : 128;
        }

        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.safemode.exit.presentation.InputText (SafeModeExitScreen.kt:178)");

            long borderColor = isActive ? ColorPalette3.ACCENT : (isError ? ColorPalette3.ERROR : ColorPalette3.OUTLINE);

            Modifier baseModifier = SizeModifiers.size(Modifier.Companion, 60.0F, 60.0F);

            TvCornerRadiusTokens.getCornerRadius(composerImpl).getClass();

            Modifier borderModifier = androidx.compose.foundation.layout.b.r(
                    ComposeUtils2.border(1.0F, borderColor, baseModifier, DpUtils.roundedShape(16.0F)),
                    2
            );
            TextStyle textStyle = TypographyTokens.getTokensTypography(composerImpl).title;

            // dirty & 0xe forwards only the text slot; TextViews.text compares its other inputs
            // itself.
            TextViews.text(text, borderModifier, ColorPrimary.DEFAULT, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composerImpl, dirty & 0xe, 0, 131064);

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();

        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();

        if (scopeUpdate != null)
            scopeUpdate.updateScope(new MultiRestart(changed,
                    text, isError, isActive
            ));
    }

    /**
     * A horizontally centered column holding the title, the multiplication task, the input cells
     * and the error line. The title comes from one of two string resources, picked by isVisible.
     */
    public static final void MathTask(Modifier modifier, boolean isVisible, EventParam operands, String answer, boolean isError, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(-864561923);
        // changed | 6 fills slot 0 with both of its low bits, so the modifier argument is never
        // compared.
        int dirty = changed | 6;

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(isVisible) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(operands) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changed(answer) ? 2048 : 1024;
        }

        if ((changed & 0x6000) == 0) {
            dirty |= composerImpl.changed(isError) ? 16384 : 8192;
        }

        Modifier restartModifier;
        // Five slots: the mask 0x2493 is compared against 9362 (0x2492).
        if (composerImpl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.safemode.exit.presentation.MathTask (SafeModeExitScreen.kt:102)");

            androidx.compose.ui.Alignment.Horizontal alignment = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();

            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), alignment, composerImpl, 48);

            int columnCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);

            androidx.compose.runtime.CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();

            Modifier.Companion companion = Modifier.Companion;
            Modifier columnCombinedModifier = ComposedModifierKt.materializeModifier(composerImpl, companion);

            DefaultsHolder2.defaultInstance.getClass();
            Function0 columnFactory = ComposeUiNode.Companion.getConstructor();

            composerImpl.startReusableNode();

            if (composerImpl.getInserting()) {
                composerImpl.createNode(columnFactory);
            } else composerImpl.useNode();

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), columnLocalMap);

            Function2 columnHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();

            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), columnCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, columnCompositeKeyHash, columnHashSetter);
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetModifier(), columnCombinedModifier);

            String titleText;

            if (isVisible) {
                composerImpl.startReplaceGroup(376797406);
                titleText = StringResources_androidKt.stringResource(2131953320, composerImpl, 0);
                composerImpl.endReplaceGroup();

            } else {
                composerImpl.startReplaceGroup(376883338);
                titleText = StringResources_androidKt.stringResource(2131953319, composerImpl, 0);
                composerImpl.endReplaceGroup();
            }

            TextStyle titleStyle = TypographyTokens.getTokensTypography(composerImpl).caption;

            TextViews.text(titleText, null, ColorPalette3.SECONDARY, 0L, null, null, 0L, new TextAlignment(3), 0L, 0, false, 0, 0, titleStyle, composerImpl, 0, 0, 130042);

            VerticalSpacersKt.verticalSpacer(12.0F, null, composerImpl, 6);

            Object firstOperand = operands.getFirst();
            Object secondOperand = operands.getSecond();

            // Example: operands 7 and 8 give "7 × 8 = ?". Operands are rendered through string
            // concatenation, so a null operand shows as "null".
            String taskText = firstOperand + " \u00d7 " + secondOperand + " = ?";

            TextStyle taskStyle = TextStyle.copy(TypographyTokens.getTokensTypography(composerImpl).headline, 0L, 0L, FontWeight.EMPHASIZED, null, 0L, 0L, null, null, 16777211);

            TextViews.text(taskText, null, ColorPalette3.PRIMARY, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, taskStyle, composerImpl, 0, 0, 131066);

            VerticalSpacersKt.verticalSpacer(26.0F, null, composerImpl, 6);

            // dirty >> 9 & 0x7e moves answer's slot (bits 10-12) to bits 1-3 and isError's slot
            // (bits 13-15) to bits 4-6, matching SafeModeExitInput's input and inputError slots.
            // All other bits are cleared.
            SafeModeExitInput(dirty >> 9 & 0x7e, composerImpl, answer, isError);

            VerticalSpacersKt.verticalSpacer(16.0F, null, composerImpl, 6);

            // The error row is composed whether or not isError is set; only its alpha of 1 or 0
            // differs. Passing 0 flags makes it compare its own modifier.
            SafeModeExitError(ViewModelExtensions.alpha(companion, isError ? 1.0F : 0.0F), composerImpl, 0);

            composerImpl.endNode();

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();

            // The restart lambda gets Modifier.Companion after a full run and the caller's
            // modifier after a skip.
            restartModifier = companion;
        } else {
            composerImpl.skipToGroupEnd();
            restartModifier = modifier;
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new DispatchFunction22(
                    restartModifier, isVisible, operands,
                    answer, isError, changed
            ));
        }
    }

    /**
     * Draws a radio indicator of size 24 on a canvas. The dot's alpha animates between 0 and 1 and
     * the ring's between 0.6 and 1, both with the same tween and STANDARD easing. The draw lambda
     * is rebuilt when selection, enabled state, stroke, colors or either animated state changes.
     */
    public static final void RadioButtonSelector(boolean isSelected, boolean isEnabled, Modifier modifier, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(1227800221);
        int dirty;

        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(isSelected) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        // Slot 2 is forced to 0x180, both of its low bits, so the modifier argument never enters
        // the comparison. The skip test then covers three slots: 0x93 against 146, which is 2 + 16
        // + 128.
        int dirty1 = ((changed & 0x30) == 0 ? dirty | (composerImpl.changed(isEnabled) ? 32 : 16) : dirty) | 0x180;

        Modifier restartModifier;
        if (composerImpl.shouldExecute((dirty1 & 0x93) != 146, dirty1 & 1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.allevex.mobile.composecomponents.radio.base.RadioButtonSelector (RadioButtonSelector.kt:32)");

            StrokeStyle radioButtonStroke = UiHelpers6.createDefaultBorder().border.stroke;
            RadioColors radioColors = UiHelpers6.radioButtonColors(isEnabled, composerImpl).colors;

            float dotAlphaValue = isSelected ? 1.0F : 0.0F;
            float ringAlphaValue = !isSelected ? 0.6F : 1.0F;

            Easing2 easing = Shapes.STANDARD;

            // Each animateFloat returns a State that follows its target. When unselected, the dot
            // targets 0 and the ring 0.6; when selected, both target 1.
            State dotAlpha = AnimationDefaultsHolder.animateFloat(dotAlphaValue, AnimationSpecs2.tween(300, 0, easing, 2), null, composerImpl, 0, 28);
            State ringAlpha = AnimationDefaultsHolder.animateFloat(ringAlphaValue, AnimationSpecs2.tween(300, 0, easing, 2), null, composerImpl, 0, 28);

            restartModifier = Modifier.Companion;
            Modifier sizedModifier = SizeModifiers.size(restartModifier, 24.0F);

            // The non-short-circuit | runs every changed() call, keeping slot reads aligned.
            // (dirty1 & 0xe) == 4 and (dirty1 & 0x70) == 32 are the "different" values of
            // isSelected and isEnabled.
            boolean invalid = (dirty1 & 0xe) == 4 | (dirty1 & 0x70) == 32 | composerImpl.changed(radioButtonStroke)
                    | composerImpl.changed(radioColors) | composerImpl.changed(ringAlpha) | composerImpl.changed(dotAlpha);

            Object remembered = composerImpl.rememberedValue();

            if (invalid || remembered == Composer.Companion.getEmpty()) {
                RadioSelectorDrawLambda draw = new RadioSelectorDrawLambda(isEnabled, isSelected, radioButtonStroke, radioColors, ringAlpha, dotAlpha);
                composerImpl.updateRememberedValue(draw);
                remembered = draw;
            }
            ComposableSingletonsStub.canvas(sizedModifier, (OneArgFunction) remembered, composerImpl, 0);

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();
        } else {
            composerImpl.skipToGroupEnd();
            restartModifier = modifier;
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();

        if (scopeUpdate != null)
            scopeUpdate.updateScope(new MultiRestart(
                    isSelected, isEnabled, restartModifier, changed
            ));
    }

    /**
     * Collects the view model's state as Compose State and unpacks four fields. It passes them,
     * with two remembered view-model method references, to SafeModeExitContent.
     */
    public static final void SafeModeExitScreen(Modifier modifier, StateHolderController viewModel, Composer composer, int changed) {
        viewModel.getClass();

        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(-472190325);
        // Both arguments are compared unconditionally; the skip test 0x13 against 18 covers the
        // modifier and viewModel slots.
        int dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed | (composerImpl.changedInstance(viewModel) ? 32 : 16);

        if (composerImpl.shouldExecute((dirty & 0x13) != 18, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.tv.feature.safemode.exit.presentation.SafeModeExitScreen (SafeModeExitScreen.kt:43)");

            State uiState = Objects2.collectAsState(FlowUtils.asStateFlow(viewModel.state), null, composerImpl, 0, 7);

            boolean isVisible = ((SafeModeExitState) uiState.getValue()).isVisible;
            EventParam operands = ((SafeModeExitState) uiState.getValue()).operands;
            String answer = ((SafeModeExitState) uiState.getValue()).input;
            boolean isError = ((SafeModeExitState) uiState.getValue()).isError;

            // The method references to onBackspaceClick and onNumberClick are remembered per
            // viewModel instance. Children therefore receive the same callback objects across
            // recompositions until viewModel changes.
            boolean backspaceInvalid = composerImpl.changedInstance(viewModel);
            Object onBackspaceRemembered = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();

            if (backspaceInvalid || onBackspaceRemembered == empty) {
                PlayerActionInvoker onBackspaceReference = new PlayerActionInvoker(0, viewModel, StateHolderController.class, "onBackspaceClick", "onBackspaceClick$safe_mode_exit()V", 0, (byte) 10);

                composerImpl.updateRememberedValue(onBackspaceReference);
                onBackspaceRemembered = onBackspaceReference;
            }

            NoArgAction onBackspace = (NoArgAction) (FunctionReference) onBackspaceRemembered;

            boolean numberInvalid = composerImpl.changedInstance(viewModel);
            Object onNumberRemembered = composerImpl.rememberedValue();

            if (numberInvalid || onNumberRemembered == empty) {
                ActionDispatchFunction onNumberReference = new ActionDispatchFunction(1, viewModel, StateHolderController.class, "onNumberClick", "onNumberClick$safe_mode_exit(Ljava/lang/String;)V", 0, (byte) 7);

                composerImpl.updateRememberedValue(onNumberReference);
                onNumberRemembered = onNumberReference;
            }

            // Only the modifier slot is passed down (dirty & 0xe); SafeModeExitContent compares
            // the other arguments itself.
            SafeModeExitContent(
                    modifier, isVisible, operands, answer, isError, onBackspace,
                    (OneArgFunction) (FunctionReference) onNumberRemembered, composerImpl, dirty & 0xe
            );
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();

        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ScreenRestart(
                    modifier, viewModel, changed, (byte) 14
            ));
        }
    }

    /**
     * A row with the title as clickable text and, when description is not empty, a separator
     * string resource followed by the description, both also clickable. Each text gets its own
     * PlaybackDurationProvider around onClick, built with the byte 0, 1 or 2.
     */
    public static final void SelectTitle(String title, String description, NoArgAction onClick, Composer composer, int changed) {
        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(292873439);
        int dirty;

        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(title) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(description) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changedInstance(onClick) ? 256 : 128;
        }

        if (composerImpl.shouldExecute((dirty & 0x93) != 146, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.tvsubmenu.submenu.tvsubmenuitems.SelectTitle (Selectable.kt:92)");

            androidx.compose.ui.Alignment.Vertical alignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();

            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignment, composerImpl, 54);

            int rowCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            androidx.compose.runtime.CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();

            Modifier rowCombinedModifier = ComposedModifierKt.materializeModifier(composerImpl, Modifier.Companion);
            DefaultsHolder2.defaultInstance.getClass();

            Function0 rowFactory = ComposeUiNode.Companion.getConstructor();

            composerImpl.startReusableNode();

            if (composerImpl.getInserting()) {
                composerImpl.createNode(rowFactory);

            } else composerImpl.useNode();

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocalMap);

            Function2 rowHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();

            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), rowCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, rowCompositeKeyHash, rowHashSetter);
            }

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetModifier(), rowCombinedModifier);

            TextStyle titleStyle = TypographyTokens.getTokensTypography(composerImpl).body;

            int onClickBits = dirty & 0x380;
            // 256 is the "different" value of the onClick slot; all three click wrappers are
            // rebuilt when it is seen.
            int invalid = onClickBits == 256 ? 1 : 0;
            Object titleOnClick = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();

            if (invalid != 0 || titleOnClick == empty) {
                titleOnClick = new PlaybackDurationProvider(onClick, (byte) 0);
                composerImpl.updateRememberedValue(titleOnClick);
            }

            ContextMenuColors.clickableText(title, null, titleStyle, null, 0, false, 0, 0, (ClickHandler) titleOnClick, composerImpl, dirty & 0xe, 762);

            // An empty description drops both the separator and the description, leaving only the
            // title in the row.
            if (description.length() > 0) {
                composerImpl.startReplaceGroup(683343744);
                String separator = StringResources_androidKt.stringResource(2131952055, composerImpl, 0);

                TextStyle separatorStyle = TypographyTokens.getTokensTypography(composerImpl).body;
                int separatorInvalid = onClickBits == 256 ? 1 : 0;

                Object separatorOnClick = composerImpl.rememberedValue();

                if (separatorInvalid != 0 || separatorOnClick == empty) {
                    separatorOnClick = new PlaybackDurationProvider(onClick, (byte) 1);
                    composerImpl.updateRememberedValue(separatorOnClick);
                }
                ContextMenuColors.clickableText(separator, null, separatorStyle, null, 0, false, 0, 0, (ClickHandler) separatorOnClick, composerImpl, 0, 762);

                TextStyle descriptionStyle = TypographyTokens.getTokensTypography(composerImpl).body;
                int descriptionInvalid = onClickBits == 256 ? 1 : 0;

                Object descriptionOnClick = composerImpl.rememberedValue();

                if (descriptionInvalid != 0 || descriptionOnClick == empty) {
                    descriptionOnClick = new PlaybackDurationProvider(onClick, (byte) 2);
                    composerImpl.updateRememberedValue(descriptionOnClick);
                }
                // dirty >> 3 & 0xe moves the description slot into slot 0 for its clickable text.
                ContextMenuColors.clickableText(description, null, descriptionStyle, null, 0, false, 0, 0, (ClickHandler) descriptionOnClick, composerImpl, dirty >> 3 & 0xe, 762);

                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(683965511);
                composerImpl.endReplaceGroup();
            }

            composerImpl.endNode();

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventEnd();

        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();

        if (scopeUpdate != null)
            scopeUpdate.updateScope(new SelectTitleRestart((byte) 12, changed,
                    title, description, onClick
            ));
    }

    /**
     * A full-width selectable row: background drawn behind a rounded clip, click handling tied to
     * a remembered interaction source, SelectTitle on the left and an icon of size 20 on the right
     * while isSelected returns true. title, description, isSelected and onClick are null-checked,
     * and all five arguments are compared by the composer with no caller-flag shortcut.
     */
    public static final void Selectable(int changed, Composer composer, NoArgAction isSelected, NoArgAction onClick, Modifier modifier, String title, String description) {
        title.getClass();
        description.getClass();
        isSelected.getClass();
        onClick.getClass();

        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(-1089080702);
        int dirty = changed | (composerImpl.changed(title) ? 4 : 2) | (composerImpl.changed(description) ? 32 : 16)
                | (composerImpl.changedInstance(isSelected) ? 256 : 128) | (composerImpl.changed(modifier) ? 2048 : 1024)
                | (composerImpl.changedInstance(onClick) ? 16384 : 8192);

        if (composerImpl.shouldExecute((dirty & 0x2493) != 9362, dirty & 1)) {
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.tvsubmenu.submenu.tvsubmenuitems.Selectable (Selectable.kt:47)");
            }

            Object rememberedSource = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();

            // The interaction source comes from the remembered slot when one exists, otherwise
            // from StringBuilders.rememberInteractions. The same instance feeds
            // collectIsFocusedAsState and the clickable modifier.
            Interactions interactionSource = (Interactions) (rememberedSource == empty ? StringBuilders.rememberInteractions(composerImpl) : rememberedSource);

            State focused = FocusInteractionKt.collectIsFocusedAsState(interactionSource, composerImpl, 6);

            Modifier fillWidthModifier = SizeKt.fillMaxWidth(modifier, 1.0F);

            TvCornerRadiusTokens.getCornerRadius(composerImpl).getClass();

            Modifier clippedModifier = ClipKt.clip(fillWidthModifier, DpUtils.roundedShape(16.0F));

            // (dirty & 0x380) == 256 is the "different" value of isSelected; the background lambda
            // is also rebuilt when the focused State object changes.
            boolean backgroundInvalid = (dirty & 0x380) == 256 | composerImpl.changed(focused);

            Object background = composerImpl.rememberedValue();

            if (backgroundInvalid || background == empty) {
                background = new FocusedBackgroundLambda(isSelected, focused);
                composerImpl.updateRememberedValue(background);
            }

            // Modifier order runs width, rounded clip, background drawing, click handling, then
            // padding of 18 by 12. Because the padding comes after drawBehind, the background
            // covers the padded area too.
            Modifier clickableModifier = ClickModifiers.clickableWith(androidx.compose.ui.draw.DrawModifierKt.drawBehind(clippedModifier, (OneArgFunction) background), interactionSource, onClick);

            SpacingTokens.get(composerImpl).getClass();
            SpacingTokens.get(composerImpl).getClass();

            Modifier paddedModifier = PaddingModifiers.padding(clickableModifier, 18.0F, 12.0F);

            androidx.compose.ui.Alignment.Vertical alignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();

            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), alignment, composerImpl, 54);
            int rowCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            androidx.compose.runtime.CompositionLocalMap rowLocalMap = composerImpl.getCurrentCompositionLocalMap();

            Modifier rowCombinedModifier = ComposedModifierKt.materializeModifier(composerImpl, paddedModifier);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 rowFactory = ComposeUiNode.Companion.getConstructor();
            composerImpl.startReusableNode();

            if (composerImpl.getInserting()) {
                composerImpl.createNode(rowFactory);

            } else composerImpl.useNode();

            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocalMap);

            Function2 rowHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();

            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), rowCompositeKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, rowCompositeKeyHash, rowHashSetter);
            }
            AnimationSpecs2.setNodeValue(composerImpl, ComposeUiNode.Companion.getSetModifier(), rowCombinedModifier);

            boolean focusChanged = composerImpl.changed(focused);
            Object titleFocus = composerImpl.rememberedValue();

            if (focusChanged || titleFocus == empty) {
                titleFocus = new FocusReadLambda(focused, (byte) 10);
                composerImpl.updateRememberedValue(titleFocus);
            }
            // SelectTitle gets FocusReadLambda as its click handler instead of onClick. dirty &
            // 0x7e forwards the title and description slots (bits 1-6), which match SelectTitle's
            // first two slots.
            SelectTitle(title, description, (NoArgAction) titleFocus, composerImpl, dirty & 0x7e);

            // isSelected is invoked during composition, and the check icon exists only while it
            // returns true.
            if ((Boolean) isSelected.invoke()) {
                composerImpl.startReplaceGroup(585718972);

                PainterRef icon = PainterResources_androidKt.painterResource(2131231289, composerImpl, 0);
                long tint = ColorKt.UnspecifiedColor;

                Modifier iconModifier = SizeModifiers.size(Modifier.Companion, 20.0F);

                boolean iconFocusChanged = composerImpl.changed(focused);
                Object iconFocus = composerImpl.rememberedValue();

                if (iconFocusChanged || iconFocus == empty) {
                    iconFocus = new IconFocusLambda(focused, (byte) 6);
                    composerImpl.updateRememberedValue(iconFocus);
                }

                IconViews.icon(icon, null, ResultFactory.drawWith(iconModifier, (OneArgFunction) iconFocus), tint, composerImpl, 3128, 0);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(586351620);
                composerImpl.endReplaceGroup();
            }

            composerImpl.endNode();
            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new SelectableRestart(title, description, isSelected, modifier, onClick, changed));
        }
    }

    /**
     * Shows a preview at the bottom of the modifier's area while sessionState reports visibility
     * and a non-null timebar state. It builds three nested nodes: an outer box, an inner
     * full-width box aligned bottom center that records its placement into previewOffset, and a
     * column offset by a lambda over the timebar state and previewOffset.
     */
    public static final void TimebarPreview(Modifier modifier, PlayerSessionState sessionState, ImageHolder contentPadding, SixArgFunction content, Composer composer, int changed) {
        modifier.getClass();
        sessionState.getClass();

        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(255924575);
        int dirty;

        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(sessionState) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(contentPadding) ? 256 : 128;
        }

        if ((changed & 0xc00) == 0) {
            dirty |= composerImpl.changedInstance(content) ? 2048 : 1024;
        }

        ScopeUpdateScope scopeUpdate;
        TimebarPreviewRestart restart;
        if (composerImpl.shouldExecute((dirty & 0x493) != 1170, dirty & 1)) {
            // The defaults block has nothing to compute. On a restart with bit 0 set and valid
            // defaults, it only skips that group.
            composerImpl.startDefaults();

            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventStart("ru.renritec.player.ui.timebar.preview.common.TimebarPreview (TimebarPreview.kt:29)");
            }

            // previewState supplies the preview fields and timebarState; visibleState supplies the
            // Boolean that gates the whole preview.
            State timebarPreviewState = CharsetUtil.collectState(sessionState.previewState, composerImpl);
            State isEnabledState = CharsetUtil.collectState(sessionState.visibleState, composerImpl);
            TimebarState state = ((FlowOptions) timebarPreviewState.getValue()).timebarState;

            // Early exit without emitting any node. The trace is closed, the restart group ended
            // and a restart lambda (byte 0) registered before returning, so the group stays
            // balanced.
            if (!(Boolean) isEnabledState.getValue() || state == null) {
                if (ComposeTracer.isTraceInProgress()) {
                    ComposeTracer.traceEventEnd();
                }

                scopeUpdate = composerImpl.endRestartGroup();
                if (scopeUpdate != null) {
                    restart = new TimebarPreviewRestart(modifier, sessionState, contentPadding, content, changed, (byte) 0);
                    scopeUpdate.updateScope(restart);
                    return;
                }
                return;
            }

            Object rememberedOffset = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();

            // previewOffset is a mutable state that starts at 0. It is remembered once with no
            // keys, so it lives as long as this call site.
            if (rememberedOffset == empty) {
                rememberedOffset = SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedOffset);
            }

            FocusState previewOffset = (FocusState) rememberedOffset;

            androidx.compose.ui.Alignment topStart = androidx.compose.ui.Alignment.Companion.getTopStart();
            MeasurePolicy outerPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);

            int outerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            androidx.compose.runtime.CompositionLocalMap outerLocalMap = composerImpl.getCurrentCompositionLocalMap();

            Modifier outerModifier = ComposedModifierKt.materializeModifier(composerImpl, modifier);
            DefaultsHolder2.defaultInstance.getClass();
            Function0 factory = ComposeUiNode.Companion.getConstructor();

            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);

            } else composerImpl.useNode();

            Function2 measurePolicySetter = ComposeUiNode.Companion.getSetMeasurePolicy();
            AnimationSpecs2.setNodeValue(composerImpl, measurePolicySetter, outerPolicy);

            Function2 localsSetter = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            AnimationSpecs2.setNodeValue(composerImpl, localsSetter, outerLocalMap);

            Function2 keyHashSetter = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), outerKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, outerKeyHash, keyHashSetter);
            }

            Function2 modifierSetter = ComposeUiNode.Companion.getSetModifier();
            AnimationSpecs2.setNodeValue(composerImpl, modifierSetter, outerModifier);

            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidthModifier = SizeKt.fillMaxWidth(companion, 1.0F);

            BoxAlignment bottomAlignment = Logger3.BOTTOM_CENTER;
            Modifier alignedModifier = BoxScopeHolder.INSTANCE.align(fillWidthModifier, bottomAlignment);

            // The onPlaced lambda writes previewOffset. It is remembered once because
            // previewOffset keeps the same identity.
            Object rememberedPlacement = composerImpl.rememberedValue();
            if (rememberedPlacement == empty) {
                rememberedPlacement = new StateUpdateLambda(previewOffset, (byte) 21);
                composerImpl.updateRememberedValue(rememberedPlacement);
            }

            Modifier placedModifier = androidx.compose.ui.layout.OnPlacedModifierKt.onPlaced(alignedModifier, (OneArgFunction) rememberedPlacement);

            MeasurePolicy innerPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(topStart, false);
            int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            androidx.compose.runtime.CompositionLocalMap innerLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier innerModifier = ComposedModifierKt.materializeModifier(composerImpl, placedModifier);

            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);

            } else composerImpl.useNode();

            AnimationSpecs2.setNodeValue(composerImpl, measurePolicySetter, innerPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, localsSetter, innerLocalMap);

            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), innerKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, innerKeyHash, keyHashSetter);
            }

            AnimationSpecs2.setNodeValue(composerImpl, modifierSetter, innerModifier);

            androidx.compose.ui.Alignment.Horizontal centerHorizontally = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();

            // The offset lambda captures the timebar state and previewOffset and is rebuilt only
            // when state changes.
            boolean stateChanged = composerImpl.changed(state);
            Object rememberedOffsetFunction = composerImpl.rememberedValue();

            if (stateChanged || rememberedOffsetFunction == empty) {
                rememberedOffsetFunction = new PreviewOffsetLambda(state, previewOffset, (byte) 15);
                composerImpl.updateRememberedValue(rememberedOffsetFunction);
            }

            // contentPadding is applied after the offset on the same modifier chain of the column.
            Modifier offsetModifier = AndroidUtils.paddingValues(DelayHelper.offset(companion, (ScopeFunction) rememberedOffsetFunction), contentPadding);

            MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), centerHorizontally, composerImpl, 48);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerImpl, 0);
            androidx.compose.runtime.CompositionLocalMap columnLocalMap = composerImpl.getCurrentCompositionLocalMap();
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composerImpl, offsetModifier);

            composerImpl.startReusableNode();
            if (composerImpl.getInserting()) {
                composerImpl.createNode(factory);

            } else composerImpl.useNode();

            AnimationSpecs2.setNodeValue(composerImpl, measurePolicySetter, columnPolicy);
            AnimationSpecs2.setNodeValue(composerImpl, localsSetter, columnLocalMap);

            if (composerImpl.getInserting() || !Objects2.areEqual(composerImpl.rememberedValue(), columnKeyHash)) {
                AnimationSpecs2.setCompositeHash(composerImpl, columnKeyHash, keyHashSetter);
            }

            AnimationSpecs2.setNodeValue(composerImpl, modifierSetter, columnModifier);

            // Content appears only when showContent is true. A null title is shown as an empty
            // string, while subtitle and thumbnail are passed through even when null.
            if (((FlowOptions) timebarPreviewState.getValue()).showContent) {
                composerImpl.startReplaceGroup(-108562392);

                String title = ((FlowOptions) timebarPreviewState.getValue()).title;
                String safeTitle = title == null ? "" : title;
                String subtitle = ((FlowOptions) timebarPreviewState.getValue()).subtitle;
                String thumbnail = ((FlowOptions) timebarPreviewState.getValue()).thumbnail;
                // dirty << 3 & 0xe000 moves content's own slot (bits 10-12) up to bits 13-15, and
                // 6 fills slot 0 for the column scope. Example: content marked different (2048)
                // becomes 16384.
                Integer contentFlags = dirty << 3 & 0xe000 | 6;

                content.invoke(ColumnScopeHolder.INSTANCE, safeTitle, subtitle, thumbnail, composerImpl, contentFlags);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-108319259);
                composerImpl.endReplaceGroup();
            }

            // The three endNode calls close the column, the inner box and the outer box, the
            // reverse of their start order.
            composerImpl.endNode();
            composerImpl.endNode();
            composerImpl.endNode();

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate == null) {
            return;
        }

        restart = new TimebarPreviewRestart(modifier, sessionState, contentPadding, content, changed, (byte) 1);
        scopeUpdate.updateScope(restart);
    }

    /**
     * Link-style text whose look follows focus. When focused it draws a rounded PRIMARY
     * background; otherwise it draws an underline behind the text. The text color is DISABLED when
     * not enabled, else FOCUSED while focused, else SECONDARY.
     */
    public static final void TvLinkText(Modifier modifier, String text, boolean enabled, TextStyle style, long underlineHeight, NoArgAction onClick, Composer composer, int changed) {
        text.getClass();
        onClick.getClass();

        ComposerImpl composerImpl = (ComposerImpl) composer;

        composerImpl.startRestartGroup(-1802622209);
        int dirty;

        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(text) ? 32 : 16;
        }

        if ((changed & 0x180) == 0) {
            dirty |= composerImpl.changed(enabled) ? 256 : 128;
        }

        // Slot 4 is forced to 0x6000, both of its low bits, so underlineHeight is never compared
        // by the composer.
        int dirty1 = ((changed & 0xc00) == 0 ? dirty | (composerImpl.changed(style) ? 2048 : 1024) : dirty) | 0x6000;

        int dirty2 = (0x30000 & changed) == 0 ? dirty1 | (composerImpl.changedInstance(onClick) ? 131072 : 65536) : dirty1;

        if (composerImpl.shouldExecute((0x12493 & dirty2) != 74898, dirty2 & 1)) {
            composerImpl.startDefaults();
            // Except on a restart that skips defaults, underlineHeight is set to 2 sp here before
            // it is used.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
            } else {
                underlineHeight = TextUnitKt.getSp(2);
            }

            composerImpl.endDefaults();

            if (ComposeTracer.isTraceInProgress())
                ComposeTracer.traceEventStart("ru.renritec.uikit.tv.views.TvLinkText (TvLinkText.kt:47)");

            Object rememberedFocus = composerImpl.rememberedValue();
            Object empty = Composer.Companion.getEmpty();

            // The focus flag starts false and is remembered once. The onFocusChanged lambda below
            // updates it, which switches the decoration and the text color on the next
            // composition.
            if (rememberedFocus == empty) {
                rememberedFocus = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                composerImpl.updateRememberedValue(rememberedFocus);
            }

            MutableState focused = (MutableState) rememberedFocus;

            Modifier decoratedModifier;
            if ((Boolean) focused.getValue()) {
                composerImpl.startReplaceGroup(-1941765930);
                composerImpl.endReplaceGroup();

                decoratedModifier = AndroidUtils.paddingDefault(PhantomHelper.background(modifier, ColorPalette3.PRIMARY, DpUtils.roundedShape(4.0F)), 3.0F, 0.0F, 2);

            } else {
                composerImpl.startReplaceGroup(-1941609070);

                int underlineInvalid = ((0xe000 & dirty2) == 16384 ? 1 : 0) | ((dirty2 & 0x380) == 256 ? 1 : 0);
                Object rememberedUnderline = composerImpl.rememberedValue();

                if (underlineInvalid != 0 || rememberedUnderline == empty) {
                    rememberedUnderline = new UnderlineLambda(enabled, underlineHeight);
                    composerImpl.updateRememberedValue(rememberedUnderline);
                }
                decoratedModifier = androidx.compose.ui.draw.DrawModifierKt.drawBehind(modifier, (OneArgFunction) rememberedUnderline);
                composerImpl.endReplaceGroup();
            }

            Object rememberedFocusHandler = composerImpl.rememberedValue();

            if (rememberedFocusHandler == empty) {
                rememberedFocusHandler = new StateUpdateLambda(focused, (byte) 27);
                composerImpl.updateRememberedValue(rememberedFocusHandler);
            }
            Modifier focusModifier = FocusChangedModifierKt.onFocusChanged(decoratedModifier, (OneArgFunction) rememberedFocusHandler);

            Object rememberedSource = composerImpl.rememberedValue();
            Interactions interactionSource = (Interactions) (rememberedSource == empty ? StringBuilders.rememberInteractions(composerImpl) : rememberedSource);

            // 131072 is the "different" value of onClick's slot (slot 5, bits 16-18); it rebuilds
            // the click wrapper.
            int clickInvalid = (0x70000 & dirty2) == 131072 ? 1 : 0;

            Object rememberedClick = composerImpl.rememberedValue();

            if (clickInvalid != 0 || rememberedClick == empty) {
                rememberedClick = new ClickLambda(onClick, (byte) 7);
                composerImpl.updateRememberedValue(rememberedClick);
            }

            // dirty2 >> 3 & 0xe forwards the text slot as slot 0 of the text call, and the
            // clickable receives enabled together with the remembered click wrapper.
            TextComponents.text(text, AnimationSpecs2.clickable(focusModifier, interactionSource, null, enabled, null, (NoArgAction) rememberedClick, 24),
                    !enabled ? ColorPalette3.DISABLED : ((Boolean) focused.getValue()).booleanValue() ? ColorPalette3.FOCUSED : ColorPalette3.SECONDARY, 0L, null, null, 0L, null, 0L,
                    0, false, 1, 0, style, composerImpl, dirty2 >> 3 & 0xe, dirty2 << 9 & 0x380000 | 0xc00, 57336);

            if (ComposeTracer.isTraceInProgress()) {
                ComposeTracer.traceEventEnd();
            }
        } else {
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdateScope scopeUpdate = composerImpl.endRestartGroup();

        if (scopeUpdate != null) {
            scopeUpdate.updateScope(new ShowDialogAction(modifier, text,
                    enabled, style, underlineHeight, onClick, changed
            ));
        }
    }

    /**
     * Returns a new array two longer, with key and value at index and index + 1; the prefix before
     * index is kept and the rest shifts right by two. Example: [a, b, c, d] with index 2 gives [a,
     * b, key, value, c, d]. index must lie between 0 and array.length.
     */
    public static final Object[] insertPair(Object[] array, int index, Object key, Object value) {
        Object[] result = new Object[array.length + 2];

        ArrayUtils.copyIntoDefault(0, index, 6, array, result);
        ArrayUtils.copyInto(index + 2, index, array.length, array, result);

        result[index] = key;
        result[index + 1] = value;

        return result;
    }

    /**
     * Returns a new array without the pair at index and index + 1. Example: [a, b, c, d, e, f]
     * with index 2 gives [a, b, e, f]. index + 2 must not exceed the length.
     */
    public static final Object[] removePair(int index, Object[] array) {
        Object[] result = new Object[array.length - 2];

        ArrayUtils.copyIntoDefault(0, index, 6, array, result);
        ArrayUtils.copyInto(index, 2 + index, array.length, array, result);

        return result;
    }

    /**
     * Same as removePair but for one element: [a, b, c] with index 1 gives [a, c].
     */
    public static final Object[] removeElement(int index, Object[] array) {
        Object[] result = new Object[array.length - 1];

        ArrayUtils.copyIntoDefault(0, index, 6, array, result);
        ArrayUtils.copyInto(index, 1 + index, array.length, array, result);

        return result;
    }

    /**
     * Removes the pair at index and index + 1 and places element at position beforeTail - 2 of the
     * result, which is one shorter. Example: [k0, v0, k1, v1, n0, n1] with index 0 and beforeTail
     * 4 gives [k1, v1, element, n0, n1]. Requires index + 2 <= beforeTail <= array.length.
     */
    public static final Object[] replaceAt(Object[] array, int index, int beforeTail, NodeEntry element) {
        Object[] result = new Object[array.length - 1];

        ArrayUtils.copyIntoDefault(0, index, 6, array, result);
        ArrayUtils.copyInto(index, index + 2, beforeTail, array, result);

        result[beforeTail - 2] = element;
        ArrayUtils.copyInto(beforeTail - 1, beforeTail, array.length, array, result);

        return result;
    }

    /**
     * Opposite of replaceAt: drops the entry at head and inserts key and value at tail and tail +
     * 1, so the result is one longer. Example: [k0, v0, n, x] with head 2 and tail 0 gives [key,
     * value, k0, v0, x]. Requires tail <= head < list.length.
     */
    public static final Object[] insertPairAt(int head, int tail, Object key, Object value, Object[] list) {
        Object[] result = Arrays.copyOf(list, 1 + list.length);
        // The segment after head moves first; moving the tail..head segment first would overwrite
        // the entry at head + 1 before it had been moved.
        ArrayUtils.copyInto(head + 2, head + 1, list.length, result, result);

        ArrayUtils.copyInto(tail + 2, tail, head, result, result);

        result[tail] = key;
        result[tail + 1] = value;

        return result;
    }

    /**
     * Builds a SwitchColorSet from the material3 switch tokens. Bits of defaults pick theme tokens
     * over the arguments: 1 for the checked thumb, 4 for the checked border (then fully
     * transparent), and 0x10, 0x20 and 0x40 for the unchecked thumb, track and border.
     * checkedTrackColor always comes from its argument, and both icon colors always come from
     * tokens.
     */
    public static SwitchColorSet createSwitchColors(long checkedThumbColor, long checkedTrackColor, long checkedBorderColor, long uncheckedThumbColor, long uncheckedTrackColor, long uncheckedBorderColor, Composer composer, int defaults) {
        long thumbColor = (defaults & 1) != 0 ? ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getSelectedHandleColor(), composer, 0) : checkedThumbColor;
        long borderColor = (defaults & 4) != 0 ? ColorKt.Color(0x00000000) : checkedBorderColor;
        long checkedIconColor = ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getSelectedIconColor(), composer, 0);
        long uncheckedThumb = (defaults & 0x10) != 0 ? ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getUnselectedHandleColor(), composer, 0) : uncheckedThumbColor;
        long uncheckedTrack = (defaults & 0x20) != 0 ? ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getUnselectedTrackColor(), composer, 0) : uncheckedTrackColor;
        long uncheckedBorder = (defaults & 0x40) != 0 ? ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getUnselectedTrackOutlineColor(), composer, 0) : uncheckedBorderColor;
        long uncheckedIconColor = ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getUnselectedIconColor(), composer, 0);

        // Each disabled color is its token color with the matching disabled opacity, composited
        // over the surface of the current color scheme.
        long disabledCheckedThumbToken = ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getDisabledSelectedHandleColor(), composer, 0);
        long disabledCheckedThumbAlpha = ColorValues.withAlpha(SwitchTokens.INSTANCE.getDisabledSelectedHandleOpacity(), disabledCheckedThumbToken);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");

        // Every colorScheme read consumes the same LocalColorScheme, so scheme through scheme6
        // hold the same value within one call.
        CompositionLocal localColorScheme = ColorSchemeKt.getLocalColorScheme();
        ColorScheme scheme = (ColorScheme) ((ComposerImpl) composer).consume(localColorScheme);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        long disabledCheckedThumb = CoreUtils.compositeOver(disabledCheckedThumbAlpha, scheme.surface);

        long disabledCheckedTrackToken = ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getDisabledSelectedTrackColor(), composer, 0);
        float disabledTrackOpacity = SwitchTokens.INSTANCE.getDisabledTrackOpacity();
        long disabledCheckedTrackAlpha = ColorValues.withAlpha(disabledTrackOpacity, disabledCheckedTrackToken);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");

        ColorScheme scheme1 = (ColorScheme) ((ComposerImpl) composer).consume(localColorScheme);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        long disabledCheckedTrack = CoreUtils.compositeOver(disabledCheckedTrackAlpha, scheme1.surface);
        long disabledCheckedBorder = ColorKt.Color(0x00000000);

        long disabledCheckedIconToken = ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getDisabledSelectedIconColor(), composer, 0);
        long disabledCheckedIconAlpha = ColorValues.withAlpha(SwitchTokens.INSTANCE.getDisabledSelectedIconOpacity(), disabledCheckedIconToken);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");

        ColorScheme scheme2 = (ColorScheme) ((ComposerImpl) composer).consume(localColorScheme);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        long disabledCheckedIcon = CoreUtils.compositeOver(disabledCheckedIconAlpha, scheme2.surface);

        long disabledUncheckedThumbToken = ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getDisabledUnselectedHandleColor(), composer, 0);
        long disabledUncheckedThumbAlpha = ColorValues.withAlpha(SwitchTokens.INSTANCE.getDisabledUnselectedHandleOpacity(), disabledUncheckedThumbToken);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");

        ColorScheme scheme3 = (ColorScheme) ((ComposerImpl) composer).consume(localColorScheme);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        long disabledUncheckedThumb = CoreUtils.compositeOver(disabledUncheckedThumbAlpha, scheme3.surface);

        // The disabled unchecked track and the disabled unchecked border both use
        // disabledTrackOpacity, while the disabled checked border above is fixed transparent.
        long disabledUncheckedTrackAlpha = ColorValues.withAlpha(disabledTrackOpacity, ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getDisabledUnselectedTrackColor(), composer, 0));

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");

        ColorScheme scheme4 = (ColorScheme) ((ComposerImpl) composer).consume(localColorScheme);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        long disabledUncheckedTrack = CoreUtils.compositeOver(disabledUncheckedTrackAlpha, scheme4.surface);

        long disabledUncheckedBorderAlpha = ColorValues.withAlpha(disabledTrackOpacity, ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getDisabledUnselectedTrackOutlineColor(), composer, 0));

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");

        ColorScheme scheme5 = (ColorScheme) ((ComposerImpl) composer).consume(localColorScheme);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        long disabledUncheckedBorder = CoreUtils.compositeOver(disabledUncheckedBorderAlpha, scheme5.surface);

        long disabledUncheckedIconToken = ColorSchemeKt.getValue(SwitchTokens.INSTANCE.getDisabledUnselectedIconColor(), composer, 0);
        long disabledUncheckedIconAlpha = ColorValues.withAlpha(SwitchTokens.INSTANCE.getDisabledUnselectedIconOpacity(), disabledUncheckedIconToken);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:121)");

        ColorScheme scheme6 = (ColorScheme) ((ComposerImpl) composer).consume(localColorScheme);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        long disabledUncheckedIcon = CoreUtils.compositeOver(disabledUncheckedIconAlpha, scheme6.surface);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventStart("androidx.compose.material3.SwitchDefaults.colors (Switch.kt:369)");

        // Argument order: checked thumb, track, border, icon; unchecked thumb, track, border,
        // icon; then the same four for disabled checked and for disabled unchecked.
        SwitchColorSet colors = new SwitchColorSet(thumbColor, checkedTrackColor, borderColor, checkedIconColor,
                uncheckedThumb, uncheckedTrack, uncheckedBorder, uncheckedIconColor,
                disabledCheckedThumb, disabledCheckedTrack, disabledCheckedBorder, disabledCheckedIcon,
                disabledUncheckedThumb, disabledUncheckedTrack, disabledUncheckedBorder, disabledUncheckedIcon);

        if (ComposeTracer.isTraceInProgress())
            ComposeTracer.traceEventEnd();

        return colors;
    }

    /**
     * These four wrap Arrays.equals. They return true when both arrays are null, or have the same
     * length and equal elements in order, and false when only one is null.
     */
    public static boolean equalsShortArray(short[] first, short[] second) {
        return Arrays.equals(first, second);
    }

    public static boolean equalsIntArray(int[] first, int[] second) {
        return Arrays.equals(first, second);
    }

    public static boolean equalsByteArray(byte[] first, byte[] second) {
        return Arrays.equals(first, second);
    }

    public static boolean equalsLongArray(long[] first, long[] second) {
        return Arrays.equals(first, second);
    }

    /**
     * No-op Callbacks implementation; onStop below is empty as well.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
