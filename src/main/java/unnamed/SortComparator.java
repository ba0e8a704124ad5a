/*
 * Groups many unrelated orderings behind one Comparator. The kind byte chosen at construction
 * picks a branch in compare, with explicit cases 0 through 28 and a default for every other value.
 * The six public constants cover kinds 0 to 5; other kinds come only from the public constructor.
 * Each branch casts both arguments to the type it expects, so objects of another type throw
 * ClassCastException. rankOf serves kind 3, and kinds 6 onward mostly call compareValues on one
 * field, swapping the arguments where the order is descending.
 */
package unnamed;
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor;
import kotlin.reflect.jvm.internal.impl.descriptors.ParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl;

import android.view.View;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.WeakHashMap;

import ru.renritec.communicationpopup.base.domain.models.Action;
import ru.renritec.multiplatform.shared.paidsubscriptions.data.api.response.PaidSubscriptionsResponseV5;
import ru.renritec.multiplatform.shared.payment.data.api.response.PaymentFormAdvantageIconResponse;
import ru.renritec.multiplatform.shared.video.serialcontent.data.model.SerialContentInfoResponse;
import kotlin.comparisons.ComparisonsKt;

public final class SortComparator implements Comparator {
    /**
     * This is the only field, so one instance can serve any number of sorts.
     */
    public final byte kind;

    /**
     * Kind 2 sorts ascending by left, then top, bottom and right of the node bounds.
     */
    public static final SortComparator BOUNDS_ASCENDING = new SortComparator((byte) 2);
    /**
     * Kind 4 sorts descending by right edge, then ascending by top and bottom, then descending by
     * left.
     */
    public static final SortComparator BOUNDS_DESCENDING = new SortComparator((byte) 4);
    /**
     * Kind 3 puts the higher rankOf value first, then orders by name.
     */
    public static final SortComparator DESCRIPTOR_ORDER = new SortComparator((byte) 3);
    /**
     * Kind 1 compares the child indices at the point where two ancestor chains first differ.
     */
    public static final SortComparator FOCUS_ORDER = new SortComparator((byte) 1);
    /**
     * Kind 5 sorts ascending by the top, then the bottom, of the rectangle returned by
     * getSecond().
     */
    public static final SortComparator ITEM_ORDER = new SortComparator((byte) 5);
    /**
     * Kind 0 ranks methods by how specific their return types are after the type parameters are
     * aligned.
     */
    public static final SortComparator METHOD_ORDER = new SortComparator((byte) 0);

    public SortComparator(byte kind) {
        this.kind = kind;
    }

