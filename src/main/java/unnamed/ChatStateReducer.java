/*
 * Reduces a ChatState and a ChatAction into an EventParam that pairs a new state with an optional
 * effect. The variant byte picks one of four rule sets, and any action a rule set does not match
 * gives EventParam(null, null). Settings rules build new details through copyWithDefaults, whose
 * bit mask chooses which detail fields keep their current values. Source2 rules go through
 * copyWithTerms.
 */
package unnamed;

public final class ChatStateReducer implements StateReducer {
    /**
     * Picks the rule set: 0 handles ResetAction, 1 CloseAction, 2 SettingsAction, and any other
     * value Source2 events.
     */
    public final byte variant;

    public ChatStateReducer(byte b) {
        this.variant = b;
    }

    @Override // unnamed.StateReducer
    public final EventParam reduce(ReducerState reducerState, ReducerAction reducerAction) {
        Sentinel quaternary;
        ChatState chatState;
        Sentinel tertiary;
        switch (this.variant) {
            case 0:
                ChatState chatState2 = (ChatState) reducerState;
                ChatAction chatAction = (ChatAction) reducerAction;
                chatState2.getClass();
                chatAction.getClass();
                // Only a ResetAction yields a copied state and the quinary sentinel; any other
                // action leaves both slots null.
                if (chatAction instanceof ResetAction) {
                    chatState = ChatState.copy(chatState2, false, null, 27);
                    quaternary = Sentinel.quinary;
                } else {
                    quaternary = null;
                    chatState = null;
                }
                return new EventParam(chatState, quaternary);
            case 1:
                ChatState chatState3 = (ChatState) reducerState;
                ChatAction chatAction2 = (ChatAction) reducerAction;
                chatState3.getClass();
                chatAction2.getClass();
                if (chatAction2 instanceof CloseAction) {
                    CloseAction closeAction = (CloseAction) chatAction2;
                    if (closeAction.equals(CloseAction.INSTANCE)) {
                        // A close swaps in a fresh ChatState, and the primary sentinel is emitted
                        // only when the old details were expanded.
                        return new EventParam(new ChatState(), closeAction instanceof CloseAction ? chatState3.details.expanded ? Sentinel.primary : null : null);
                    }
                    // A CloseAction other than INSTANCE has no rule and goes to
                    // throwNoWhenBranchMatched.
                    ExceptionThrower.throwNoWhenBranchMatched();
                    return null;
                }
                return new EventParam(null, null);
            case 2:
                ChatState state = (ChatState) reducerState;
                ChatAction action = (ChatAction) reducerAction;
                state.getClass();
                // details is read before state is reassigned, so the effect checks below see the
                // values from before this action.
                ChatDetails details = state.details;
                action.getClass();
                if (!(action instanceof SettingsAction)) {
                    return new EventParam(null, null);
                }
                SettingsAction settingsAction = (SettingsAction) action;
                if (settingsAction instanceof AbstractDelegate) {
                    // Mask 509 leaves only bit 2 clear, so only expanded is replaced, here with
                    // false; ExpandAction uses the same mask with true.
                    state = copyWithDefaults(this, state, false, false, null, false, false, 0L, null, null, 509);
                } else if (settingsAction instanceof AcceptAction) {
                    // 471 clears bits 8 and 32, so accepted becomes TRUE and declined false;
                    // AbstractSource uses the same mask with FALSE and true.
                    state = copyWithDefaults(this, state, false, false, Boolean.TRUE, false, false, 0L, null, null, 471);
                } else if (settingsAction instanceof ExpandAction) {
                    state = copyWithDefaults(this, state, true, false, null, false, false, 0L, null, null, 509);
                } else if (settingsAction instanceof AbstractSource) {
                    state = copyWithDefaults(this, state, false, false, Boolean.FALSE, false, true, 0L, null, null, 471);
                } else if (settingsAction instanceof ShowAction) {
                    // 494 clears bits 1 and 16, so visible becomes true (bit 1 ignores its
                    // argument) and minimized becomes false.
                    state = copyWithDefaults(this, state, false, false, null, false, false, 0L, null, null, 494);
                } else if (settingsAction instanceof ClearEntriesAction) {
                    // 63 clears bits 64, 128 and 256, giving timestamp 0, text null, and entries
                    // from mergeLists over the current entries.
                    state = copyWithDefaults(this, state, false, false, null, false, false, 0L, null, TypedNode.mergeLists(null, null, details.entries), 63);
                } else if (settingsAction instanceof ClearAction) {
                    // 39 keeps visible, expanded, confirmed and declined; accepted becomes FALSE,
                    // and minimized, timestamp, text and entries take false, 0, null and null.
                    state = copyWithDefaults(this, state, false, false, Boolean.FALSE, false, false, 0L, null, null, 39);
                } else if (settingsAction.equals(UnconfirmAction.INSTANCE)) {
                    // 507 clears only bit 4, so only confirmed changes: false here, true for
                    // ConfirmAction.
                    state = copyWithDefaults(this, state, false, false, null, false, false, 0L, null, null, 507);
                } else {
                    if (!settingsAction.equals(ConfirmAction.INSTANCE)) {
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return null;
                    }
                    state = copyWithDefaults(this, state, false, true, null, false, false, 0L, null, null, 507);
                }
                if (settingsAction instanceof ExpandAction) {
                    tertiary = Sentinel.tertiary;
                } else if (settingsAction instanceof AbstractDelegate) {
                    tertiary = Sentinel.primary;
                } else if (settingsAction instanceof ConfirmAction && !details.confirmed) {
                    tertiary = Sentinel.quaternary;
                } else {
                    tertiary = null;
                }
                return new EventParam(state, tertiary);
            default:
                Object obj3 = null;
                Object obj = null;
                ChatState state2 = (ChatState) reducerState;
                ChatAction event = (ChatAction) reducerAction;
                state2.getClass();
                event.getClass();
                // Initial and repeated syncs keep the current active flag, while a complaint
                // forces it to true and also emits a report effect.
                if (event instanceof Source2) {
                    Source2 source2 = (Source2) event;
                    if (source2.equals(SyncEvents.initial) || source2.equals(SyncEvents.repeated)) {
                        obj3 = copyWithTerms(state2, null, state2.active);
                    } else if (source2 instanceof ComplainEvent) {
                        obj3 = copyWithTerms(state2, null, true);
                    }
                    if (source2 instanceof AbstractSource2) {
                        // The effect is chosen apart from the state rules above, so an
                        // AbstractSource2 event that matched no state rule returns a dialog effect
                        // with a null state.
                        obj = new DialogEffect(null, false);
                    } else if (source2 instanceof ComplainEvent) {
                        obj = new ReportEffect(ReportReason.STREAM_CHAT_COMPLAIN);
                    }
                }
                return new EventParam(obj3, obj);
        }
    }

