/*
 * Bound function reference that forwards one argument to one of many receivers, chosen by kind.
 * Each case casts the argument and this.receiver to the types that kind expects, and most cases
 * null-check the argument. A case then calls one receiver method, launches a coroutine, or
 * rewrites a MutableStateFlow through a compareAndSet retry loop. Most cases return Unit; case 0
 * returns a zbg or null, and case 17 returns the result of gh1.a. kind must match the receiver and
 * argument types, or the casts throw ClassCastException.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class EventDispatcher3 extends FunctionReferenceImpl implements Function1 {
    /**
     * Branch selector for invoke, fixed at construction: 16 for the timer-tick reference,
     * otherwise whatever value is passed to the general constructor.
     */
    public final byte kind;

    /**
     * Binds onTimerTicked(I)V on the given receiver with arity 1, so invoke runs case 16.
     */
    public EventDispatcher3(gd9 viewModel) {
        super(1, viewModel, f41.class, "onTimerTicked", "onTimerTicked(I)V", 0);
        kind = 16;
    }

    @Override
    public final Object invoke(Object arg) {
        byte kind = this.kind;
        zbg enhancement = null;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                {
                    arg.getClass();
                    ac0 receiver = (ac0) this.receiver;
                    receiver.getClass();
                    // Case 0 yields null unless two things hold. The name from ac0.d must be in
                    // on6.n (READ_ONLY) or on6.o (MUTABLE). The level from receiver.a.d must be
                    // neither IGNORE nor report b() as true.
                    hb5 annotationName = ac0.d(arg);
                    if (annotationName != null) {
                        fp8 mutability;
                        if (on6.n.contains(annotationName)) {
                            mutability = fp8.READ_ONLY;
                        } else {
                            if (!on6.o.contains(annotationName)) {
                                return enhancement;
                            }
                            mutability = fp8.MUTABLE;
                        }
                        tab level = (tab) ((q) receiver.a.d).invoke(annotationName);
                        level.getClass();
                        if (level != tab.IGNORE && !level.b()) {
                            enhancement = new zbg(mutability, level.b());
                        }
                    }
                    return enhancement;
                }
            case 1:
                {
                    // Cases 1, 3, 4, 5 and 8 behave the same way: the cf5 argument goes to sa.e.
                    cf5 value = (cf5) arg;
                    value.getClass();
                    ((sa) this.receiver).e(value);
                    return unit;
                }
            case 2:
                {
                    // Cases 2, 6 and 7 hand a cc argument to sa.f.
                    cc value = (cc) arg;
                    value.getClass();
                    ((sa) this.receiver).f(value);
                    return unit;
                }
            case 3:
                {
                    cf5 value = (cf5) arg;
                    value.getClass();
                    ((sa) this.receiver).e(value);
                    return unit;
                }
            case 4:
                {
                    cf5 value = (cf5) arg;
                    value.getClass();
                    ((sa) this.receiver).e(value);
                    return unit;
                }
            case 5:
                {
                    cf5 value = (cf5) arg;
                    value.getClass();
                    ((sa) this.receiver).e(value);
                    return unit;
                }
            case 6:
                {
                    cc value = (cc) arg;
                    value.getClass();
                    ((sa) this.receiver).f(value);
                    return unit;
                }
            case 7:
                {
                    cc value = (cc) arg;
                    value.getClass();
                    ((sa) this.receiver).f(value);
                    return unit;
                }
            case 8:
                {
                    cf5 value = (cf5) arg;
                    value.getClass();
                    ((sa) this.receiver).e(value);
                    return unit;
                }
            case 9:
                {
                    // Cases 9 and 10 both pass the eld to ff.b.
                    eld value = (eld) arg;
                    value.getClass();
                    ((ff) this.receiver).b(value);
                    return unit;
                }
            case 10:
                {
                    eld value = (eld) arg;
                    value.getClass();
                    ((ff) this.receiver).b(value);
                    return unit;
                }
            case 11:
                {
                    ((je) arg).getClass();
                    ((xg3) this.receiver).getClass();
                    return unit;
                }
            case 12:
                {
                    ((fe) arg).getClass();
                    ((xg3) this.receiver).getClass();
                    return unit;
                }
            case 13:
                {
                    // Case 13 sends the je to qf.b, and case 14 sends an fe to qf.a.
                    je value = (je) arg;
                    value.getClass();
                    ((qf) this.receiver).b(value);
                    return unit;
                }
            case 14:
                {
                    fe value = (fe) arg;
                    value.getClass();
                    ((qf) this.receiver).a(value);
                    return unit;
                }
            case 15:
                {
                    String route = (String) arg;
                    route.getClass();
                    z2d receiver = (z2d) this.receiver;
                    receiver.getClass();
                    // Opens the route through tlb.b0, with fixed false and null values for the
                    // remaining parameters.
                    tlb.b0(receiver, route, false, null, false, null, 58);
                    return unit;
                }
            case 16:
                {
                    int tick = ((Number) arg).intValue();
                    f41 receiver = (f41) this.receiver;
                    receiver.getClass();
                    // The tick is handled asynchronously: a v31 that carries the tick and the
                    // receiver is launched in the scope returned by xzf.a(receiver).
                    CoroutineLauncher.launch(xzf.a(receiver), null, null, new v31(tick, receiver, null), 3);
                    return unit;
                }
            case 17:
                {
                    String text = (String) arg;
                    text.getClass();
                    ((gh1) this.receiver).getClass();
                    // Apart from case 0, this is the only case that returns something other than
                    // Unit: the value of gh1.a for the text.
                    return gh1.a(text);
                }
            case 18:
                {
                    ko9 card = (ko9) arg;
                    card.getClass();
                    p52 receiver = (p52) this.receiver;
                    MutableStateFlow state = receiver.r;
                    // The chosen card id is saved under SELECTED_PAYMENT_CARD_ID before branching,
                    // so it is recorded on both paths.
                    receiver.i.b("SELECTED_PAYMENT_CARD_ID", card.a);
                    xud tracker = receiver.f;
                    boolean isSbp = card.h;
                    yud tracking = (yud) tracker;
                    tracking.getClass();
                    // The tracked method is SBP_QR when card.h is set and CARD otherwise.
                    ep9 paymentMethod = isSbp ? ep9.SBP_QR : ep9.CARD;
                    tracking.a.a(new qvd(paymentMethod));
                    // SBP cards leave the screen state untouched. They navigate through vhb.F with
                    // the receiver's stored keys and flags, the c.g of the current z42 value, and
                    // fixed false and true flags.
                    if (isSbp) {
                        w42 router = receiver.a;
                        String firstKey = receiver.o;
                        String secondKey = receiver.p;
                        String selectedValue = receiver.i();
                        String thirdKey = receiver.k;
                        boolean firstFlag = receiver.l;
                        String fourthKey = receiver.n;
                        String stateValue = ((z42) state.getValue()).c.g;
                        boolean secondFlag = receiver.m;
                        boolean thirdFlag = receiver.q;
                        vhb navigator = (vhb) router;
                        navigator.getClass();
                        firstKey.getClass();
                        secondKey.getClass();
                        selectedValue.getClass();
                        thirdKey.getClass();
                        fourthKey.getClass();
                        navigator.F(firstKey, secondKey, selectedValue, thirdKey, firstFlag, false, fourthKey, stateValue, true, secondFlag, thirdFlag);
                    } else {
                        receiver.t = card;
                        Object value;
                        // Other cards are stored in t, and then the state is rewritten by z42.a.
                        // The loop re-reads the value and retries until compareAndSet succeeds, so
                        // a concurrent update is not overwritten.
                        while (!state.compareAndSet(value = state.getValue(), z42.a((z42) value, false, null, null, true, false, false, 39))) {}
                    }
                    return unit;
                }
            case 19:
                {
                    hs selection = (hs) arg;
                    selection.getClass();
                    xv receiver = (xv) this.receiver;
                    receiver.getClass();
                    MutableStateFlow state = receiver.d;
                    Object value;
                    // Stores the selection in the vv state with the same retry loop, then calls
                    // xv.h with the receiver.
                    while (!state.compareAndSet(value = state.getValue(), vv.a((vv) value, selection, false, null, false, null, null, 126))) {}
                    xv.h(receiver);
                    return unit;
                }
            case 20:
                {
                    String text = (String) arg;
                    text.getClass();
                    xv receiver = (xv) this.receiver;
                    receiver.getClass();
                    MutableStateFlow state = receiver.d;
                    Object value;
                    // Same pattern for the text value, again followed by xv.h.
                    while (!state.compareAndSet(value = state.getValue(), vv.a((vv) value, null, false, text, false, null, null, 123))) {}
                    xv.h(receiver);
                    return unit;
                }
            case 21:
                {
                    boolean enabled = (Boolean) arg;
                    xv receiver = (xv) this.receiver;
                    rd3 repository = receiver.a;
                    // Saves the flag through a qd3 coroutine on repository.c and updates the state
                    // at once, without waiting for that work. Unlike cases 19 and 20, this case
                    // does not call xv.h.
                    CoroutineLauncher.launch(repository.c, null, null, new qd3(repository, enabled, null), 3);
                    MutableStateFlow state = receiver.d;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(), vv.a((vv) value, null, false, null, enabled, null, null, 111))) {}
                    return unit;
                }
            case 22:
                {
                    String text = (String) arg;
                    text.getClass();
                    k24 receiver = (k24) this.receiver;
                    receiver.getClass();
                    MutableStateFlow state = receiver.c;
                    Object value;
                    // Writes the text into the d24 state, retrying on contention.
                    while (!state.compareAndSet(value = state.getValue(), d24.a((d24) value, text, false, null, null, null, false, false, 126))) {}
                    return unit;
                }
            case 23:
                {
                    Boolean enabled = (Boolean) arg;
                    enabled.getClass();
                    ((MutableStateFlow) ((k24) this.receiver).a.e.b).setValue(enabled);
                    return unit;
                }
            case 24:
                {
                    Boolean enabled = (Boolean) arg;
                    enabled.getClass();
                    ((MutableStateFlow) ((k24) this.receiver).a.e.c).setValue(enabled);
                    return unit;
                }
            case 25:
                {
                    zg4 option = (zg4) arg;
                    option.getClass();
                    wd3 receiver = (wd3) this.receiver;
                    // Launches vd3 for the option, then sets the state to that option straight
                    // away, without waiting for the launched work.
                    CoroutineLauncher.launch(receiver.b, null, null, new vd3(receiver, option, null), 3);
                    MutableStateFlow state = receiver.c;
                    state.getClass();
                    state.setValue(option);
                    return unit;
                }
            case 26:
                {
                    boolean enabled = (Boolean) arg;
                    MutableStateFlow state = ((pp9) this.receiver).a;
                    Object value;
                    // Case 26 passes only the flag to op9.a; case 27 below passes the text
                    // instead.
                    while (!state.compareAndSet(value = state.getValue(), op9.a((op9) value, enabled, null, 2))) {}
                    return unit;
                }
            case 27:
                {
                    String text = (String) arg;
                    text.getClass();
                    pp9 receiver = (pp9) this.receiver;
                    receiver.getClass();
                    MutableStateFlow state = receiver.a;
                    Object value;
                    while (!state.compareAndSet(value = state.getValue(), op9.a((op9) value, false, text, 1))) {}
                    return unit;
                }
            case 28:
                {
                    yd3 item = (yd3) arg;
                    item.getClass();
                    af3 receiver = (af3) this.receiver;
                    receiver.getClass();
                    MutableStateFlow state = receiver.d;
                    Object expected;
                    int titleRes;
                    ddc dialog;
                    o76 content;
                    do {
                        Object value;
                        expected = value = state.getValue();
                        bf3 current = (bf3) value;
                        Integer resId = item.a();
                        if (!item.c()) {
                            resId = null;
                        }
                        // The title is item.a() only when item.c() is true and a() is non-null;
                        // otherwise a fixed fallback resource id is used. The dialog is always a
                        // new ddc(0), and content is carried over from the current state.
                        titleRes = resId != null ? resId.intValue() : 2131952013;
                        dialog = new ddc(0);
                        content = current.c;
                        content.getClass();
                    } while (!state.compareAndSet(expected, new bf3(titleRes, dialog, content, item)));
                    return unit;
                }
            default:
                {
                    String text = (String) arg;
                    text.getClass();
                    jed receiver = (jed) this.receiver;
                    receiver.getClass();
                    // Any kind above 28 lands here. The jed state from b() is copied with the new
                    // text and stored through d, and then c() is called.
                    receiver.d(hed.a(receiver.b(), text, null, null, false, false, false, false, null, false, null, 1022));
                    receiver.c();
                    return unit;
                }
        }
    }

    /**
     * General form used for every other kind; arity, receiver, owner, name, signature and flags go
     * to FunctionReferenceImpl unchanged.
     */
    public EventDispatcher3(int arity, Object boundReceiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, boundReceiver, owner, name, signature, flags);
        this.kind = kind;
    }
}