    /**
     * Ranks run from 8 down to 0. Enum entry is 8 and ScreenProvider is 7. LocalClassDescriptor is
     * 6 without a receiver or 5 with one, and FunctionSignature is 4 without a receiver or 3 with
     * one. AbstractTypeSubstitutor is 2, ParameterDescriptor is 1, and anything else is 0. The
     * enum-entry test runs first, so it wins over any type match below.
     */
    public static int rankOf(Context2 d) {
        if (d != null) {
            if (ClassIdLookup.isKind(d, ClassKind.ENUM_ENTRY)) {
                return 8;
            }
            if (d instanceof ScreenProvider) {
                return 7;
            }
            if (!(d instanceof LocalClassDescriptor)) {
                if (d instanceof FunctionSignature) {
                    return ((FunctionSignature) d).getReceiver() == null ? 4 : 3;
                } else {
                    return d instanceof AbstractTypeSubstitutor ? 2 : d instanceof ParameterDescriptor ? 1 : 0;
                }
            } else if (((LocalClassDescriptor) d).getReceiver() == null) {
                return 6;
            }
            return 5;
        }
        // A null argument is reported, and then throw null raises a NullPointerException, so no
        // rank is returned.
        ClassIdLookup.reportNullParameter(36);
        throw null;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (kind) {
            case 0: {
                MethodSignature first = (MethodSignature) obj;
                MethodSignature second = (MethodSignature) obj2;
                first.getClass();
                second.getClass();
                // The substitutor maps first's type parameters onto second's, so both return types
                // are compared in the same terms.
                TypeSubstitutor substitutor = TypeSubstitutions.createSubstitutor(first.getTypeParameters(), second.getTypeParameters());
                // A null substitutor means the parameter lists could not be aligned. The pair is
                // logged and treated as equal instead of stopping the sort.
                if (substitutor == null) {
                    ErrorLogger.report(
                            "Intersection overrides can't have different type parameters sizes. It must have been reported by the compiler. The following members appear to be violating intersection overrides: '", first, "' '", second);

                    return 0;
                } else {
                    KType returnType = first.getReturnType();
                    TypeSubstitutor empty = TypeSubstitutor.EMPTY;
                    KType result = substitutor.substitute(returnType, Variance.INVARIANT).type;
                    // A failed substitution is reported by name, and then throw null ends the
                    // comparison with a NullPointerException.
                    if (result == null) {
                        TypeSubstitutions.reportMissingType(first.getName());
                        throw null;
                    } else {
                        KType secondReturnType = second.getReturnType();
                        boolean firstIsSubtype = TypeChecks.isSubtype(result, secondReturnType);
                        boolean secondIsSubtype = TypeChecks.isSubtype(secondReturnType, result);
                        // The strictly more specific return type sorts first: first subtype only
                        // gives -1 and second subtype only gives 1. When both or neither hold, the
                        // classifier check below breaks the tie.
                        if (firstIsSubtype && !secondIsSubtype) {
                            return -1;
                        } else if (!secondIsSubtype || firstIsSubtype) {
                            ClassifierType firstType = result instanceof ClassifierType ? (ClassifierType) result : null;
                            boolean firstHasClassifier = firstType != null && firstType.getClassifier() != null;
                            ClassifierType secondType = secondReturnType instanceof ClassifierType ? (ClassifierType) secondReturnType : null;
                            boolean secondHasClassifier = secondType != null && secondType.getClassifier() != null;
                            // In the tie-break, the side whose type has no classifier sorts first;
                            // if both or neither have one, they compare equal.
                            if (secondHasClassifier && !firstHasClassifier) {
                                return -1;
                            } else if (!firstHasClassifier || secondHasClassifier) {
                                return 0;
                            } else {
                                return 1;
                            }
                        } else {
                            return 1;
                        }
                    }
                }
            }
            case 1: {
                GuaranteeProof guaranteeProof = (GuaranteeProof) obj;
                GuaranteeProof other = (GuaranteeProof) obj2;
                // Nodes are compared only when both sides are eligible. Otherwise an eligible side
                // sorts before an ineligible one, and two ineligible sides are equal.
                if (Objects2.isEligible(guaranteeProof) && Objects2.isEligible(other)) {
                    ComposeNode next = BufferUtil.nodeOf(guaranteeProof);
                    ComposeNode node = BufferUtil.nodeOf(other);
                    // The same node on both sides falls through to return 0.
                    if (!Objects2.areEqual(next, node)) {
                        // Collect both ancestor chains, root first.
                        Object[] firstPath = new ComposeNode[16];
                        int firstSize = 0;
                        for (; next != null; next = next.getParent()) {
                            // When the array is full, each step grows it to the larger of required
                            // and double the length. It then shifts existing entries right by one
                            // and puts the current node at index 0. For C under B under A, this
                            // yields [A, B, C].
                            int required = firstSize + 1;
                            if (firstPath.length < required) {
                                int length = firstPath.length;
                                Object[] grown = new Object[Math.max(required, length * 2)];
                                System.arraycopy(firstPath, 0, grown, 0, length);
                                firstPath = grown;
                            }
                            if (firstSize != 0) {
                                System.arraycopy(firstPath, 0, firstPath, 1, firstSize);
                            }
                            firstPath[0] = next;
                            firstSize++;
                        }
                        Object[] secondPath = new ComposeNode[16];
                        int secondSize = 0;
                        for (; node != null; node = node.getParent()) {
                            int required = secondSize + 1;
                            if (secondPath.length < required) {
                                int length = secondPath.length;
                                Object[] grown = new Object[Math.max(required, length * 2)];
                                System.arraycopy(secondPath, 0, grown, 0, length);
                                secondPath = grown;
                            }
                            if (secondSize != 0) {
                                System.arraycopy(secondPath, 0, secondPath, 1, secondSize);
                            }
                            secondPath[0] = node;
                            secondSize++;
                        }
                        // The first differing ancestors decide the order.
                        int iMin = Math.min(firstSize - 1, secondSize - 1);
                        if (iMin >= 0) {
                            int i = 0;
                            while (true) {
                                if (!Objects2.areEqual(firstPath[i], secondPath[i])) {
                                    return Objects2.compare(((ComposeNode) firstPath[i]).getIndex(), ((ComposeNode) secondPath[i]).getIndex());
                                }
                                if (i == iMin) {
                                    break;
                                }
                                i++;
                            }
                        }
                        // Reached when one chain is a prefix of the other or a path is empty, so
                        // no differing ancestors exist to compare.
                        ErrorHelper.fail("Could not find a common ancestor between the two FocusModifiers.");
                    }
                } else {
                    if (Objects2.isEligible(guaranteeProof)) {
                        return -1;
                    }
                    if (Objects2.isEligible(other)) {
                        return 1;
                    }
                }
                return 0;
            }
            case 2: {
                SemanticsNodeInfo firstNode = (SemanticsNodeInfo) obj;
                SemanticsNodeInfo secondNode = (SemanticsNodeInfo) obj2;
                FloatRect floatRect = firstNode.getBounds();
                FloatRect otherRect = secondNode.getBounds();
                // Float.compare puts -0.0 before 0.0 and NaN after every number, so such edges
                // still compare consistently.
                int iCompare = Float.compare(floatRect.left, otherRect.left);
                if (iCompare == 0) {
                    iCompare = Float.compare(floatRect.top, otherRect.top);
                    if (iCompare == 0) {
                        iCompare = Float.compare(floatRect.bottom, otherRect.bottom);
                        if (iCompare == 0) {
                            return Float.compare(floatRect.right, otherRect.right);
                        }
                    }
                }
                return iCompare;
            }
            case 3: {
                Context2 first = (Context2) obj;
                Context2 second = (Context2) obj2;
                // Subtracting first's rank from second's puts higher ranks first: an enum entry
                // (8) against a function without a receiver (4) gives 4 - 8 = -4. rankOf throws on
                // null, so neither argument may be null.
                int rankDiff = rankOf(second) - rankOf(first);
                Integer result = null;
                if (rankDiff != 0) {
                    result = rankDiff;
                } else if (ClassIdLookup.isKind(first, ClassKind.ENUM_ENTRY) && ClassIdLookup.isKind(second, ClassKind.ENUM_ENTRY)) {
                    result = 0;
                } else {
                    DescriptorName firstName = first.getName();
                    DescriptorName secondName = second.getName();
                    // Names compare by String.compareTo on their value; equal names leave result
                    // null, and the method returns 0.
                    int iCompareTo = firstName.value.compareTo(secondName.value);
                    if (iCompareTo != 0) {
                        result = iCompareTo;
                    }
                }
                if (result != null) {
                    return result.intValue();
                }
                return 0;
            }
            case 4: {
                SemanticsNodeInfo firstNode = (SemanticsNodeInfo) obj;
                SemanticsNodeInfo secondNode = (SemanticsNodeInfo) obj2;
                FloatRect firstRect = firstNode.getBounds();
                FloatRect value = secondNode.getBounds();
                // The arguments are swapped for right and left so those edges sort descending,
                // while top and bottom stay ascending.
                int order = Float.compare(value.right, firstRect.right);
                if (order == 0) {
                    order = Float.compare(firstRect.top, value.top);
                    if (order == 0) {
                        order = Float.compare(firstRect.bottom, value.bottom);
                        if (order == 0) {
                            return Float.compare(value.left, firstRect.left);
                        }
                    }
                }
                return order;
            }
            case 5: {
                ValueParameterDescriptorImpl firstPair = (ValueParameterDescriptorImpl) obj;
                ValueParameterDescriptorImpl secondPair = (ValueParameterDescriptorImpl) obj2;
                // getSecond() must hold a FloatRect. Ties on top fall back to bottom, and equal
                // tops and bottoms return 0.
                int iCompare2 = Float.compare(((FloatRect) firstPair.getSecond()).top, ((FloatRect) secondPair.getSecond()).top);
                if (iCompare2 == 0) {
                    iCompare2 = Float.compare(((FloatRect) firstPair.getSecond()).bottom, ((FloatRect) secondPair.getSecond()).bottom);
                }
                return iCompare2;
            }
            case 6:
                // compareValues puts null before any non-null value and otherwise uses natural
                // ordering.
                return ComparisonsKt.compareValues(((KeyedEntry) obj).key, ((KeyedEntry) obj2).key);
            case 7:
                return ComparisonsKt.compareValues(((PositionedEntry) obj).position, ((PositionedEntry) obj2).position);
            case 8:
                return ComparisonsKt.compareValues(((ViewBehaviour) obj).stateId, ((ViewBehaviour) obj2).stateId);
            case 9:
                // The arguments are swapped, so higher order values come first; the priority case
                // below sorts ascending instead.
                return ComparisonsKt.compareValues(((OrderedEntry) obj2).entry.order, ((OrderedEntry) obj).entry.order);
            case 10:
                return ComparisonsKt.compareValues(((OrderedEntry) obj).entry.priority, ((OrderedEntry) obj2).entry.priority);
            case 11:
                // Cases 11 and 12 compare the same label field in the same direction.
                return ComparisonsKt.compareValues(((NamingStrategy) obj).label, ((NamingStrategy) obj2).label);
            case 12:
                return ComparisonsKt.compareValues(((NamingStrategy) obj).label, ((NamingStrategy) obj2).label);
            case 13:
                return ComparisonsKt.compareValues(((RoutedView) obj).route, ((RoutedView) obj2).route);
            case 14:
                // Compares the fully qualified name text of each AbstractTypeSubstitutor as
                // strings.
                return ComparisonsKt.compareValues(ReflectionFactory.fqNameOf((AbstractTypeSubstitutor) obj).path.text, ReflectionFactory.fqNameOf((AbstractTypeSubstitutor) obj2).path.text);
            case 15: {
                View specialEffectsView = (View) obj;
                View otherView = (View) obj2;
                WeakHashMap viewInfoCache = AccessibilityViewCompat.viewInfoCache;
                float fG = ViewElevations.getZ(specialEffectsView);
                float fG2 = ViewElevations.getZ(otherView);
                // Views with a higher Z come first.
                int result = -1;
                if (!(fG > fG2)) {
                    result = fG < fG2 ? 1 : 0;
                }
                return result;
            }
            case 16:
                // Negating isActive makes false sort before true, so active tabs come first.
                return ComparisonsKt.compareValues(!((FeedTab) obj).isActive(), !((FeedTab) obj2).isActive());
            case 17:
                return ComparisonsKt.compareValues(((NamedEntity) obj).getName(), ((NamedEntity) obj2).getName());
            case 18: {
                RankedItem firstItem = (RankedItem) obj;
                RankedItem secondItem = (RankedItem) obj2;
                return firstItem.rank - secondItem.rank;
            }
            case 19:
                return ComparisonsKt.compareValues(((SerialContentInfoResponse.SeasonResponse) obj).getNumber(),
                        ((SerialContentInfoResponse.SeasonResponse) obj2).getNumber());
            case 20:
                // The arguments are swapped, which puts taller video tracks first.
                return ComparisonsKt.compareValues(((VideoQualityTrack) obj2).getHeightPixel(), ((VideoQualityTrack) obj).getHeightPixel());
            case 21:
                // Overloaded methods share a name and compare equal here.
                return ComparisonsKt.compareValues(((Method) obj).getName(), ((Method) obj2).getName());
            case 22: {
                ServiceTask firstTask = (ServiceTask) obj;
                ServiceTask secondTask = (ServiceTask) obj2;
                OrderingRule rule = TaskOrdering.DEFAULT;
                // A null result from compareTasks counts as equal.
                Integer result = PropertyComparator.compareTasks(firstTask, secondTask);
                return result != null ? result.intValue() : 0;
            }
            case 23:
                return ComparisonsKt.compareValues(((PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff) obj).getSort(),
                        ((PaidSubscriptionsResponseV5.PaidSubscriptionsInfo.Tariff) obj2).getSort());
            case 24:
                return ComparisonsKt.compareValues(((SortableEntry) obj).sortOrder, ((SortableEntry) obj2).sortOrder);
            case 25:
                // The arguments are swapped, giving descending index order.
                return ComparisonsKt.compareValues(((IndexedValue2) obj2).index, ((IndexedValue2) obj).index);
            case 26: {
                Integer sort = ((PaymentFormAdvantageIconResponse) obj).getSort();
                // A missing sort value counts as Integer.MAX_VALUE. Such icons go after every
                // explicit value and tie with an explicit MAX_VALUE.
                Integer firstSort = sort != null ? sort.intValue() : Integer.MAX_VALUE;
                Integer otherSort = ((PaymentFormAdvantageIconResponse) obj2).getSort();
                return ComparisonsKt.compareValues(firstSort, otherSort != null ? otherSort.intValue() : Integer.MAX_VALUE);
            }
            case 27:
                return ComparisonsKt.compareValues(((VideoItem) obj).sortKey, ((VideoItem) obj2).sortKey);
            case 28:
                return ComparisonsKt.compareValues(((Action) obj).id, ((Action) obj2).id);
            default:
                // Every kind without its own case, including 29 and above and negative bytes,
                // lands here and compares getSecond() as a String.
                return ComparisonsKt.compareValues((String) ((ValueParameterDescriptorImpl) obj).getSecond(), (String) ((ValueParameterDescriptorImpl) obj2).getSecond());
        }
    }
}
