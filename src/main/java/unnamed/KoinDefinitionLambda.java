/*
 * Implements a two-argument callback whose behaviour is picked by a byte id fixed at construction,
 * so one class can serve as many separate function objects. Ids 0 to 11 convert rich-text span
 * objects into plain serializable values: each branch takes a converter context and a value, sends
 * nested fields through the matching SpanSerializers entry, and packs the results with
 * DelayHelper2.combine. Ids 12 and up act as Koin definition factories. For these, the first
 * argument is the resolving scope and the second holds the call parameters, and each branch builds
 * a view model, presenter, API client or helper from parameters, from the scope, or from a shared
 * named scope. The id is the only state, so calls share no data.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.koin.core.error.DefinitionParameterException;

import ru.renritec.mutliplatform.shared.search.history.datasource.remote.SearchHistoryRemoteDataSource;
import ru.renritec.speechrecognition.tv.internal.SpeechRecognizerViewModel;

/**
 * Because id is final and set only in the constructor, each instance always runs the same branch
 * of invoke for its whole life.
 */
public final class KoinDefinitionLambda implements TwoArgFunction {
    /**
     * Branch selector for invoke: 0 through 28 each pick a case, and any other byte value,
     * negative ones included, reaches the default branch that builds a TaskScheduler.
     */
    public final byte id;

    public KoinDefinitionLambda(byte b) {
        this.id = b;
    }