    /**
     * The provider is not stored, and this constructor always builds variant 0, the reset rules.
     */
    public ChatStateReducer(AuthStateProvider authHolder) {
        this.variant = (byte) 0;
    }

    // A set bit in the mask keeps the current field value; a clear bit takes the argument
    // (for the first field a clear bit yields true).
    public static ChatState copyWithDefaults(ChatStateReducer chatStateReducer, ChatState chatState, boolean z, boolean z2, Boolean bool, boolean z3, boolean z4, long j, String str, EntryList entryList, int i) {
        // Example: with mask 507 only bit 4 is clear, so z7 takes z2 while every other field keeps
        // the current details' value.
        ChatDetails details = chatState.details;
        boolean z5 = (i & 1) != 0 ? details.visible : true;
        boolean z6 = (i & 2) != 0 ? details.expanded : z;
        boolean z7 = (i & 4) != 0 ? details.confirmed : z2;
        Boolean bool2 = (i & 8) != 0 ? Boolean.valueOf(details.accepted) : bool;
        boolean z8 = (i & 16) != 0 ? details.minimized : z3;
        boolean z9 = (i & 32) != 0 ? details.declined : z4;
        long j2 = (i & 64) != 0 ? details.timestamp : j;
        String str2 = (i & 128) != 0 ? details.text : str;
        EntryList entryList2 = (i & 256) != 0 ? details.entries : entryList;
        return ChatState.copy(chatState, false, ChatDetails.copy(chatState.details, z5, z6, z7, bool2, z8, z9, j2, str2, false, false, null, null, entryList2, 3840), 15);
    }

    public static ChatState copyWithTerms(ChatState chatState, Terms terms, boolean z) {
        // Callers in this class pass null terms; only the flag z differs between them, and it goes
        // to ChatState.copy.
        return ChatState.copy(chatState, z, ChatDetails.copy(chatState.details, false, false, false, false, false, false, 0L, null, false, false, terms, null, null, 7167), 11);
    }
}
