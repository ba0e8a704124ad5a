/*
 * Runs one of many small supplier bodies, chosen by the kind byte; each body treats source as a
 * different receiver type and returns the value it builds or fetches. The cases cover setting
 * reads, player and plugin lookups, and API clients created through a Koin service locator. Others
 * find class path roots, parse a feature flag as a query string, dispatch changes to observers and
 * flatten lists. Any kind outside 0 to 28 falls to the image-loader default.
 */
package unnamed;
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider;

import kotlin.Unit;
import ru.renritec.player.core.plugin.PlayerPlugin;
import android.content.Context;

import java.io.File;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import ru.renritec.app.ui.view.SubscriptionView;
import ru.renritec.multiplatform.shared.authorization.tokenstore.internal.TokenStoreHandle;
import ru.renritec.player.plugin.renritec.manifest.url.provider.domain.ManifestUrlProvider;
import ru.renritec.player.plugin.renritec.video.VideoPlugin;
import org.koin.core.scope.Scope;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SwitchedSupplier implements NoArgAction {
	/**
	 * Selects the switch case in invoke, and must match the runtime type of source; otherwise the
	 * cast in that case throws ClassCastException.
	 */
	public final byte kind;
	public final Object source;

	public SwitchedSupplier(Object obj, byte b) {
		super();
		this.kind = b;
		this.source = obj;
	}

	@Override
	public final Object invoke() {

		try {
			switch (this.kind) {
			case 28: {
				// Builds the reporter around the builder's value field, cast to MultiTypeHolder3.
				return new SpeechErrorReporter((MultiTypeHolder3) ((RetrofitBuilder) this.source).value);
			}
			case 27: {
				TaskHolder holder = (TaskHolder) this.source;
				do {
					// The lock plus the running flag keep dispatch passes from overlapping: a call
					// that finds running already set skips dispatch for that pass and goes on to
					// the pending-changes check.
					synchronized (holder.lock) {
						if (!holder.running) {
							holder.running = true;
							try {
								EntryList entries = holder.entries;
								Object[] content = entries.content;
								int size = entries.size;
								for (int entryIndex = 0; entryIndex < size; entryIndex++) {
									ObserverEntry entry = (ObserverEntry) content[entryIndex];
									HashSlots values = entry.values;
									ItemCallback callback = entry.callback;
									Object[] elements = values.elements;
									long[] metadata = values.metadata;
									int lastGroup = metadata.length - 2;
									if (lastGroup >= 0) {
										// Each metadata word describes eight slots; a low byte below 128 marks a filled slot.
										int group = 0;
										while (true) {
											long word = metadata[group];
											// A word is skipped when every byte has its top bit
											// set and its lowest bit clear, so none of its slots
											// can pass the below-128 test; the negative literal is
											// the same bit pattern as the mask.
											if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
												// For a group below lastGroup, the difference is
												// negative, its complement is non-negative and the
												// shift gives 0, so 8 slots. When group equals
												// lastGroup, the complement is -1 and the shift
												// gives 1, so 7 slots, and the break below ends the
												// scan.
												int slotCount = 8 - (~(group - lastGroup) >>> 31);
												for (int slot = 0; slot < slotCount; slot++) {
													if ((word & 0xffL) < 128L) {
														callback.invoke(elements[(group << 3) + slot]);
													}
													// Shifting by one byte moves the next slot's
													// metadata into the low byte tested above.
													word >>= 8;
												}
												if (slotCount != 8) {
													break;
												}
											}
											if (group == lastGroup) {
												break;
											}
											group++;
										}
									}
									// The set is cleared after its values are delivered, so the
									// next pass does not deliver them again unless they are added
									// anew.
									values.clear();
								}
							} finally {
								// Reset in finally so that a throwing callback does not leave
								// dispatch blocked for later calls.
								holder.running = false;
							}
						}
					}
				} while (holder.hasPendingChanges());
				return Unit.INSTANCE;
			}
			case 26: {
				// Reads the stored skip-intro setting, with EmptyPreset as the fallback argument.
				return ((SkipIntroRepository) this.source).store.get("SKIP_INTRO_AND_TITLES_SETTINGS",
						EmptyPreset.INSTANCE);
			}
			case 25: {
				String value = (String) ((AnalyticsEventBuilder) this.source).valueProvider.invoke();

				return value;
			}
			case 24: {
				ContentPositionTask task = (ContentPositionTask) this.source;
				return PlayerUtilsKt.observe(task, task.target);
			}
			case 23: {
				return this.source;
			}
			case 22: {
				LifecycleHost lifecycleHost = (LifecycleScreen) this.source;
				// Registers an observer on the screen's own lifecycle, built from the same host
				// with kind 0.
				lifecycleHost.getLifecycle().addObserver(new ObserverImpl(lifecycleHost, (byte) 0));
				return Unit.INSTANCE;
			}
			case 21: {
				return ClassMapping.resolve((StoreOwner) this.source);
			}
			case 20: {
				RenritecPlayerPlugin plugin = (RenritecPlayerPlugin) this.source;
				FeedRepository repository = plugin.repository;
				String str = plugin.config.baseUrl;
				DiApplication koinApplication = ContentHolderHolder.application;
				// Koin must have been started before this supplier runs, or the case throws
				// IllegalStateException instead of returning a fetcher; cases 14 and 11 follow the
				// same rule.
				if (koinApplication != null) {
					Scope scope = (Scope) koinApplication.koin.registry;
					// The locator yields a client for the plugin's base URL and repository, and
					// the end-screen API is created from it.
					return new NextVideoFetcherImpl((EndScreenApi) ((ServiceLocator) scope
							.get(Reflection.getOrCreateKotlinClass(ServiceLocator.class), null, null)).forBaseUrl(str, repository)
									.create(EndScreenApi.class));
				}
				throw new IllegalStateException("KoinApplication has not been started");
			}
			case 19: {
				ResourceHolder2 resourceHolder = (ResourceHolder2) this.source;
				return new PlayerSource2(resourceHolder.getPlayer(), resourceHolder.scope);
			}
			case 18: {
				EventBinder eventBinder = (EventBinder) this.source;
				return new PlayerSource(eventBinder.getPlayer(), eventBinder.scope);
			}
			case 17: {
				SessionProvider2 sessionProvider = (SessionProvider2) this.source;
				return new MediaItemSource(sessionProvider.playerState, sessionProvider.scope);
			}
			case 16: {
				return HeadersUtils
						.requireValue(((PlaylistContentHolder) this.source).getPlayer());
			}
			case 15: {
				return (DataStream) this.source;
			}
			case 14: {
				PlayOptionsSource optionsSource = (PlayOptionsSource) this.source;
				Context context1 = optionsSource.context;
				FeedRepository repo1 = optionsSource.repository;
				PlaybackTracker tracker = optionsSource.tracker;
				String baseUrl = optionsSource.config.baseUrl;
				DiApplication koinApplication = ContentHolderHolder.application;
				if (koinApplication != null) {
					Scope scope = (Scope) koinApplication.koin.registry;
					SubscriptionPayload payload = (SubscriptionPayload) ((ServiceLocator) scope
							.get(Reflection.getOrCreateKotlinClass(ServiceLocator.class), null, null)).forBaseUrl(baseUrl, repo1)
									.create(SubscriptionPayload.class);
					// A null payload from the locator fails here with NullPointerException before
					// anything else is built.
					PlayOptionsApi api = new PlayOptionsApi(Objects.requireNonNull(payload));
					// One StreamInfoRepository is shared by the loader and the session source, so
					// both see the same stream info.
					StreamInfoRepository streamInfo = new StreamInfoRepository();
					return new MediaSessionSource(
							new PlayOptionsStateMapper(context1, api, optionsSource.trackSelector,
									optionsSource.dispatchers, tracker),
							optionsSource.playbackControls, optionsSource.selectionState,
							new PlayOptionsLoader(context1, streamInfo, api, optionsSource.timeSource),
							optionsSource.resumeStore, optionsSource.bannerStore, tracker, streamInfo);
				}
				throw new IllegalStateException("KoinApplication has not been started");
			}
			case 13: {
				// Finds the first attached plugin that is a PlayerPlugin; when none exists, the
				// error is reported and null is returned rather than thrown.
				Iterator iterator = ((PlaybackController) this.source).getPlayer().plugins.items.iterator();
				Object obj;
				while (true) {
					if (iterator.hasNext()) {
						Object next = iterator.next();

						if (((Plugin) next) instanceof PlayerPlugin) {
							obj = next;
							break;
						}
					} else {
						obj = null;
						break;
					}
				}
				PlayerPlugin obj2 = obj instanceof PlayerPlugin ? (PlayerPlugin) obj : null;
				if (obj2 != null) {
					return obj2;
				} else {
					AnalyticsTracker2
							.reportError(HashUtils.concatClassName(PlayerPlugin.class,
									" plugin not attached to the player"));
					return null;
				}
			}
			case 12: {
				return new ResourceIconHolder(
						HeadersUtils.requireValue(((PlaybackSpeedViewModel) this.source).getPlayer()));
			}
			case 11: {
				FeedRepository repository = ((SubtitleTrackSupplier) this.source).repository;
				DiApplication koinApplication = ContentHolderHolder.application;
				if (koinApplication != null) {
					Scope scope = (Scope) koinApplication.koin.registry;
					return new ManifestUrlProvider(new ResolverWrapper((UrlResolver) ((ServiceLocator) scope
							.get(Reflection.getOrCreateKotlinClass(ServiceLocator.class), null, null))
									.forBaseUrl("https://media.example", repository).create(UrlResolver.class)));
				}
				throw new IllegalStateException("KoinApplication has not been started");
			}
			case 10: {
				return HeadersUtils.requireValue(((VideoPlugin) this.source)
						.getPlayer());
			}
			case 9: {
				return ((ValueSource) ((ServiceHolder) this.source).source).get();
			}
			case 8: {
				OAuthApiClient apiClient = (OAuthApiClient) this.source;
				TokenStorage storage = apiClient.storage;
				// Assembles an API client: the host comes from settings, the network client and
				// converter factory come from lazies, and MultipassAuthApi is created from the
				// built result.
				RetrofitBuilder builder = new RetrofitBuilder((byte) 7);
				builder.baseUrl(((RenritecHostProvider) storage.settings).getRenritecHost());
				NetworkClient client = (NetworkClient) ((DispatcherProvider) storage.clientLazy).getValue();
				// A missing client fails here with the message client == null.
				Objects.requireNonNull(client, "client == null");
				builder.value = client;
				builder.addConverterFactory((ConverterFactory) ((DispatcherProvider) storage.converterLazy).getValue());
				Object api = builder.build().create(MultipassAuthApi.class);
				api.getClass();
				return (MultipassAuthApi) api;
			}
			case 7: {
				// Class path roots: plain directories first, then the jar archives that carry a manifest.
				ClassLoaderHolder loaderHolder = (ClassLoaderHolder) this.source;
				ClassLoader classLoader = loaderHolder.classLoader;
				FileSystemRef fileSystem = loaderHolder.fileSystem;
				Enumeration<URL> roots = classLoader.getResources("");
				roots.getClass();
				Iterable<URL> rootUrls = Collections.list(roots);
				rootUrls.getClass();
				ArrayList classPathRoots = new ArrayList();
				for (URL url : rootUrls) {
					url.getClass();
					EventParam root;
					// Only file URLs become directory roots; other protocols yield null and are
					// dropped.
					if (!Intrinsics.areEqual(url.getProtocol(), "file")) {
						root = null;
					} else {
						String separator = FilePath.SEPARATOR;
						URI uri = url.toURI();
						FilePath path = RemoteConfigSource.parseFile(new File(uri));
						root = new EventParam(fileSystem, path);
					}
					if (root != null) {
						classPathRoots.add(root);
					}
				}
				Enumeration<URL> manifests = classLoader.getResources("META-INF/MANIFEST.MF");
				manifests.getClass();
				Iterable<URL> elements = Collections.list(manifests);
				elements.getClass();
				ArrayList classPathRoots2 = new ArrayList();
				for (URL url2 : elements) {
					url2.getClass();
					String location = url2.toString();
					location.getClass();
					int archiveEnd;
					EventParam root;
					if (IntParser.startsWith(location, "jar:file:", false)
							&& (archiveEnd = StringUtils.indexOf(location, 0, 6, "!")) != -1) {
						String separator = FilePath.SEPARATOR;
						// Cutting from index 4 up to the '!' strips both the jar: prefix and the
						// entry path, so jar:file:/libs/a.jar!/META-INF/MANIFEST.MF gives
						// file:/libs/a.jar.
						URI uri = URI.create(location.substring(4, archiveEnd));
						// Each such archive is opened as a file system and rooted at
						// ClassLoaderHolder.ROOT_PATH.
						ArchiveFileSystem archive = AppUtils4.openArchive(RemoteConfigSource.parseFile(new File(uri)),
								fileSystem, new ActionDispatcher4((byte) 19));
						root = new EventParam(archive, ClassLoaderHolder.ROOT_PATH);
					} else {
						root = null;
					}
					if (root != null) {
						classPathRoots2.add(root);
					}
				}
				// Directory roots come first in the result, followed by archive roots.
				return CollectionUtils.plus(classPathRoots, classPathRoots2);
			}
			case 6: {
				return ((TokenStoreHandle) this.source).repositoryFactory
						.invoke();
			}
			case 5: {
				return (NetworkClient) ((ServiceProviderFactory) this.source).invoke();
			}
			case 4: {
				Provider4 settings = (Provider4) (BannerStore) ((SessionManager3) this.source).settings;
				FeatureFlag flag = FeatureFlag.TV_NEW_RECOMENDATION_LIST;
				CharSequence configured = (CharSequence) settings.get(flag);
				// An empty configured value falls back to the flag's default; a blank query then
				// yields an empty map.
				String query = (String) ((configured.length() == 0) ? flag.defaultValue() : configured);
				Object result;
				if (StringUtils.isBlank(query)) {
					result = EmptyMapValue.INSTANCE;
				} else {
					Iterable parts = (Iterable) StringUtils.split(query, new char[]{'&'}, 6);
					ArrayList params = new ArrayList();
					for (String part : (Iterable<String>) parts) {
						int length = part.length();

						int separatorIndex = 0;
						while (true) {
							if (separatorIndex >= length) {
								separatorIndex = -1;
								break;
							}
							if (part.charAt(separatorIndex) == '=') {
								break;
							}
							separatorIndex++;
						}
						EventParam param;
						if (separatorIndex == -1) {
							param = null;
						} else {
							// The key is everything before the first '=' and the value everything
							// after it, which may contain further '='; parts without '=' are
							// dropped. So a=1&b=x=y&c maps a to 1 and b to x=y.
							String key = part.substring(0, separatorIndex);
							separatorIndex++;
							Object value;
							try {
								value = part.substring(separatorIndex, part.length());
							} catch (Throwable e) {
								value = new FailureResult(e);
							}
							if (value instanceof FailureResult) {
								value = null;
							}
							String text = (String) value;
							if (text == null) {
								param = null;
							} else {
								param = new EventParam(key, text);
							}
						}
						if (param != null) {
							params.add(param);
						}
					}
					// Capacity is derived from the pair count and kept at 16 or more.
					int capacity = MapSizes.capacityFor(CollectionUtils2.sizeOrDefault(params, 10));
					if (capacity < 16) {
						capacity = 16;
					}
					Map map = new LinkedHashMap(capacity);
					for (EventParam param : (ArrayList<EventParam>) params) {
						// A repeated key keeps its first position in the LinkedHashMap but takes
						// the later value.
						map.put(param.first(), param.second());
					}

					result = map;
				}
				return result;
			}
			case 3: {
				((UuidProvider) this.source).getClass();
				// Each call returns a fresh random UUID string; source is only null-checked.
				UUID uuid = UUID.randomUUID();
				uuid.getClass();
				String id = uuid.toString();
				id.getClass();
				return id;
			}
			case 2: {
				ProcessorHost processorHost = (ProcessorHost) this.source;
				return (Boolean) processorHost.provider.invoke();
			}
			case 1: {
				return ((PrefsHolder) this.source).store.get("PLAYER_QUALITY_PREFS",
						EmptyPreset.INSTANCE);
			}
			case 0: {
				Iterable sections = (Iterable) ((ItemState2) this.source).items;
				ArrayList list = new ArrayList();

				for (ContentItem element : (Iterable<ContentItem>) sections) {
					// Contents are appended in item order to give one flat list; an item with
					// empty content adds nothing.
					CollectionUtils.addAll(list, (Iterable) element.getContent());

				}
				return list;
			}
			default: {
				// Kinds not listed above, including negative bytes and any value above 28, reach
				// this case.
				return SubscriptionView.createImageLoader((SubscriptionView) this.source);
			}
			}
		} catch (Throwable error) {
			// Checked exceptions, such as those from getResources or toURI in case 7, leave invoke
			// unwrapped.
			throw sneakyThrow(error);
		}
	}

	// Rethrows checked exceptions from invoke() without declaring them.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
