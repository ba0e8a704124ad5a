/*
 * Packs many unrelated one-argument callbacks into one class and picks the behaviour from the mode
 * byte fixed at construction. invoke switches on that byte, casts its argument to the type the
 * chosen mode expects, and returns either a computed value or Unit. A wrong argument type fails
 * the cast with ClassCastException, and many modes null-check the argument through getClass().
 * Modes 0 through 28 have their own cases, and any other value runs the default CounterState
 * branch. Case 28 hands a builder a new instance in mode 29, so that nested callback reaches the
 * default. The only state is the mode, so one instance can be invoked any number of times.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Size;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import ru.renritec.showcase.data.model.resource.RtResourceResult;
import ru.renritec.showcase.data.model.resource.RtSportPlayer;
import ru.renritec.showcase.data.model.resource.RtSportTeam;
import kotlin.Unit;
import kotlin.reflect.KProperty;
import kotlin.jvm.functions.Function2;
import androidx.core.os.BundleKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class ActionDispatcher4 implements OneArgFunction {
    /**
     * Chooses the case that invoke runs, and a given instance always runs the same one.
     */
    public final byte mode;

    public ActionDispatcher4(byte mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        // The local i starts at 0 and is reused as the loop index in mode 5 and as the argument
        // index in the deep-link rebuild of mode 24.
        byte mode = this.mode;
        // f stays null and is what modes 1 and 2 return when group 1 did not take part in the
        // match.
        Float f = null;
        int i = 0;
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            // Modes 0, 12 to 16 and 21 only null-check the argument through getClass(), which
            // throws NullPointerException on null, and then return Unit.
            case 0: {
                ((String) obj).getClass();
                return unit;
            }
            // Modes 1 and 2 run the same code. Group 1 is parsed as a float, so a group text of
            // "1.5" yields 1.5f, a missing group yields null, and non-numeric text makes
            // parseFloat throw NumberFormatException.
            case 1: {
                MatcherWrapper matcherWrapper = (MatcherWrapper) obj;
                matcherWrapper.getClass();
                ly7 group = ((RegexMatch) matcherWrapper).groups.get(1);
                return group != null ? Float.valueOf(Float.parseFloat(group.a)) : f;
            }
            case 2: {
                MatcherWrapper matcherWrapper = (MatcherWrapper) obj;
                matcherWrapper.getClass();
                ly7 group = ((RegexMatch) matcherWrapper).groups.get(1);
                return group != null ? Float.valueOf(Float.parseFloat(group.a)) : f;
            }
            case 3: {
                String text = (String) obj;
                text.getClass();
                // Drop every comma-separated entry that mentions "duplicate"
                if (StringUtils.contains(text, "duplicate", true)) {
                    // Only text that contains the marker is split, trimmed and rejoined, so other
                    // text comes back unchanged, spacing included. For example, "a,b duplicate ,
                    // c" splits into "a", "b duplicate " and " c", trims, keeps "a" and "c", and
                    // joins to "a, c".
                    Iterable parts = (Iterable) kotlin.text.StringsKt.split(text, new String[]{","}, false, 0);
                    ArrayList trimmed = new ArrayList<>(CollectionUtils2.sizeOrDefault(parts, 10));
                    for (String part : (Iterable<String>) parts) {
                        trimmed.add(StringUtils.trim(part).toString());
                    }
                    ArrayList filtered = new ArrayList<>();
                    for (Object item : trimmed) {
                        if (!StringUtils.contains((String) item, "duplicate", true)) {
                            filtered.add(item);
                        }
                    }
                    text = CollectionUtils.joinToString(filtered, ", ", null, null, null, 62);
                }
                return text;
            }
            case 4: {
                LabeledWeight labeledWeight = (LabeledWeight) obj;
                // Wraps the label in single quotes and appends the weight after a space, so label
                // "wght" with weight 700 gives "'wght' 700".
                StringBuilder sb = new StringBuilder("'");
                sb.append(labeledWeight.getLabel());
                sb.append("' ");
                sb.append(labeledWeight.getWeight());
                return sb.toString();
            }
            case 5: {
                Context context = (Context) obj;
                // Asks the package manager, with no query flags, for every activity that handles
                // the PROCESS_TEXT action for plain text.
                List<ResolveInfo> activities = context.getPackageManager().queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0);
                ArrayList filtered = new ArrayList<>(activities.size());
                int size = ((Collection) activities).size();
                // Keep own activities, and foreign ones that are exported and whose permission is held
                for (; i < size; i++) {
                    ResolveInfo resolveInfo = activities.get(i);
                    if (!context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (!activityInfo.exported) {
                            continue;
                        }
                        String permission = activityInfo.permission;
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission
                        // is held, so any other result skips the entry. A null permission means
                        // the entry needs none.
                        if (permission != null && context.checkSelfPermission(permission) != 0) {
                            continue;
                        }
                    }
                    filtered.add(resolveInfo);
                }
                // The kept entries stay in the order the package manager returned them.
                return filtered;
            }
            case 6: {
                // The name is resolved through PrimaryMode.valueOf and wrapped in a new state
                // object on each call. Mode 7 does the same with SecondaryMode.
                String name = (String) obj;
                name.getClass();
                PrimaryMode primaryMode = PrimaryMode.valueOf(name);
                primaryMode.getClass();
                return new PrimaryModeState(primaryMode);
            }
            case 7: {
                String name = (String) obj;
                name.getClass();
                SecondaryMode secondaryMode = SecondaryMode.valueOf(name);
                secondaryMode.getClass();
                return new SecondaryModeState(secondaryMode);
            }
            case 8: {
                // Modes 8 and 9 both set a duration of 1332 and split it at 666. Mode 8 places
                // keyframes at times 0 and 666, and mode 9 at 666 and the full duration. Only the
                // first keyframe in each gets DrawHelper.easing.
                KeyframesConfig keyframes = (KeyframesConfig) obj;
                keyframes.durationMillis = 1332;
                keyframes.at(0.0f, 0).easing = DrawHelper.easing;
                keyframes.at(290.0f, 666);
                return unit;
            }
            case 9: {
                KeyframesConfig keyframes = (KeyframesConfig) obj;
                keyframes.durationMillis = 1332;
                keyframes.at(0.0f, 666).easing = DrawHelper.easing;
                // durationMillis is read back after it is set, so this last keyframe lands at
                // 1332.
                keyframes.at(290.0f, keyframes.durationMillis);
                return unit;
            }
            case 10: {
                // Mode 10 receives a semantics receiver but sets nothing on it.
                SemanticsPropertyReceiver contentBuilder = (SemanticsPropertyReceiver) obj;
                return unit;
            }
            case 11: {
                SemanticsPropertyReceiver contentBuilder = (SemanticsPropertyReceiver) obj;
                PropertyValue value = PropertyValue.VALUE;
                KProperty[] delegates = ContentUtils.delegates;
                wnc key = qnc.c;
                KProperty delegate = ContentUtils.delegates[1];
                // Mode 11 sets a single semantics property, key qnc.c, to PropertyValue.VALUE.
                contentBuilder.set(key, value);
                return unit;
            }
            case 12: {
                ((ActionEvent) obj).getClass();
                return unit;
            }
            case 13: {
                ((Boolean) obj).getClass();
                return unit;
            }
            case 14: {
                ((String) obj).getClass();
                return unit;
            }
            case 15: {
                ((Boolean) obj).getClass();
                return unit;
            }
            case 16: {
                ((Boolean) obj).getClass();
                return unit;
            }
            case 17: {
                Size size = (Size) obj;
                size.getClass();
                // Modes 17 and 18 return the width or the height as a boxed Integer.
                return size.getWidth();
            }
            case 18: {
                Size size = (Size) obj;
                size.getClass();
                return size.getHeight();
            }
            case 19: {
                ValueHolder valueHolder = (ValueHolder) obj;
                valueHolder.getClass();
                ModelSpec fallback = ModelSpecs.fallback;
                return Converters.convert(valueHolder.value);
            }
            case 20: {
                PluginBuilder pluginBuilder = (PluginBuilder) obj;
                pluginBuilder.getClass();
                // The cast requires the builder's config to be a PluginConfig. Its handler is
                // captured in a continuation that on() registers for RetryableError.instance.
                Function2 handler = ((PluginConfig) pluginBuilder.config).handler;
                pluginBuilder.on(RetryableError.instance, new CreateClientPluginContinuation(null, pluginBuilder, handler, null));
                return unit;
            }
            case 21: {
                ((Integer) obj).getClass();
                return unit;
            }
            case 22:
                // Modes 22 and 23 turn a team or a player into a resource result.
                return RtResourceResult.fromSportTeam((RtSportTeam) obj);
            case 23:
                return RtResourceResult.fromSportPlayer((RtSportPlayer) obj);
            case 24: {
                // Navigate up; when launched from a deep link, rebuild the task stack up to the parent
                ActivityNavigationHolder activityNavigationHolder = (ActivityNavigationHolder) obj;
                activityNavigationHolder.getClass();
                NavigationController controller = activityNavigationHolder.controller;
                Activity activity = activityNavigationHolder.activity;
                // When more than one destination is on the stack, the else branch just navigates
                // up. With exactly one there is nothing to pop, so the launch intent decides where
                // up leads.
                if (activityNavigationHolder.destinationCount() == 1) {
                    Intent intent;
                    BaseBundle extras;
                    if (activity != null && (intent = activity.getIntent()) != null) {
                        extras = intent.getExtras();
                    } else {
                        extras = null;
                    }
                    // With no deep-link id list in the launch extras, the code climbs the parents.
                    // It looks for the first graph whose start destination is not the one just
                    // left, because going up to that start would reach the same destination.
                    if ((extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null) == null) {
                        DestinationBase current = controller.currentDestination();
                        current.getClass();
                        int childId = current.info.id;
                        // Take current B in graph G whose start is B, with G inside R whose start
                        // is A. G is skipped because its start is B, and childId becomes G. R is
                        // then chosen because A differs from G. If the climb reaches the root with
                        // no match, nothing is launched.
                        for (DestinationFactory parent = current.parent; parent != null; parent = parent.parent) {
                            DestinationInfo parentInfo = parent.info;
                            if (parent.startDestination.id != childId) {
                                Bundle args = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                                // When the activity was opened with intent data, the launch intent
                                // is passed along. Any arguments that a deep link in the graph
                                // matches from it are merged into the new extras.
                                if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                                    Intent launchIntent = activity.getIntent();
                                    launchIntent.getClass();
                                    args.putParcelable("android-support-nav:controller:deepLinkIntent", launchIntent);
                                    DestinationFactory graph = controller.graph();
                                    Intent deepLinkIntent = activity.getIntent();
                                    deepLinkIntent.getClass();
                                    DeepLinkMatch match = graph.matchDeepLink(new MultiTypeHolder(deepLinkIntent.getData(), deepLinkIntent.getAction(), deepLinkIntent.getType(), (byte) 20), graph);
                                    if ((match != null ? match.matchingArgs : null) != null) {
                                        Bundle matchedArgs = match.deepLink.argumentsFor(match.matchingArgs);
                                        if (matchedArgs != null) {
                                            args.putAll(matchedArgs);
                                        }
                                    }
                                }
                                DeepLinkIntentBuilder builder = new DeepLinkIntentBuilder(activityNavigationHolder);
                                int parentId = parentInfo.id;
                                ArrayList destinations = (ArrayList) builder.destinations;
                                // The builder's list is cleared so the new task stack holds only
                                // the chosen parent.
                                destinations.clear();
                                destinations.add(new ResultHolder2(parentId, null));
                                builder.fillInIntent();
                                ((Intent) builder.intent).putExtra("android-support-nav:controller:deepLinkExtras", args);
                                // The new stack is started first and the current activity is
                                // finished after it, so the parent replaces this screen.
                                builder.createTaskStack().startActivities();
                                if (activity != null) {
                                    activity.finish();
                                }
                                return unit;
                            }
                            childId = parentInfo.id;
                        }
                        return unit;
                    }
                    // If deep-link ids are present but fromDeepLink is false, nothing happens.
                    // When the flag is set, the activity, its extras and the id array must all be
                    // non-null, or getClass() throws.
                    if (activityNavigationHolder.fromDeepLink) {
                        activity.getClass();
                        Intent launchIntent = activity.getIntent();
                        Bundle launchExtras = launchIntent.getExtras();
                        launchExtras.getClass();
                        int[] intArray = launchExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                        intArray.getClass();
                        ArrayList ids = new ArrayList<>(intArray.length);
                        for (int id : intArray) {
                            ids.add(Integer.valueOf(id));
                        }
                        ArrayList parcelableArrayList = launchExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                        // Fewer than two ids leaves no parent to return to, so nothing happens.
                        // Otherwise the last id, the one the deep link reached, is removed along
                        // with its argument Bundle, so both lists stay aligned by index.
                        if (ids.size() >= 2) {
                            int targetId = ((Number) CollectionsKt.removeLast(ids)).intValue();
                            if (parcelableArrayList != null) {
                                CollectionsKt.removeLast(parcelableArrayList);
                            }
                            DestinationBase target = NavigationController.findDestination(targetId, controller.rootGraph(), null, false);
                            // A graph id is resolved by walking the NavigationStep sequence to its
                            // last element, so the comparison below uses that destination's id
                            // instead of the graph's.
                            if (target instanceof DestinationFactory) {
                                int defaultId = DestinationFactory.defaultId;
                                DestinationFactory targetGraph = (DestinationFactory) target;
                                targetId = ((DestinationBase) SequencesKt.last(SequencesKt.generateSequence(targetGraph, new NavigationStep((byte) 17)))).info.id;
                            }
                            DestinationBase currentDestination = controller.currentDestination();
                            // The stack is only rebuilt when the removed id is the destination now
                            // shown. For example, ids [1, 5, 9] with 9 current leave [1, 5], and
                            // each is paired with the argument Bundle at the same index.
                            if (currentDestination != null && targetId == currentDestination.info.id) {
                                DeepLinkIntentBuilder builder = new DeepLinkIntentBuilder(activityNavigationHolder);
                                Bundle args = BundleKt.bundleOf((Pair[]) Arrays.copyOf(new Pair[0], 0));
                                args.putParcelable("android-support-nav:controller:deepLinkIntent", launchIntent);
                                Bundle deepLinkExtras = launchExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                                if (deepLinkExtras != null) {
                                    args.putAll(deepLinkExtras);
                                }
                                ((Intent) builder.intent).putExtra("android-support-nav:controller:deepLinkExtras", args);
                                for (Object item : ids) {
                                    int next = i + 1;
                                    if (i < 0) {
                                        DelayHelper2.throwIndexOverflow();
                                        throw null;
                                    }
                                    int destinationId = ((Number) item).intValue();
                                    // get(i) relies on the argument list being at least as long as
                                    // the remaining id list.
                                    Bundle destinationArgs = parcelableArrayList != null ? (Bundle) parcelableArrayList.get(i) : null;
                                    ((ArrayList) builder.destinations).add(new ResultHolder2(destinationId, destinationArgs));
                                    builder.fillInIntent();
                                    i = next;
                                }
                                builder.createTaskStack().startActivities();
                                activity.finish();
                            }
                        }
                    }
                } else {
                    activityNavigationHolder.navigateUp();
                }
                return unit;
            }
            case 25: {
                // Modes 25 and 26 are identical. After reset, the options pop to target -1,
                // inclusive, without saving state.
                PopUpOptions options = (PopUpOptions) obj;
                options.getClass();
                options.reset();
                options.targetId = -1;
                options.inclusive = true;
                options.saveState = false;
                return unit;
            }
            case 26: {
                PopUpOptions options = (PopUpOptions) obj;
                options.getClass();
                options.reset();
                options.targetId = -1;
                options.inclusive = true;
                options.saveState = false;
                return unit;
            }
            case 27: {
                ((NamedItem3) obj).getClass();
                // Returns a new empty list on each call; the item is used only for the null check.
                return new ArrayList<>();
            }
            case 28: {
                Builder builder = (Builder) obj;
                builder.getClass();
                // The nested dispatcher uses mode 29, which has no case of its own and so runs the
                // default branch.
                builder.configure(new ActionDispatcher4((byte) 29));
                return unit;
            }
            default: {
                // Every mode without its own case lands here, including 29. The state is marked
                // dirty unless its index is 8, and this branch never clears the flag.
                CounterState counterState = (CounterState) obj;
                counterState.getClass();
                if (counterState.index != 8) {
                    counterState.dirty = true;
                }
                return unit;
            }
        }
    }

    /**
     * obj is ignored and only mode is kept, so this acts like the one-argument constructor.
     */
    public ActionDispatcher4(Object obj, byte mode) {
        this.mode = mode;
    }
}