    /**
     * The caller must pair the id with matching argument types. Serialization ids expect a
     * ConverterContext and a value, and factory ids expect a KoinScope and Parameters. A mismatch
     * fails with ClassCastException at the first cast.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.id) {
            case 0: {
                // Case 0 serializes one span entry: it classifies the value into a SpanKind,
                // serializes it with that kind's serializer, and packs the kind together with the
                // entry's range and flags.
                ConverterContext context = (ConverterContext) p1;
                SpanEntry entry = (SpanEntry) p2;
                Object value = entry.value;
                SpanKind spanKind;
                // Tests run top to bottom and the first match wins, so an object that matched
                // several of these types would get the earliest kind listed.
                if (value instanceof Paragraph) {
                    spanKind = SpanKind.Paragraph;
                } else if (value instanceof Span) {
                    spanKind = SpanKind.Span;
                } else if (value instanceof VerbatimTts) {
                    spanKind = SpanKind.VerbatimTts;
                } else if (value instanceof Url) {
                    spanKind = SpanKind.Url;
                } else if (value instanceof Link) {
                    spanKind = SpanKind.Link;
                } else if (value instanceof ClickableLinkAnnotation) {
                    spanKind = SpanKind.Clickable;
                } else {
                    // A value of none of the seven handled types ends in throwNoWhenBranchMatched;
                    // the return null after it is reached only if that helper returns normally.
                    if (!(value instanceof StringSpan)) {
                        ExceptionThrower.throwNoWhenBranchMatched();
                        return null;
                    }
                    spanKind = SpanKind.String;
                }
                Object serialized;
                // Each case casts the value to the type that produced the kind, so the case
                // numbers must line up with SpanKind's declared order. For example, a Url value
                // gets SpanKind.Url and reaches the URL serializer only if that constant's ordinal
                // is 3; any other ordinal would cast it to the wrong class.
                switch (spanKind.ordinal()) {
                    case 0:
                        serialized = SpanSerializers.serialize((Paragraph) value, SpanSerializers.PARAGRAPH, context);
                        break;
                    case 1:
                        serialized = SpanSerializers.serialize((Span) value, SpanSerializers.SPAN, context);
                        break;
                    case 2:
                        serialized = SpanSerializers.serialize((VerbatimTts) value, SpanSerializers.VERBATIM_TTS, context);
                        break;
                    case 3:
                        serialized = SpanSerializers.serialize((Url) value, SpanSerializers.URL, context);
                        break;
                    case 4:
                        serialized = SpanSerializers.serialize((Link) value, SpanSerializers.LINK, context);
                        break;
                    case 5:
                        serialized = SpanSerializers.serialize((ClickableLinkAnnotation) value, SpanSerializers.CLICKABLE, context);
                        break;
                    case 6:
                        // Plain string spans need no serializer; their text is stored as the
                        // payload directly.
                        serialized = ((StringSpan) value).getText();
                        break;
                    // Reached only if SpanKind gains a constant beyond the seven mapped above; as
                    // long as every kind has a case, this branch cannot be taken.
                    default:
                        ExceptionThrower.throwUnreachable();
                        return null;
                }
                // The combined record always has the order kind, payload, start, end, flags, and
                // code reading it back must use the same positions.
                return DelayHelper2.combine(spanKind, serialized, entry.start, entry.end, entry.flags);
            }
            case 1: {
                // Case 1 turns a span list into a list with one serialized locale per element, in
                // the original order. An empty list yields an empty ArrayList, and an element that
                // is not a LocaleHolder fails the cast.
                ConverterContext context = (ConverterContext) p1;
                List items = ((SpanList) p2).items;
                // Pre-sizing to the item count avoids regrowth, since exactly one entry is added
                // per element.
                ArrayList list = new ArrayList<>(items.size());
                int count = items.size();
                for (int i = 0; i < count; i++) {
                    list.add(SpanSerializers.serialize((LocaleHolder) items.get(i), SpanSerializers.LOCALE, context));
                }
                return list;
            }
            case 2: {
                // Case 2 reduces a locale holder to its BCP 47 language tag, for example "en-US"
                // for English as used in the United States; the context argument is not read.
                LocaleHolder it = (LocaleHolder) p2;
                return it.locale.toLanguageTag();
            }
            case 3: {
                // Case 3 packs a paragraph style into three fixed slots: spacing as a float value,
                // then alignment, then direction, each wrapped and sent through its own value
                // serializer.
                Object[] values = new Object[3];
                ConverterContext context = (ConverterContext) p1;
                ParagraphStyle style = (ParagraphStyle) p2;
                values[0] = SpanSerializers.serialize(new ColorDefaults(style.spacing), SpanSerializers.FLOAT_VALUE, context);
                values[1] = SpanSerializers.serialize(new TextAlignValue(style.alignment), SpanSerializers.INT_VALUE, context);
                values[2] = SpanSerializers.serialize(new TextDirectionValue(style.direction), SpanSerializers.INT_VALUE2, context);
                return DelayHelper2.combine(values);
            }
            case 4: {
                // Cases 4 to 6 unwrap the same wrapper types that case 3 builds, returning the raw
                // value they hold with no conversion.
                ColorDefaults it = (ColorDefaults) p2;
                return it.value;
            }
            case 5: {
                TextAlignValue it = (TextAlignValue) p2;
                return it.value;
            }
            case 6: {
                TextDirectionValue it = (TextDirectionValue) p2;
                return it.value;
            }
            case 7: {
                // Case 7 stores verbatim-TTS spans as just their text.
                VerbatimTts it = (VerbatimTts) p2;
                return it.getText();
            }
            case 8: {
                // Case 8 packs a paragraph into nine fixed slots. Numeric fields are wrapped
                // before serializing, while structured fields such as the text indent, alignment,
                // paragraph style and hyphens go to their own serializers. Some of these
                // serializers come from ViewModelExtensions instead of SpanSerializers.
                Object[] values = new Object[9];
                ConverterContext context = (ConverterContext) p1;
                Paragraph paragraph = (Paragraph) p2;
                // The slot order, from the first-line offset at index 0 through hyphens at index
                // 8, is the layout that any reader of this array depends on; inserting a field
                // shifts every later index.
                values[0] = SpanSerializers.serialize(new IntValue(paragraph.firstLineOffset), SpanSerializers.INT_VALUE3, context);
                values[1] = SpanSerializers.serialize(new IntValue2(paragraph.restLineOffset), SpanSerializers.INT_VALUE4, context);
                values[2] = SpanSerializers.serialize(new LongValue(paragraph.letterSpacing), SpanSerializers.LONG, context);
                TextIndent defaultTextIndent = TextIndent.DEFAULT;
                values[3] = SpanSerializers.serialize(paragraph.textIndent, SpanSerializers.TEXT_INDENT, context);
                values[4] = SpanSerializers.serialize(paragraph.alignment, ViewModelExtensions.ALIGNMENT, context);
                ParagraphStyle defaultParagraphStyle = ParagraphStyle.DEFAULT;
                values[5] = SpanSerializers.serialize(paragraph.paragraphStyle, SpanSerializers.PARAGRAPH_STYLE, context);
                values[6] = SpanSerializers.serialize(new IntValue3(paragraph.direction), ViewModelExtensions.DIRECTION, context);
                values[7] = SpanSerializers.serialize(new IntValue4(paragraph.lineBreak), SpanSerializers.INT_VALUE5, context);
                values[8] = SpanSerializers.serialize(paragraph.hyphens, ViewModelExtensions.HYPHENS, context);
                return DelayHelper2.combine(values);
            }
            case 9: {
                // Case 9 stores a URL span as its string value.
                Url it = (Url) p2;
                return it.getValue();
            }
            case 10: {
                // Case 10 packs a span into fourteen fixed slots. The same COLOR serializer
                // handles foreground and background colour, and the same LONG serializer handles
                // font size and letter spacing.
                Object[] values = new Object[14];
                ConverterContext context = (ConverterContext) p1;
                Span span = (Span) p2;
                ValueSerializer colorSerializer = SpanSerializers.COLOR;
                // The foreground colour goes in as its packed value, and the background colour
                // field is wrapped directly; both end up as ColorConstants for the colour
                // serializer.
                values[0] = SpanSerializers.serialize(new ColorConstants(span.color.getPackedValue()), colorSerializer, context);
                ValueSerializer longSerializer = SpanSerializers.LONG;
                values[1] = SpanSerializers.serialize(new LongValue(span.fontSize), longSerializer, context);
                FontWeight defaultFontWeight = FontWeight.DEFAULT;
                values[2] = SpanSerializers.serialize(span.fontWeight, SpanSerializers.FONT_WEIGHT, context);
                values[3] = SpanSerializers.serialize(span.fontFamily, SpanSerializers.FONT_FAMILY, context);
                values[4] = SpanSerializers.serialize(span.fontStyle, SpanSerializers.FONT_STYLE, context);
                // Slot 5 is always the integer -1 whatever the span holds, and slot 6 carries the
                // tag object as-is, without any serializer.
                values[5] = Integer.valueOf(-1);
                values[6] = span.tag;
                values[7] = SpanSerializers.serialize(new LongValue(span.letterSpacing), longSerializer, context);
                values[8] = SpanSerializers.serialize(span.textDecoration, SpanSerializers.TEXT_DECORATION, context);
                values[9] = SpanSerializers.serialize(span.baselineShift, SpanSerializers.BASELINE_SHIFT, context);
                SpanList defaultChildren = SpanList.DEFAULT;
                // Child spans are serialized through the SPAN_LIST serializer, so nested structure
                // is handled there rather than flattened into this array.
                values[10] = SpanSerializers.serialize(span.children, SpanSerializers.SPAN_LIST, context);
                values[11] = SpanSerializers.serialize(new ColorConstants(span.backgroundColor), colorSerializer, context);
                values[12] = SpanSerializers.serialize(span.fontFeature, SpanSerializers.FONT_FEATURE, context);
                TextShadow defaultShadow = TextShadow.DEFAULT;
                values[13] = SpanSerializers.serialize(span.shadow, SpanSerializers.TEXT_SHADOW, context);
                return DelayHelper2.combine(values);
            }
            case 11: {
                // Case 11 serializes the four spans of a bundle with one shared SPAN serializer,
                // keeping the order first, second, third, fourth in slots 0 to 3.
                Object[] values = new Object[4];
                ConverterContext context = (ConverterContext) p1;
                SpanBundle bundle = (SpanBundle) p2;
                NodeSerializer spanSerializer = SpanSerializers.SPAN;
                values[0] = SpanSerializers.serialize(bundle.first, spanSerializer, context);
                values[1] = SpanSerializers.serialize(bundle.second, spanSerializer, context);
                values[2] = SpanSerializers.serialize(bundle.third, spanSerializer, context);
                values[3] = SpanSerializers.serialize(bundle.fourth, spanSerializer, context);
                return DelayHelper2.combine(values);
            }
            case 12: {
                // Case 12 builds an AuthContactViewModel. The session config comes from parameter
                // position 0, most collaborators come from the calling scope, and the screen
                // callbacks and auth handler come from the shared named scope.
                KoinScope scope = (KoinScope) p1;
                Parameters params = (Parameters) p2;
                KClassFactory classes = KClasses.FACTORY;
                SessionConfig sessionConfig = (SessionConfig) params.get(0, classes.create(SessionConfig.class));
                // Every scope lookup here passes a null qualifier and no extra parameters, so each
                // type resolves to its unqualified definition.
                RequestFactory2 requestFactory = (RequestFactory2) scope.get(classes.create(RequestFactory2.class), null, null);
                Logger4 logger = (Logger4) scope.get(classes.create(Logger4.class), null, null);
                ResourceProvider resourceProvider = (ResourceProvider) scope.get(classes.create(ResourceProvider.class), null, null);
                ThrowableFormatter throwableFormatter = (ThrowableFormatter) scope.get(classes.create(ThrowableFormatter.class), null, null);
                Callback3 callback = (Callback3) scope.get(classes.create(Callback3.class), null, null);
                // Both lookups go through LoaderContext.createScope with the same scope id and
                // ScopeName on the global Koin application, so these two dependencies come from
                // that shared scope instead of the scope passed in.
                ScreenCallbacks screenCallbacks = (ScreenCallbacks) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(ScreenCallbacks.class), null, null);
                AuthHandler authHandler = (AuthHandler) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(AuthHandler.class), null, null);
                ConfigHolder configHolder = (ConfigHolder) scope.get(classes.create(ConfigHolder.class), null, null);
                ArgumentStore arguments = (ArgumentStore) scope.get(classes.create(ArgumentStore.class), null, null);
                return new AuthContactViewModel(requestFactory, logger, resourceProvider, throwableFormatter, sessionConfig, callback, screenCallbacks, configHolder, arguments, authHandler);
            }
            case 13: {
                // Case 13 builds the Content object for an OTP-style screen. Defaults from the
                // argument store are applied before construction, so missing entries never reach
                // the constructor as nulls, except timeLeft and blockingMessage, which stay
                // nullable on purpose.
                KoinScope scope = (KoinScope) p1;
                Parameters params = (Parameters) p2;
                KClassFactory classes = KClasses.FACTORY;
                // Parameter position 0 is only handed to CommonUtils.throwIfNotNull and not used
                // afterwards; the AuthInput is read from position 1.
                CommonUtils.throwIfNotNull(params.get(0, classes.create(ComposeUtils.class)));
                AuthInput authInput = (AuthInput) params.get(1, classes.create(AuthInput.class));
                RequestFactory2 requestFactory = (RequestFactory2) scope.get(classes.create(RequestFactory2.class), null, null);
                Logger4 logger = (Logger4) scope.get(classes.create(Logger4.class), null, null);
                ViewStateListener viewStateListener = (ViewStateListener) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(ViewStateListener.class), null, null);
                ResourceProvider resourceProvider = (ResourceProvider) scope.get(classes.create(ResourceProvider.class), null, null);
                ThrowableFormatter throwableFormatter = (ThrowableFormatter) scope.get(classes.create(ThrowableFormatter.class), null, null);
                Context3 analyticsAuth = (Context3) scope.get(classes.create(Context3.class), null, null);
                Callback3 callback = (Callback3) scope.get(classes.create(Callback3.class), null, null);
                AuthHandler authHandler = (AuthHandler) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(AuthHandler.class), null, null);
                ArgumentStore arguments = (ArgumentStore) scope.get(classes.create(ArgumentStore.class), null, null);
                String login = (String) arguments.getValue("login");
                // A missing login falls back to a fixed default string rather than null.
                String loginOrDefault = login == null ? "user@mail.example" : login;
                String otpModeName = (String) arguments.getValue("otp_mode");
                // A missing mode name defaults to CHANGE_PASSWORD. A stored name that matches no
                // OtpMode constant makes Enum.valueOf throw IllegalArgumentException, which aborts
                // the whole definition.
                OtpMode otpMode = OtpMode.valueOf(otpModeName == null ? "CHANGE_PASSWORD" : otpModeName);
                String timeLeftText = (String) arguments.getValue("otp_time_left");
                Integer timeLeft;
                // -1 stands for "no value" in the stored arguments
                if (timeLeftText == null || (timeLeft = IntParser.parseOrNull(timeLeftText)) == null || timeLeft.intValue() == -1) {
                    timeLeft = null;
                }
                String blockingMessageText = (String) arguments.getValue("otp_blocking_message");
                // The string "-1" is treated the same as a missing message, so only other non-null
                // text reaches the view model.
                String blockingMessage = blockingMessageText != null && !blockingMessageText.equals("-1") ? blockingMessageText : null;
                Boolean promoAgreementValue = (Boolean) arguments.getValue("promo_agreement_checked");
                // Missing boolean flags default to false; the same rule applies to the continuous
                // flag below.
                boolean promoAgreementChecked = promoAgreementValue != null ? promoAgreementValue.booleanValue() : false;
                Boolean continuousValue = (Boolean) arguments.getValue(" is_continuous");
                boolean continuous = continuousValue != null ? continuousValue.booleanValue() : false;
                return new Content(loginOrDefault, authInput, otpMode, timeLeft, blockingMessage, viewStateListener, requestFactory, logger, resourceProvider, throwableFormatter, analyticsAuth, callback, authHandler, promoAgreementChecked, continuous);
            }
            case 14: {
                // Case 14 builds AuthViewModel2 from the AuthRequestInfo at parameter position 1.
                // Position 0 goes through the same throwIfNotNull call as in case 13, and the
                // error listener and auth handler come from the shared named scope.
                KoinScope scope = (KoinScope) p1;
                Parameters params = (Parameters) p2;
                KClassFactory classes = KClasses.FACTORY;
                CommonUtils.throwIfNotNull(params.get(0, classes.create(ComposeUtils.class)));
                AuthRequestInfo info = (AuthRequestInfo) params.get(1, classes.create(AuthRequestInfo.class));
                RequestFactory2 requestFactory = (RequestFactory2) scope.get(classes.create(RequestFactory2.class), null, null);
                Logger4 logger = (Logger4) scope.get(classes.create(Logger4.class), null, null);
                ErrorListener2 errorListener = (ErrorListener2) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(ErrorListener2.class), null, null);
                Context3 context3 = (Context3) scope.get(classes.create(Context3.class), null, null);
                ResourceProvider resourceProvider = (ResourceProvider) scope.get(classes.create(ResourceProvider.class), null, null);
                ThrowableFormatter throwableFormatter = (ThrowableFormatter) scope.get(classes.create(ThrowableFormatter.class), null, null);
                Callback3 callback = (Callback3) scope.get(classes.create(Callback3.class), null, null);
                AuthHandler authHandler = (AuthHandler) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(AuthHandler.class), null, null);
                ArgumentStore arguments = (ArgumentStore) scope.get(classes.create(ArgumentStore.class), null, null);
                return new AuthViewModel2(info, requestFactory, logger, errorListener, resourceProvider, throwableFormatter, context3, callback, authHandler, arguments);
            }
            case 15: {
                KoinScope scope = (KoinScope) p1;
                Parameters params = (Parameters) p2;
                KClassFactory classes = KClasses.FACTORY;
                // Unlike the index-based reads, this finds the AuthParams parameter by type. If
                // none is present, it throws a DefinitionParameterException whose message reads
                // "No value found for type '…'" with the qualified class name filled in.
                Object orNull = params.getOrNull(classes.create(AuthParams.class));
                if (orNull == null) {
                    String message = "No value found for type '" + ClassNames.qualifiedName(classes.create(AuthParams.class)) + "'";
                    throw new DefinitionParameterException(message);
                }
                AuthParams authParams = (AuthParams) orNull;
                // Case 15 then resolves the same kinds of collaborators as case 14, with a channel
                // listener from the shared scope, and wraps them in AuthViewModelHolder.
                RequestFactory2 requestFactory = (RequestFactory2) scope.get(classes.create(RequestFactory2.class), null, null);
                Logger4 logger = (Logger4) scope.get(classes.create(Logger4.class), null, null);
                ChannelListener channelListener = (ChannelListener) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(ChannelListener.class), null, null);
                ResourceProvider resourceProvider = (ResourceProvider) scope.get(classes.create(ResourceProvider.class), null, null);
                ThrowableFormatter throwableFormatter = (ThrowableFormatter) scope.get(classes.create(ThrowableFormatter.class), null, null);
                Context3 context3 = (Context3) scope.get(classes.create(Context3.class), null, null);
                Callback3 callback = (Callback3) scope.get(classes.create(Callback3.class), null, null);
                AuthHandler authHandler = (AuthHandler) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(AuthHandler.class), null, null);
                ArgumentStore arguments = (ArgumentStore) scope.get(classes.create(ArgumentStore.class), null, null);
                return new AuthViewModelHolder(authParams, requestFactory, logger, channelListener, resourceProvider, throwableFormatter, context3, callback, authHandler, arguments);
            }
            case 16: {
                // Case 16 builds a QrAuthPresenter. The marker type comes from parameter position
                // 0 and the auth listener from the shared named scope; everything else, including
                // feature toggles and the analytics delegate, comes from the calling scope.
                KoinScope scope = (KoinScope) p1;
                Parameters params = (Parameters) p2;
                KClassFactory classes = KClasses.FACTORY;
                MarkerType markerType = (MarkerType) params.get(0, classes.create(MarkerType.class));
                RequestFactory2 requestFactory = (RequestFactory2) scope.get(classes.create(RequestFactory2.class), null, null);
                SettingsStore settingsStore = (SettingsStore) scope.get(classes.create(SettingsStore.class), null, null);
                Context3 context3 = (Context3) scope.get(classes.create(Context3.class), null, null);
                AuthListener authListener = (AuthListener) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(AuthListener.class), null, null);
                Callback3 callback = (Callback3) scope.get(classes.create(Callback3.class), null, null);
                LazyServiceProvider lazyServiceProvider = (LazyServiceProvider) scope.get(classes.create(LazyServiceProvider.class), null, null);
                VisibilityOwner visibilityOwner = (VisibilityOwner) scope.get(classes.create(VisibilityOwner.class), null, null);
                FeatureToggles featureToggles = (FeatureToggles) scope.get(classes.create(FeatureToggles.class), null, null);
                AnalyticsDelegate analyticsDelegate = (AnalyticsDelegate) scope.get(classes.create(AnalyticsDelegate.class), null, null);
                ArgumentStore argumentStore = (ArgumentStore) scope.get(classes.create(ArgumentStore.class), null, null);
                return new QrAuthPresenter(requestFactory, markerType, settingsStore, context3, authListener, callback, lazyServiceProvider, visibilityOwner, featureToggles, analyticsDelegate, argumentStore);
            }
            case 17:
                // Case 17 ignores both arguments and returns the same Singletons.fallbackInstance
                // on every call.
                return Singletons.fallbackInstance;
            case 18: {
                // Case 18 builds a PlayerPresenter. It requires a FeedArgs parameter found by type
                // and fails with the same DefinitionParameterException pattern as case 15 when it
                // is absent.
                KoinScope scope = (KoinScope) p1;
                Parameters params = (Parameters) p2;
                KClassFactory classes = KClasses.FACTORY;
                Object orNull = params.getOrNull(classes.create(FeedArgs.class));
                if (orNull == null) {
                    String message = "No value found for type '" + ClassNames.qualifiedName(classes.create(FeedArgs.class)) + "'";
                    throw new DefinitionParameterException(message);
                }
                FeedArgs feedArgs = (FeedArgs) orNull;
                RequestFactory2 requestFactory = (RequestFactory2) scope.get(classes.create(RequestFactory2.class), null, null);
                LifecycleHandler lifecycleHandler = (LifecycleHandler) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(LifecycleHandler.class), null, null);
                Logger4 logger = (Logger4) scope.get(classes.create(Logger4.class), null, null);
                ResourceProvider resourceProvider = (ResourceProvider) scope.get(classes.create(ResourceProvider.class), null, null);
                ThrowableFormatter throwableFormatter = (ThrowableFormatter) scope.get(classes.create(ThrowableFormatter.class), null, null);
                Callback3 callback = (Callback3) scope.get(classes.create(Callback3.class), null, null);
                AuthHandler authHandler = (AuthHandler) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(AuthHandler.class), null, null);
                ArgumentStore argumentStore = (ArgumentStore) scope.get(classes.create(ArgumentStore.class), null, null);
                return new PlayerPresenter(feedArgs, requestFactory, lifecycleHandler, logger, resourceProvider, throwableFormatter, callback, authHandler, argumentStore);
            }
            case 19: {
                // Case 19 creates a PagesApi through the ScopeFactory held in the root scope of
                // the global application in BundleCodec, using the feed id from FeedSettings and
                // the feed repository. It can only succeed after that application has been
                // started.
                KoinScope scope = (KoinScope) p1;
                KClassFactory classes = KClasses.FACTORY;
                FeedRepository feedRepository = (FeedRepository) scope.get(classes.create(FeedRepository.class), null, null);
                String feedId = ((FeedSettings) scope.get(classes.create(FeedSettings.class), null, null)).feedId;
                LoaderContext koinApplication = BundleCodec.koinApplication;
                if (koinApplication != null) {
                    return (PagesApi) ((ScopeFactory) ((KoinScope) koinApplication.koin.rootScope).get(classes.create(ScopeFactory.class), null, null))
                            .createScope(feedId, feedRepository).getService(PagesApi.class);
                }
                // With no started application, this throws an illegal-state error; the following
                // return null is reached only if that helper returns normally.
                Errors.throwIllegalState("KoinApplication has not been started");
                return null;
            }
            case 20: {
                // Case 20 builds a JsonValueReaderHolder from the ZoneSettings at parameter
                // position 0. The open listener comes from the shared named scope, and the rest
                // comes from the calling scope.
                KoinScope scope = (KoinScope) p1;
                Parameters params = (Parameters) p2;
                KClassFactory classes = KClasses.FACTORY;
                ZoneSettings settings = (ZoneSettings) params.get(0, classes.create(ZoneSettings.class));
                ErrorReporter errorReporter = (ErrorReporter) scope.get(classes.create(ErrorReporter.class), null, null);
                Callback3 callback = (Callback3) scope.get(classes.create(Callback3.class), null, null);
                OpenListener openListener = (OpenListener) LoaderContext.createScope(ContextFactory.getKoinApp(), "RuPassFragment", new ScopeName("RuPassFragment"))
                        .get(classes.create(OpenListener.class), null, null);
                PageLoadState pageLoadState = (PageLoadState) scope.get(classes.create(PageLoadState.class), null, null);
                AnalyticsDelegate analyticsDelegate = (AnalyticsDelegate) scope.get(classes.create(AnalyticsDelegate.class), null, null);
                return new JsonValueReaderHolder(settings, errorReporter, callback, openListener, pageLoadState, analyticsDelegate);
            }
            case 21: {
                // Case 21 builds the search history controller purely from the calling scope,
                // combining the local store, the remote data source and the mapper; the parameters
                // are not read.
                KoinScope scope = (KoinScope) p1;
                KClassFactory classes = KClasses.FACTORY;
                SearchHistoryStore searchHistoryStore = (SearchHistoryStore) scope.get(classes.create(SearchHistoryStore.class), null, null);
                SearchHistoryRemoteDataSource searchHistoryRemoteDataSource = (SearchHistoryRemoteDataSource) scope.get(classes.create(SearchHistoryRemoteDataSource.class), null, null);
                SearchHistoryMapper searchHistoryMapper = (SearchHistoryMapper) scope.get(classes.create(SearchHistoryMapper.class), null, null);
                return new SearchHistoryController(searchHistoryStore, searchHistoryRemoteDataSource, searchHistoryMapper);
            }
            case 22: {
                // Case 22 follows the same path as case 19, with the same precondition that the
                // global application is started, but asks the created scope for SearchHistoryApi.
                KoinScope scope = (KoinScope) p1;
                KClassFactory classes = KClasses.FACTORY;
                FeedRepository feedRepository = (FeedRepository) scope.get(classes.create(FeedRepository.class), null, null);
                String feedId = ((FeedSettings) scope.get(classes.create(FeedSettings.class), null, null)).feedId;
                LoaderContext koinApplication = BundleCodec.koinApplication;
                if (koinApplication != null) {
                    return (SearchHistoryApi) ((ScopeFactory) ((KoinScope) koinApplication.koin.rootScope).get(classes.create(ScopeFactory.class), null, null))
                            .createScope(feedId, feedRepository).getService(SearchHistoryApi.class);
                }
                Errors.throwIllegalState("KoinApplication has not been started");
                return null;
            }
            case 23: {
                // Case 23 differs from cases 19 and 22 by keying the created scope on
                // ApiConfig.baseUrl instead of a feed id, and by wrapping the service in a
                // NavigationResponseLoader.
                KoinScope scope = (KoinScope) p1;
                KClassFactory classes = KClasses.FACTORY;
                FeedRepository feedRepository = (FeedRepository) scope.get(classes.create(FeedRepository.class), null, null);
                String baseUrl = ((ApiConfig) scope.get(classes.create(ApiConfig.class), null, null)).baseUrl;
                LoaderContext koinApplication = BundleCodec.koinApplication;
                if (koinApplication != null) {
                    NavigationApi navigationApi = (NavigationApi) ((ScopeFactory) ((KoinScope) koinApplication.koin.rootScope).get(classes.create(ScopeFactory.class), null, null))
                            .createScope(baseUrl, feedRepository).getService(NavigationApi.class);
                    // Objects.requireNonNull throws NullPointerException if getService returned
                    // null, so the loader is never built around a missing API.
                    return new NavigationResponseLoader(Objects.requireNonNull(navigationApi));
                }
                Errors.throwIllegalState("KoinApplication has not been started");
                return null;
            }
            case 24: {
                KoinScope scope = (KoinScope) p1;
                // Cases 24 and 27 both resolve the CommunicationsViewModel definition and return
                // it cast to a different interface. Whichever instance the scope supplies must
                // implement CommunicationsRef here and CommunicationsSource there, or the cast
                // fails.
                return (CommunicationsRef) scope.get(KClasses.FACTORY.create(CommunicationsViewModel.class), null, null);
            }
            case 25: {
                KoinScope scope = (KoinScope) p1;
                KClassFactory classes = KClasses.FACTORY;
                // Case 25 reads channel settings optionally. When none are defined, it uses new
                // ChannelSettings(null, null, 15), and the recognizer is also given the current
                // isActive flag from MediaMetadata2.
                ChannelSettings channelSettings = (ChannelSettings) scope.getOrNull(classes.create(ChannelSettings.class));
                ManagedResource recognizer = IntrinsicCalc.createSpeechRecognizer(channelSettings == null ? new ChannelSettings(null, null, 15) : channelSettings,
                        ((MediaMetadata2) scope.get(classes.create(MediaMetadata2.class), null, null)).isActive());
                Context context = (Context) scope.get(classes.create(Context.class), null, null);
                // ComponentState holds the recognizer together with the Android Context taken from
                // the scope.
                return new ComponentState(recognizer, context);
            }
            case 26: {
                KoinScope scope = (KoinScope) p1;
                Parameters params = (Parameters) p2;
                KClassFactory classes = KClasses.FACTORY;
                // Case 26 takes the result callback from parameter position 0 and passes it
                // unchanged into the SpeechRecognizerViewModel.
                OneArgFunction onResult = (OneArgFunction) params.get(0, classes.create(OneArgFunction.class));
                CommunicationsRef communications = (CommunicationsRef) scope.get(classes.create(CommunicationsRef.class), null, null);
                ChannelSettings channelSettings = (ChannelSettings) scope.getOrNull(classes.create(ChannelSettings.class));
                // This calls createSpeechRecognizer again, with the same defaulting rule as case
                // 25, instead of reading the recognizer out of the ComponentState resolved below.
                ManagedResource recognizer = IntrinsicCalc.createSpeechRecognizer(channelSettings == null ? new ChannelSettings(null, null, 15) : channelSettings,
                        ((MediaMetadata2) scope.get(classes.create(MediaMetadata2.class), null, null)).isActive());
                ComponentState componentState = (ComponentState) scope.get(classes.create(ComponentState.class), null, null);
                return new SpeechRecognizerViewModel(communications, recognizer, componentState, onResult);
            }
            case 27: {
                KoinScope scope = (KoinScope) p1;
                return (CommunicationsSource) scope.get(KClasses.FACTORY.create(CommunicationsViewModel.class), null, null);
            }
            case 28:
                // Case 28 ignores both arguments and constructs a new HelperTextPreviewProvider
                // with fixed arguments on every call.
                return new HelperTextPreviewProvider((byte) 10, false);
            default: {
                // Every id outside 0 to 28, for example 29 or -1, lands here and builds a new
                // TaskScheduler from the scope's SchedulerConfig.
                KoinScope scope = (KoinScope) p1;
                SchedulerConfig schedulerConfig = (SchedulerConfig) scope.get(KClasses.FACTORY.create(SchedulerConfig.class), null, null);
                return new TaskScheduler(schedulerConfig);
            }
        }
    }
}
