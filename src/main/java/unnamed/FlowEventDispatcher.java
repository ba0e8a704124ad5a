/*
 * Receives values through b and routes each one, by the kind byte fixed at construction, to
 * ad-break tracking, slot storage, label and priority lists, promo-code and payment state, item
 * views, a handwriting request, a float value, a Compose callback or an enable switch. Tracking
 * and slot cases record VastEvent objects or write slot fields under a ReentrantReadWriteLock,
 * releasing and restoring the calling thread's read holds around the write lock. State cases build
 * immutable copies and publish them to MutableStateFlow fields in compare-and-set retry loops.
 * Ad-loading cases read the player position or the wall clock to decide how long a pending loader
 * waits. The continuation is not read, so b finishes before it returns.
 */
package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import ru.renritec.app.ui.Router;

import android.os.Build;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import ru.renritec.adsdk.common.vast.api.model.VastFetchException;
import ru.renritec.app.MainActivity;
import ru.renritec.tv.feature.paidsubscriptions.promocodes.presentation.PromocodeFragment;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Result;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Runs one of fifteen handlers chosen by kind against target, whose type depends on kind. A target
 * of the wrong type for its kind fails with ClassCastException on first use. Each handler returns
 * zff.a, or null after ExceptionThrower.throwNoWhenBranchMatched().
 */
public final class FlowEventDispatcher implements i25 {
    /**
     * Selects the case in b; any value outside 0–13 falls to the default Boolean handler.
     */
    public final byte kind;
    /**
     * Cast in each case to the type that case expects, on every call of b.
     */
    public final Object target;

    /**
     * Always selects kind 4, the visibility handler, so this target must be an ItemViewBinding.
     */
    public FlowEventDispatcher(ItemViewBinding itemViewBinding, String str) {
        this.kind = (byte) 4;
        this.target = itemViewBinding;
    }

