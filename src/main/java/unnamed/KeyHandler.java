/*
 * Single function object whose behavior is chosen by kind at each invoke, with owner and extra
 * captured at construction and cast to whatever that branch needs. Most branches take a
 * KeyEventWrapper and act only on events whose KeyEventTypes.typeOf value is 2. They match the key
 * against ConstantsHolder constants and return true when the event is handled. Other branches
 * resolve annotation, qualifier, declaration or module data, or perform side effects and return
 * Unit. Captured objects that do not fit the kind fail with ClassCastException.
 */
package unnamed;
import androidx.compose.ui.input.key.Key_androidKt;

import android.graphics.Rect;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import kotlin.Unit;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.runtime.State;

public final class KeyHandler implements OneArgFunction {
    /**
     * Values 0 to 18 each have a case, and any other value takes the default branch.
     */
    public final byte kind;
    public final Object owner, extra;

    public KeyHandler(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.owner = obj;
        this.extra = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        // Only case 9 assigns this; it stays null when no entry is found.
        TokenStorage resolved = null;
        byte b = this.kind;
        Object obj2 = this.owner;
        Object obj3 = this.extra;
        switch (b) {
            case 0:
                ClassifierOwner contextParam = (ClassifierOwner) obj2;
                k4 tp = (k4) obj3;
                UpperBoundType upperBound = tp.a;
                sb0 annotated = (sb0) obj;
                // Case 0 accepts at once for an lb7 with g true, or when the context targets
                // TYPE_PARAMETER_BOUNDS. Otherwise it needs a resolvable class behind the upper
                // bound.
                if ((annotated instanceof lb7) && (((lb7) annotated).g || contextParam.targetType == AnnotationTargetType.TYPE_PARAMETER_BOUNDS)) {
                    return true;
                }
                if (upperBound != null) {
                    m72 cd = ((vz6) upperBound).X().l();
                    if (cd != null && Judge2.resolveClass(cd) != null) {
                        // Without a TYPE argument the annotation is rejected. With one, it is
                        // accepted as soon as jh6.g accepts a string value paired with "TYPE", and
                        // rejected when the list is empty or nothing matches.
                        Object argument = Judge.findArgument(annotated, WebviewResultsResponse.TYPE);
                        if (argument == null) {
                            return false;
                        }
                        ArrayList list = Judge.stringValues(argument, false);
                        if (!list.isEmpty()) {
                            Iterator it = list.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                if (jh6.g((String) it.next(), "TYPE")) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                return false;
            case 1:
                IndexedHolder holder = (IndexedHolder) obj2;
                hk6[] qualifiers = (hk6[]) obj3;
                // Case 1 with three qualifiers and no override: index 2 returns qualifiers[2],
                // while 3 or -1 fall back to hk6.f.
                int index = ((Number) obj).intValue();
                hk6 qualifier;
                // A null holder, or no override at this index, goes on to the array.
                if (holder != null) {
                    qualifier = (hk6) holder.overrides.get(index);
                    if (qualifier != null) {
                        return qualifier;
                    }
                }
                if (index >= 0 && index < qualifiers.length) {
                    qualifier = qualifiers[index];
                } else {
                    qualifier = hk6.f;
                }
                return qualifier;
            case 2:
                JsonContentLocationMetaData pi = (JsonContentLocationMetaData) obj;
                // getClass() throws NullPointerException when source is null, before the session
                // manager is built.
                pi.source.getClass();
                return new SessionManager2((AdsPlaybackController) obj2, (String) obj3, ((AdsPlaybackController) obj2).logTag);
            case 3:
                // Case 3 consumes KEY_CONFIRM only while visible is true. It hides the field and
                // then calls FocusRequester.a on the captured requester.
                if (KeyEventTypes.typeOf(((KeyEventWrapper) obj).keyEvent) != 2) {
                    return false;
                }
                if (ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_CONFIRM) && ((Boolean) ((MutableState) ((StateHolder) obj2).fieldState.visible).getValue()).booleanValue()) {
                    ((MutableState) ((StateHolder) obj2).fieldState.visible).setValue(Boolean.FALSE);
                    FocusRequester.a((FocusRequester) obj3);
                    return true;
                }
                return false;
            case 4:
                if (KeyEventTypes.typeOf(((KeyEventWrapper) obj).keyEvent) != 2) {
                    return false;
                }
                // Case 4 sends the inverse of enabled to the callback and does not change the flag
                // itself.
                if (ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_NEXT)) {
                    ((OneArgFunction) obj2).invoke(Boolean.valueOf(!((StateHolder) obj3).enabled));
                    return true;
                }
                return false;
            case 5:
                if (KeyEventTypes.typeOf(((KeyEventWrapper) obj).keyEvent) != 2) {
                    return false;
                }
                if (ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_NEXT)) {
                    // Case 5: with no selections, KEY_NEXT is left unhandled and the action does
                    // not run.
                    if (!((Collection) ((StateHolder) obj2).selections).isEmpty()) {
                        ((NoArgAction) obj3).invoke();
                        return true;
                    }
                    return false;
                }
                return false;
            case 6:
                // Case 6 clears the state when b() reports false, and it never consumes.
                if (!((ape) (Activatable) obj2).b()) {
                    ((MutableState) obj3).setValue(Boolean.FALSE);
                }
                return false;
            case 7:
                if (KeyEventTypes.typeOf(((KeyEventWrapper) obj).keyEvent) != 2 || !ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_ACTIVATE)) {
                    return false;
                }
                // Case 7 lets the callback handle KEY_ACTIVATE first. Only if the callback
                // declines does it search focus in direction 17, with the view's drawing rect as
                // the reference. The event counts as handled only if some view takes focus.
                if (((Boolean) ((NoArgAction) obj2).invoke()).booleanValue()) {
                    return true;
                }
                View view = (View) obj3;
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                View focusSearch = view.focusSearch(17);
                if (focusSearch != null && focusSearch.requestFocus(17, rect)) {
                    return true;
                }
                return false;
            case 8:
                KeyEvent keyEvent = ((KeyEventWrapper) obj).keyEvent;
                // Case 8 acts only in Selection mode, on key code 4 with event type 1.
                if (((FocusHolder) obj2).mode() == SelectionState.Selection && keyEvent.getKeyCode() == 4 && KeyEventTypes.typeOf(keyEvent) == 1) {
                    ((efe) obj3).d(null);
                    return true;
                }
                return false;
            case 9:
                FirebaseComponents fc8 = (FirebaseComponents) obj2;
                ComponentHolder ch = (ComponentHolder) obj3;
                ModuleRef moduleRef = ch.moduleRef;
                us8 ci = (us8) obj;
                // Case 9 resolves only keys present in entries. The loader it passes shares the
                // module context and wraps this holder and the found name.
                ItemName pi3 = (ItemName) ((LinkedHashMap) fc8.entries).get(ci);
                if (pi3 != null) {
                    resolved = TokenStorage.resolve(((ModuleContext) moduleRef.value).context, ch, ci, (LazyComputer) fc8.storage, new ModuleLoader(((ModuleContext) moduleRef.value).context, new ObfuscatedInvoker(ch, pi3, (byte) 8)), DefaultFlags.PRIMARY);
                }
                return resolved;
            case 10:
                KeyEvent keyEvent2 = ((KeyEventWrapper) obj).keyEvent;
                PressClock pressClock = (PressClock) obj2;
                TwoArgFunction callback = (TwoArgFunction) obj3;
                // Case 10 reports KEY_HOME and KEY_ACTIVATE to the callback as (pressed, isHome):
                // type 2 sends true, type 1 sends false, and other types send nothing. It returns
                // false after reporting.
                if (ConstantsHolder.matches(Key_androidKt.Key(keyEvent2.getKeyCode()), ConstantsHolder.KEY_HOME) || ConstantsHolder.matches(Key_androidKt.Key(keyEvent2.getKeyCode()), ConstantsHolder.KEY_ACTIVATE)) {
                    boolean matches = ConstantsHolder.matches(Key_androidKt.Key(keyEvent2.getKeyCode()), ConstantsHolder.KEY_HOME);
                    int state = KeyEventTypes.typeOf(keyEvent2);
                    if (state == 2) {
                        long currentTimeMillis = System.currentTimeMillis();
                        // Presses closer together than 150 ms are swallowed
                        if (Math.abs(currentTimeMillis - pressClock.getLastPress()) < 150L) {
                            return true;
                        }
                        // lastPress moves only on accepted presses. With lastPress at 1000, a
                        // press at 1100 is swallowed and one at 1160 is accepted. Math.abs also
                        // swallows a press when the clock has stepped back by less than 150 ms.
                        pressClock.setLastPress(currentTimeMillis);
                        callback.invoke(Boolean.TRUE, matches);
                    } else if (state == 1) {
                        callback.invoke(Boolean.FALSE, matches);
                    }
                    return false;
                }
                return false;
            case 11:
                Throwable th = (Throwable) obj;
                HandlerOwner handlerOwner = (HandlerOwner) obj2;
                Object obj4 = handlerOwner.lock;
                zq1 continuation = (zq1) obj3;
                // Case 11 ignores the throwable and touches waiters only while holding
                // handlerOwner.lock.
                synchronized (obj4) {
                    ((ArrayList) handlerOwner.waiters).remove(continuation);
                }
                return Unit.INSTANCE;
            case 12:
                NamedDeclaration declaration = (MemberDeclaration) obj2;
                sb7 scope = (sb7) obj3;
                us8 name = (us8) obj;
                // Case 12 returns just the declaration when its name matches. Otherwise it joins
                // the results of scope.M and scope.N for that name.
                return jh6.g(declaration.getName(), name) ? (Collection) ListBuilders.singletonOf(declaration) : CollectionJoins.concat(scope.M(name), scope.N(name));
            case 13:
                // Case 13 passes extra first and the invoked argument second to attach.
                Parent parent = (Parent) obj;
                ((BaseFuture) obj2).attach((Parent) obj3, parent);
                return Unit.INSTANCE;
            case 14:
                if (!ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_CONFIRM)) {
                    return false;
                }
                if (KeyEventTypes.typeOf(((KeyEventWrapper) obj).keyEvent) != 2) {
                    return false;
                }
                // Case 14 clears both states whenever KEY_CONFIRM arrives as type 2. It consumes
                // only if the owner state was true before clearing.
                boolean booleanValue = ((Boolean) ((State) obj2).getValue()).booleanValue();
                ((MutableState) obj2).setValue(Boolean.FALSE);
                ((MutableState) obj3).setValue(Boolean.FALSE);
                if (booleanValue) {
                    return true;
                }
                return false;
            case 15:
                KeyEvent keyEvent3 = ((KeyEventWrapper) obj).keyEvent;
                if (KeyEventTypes.typeOf(keyEvent3) != 2) {
                    return false;
                }
                if (ConstantsHolder.matches(Key_androidKt.Key(keyEvent3.getKeyCode()), ConstantsHolder.KEY_CONFIRM)) {
                    ((CollectorScope2) obj2).dismiss();
                    return true;
                } else if (!ConstantsHolder.matches(Key_androidKt.Key(keyEvent3.getKeyCode()), ConstantsHolder.KEY_EXIT)) {
                    return false;
                } else {
                    // On KEY_EXIT, case 15 cancels any auto-scroll job and clears the flag. If a
                    // node is present, it then stores a copy stamped with clock.now(). This path
                    // returns false in every outcome, while KEY_CONFIRM dismisses and consumes.
                    CarouselController carouselController = (CarouselController) obj3;
                    MutableState2 mutableState2 = carouselController.itemState;
                    kotlinx.coroutines.Job job = carouselController.autoScrollJob;
                    if (job != null) {
                        job.cancel(null);
                    }
                    carouselController.setAutoScrolling(false);
                    StateValue vx = (StateValue) mutableState2.getValue();
                    if (vx == null) {
                        return false;
                    }
                    StateNode st = vx.node();
                    if (st == null) {
                        return false;
                    }
                    ScopeFactory.update(mutableState2, ScopeProvider.scopeOf(carouselController), new ActiveStateValue(StateNode.copy(st, carouselController.clock.now(), 0L, 13)));
                    return false;
                }
            case 16:
                // Case 16 forwards the position to the callback before writing it to the target.
                long longValue = ((Number) obj).longValue();
                ((OneArgFunction) obj2).invoke(Long.valueOf(longValue));
                ((BooleanSetterFunction) obj3).target.setPosition(longValue);
                return Unit.INSTANCE;
            case 17:
                if (KeyEventTypes.typeOf(((KeyEventWrapper) obj).keyEvent) != 2) {
                    return false;
                }
                // Case 17 runs the action for SPACE or NEXT. For any other key it consumes only
                // while the animated flag is true and the key is not KEY_CONFIRM, so CONFIRM still
                // passes in that state.
                if (ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_SPACE) || ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_NEXT)) {
                    ((NoArgAction) obj2).invoke();
                    return true;
                } else if (!((Boolean) ((AnimatedFloat) obj3).getValue()).booleanValue() || ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_CONFIRM)) {
                    return false;
                } else {
                    return true;
                }
            case 18:
                if (KeyEventTypes.typeOf(((KeyEventWrapper) obj).keyEvent) != 2) {
                    return false;
                }
                if (ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_CONFIRM) || ConstantsHolder.matches(Key_androidKt.Key(((KeyEventWrapper) obj).keyEvent.getKeyCode()), ConstantsHolder.KEY_ACTIVATE)) {
                    boolean open = ((Submenu) ((State) obj3).getValue()).isOpen();
                    MenuController menu = (MenuController) obj2;
                    // Case 18 closes an open submenu through the state update below, or selects
                    // the current selection when it is closed. Both paths consume.
                    if (open) {
                        fr8 menuState = menu.state;
                        MutableState2 flow;
                        Object value;
                        // Retry until the state update is applied atomically
                        do {
                            // Each retry rereads the value, so the new state is always derived
                            // from the latest one.
                            flow = (MutableState2) menuState;
                        } while (!flow.trySet(value = flow.getValue(), ((atd) value).d()));
                    } else {
                        menu.select(((Submenu) menu.source.flow.getValue()).selected());
                    }
                    return true;
                }
                return false;
            default:
                InputDevice device;
                KeyEvent keyEvent4 = ((KeyEventWrapper) obj).keyEvent;
                DeviceHandler deviceHandler = (DeviceHandler) obj2;
                boolean z2 = false;
                device = keyEvent4.getDevice();
                // Acts only on type 2 events whose source is not 257, from a device supporting
                // source 513 that is non-virtual unless the event source is exactly 33554433.
                if (device != null && device.supportsSource(513) && (!device.isVirtual() || keyEvent4.getSource() == 33554433) && KeyEventTypes.typeOf(keyEvent4) == 2 && keyEvent4.getSource() != 257) {
                    // Key codes 19, 20, 21 and 22 call moveFocus with 5, 6, 3 and 4, and the event
                    // is handled only if focus moved. Code 23 activates the controller if one
                    // exists and is handled either way.
                    if (CommonUtils.isKeyCode(19, keyEvent4)) {
                        z2 = ((DeviceState) deviceHandler).moveFocus(5, true);
                    } else if (CommonUtils.isKeyCode(20, keyEvent4)) {
                        z2 = ((DeviceState) deviceHandler).moveFocus(6, true);
                    } else if (CommonUtils.isKeyCode(21, keyEvent4)) {
                        z2 = ((DeviceState) deviceHandler).moveFocus(3, true);
                    } else if (CommonUtils.isKeyCode(22, keyEvent4)) {
                        z2 = ((DeviceState) deviceHandler).moveFocus(4, true);
                    } else if (CommonUtils.isKeyCode(23, keyEvent4)) {
                        ControllerHolder controllerHolder = ((FocusHolder) obj3).controller;
                        if (controllerHolder != null) {
                            ((ControllerRunnable) controllerHolder).activate();
                        }
                        z2 = true;
                    }
                }
                return Boolean.valueOf(z2);
        }
    }
}