    /**
     * The caller must pair b with a target of the matching type; nothing here checks it.
     */
    public FlowEventDispatcher(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public final Object b(Object value, kotlin.coroutines.Continuation continuation) {
        Object newState;
        switch (this.kind) {
            case 0:
                SourceEvent sourceEvent = (SourceEvent) value;
                AdBreakTracker adBreakTracker = (AdBreakTracker) this.target;
                // OwnerEvent tracks a VastEvent with 2, taking the owner id from the URL's query
                // string.
                if (sourceEvent instanceof OwnerEvent) {
                    OwnerEvent ownerEvent = (OwnerEvent) sourceEvent;
                    int index = ownerEvent.index;
                    String str = ownerEvent.url;
                    String str2 = ownerEvent.label;
                    // Null checks on the tracker and the URL, throwing NullPointerException before
                    // anything is tracked.
                    adBreakTracker.getClass();
                    str.getClass();
                    // Value of the "ownerId" query parameter, skipping "ownerId="
                    int ownerIdIndex = StringsKt.indexOf(str, "ownerId", 0, true);
                    String str3 = null;
                    if (ownerIdIndex >= 0) {
                        int endIndex = StringsKt.indexOf(str, '&', ownerIdIndex, false);
                        if (endIndex < 0) {
                            endIndex = str.length();
                        }
                        // For url "a?ownerId=42&x=1" the match is at 2, '&' at 12, and
                        // substring(10, 12) gives "42"; with no later '&' the value runs to the
                        // end. The match ignores case.
                        str3 = str.substring(ownerIdIndex + 8, endIndex);
                    }
                    // The entry id comes from entries[index]; an index outside the array throws
                    // before tracking.
                    adBreakTracker.tracker().track(new VastEvent(adBreakTracker.trackingId, 2, false, adBreakTracker.trackingIndex, adBreakTracker.trackingTag, str2, null, null, str, ((AdBreakEntry) adBreakTracker.adBreak.entries[index]).id, null, null, str3, null, null, null, 60612));
                } else if (sourceEvent instanceof ErrorEvent) {
                    ErrorEvent errorEvent = (ErrorEvent) sourceEvent;
                    int index2 = errorEvent.index;
                    String str4 = errorEvent.url;
                    String str5 = errorEvent.label;
                    Object obj = errorEvent.result;
                    AdBreakSet adBreakSet = adBreakTracker.adBreak;
                    String str6 = adBreakTracker.trackingTag;
                    Integer num = adBreakTracker.trackingIndex;
                    // Success and failure are exclusive: a success tracks a VastEvent with 4, the
                    // parsed meta and its owner id, and the failure branch below then finds no
                    // exception.
                    if (!(obj instanceof Result.Failure)) {
                        VastAdMeta vastAdMeta = (VastAdMeta) obj;
                        adBreakTracker.tracker().track(new VastEvent(adBreakTracker.trackingId, 4, false, num, str6, str5, null, null, str4, ((AdBreakEntry) adBreakSet.entries[index2]).id, null, null, ((ParsedVastAdMeta) vastAdMeta).ownerId, vastAdMeta, null, null, 52420));
                    }
                    Throwable error = obj instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) obj).exception : null;
                    if (error != null) {
                        // Errors other than VastFetchException carry the error message and a new
                        // UUID, with the owner id read from the URL as above.
                        if (!(error instanceof VastFetchException)) {
                            str4.getClass();
                            int ownerIdIndex2 = StringsKt.indexOf(str4, "ownerId", 0, true);
                            String ownerId = null;
                            if (ownerIdIndex2 >= 0) {
                                int endIndex2 = StringsKt.indexOf(str4, '&', ownerIdIndex2, false);
                                if (endIndex2 < 0) {
                                    endIndex2 = str4.length();
                                }
                                ownerId = str4.substring(ownerIdIndex2 + 8, endIndex2);
                            }
                            adBreakTracker.tracker().track(new VastEvent(adBreakTracker.trackingId, 4, false, num, str6, str5, adBreakSet.startSeconds, index2, str4, ((AdBreakEntry) adBreakSet.entries[index2]).id, null, error.getMessage(), ownerId, null, null, UuidGenerator.randomUuid(), 25604));
                        } else {
                            VastFetchException vastFetchException = (VastFetchException) error;
                            // Reason 0 tracks a VastEvent with 8 and the exception but no message
                            // or UUID; any other reason tracks one with 4, the message and a UUID.
                            // Both take the owner id from the semi-filled VAST.
                            if (vastFetchException.getReason() == 0) {
                                adBreakTracker.tracker().track(new VastEvent(adBreakTracker.trackingId, 8, false, num, str6, str5, adBreakSet.startSeconds, index2, str4, ((AdBreakEntry) adBreakSet.entries[index2]).id, null, null, ((SemiFilledVast) vastFetchException.getSemiFilledVast()).ownerId, null, vastFetchException, null, 44036));
                            } else {
                                adBreakTracker.tracker().track(new VastEvent(adBreakTracker.trackingId, 4, false, num, str6, str5, adBreakSet.startSeconds, index2, str4, ((AdBreakEntry) adBreakSet.entries[index2]).id, null, error.getMessage(), ((SemiFilledVast) vastFetchException.getSemiFilledVast()).ownerId, null, vastFetchException, UuidGenerator.randomUuid(), 9220));
                            }
                        }
                    }
                } else if (sourceEvent instanceof UpdateEvent) {
                    UpdateEvent updateEvent = (UpdateEvent) sourceEvent;
                    int index4 = updateEvent.index;
                    String str7 = updateEvent.url;
                    String str8 = updateEvent.label;
                    VastAdMeta vastAdMeta2 = updateEvent.meta;
                    adBreakTracker.getClass();
                    // A null meta leaves the slot untouched.
                    if (vastAdMeta2 != null) {
                        String str9 = ((ParsedVastAdMeta) vastAdMeta2).ownerId;
                        // The parsed owner id wins; only when it is null is the URL parameter
                        // used.
                        if (str9 == null) {
                            str7.getClass();
                            int ownerIdIndex3 = StringsKt.indexOf(str7, "ownerId", 0, true);
                            if (ownerIdIndex3 < 0) {
                                str9 = null;
                            } else {
                                int endIndex3 = StringsKt.indexOf(str7, '&', ownerIdIndex3, false);
                                if (endIndex3 < 0) {
                                    endIndex3 = str7.length();
                                }
                                str9 = str7.substring(ownerIdIndex3 + 8, endIndex3);
                            }
                        }
                        AdSlot adSlot = adBreakTracker.slots[index4];
                        ReentrantReadWriteLock reentrantReadWriteLock = (ReentrantReadWriteLock) adSlot.lock;
                        // Read locks held by this thread are released so the write lock can be taken, then restored
                        ReentrantReadWriteLock.ReadLock readLock = reentrantReadWriteLock.readLock();
                        // Read holds are released only when this thread holds no write lock: a
                        // write holder may re-enter the write lock directly, while asking for it
                        // with a read lock still held would block forever.
                        int readHoldCount = reentrantReadWriteLock.getWriteHoldCount() == 0 ? reentrantReadWriteLock.getReadHoldCount() : 0;
                        for (int i5 = 0; i5 < readHoldCount; i5++) {
                            readLock.unlock();
                        }
                        ReentrantReadWriteLock.WriteLock writeLock = reentrantReadWriteLock.writeLock();
                        writeLock.lock();
                        try {
                            // All four fields change under one write lock, so readers never see a
                            // label from one update next to a URL from another.
                            adSlot.label = str8;
                            adSlot.url = str7;
                            adSlot.ownerId = str9;
                            adSlot.meta = vastAdMeta2;
                            int i6 = 0;
                            // Read holds come back before the write lock is released, which the
                            // lock allows as a downgrade, so the thread leaves with the read count
                            // it had on entry.
                            while (i6 < readHoldCount) {
                                readLock.lock();
                                i6 = i6 + 0 + 1;
                            }
                            writeLock.unlock();
                        } catch (Throwable th) {
                            int i7 = 0;
                            while (i7 < readHoldCount) {
                                readLock.lock();
                                i7 = i7 + 0 + 1;
                            }
                            writeLock.unlock();
                            throw th;
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                KeyedUpdate keyedUpdate = (KeyedUpdate) value;
                // The new SlotState wraps the meta, which may be null.
                SlotState slotState = new SlotState(keyedUpdate.meta, (byte) 4);
                SlotHolder slotHolder = (SlotHolder) this.target;
                ReentrantReadWriteLock reentrantReadWriteLock2 = slotHolder.lock;
                ReentrantReadWriteLock.ReadLock readLock2 = reentrantReadWriteLock2.readLock();
                // Same release-then-restore of read holds as for AdSlot, here on the holder's
                // lock.
                int readHoldCount2 = reentrantReadWriteLock2.getWriteHoldCount() == 0 ? reentrantReadWriteLock2.getReadHoldCount() : 0;
                for (int i8 = 0; i8 < readHoldCount2; i8++) {
                    readLock2.unlock();
                }
                ReentrantReadWriteLock.WriteLock writeLock2 = reentrantReadWriteLock2.writeLock();
                writeLock2.lock();
                try {
                    // An index outside states throws here, and the catch below still restores read
                    // holds and releases the lock.
                    slotHolder.states[keyedUpdate.index] = slotState;
                    int i9 = 0;
                    while (i9 < readHoldCount2) {
                        readLock2.lock();
                        i9 = i9 + 0 + 1;
                    }
                    writeLock2.unlock();
                } catch (Throwable th2) {
                    int i10 = 0;
                    while (i10 < readHoldCount2) {
                        readLock2.lock();
                        i10 = i10 + 0 + 1;
                    }
                    writeLock2.unlock();
                    throw th2;
                }
                // Whichever branch runs, the listener call that follows comes only after the write
                // lock is released, with a SlotChanged holding the index and the new state.
                if (keyedUpdate.meta != null) {
                    SynchronizedLazy holder = ErrorReporter.holder;
                    String str11 = ((SlotHolder) this.target).tag;
                    ErrorReporter.get();
                    String.valueOf(keyedUpdate.index);
                    ErrorReporter.get().getClass();
                } else {
                    SynchronizedLazy holder2 = ErrorReporter.holder;
                    String str12 = ((SlotHolder) this.target).tag;
                    String.valueOf(keyedUpdate.index);
                    ErrorReporter.get().getClass();
                }
                ((SlotHolder) this.target).listener.onChanged(new SlotChanged(keyedUpdate.index, slotState));
                return Unit.INSTANCE;
            case 2:
                ChannelIndex channelIndex = (ChannelIndex) value;
                // A null index or an empty selection publishes null rather than an empty list, so
                // collectors get one no-data value.
                MutableStateFlow labelItems = ((LabelListModel) this.target).items;
                Object labels = null;
                if (channelIndex != null) {
                    ArrayList labelList = channelIndex.select(LabelKey.INSTANCE);
                    if (!labelList.isEmpty()) {
                        labels = labelList;
                    }
                }
                labelItems.setValue(labels);
                return Unit.INSTANCE;
            case 3:
                ChannelIndex channelIndex2 = (ChannelIndex) value;
                // Same as kind 2, but selecting by PriorityKey into the priority list flow.
                MutableStateFlow priorityItems = ((PriorityListModel) this.target).items;
                Object priorities = null;
                if (channelIndex2 != null) {
                    ArrayList priorityList = channelIndex2.select(PriorityKey.INSTANCE);
                    if (!priorityList.isEmpty()) {
                        priorities = priorityList;
                    }
                }
                priorityItems.setValue(priorities);
                return Unit.INSTANCE;
            case 4:
                VisibilityState visibilityState = (VisibilityState) value;
                ItemViewBinding itemViewBinding = (ItemViewBinding) this.target;
                // SELECTED sets a background drawable and UNSELECTED clears it with resource id 0;
                // CLICKED leaves the background as it is.
                if (jh6.g(visibilityState, VisibilityState.SELECTED)) {
                    itemViewBinding.cardView.setBackgroundResource(2131230911);
                } else if (jh6.g(visibilityState, VisibilityState.UNSELECTED)) {
                    itemViewBinding.cardView.setBackgroundResource(0);
                } else if (jh6.g(visibilityState, VisibilityState.CLICKED)) {
                    int viewType = ItemViewBinding.VIEW_TYPE;
                    // reset runs before the click callback, which then receives the index from
                    // currentIndex().
                    itemViewBinding.reset();
                    itemViewBinding.onClick.invoke(new Integer(itemViewBinding.currentIndex()));
                } else {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return null;
                }
                return Unit.INSTANCE;
            case 5:
                Unit unit = (Unit) value;
                qb6 handwritingHost = (qb6) this.target;
                // Handwriting is started only on SDK 34 and later, on the view held in the
                // target's b field; older versions do nothing.
                if (Build.VERSION.SDK_INT >= 34) {
                    handwritingHost.n().startStylusHandwriting((View) handwritingHost.b);
                } else {
                    handwritingHost.getClass();
                }
                return Unit.INSTANCE;
            case 6:
                Unit unit2 = (Unit) value;
                oad floatState = (oad) this.target;
                // The value passed is |g() − 1|: 0 gives 1, 1 gives 0 and 0.25 gives 0.75.
                floatState.h(Math.abs(floatState.g() - 1.0f));
                return Unit.INSTANCE;
            case 7:
                SourceEvent sourceEvent2 = (SourceEvent) value;
                AdLoadingState adLoadingState = (AdLoadingState) this.target;
                adLoadingState.getClass();
                // Only a SlotChanged whose state holds non-null meta, or a JbEvent, has any
                // effect; other events are ignored.
                if (sourceEvent2 instanceof SlotChanged) {
                    if (((VastAdMeta) ((SlotChanged) sourceEvent2).state.value) != null) {
                        AdBreakSet adBreakSet2 = adLoadingState.adBreak;
                        Callback callback = adLoadingState.callback;
                        SynchronizedLazy holder3 = ErrorReporter.holder;
                        ErrorReporter.get().getClass();
                        uo8.q(adLoadingState.scope.a);
                        VastSequentialLoader vastSequentialLoader = adLoadingState.pendingLoader;
                        // With no pending loader there is nothing to schedule, so loading
                        // completes at once.
                        if (vastSequentialLoader == null) {
                            ErrorReporter.get().getClass();
                            adLoadingState.complete();
                        } else {
                            // Cleared before dispatch; the branches that complete or wait put the
                            // loader back.
                            adLoadingState.pendingLoader = null;
                            long currentPosition = adLoadingState.player.getCurrentPosition();
                            int type = adBreakSet2.type;
                            long j = adBreakSet2.startSeconds;
                            long j2 = adBreakSet2.offsetMs;
                            // Type 1 is scheduled with zero delay, whatever the player position.
                            if (type == 1) {
                                ErrorReporter.get().getClass();
                                callback.invoke(new SourcedTimeout(vastSequentialLoader, 0L));
                            } else if (type == 16) {
                                // Type 16 waits while the player is more than a second before
                                // offsetMs: with offsetMs 10000 and position 8500 it signals
                                // WeAreReady and keeps the loader pending; at 9500 it hands the
                                // loader over in VeReady.
                                if (currentPosition < j2 - 1000) {
                                    adLoadingState.pendingLoader = vastSequentialLoader;
                                    ErrorReporter.get().getClass();
                                    callback.invoke(WeAreReady.INSTANCE);
                                } else {
                                    callback.invoke(new VeReady(vastSequentialLoader));
                                }
                            } else if (type != 8) {
                                // Types other than 1, 16 and 8 wait until startSeconds on the
                                // player clock: start 60 at position 45000 gives a 15000 ms
                                // timeout, while 61000 gives −1000, so the loader is restored and
                                // loading completes.
                                long j3 = (j * 1000) - currentPosition;
                                if (j3 < 0) {
                                    adLoadingState.pendingLoader = vastSequentialLoader;
                                    adLoadingState.complete();
                                } else {
                                    callback.invoke(new SourcedTimeout(vastSequentialLoader, j3));
                                }
                            } else {
                                // Type 8 uses wall-clock time since startTimeMs instead: start 30
                                // and offsetMs 5000 leave 25000 ms, and 10000 ms elapsed leaves a
                                // 15000 ms timeout; a negative result restores the loader and
                                // completes.
                                long currentTimeMillis = (j * 1000) - j2;
                                long currentTimeMillis2 = currentTimeMillis - (System.currentTimeMillis() - adLoadingState.startTimeMs);
                                if (currentTimeMillis2 < 0) {
                                    adLoadingState.pendingLoader = vastSequentialLoader;
                                    adLoadingState.complete();
                                } else {
                                    callback.invoke(new SourcedTimeout(vastSequentialLoader, currentTimeMillis2));
                                }
                            }
                        }
                    }
                } else if (sourceEvent2 instanceof JbEvent) {
                    // A JbEvent completes loading without touching the pending loader.
                    adLoadingState.complete();
                }
                return Unit.INSTANCE;
            case 8:
                PromocodeEvent promocodeEvent = (PromocodeEvent) value;
                PromocodeFragment promocodeFragment = (PromocodeFragment) this.target;
                if (promocodeEvent instanceof OpenSubscriptionEvent) {
                    // The presenter's value is cast to Router; a different type throws
                    // ClassCastException.
                    PromocodeViewState promocodeViewState = (PromocodeViewState) promocodeFragment.presenter.getValue();
                    String str13 = ((OpenSubscriptionEvent) promocodeEvent).code;
                    Router mainNavigator2 = (Router) promocodeViewState;
                    mainNavigator2.getClass();
                    MainActivity mainActivity = mainNavigator2.activity;
                    // A null activity drops the event without any navigation.
                    if (mainActivity != null) {
                        // A missing string becomes empty before it reaches showSignIn.
                        String string = mainActivity.getString(2131952556);
                        // The promo code travels in the NavigationAction, built together with the
                        // router.
                        MainActivity.showSignIn(mainActivity, string == null ? "" : string, "oformlenie_platnoi_podpiski", ru.renritec.dranevik.api.StartDestination.SignInByQrFullscreenContinuous, new NavigationAction(mainNavigator2, str13, (byte) 12), new ShowcaseActionRunner(mainNavigator2, (byte) 1), true, false, 128);
                    }
                } else if (promocodeEvent instanceof ShowPromocodeEvent) {
                    PromocodeViewState promocodeViewState2 = (PromocodeViewState) promocodeFragment.presenter.getValue();
                    String str14 = ((ShowPromocodeEvent) promocodeEvent).code;
                    Router mainNavigator22 = (Router) promocodeViewState2;
                    MainActivity mainActivity2 = mainNavigator22.activity;
                    if (mainActivity2 != null) {
                        // The code reaches showPromocode wrapped in PromoCodeArgs.
                        MainActivity.showPromocode(mainActivity2, new ShowcaseActionRunner(mainNavigator22, (byte) 11), new PromoCodeArgs(str14), 1);
                    }
                } else {
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return null;
                }
                return Unit.INSTANCE;
            case 9:
                Result4 result4 = (Result4) value;
                PromocodeScreenPresenter promocodeScreenPresenter = (PromocodeScreenPresenter) this.target;
                MutableStateFlow state = promocodeScreenPresenter.state;
                if (result4 instanceof ErrorResult4) {
                    ErrorResult4 errorResult4 = (ErrorResult4) result4;
                    PromocodeSource promocodeSource = errorResult4.source;
                    String str15 = errorResult4.errorMessage;
                    // Only an error with a blank or missing message, from a source other than
                    // PROMOCODE, while the screen is visible, stores the source and swaps in
                    // PromocodeDefaults; other errors leave state unchanged.
                    if ((str15 == null || StringsKt.isBlank(str15)) && promocodeSource != PromocodeSource.PROMOCODE && ((PromocodeScreenState) state.getValue()).isVisible) {
                        promocodeScreenPresenter.pendingSource = promocodeSource;
                        Object current;
                        // compareAndSet fails when another writer changed state after the read,
                        // and the loop then copies the fresh value, so neither update is lost.
                        do {
                            current = state.getValue();
                            newState = PromocodeScreenState.copy((PromocodeScreenState) current, null, null, false, null, false, PromocodeDefaults.INSTANCE, 30);
                        } while (!state.compareAndSet(current, newState));
                    }
                } else if (result4 instanceof ActivationSuccess) {
                    ActivationStatus activationStatus = ((ActivationSuccess) result4).status;
                    ActivationPopupInfo activationPopupInfo = activationStatus.popup;
                    // A missing popup or title yields an empty string, passed to
                    // UiHelpers2.truncate with limit 50; the button text comes from the element
                    // ab2.L0 returns and gets limit 20.
                    String popupTitle = activationPopupInfo != null ? activationPopupInfo.title : null;
                    String title = UiHelpers2.truncate(50, popupTitle == null ? "" : popupTitle);
                    ActivationPopupInfo activationPopupInfo2 = activationStatus.popup;
                    List list = activationPopupInfo2 != null ? activationPopupInfo2.buttons : null;
                    ButtonText buttonText = list != null ? (ButtonText) ab2.L0(list) : null;
                    String buttonLabel = buttonText != null ? buttonText.text : null;
                    String button = UiHelpers2.truncate(20, buttonLabel == null ? "" : buttonLabel);
                    Object current;
                    do {
                        current = state.getValue();
                        newState = PromocodeScreenState.copy((PromocodeScreenState) current, null, null, false, null, false, new SuccessContent(title, button), 30);
                    } while (!state.compareAndSet(current, newState));
                } else if (result4 instanceof VastLoadingEvent) {
                    Object current;
                    do {
                        current = state.getValue();
                        newState = PromocodeScreenState.copy((PromocodeScreenState) current, null, null, false, null, false, null, 126);
                    } while (!state.compareAndSet(current, newState));
                }
                return Unit.INSTANCE;
            case 10:
                Result4 result42 = (Result4) value;
                SbpPaymentViewModel sbpPaymentViewModel = (SbpPaymentViewModel) this.target;
                MutableStateFlow state2 = sbpPaymentViewModel.state;
                // Unlike kind 9, a blank-message error from a non-PROMOCODE source swaps in the
                // defaults without checking visibility.
                if (result42 instanceof ErrorResult4) {
                    ErrorResult4 errorResult42 = (ErrorResult4) result42;
                    String str16 = errorResult42.errorMessage;
                    if (str16 == null || StringsKt.isBlank(str16)) {
                        PromocodeSource promocodeSource2 = errorResult42.source;
                        if (promocodeSource2 != PromocodeSource.PROMOCODE) {
                            sbpPaymentViewModel.pendingSource = promocodeSource2;
                            Object value2;
                            do {
                                value2 = state2.getValue();
                                newState = SbpPaymentState.copy((SbpPaymentState) value2, null, null, null, null, null, null, PromocodeDefaults.INSTANCE, 126);
                            } while (!state2.compareAndSet(value2, newState));
                        }
                    }
                } else if (result42 instanceof ActivationSuccess) {
                    // Success content is built as in kind 9, with the same limits 50 and 20.
                    ActivationStatus activationStatus2 = ((ActivationSuccess) result42).status;
                    ActivationPopupInfo activationPopupInfo3 = activationStatus2.popup;
                    String popupTitle2 = activationPopupInfo3 != null ? activationPopupInfo3.title : null;
                    String title2 = UiHelpers2.truncate(50, popupTitle2 == null ? "" : popupTitle2);
                    ActivationPopupInfo activationPopupInfo4 = activationStatus2.popup;
                    List list2 = activationPopupInfo4 != null ? activationPopupInfo4.buttons : null;
                    ButtonText buttonText2 = list2 != null ? (ButtonText) ab2.L0(list2) : null;
                    String buttonLabel2 = buttonText2 != null ? buttonText2.text : null;
                    String button2 = UiHelpers2.truncate(20, buttonLabel2 == null ? "" : buttonLabel2);
                    Object value3;
                    do {
                        value3 = state2.getValue();
                        newState = SbpPaymentState.copy((SbpPaymentState) value3, null, null, null, null, null, null, new SuccessContent(title2, button2), 126);
                    } while (!state2.compareAndSet(value3, newState));
                } else if (result42 instanceof VastLoadingEvent) {
                    // A null code is stored as an empty string, passed as the first copy argument.
                    String str17 = ((VastLoadingEvent) result42).code;
                    if (str17 == null) {
                        str17 = "";
                    }
                    Object value4;
                    do {
                        value4 = state2.getValue();
                        newState = SbpPaymentState.copy((SbpPaymentState) value4, str17, null, null, null, null, null, null, 252);
                    } while (!state2.compareAndSet(value4, newState));
                }
                return Unit.INSTANCE;
            case 11:
                Result4 result43 = (Result4) value;
                PromocodeNavigationController promocodeNavigationController = (PromocodeNavigationController) this.target;
                Regex pattern = PromocodeNavigationController.PATTERN;
                promocodeNavigationController.getClass();
                if (result43 instanceof ErrorResult4) {
                    ErrorResult4 errorResult43 = (ErrorResult4) result43;
                    String str18 = errorResult43.errorMessage;
                    // A blank message is treated like a missing one, so only text with content
                    // reaches showError.
                    if (str18 == null || StringsKt.isBlank(str18)) {
                        str18 = null;
                    }
                    if (str18 != null) {
                        promocodeNavigationController.showError(str18);
                    } else {
                        // Source ordinal 1 finishes once a ClearInputAction has set activated;
                        // before that it shows the generic error, as ordinals 0 and 2 always do.
                        int ordinal = errorResult43.source.ordinal();
                        if (ordinal == 0) {
                            promocodeNavigationController.showError(null);
                        } else if (ordinal == 1) {
                            if (promocodeNavigationController.activated) {
                                promocodeNavigationController.finish();
                            } else {
                                promocodeNavigationController.showError(null);
                            }
                        } else if (ordinal == 2) {
                            promocodeNavigationController.showError(null);
                        } else {
                            ExceptionThrower.throwNoWhenBranchMatched();
                            return null;
                        }
                    }
                } else if (result43 instanceof ClearInputAction) {
                    // Set before the code is resolved, so later ordinal-1 errors finish instead of
                    // showing an error.
                    promocodeNavigationController.activated = true;
                    String str19 = ((ClearInputAction) result43).request.code;
                    if (str19 == null) {
                        str19 = "";
                    }
                    // A null or empty request code falls back to defaultCode.
                    if (str19.length() == 0) {
                        str19 = promocodeNavigationController.defaultCode;
                    }
                    // The resolved code is carried by a PromocodeNavigationContinuation passed to
                    // uo8.Q along with the value of xzf.a for this controller.
                    uo8.Q(xzf.a(promocodeNavigationController), null, null, new PromocodeNavigationContinuation(promocodeNavigationController, str19, null), 3);
                } else if (result43 instanceof ActivationSuccess) {
                    ActivationStatus activationStatus3 = ((ActivationSuccess) result43).status;
                    ActivationPopupInfo activationPopupInfo5 = activationStatus3.popup;
                    String popupTitle3 = activationPopupInfo5 != null ? activationPopupInfo5.title : null;
                    String title3 = UiHelpers2.truncate(50, popupTitle3 == null ? "" : popupTitle3);
                    ActivationPopupInfo activationPopupInfo6 = activationStatus3.popup;
                    List list3 = activationPopupInfo6 != null ? activationPopupInfo6.buttons : null;
                    ButtonText buttonText3 = list3 != null ? (ButtonText) ab2.L0(list3) : null;
                    String buttonLabel3 = buttonText3 != null ? buttonText3.text : null;
                    String button3 = UiHelpers2.truncate(20, buttonLabel3 == null ? "" : buttonLabel3);
                    MutableStateFlow state3 = promocodeNavigationController.state;
                    Object value5;
                    do {
                        value5 = state3.getValue();
                        // The form state is copied with two false arguments, an empty string and
                        // the success content.
                        newState = PromocodeFormState.copy((PromocodeFormState) value5, false, false, "", null, new SuccessContent(title3, button3), 8);
                    } while (!state3.compareAndSet(value5, newState));
                } else if (result43 instanceof VastLoadingEvent) {
                    // Loading events return early with no change.
                    return Unit.INSTANCE;
                } else {
                    if (result43 instanceof RetryAction) {
                        // RetryAction finishes the controller; any other Result4 ends in
                        // throwNoWhenBranchMatched.
                        promocodeNavigationController.finish();
                    } else {
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return null;
                    }
                }
                return Unit.INSTANCE;
            case 12:
                Boolean bool = (Boolean) value;
                // A null Boolean throws NullPointerException here; the function is read from the
                // State on each call, so the current one receives the value.
                bool.getClass();
                ((Function1) ((androidx.compose.runtime.State) this.target).getValue()).invoke(bool);
                return Unit.INSTANCE;
            case 13:
                FloatRect floatRect = (FloatRect) value;
                RectHolder rectHolder = (RectHolder) this.target;
                // When jh6.g(rect, floatRect) returns false, the rect is replaced and invalidate()
                // runs; otherwise nothing changes.
                if (!jh6.g(rectHolder.rect, floatRect)) {
                    rectHolder.rect = floatRect;
                    rectHolder.invalidate();
                }
                return Unit.INSTANCE;
            default:
                // Kind 14 and any other unmatched kind: a null value throws NullPointerException
                // on unboxing; true calls onEnabled, false onDisabled.
                if (((Boolean) value).booleanValue()) {
                    ((ActionHandler) this.target).onEnabled();
                } else {
                    ((ActionHandler) this.target).onDisabled();
                }
                return Unit.INSTANCE;
        }
    }
}
