/*
 * Acts as a many-role holder: two untyped fields, slot and value, carry whatever the role chosen
 * by kind needs, and each constructor sets kind and fills those fields for its role. The biggest
 * role is a process-wide SDK entry point: getInstance keeps a singleton that holds a weak context
 * and a client id, initSession and getOrCreateSession build and start sessions, and shared state
 * lives in static fields on Telephony (disabled flag, content type registry, resolver, sessions).
 * Other roles include writing pending extension fields up to a field number, finding transport
 * backend factories from service metadata, holding a wake lock, and trying DNS sources in order.
 * Still others adjust bitmap config extras on image requests, erase type parameter upper bounds,
 * and look up string resources. Many SDK paths catch Throwable and set Telephony.disabled, after
 * which later calls return early without doing work.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.util.SparseArray;
import android.view.View;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.renritec.player.core.network.dns.DnsChainException;

import vigo.sdk.VigoGlobals;
import vigo.sdk.VigoLifecycleObserver;
import kotlin.jvm.functions.Function1;
import kotlin.Pair;
import kotlin.NoWhenBranchMatchedException;

/**
 * Each method reads slot and value with casts fixed by its role, so calling a method on an
 * instance built for another kind fails with a ClassCastException or misreads the fields.
 */
public final class ExtensionWriter implements y83, tqa, zxf, uqa, l2g {
   /**
    * Written only inside the synchronized getInstance; volatile makes the published reference
    * visible to readers on other threads.
    */
   public static volatile ExtensionWriter instance;
   /**
    * Holds the first role object, such as a weak context, an iterator, a lazy value, a source list
    * or a Context.
    */
   public Object slot;
   /**
    * Holds the second role object, such as the client id, the current map entry, a cached map, a
    * wake lock or a factory.
    */
   public Object value;
   // Selects which of the roles below this instance plays.
   public byte kind;

   /**
    * Sets up the SDK role (kind 0) once per process through getInstance. An Exception is only
    * logged and the SDK stays enabled, while any other Throwable, i.e. an Error, turns the SDK off
    * for the process.
    */
   public ExtensionWriter(Context context, String clientId) {
      this.kind = (byte)0;

      try {
         if (!Telephony.disabled) {
            this.value = clientId;
            // A weak reference keeps the singleton from holding the caller's context alive;
            // initSession must therefore cope with a cleared reference.
            this.slot = new WeakReference<>(context);
            // The SDK's screens, configs and helpers read the application context from VigoGlobals.
            VigoGlobals.context = context.getApplicationContext();
            context.getFilesDir();
            boolean debug = Telephony.debug;
            boolean previousLogging = DebugFlags.enabled;
            // SDK logging follows the debug setting read just above.
            DebugFlags.enabled = debug;
            // Registry and resolver are replaced on every construction, so any service types
            // registered before this point are dropped.
            Telephony.contentTypes = new ContentTypeRegistry((byte)2);
            Telephony.resolver = new Resolver(context, 0);
            VigoLifecycleObserver vigoLifecycleObserver = Telephony.lifecycleObserver;
            gh7 lifecycleRegistry = ProcessLifecycleOwner.i.f;
            vigoLifecycleObserver.getClass();
            (new Handler(Looper.getMainLooper())).post(new DispatchRunnable6(vigoLifecycleObserver, lifecycleRegistry, (byte)26));
         }
      } catch (Exception exception) {
         exception.toString();
         boolean logging = DebugFlags.enabled;
      } catch (Throwable throwable) {
         Telephony.disabled = true;
         throwable.getMessage();
         boolean logging = DebugFlags.enabled;
      }

   }

   /**
    * Extension writer role (kind 9): slot keeps the entry iterator and value keeps the next entry
    * to write, or stays null when there are no entries, which writeTo reads as done.
    */
   public ExtensionWriter(hj5 message) {
      this.kind = (byte)9;
      qv4 extensions = hj5.k(message);
      extensions.getClass();
      Iterator iterator = ((y8d)extensions.a.entrySet()).iterator();
      this.slot = iterator;
      if (iterator.hasNext()) {
         this.value = (Map.Entry)iterator.next();
      }

   }

   /**
    * Kind 15 keeps the variable in value.
    */
   public ExtensionWriter(bda variable) {
      this.kind = (byte)15;
      this.value = variable;
   }

   /**
    * Generic constructor for roles that need only one object; value stays null until a method
    * fills it.
    */
   public ExtensionWriter(Object first, byte kind) {
      this.kind = kind;
      this.slot = first;
   }

   /**
    * Generic constructor for roles that carry two objects, for example the two y1g parts read by
    * apply or the source list and event sink read by resolveHosts.
    */
   public ExtensionWriter(Object first, Object second, byte kind) {
      this.kind = kind;
      this.slot = first;
      this.value = second;
   }

   /**
    * Kind 13, read by the default branch of g(), which pairs the factory in value with the ur3 in
    * slot.
    */
   public ExtensionWriter(q69 factory) {
      this.kind = (byte)13;
      this.value = factory;
      this.slot = new ur3((byte)10);
   }

   public ExtensionWriter(dy2 owner) {
      this.kind = (byte)16;
      this.slot = owner;
      // The initializer captures this, so the lazy f4e may read this instance's fields when it is
      // first evaluated, not while constructing.
      yf9 initializer = new yf9(this, (byte)4);
      this.value = new f4e(initializer);
   }

   /**
    * Type erasure role (kind 20): slot is a lazily computed fallback type read by resolveBridge,
    * and value is a function memoized in the named storage, which invokeTypeTransform calls.
    */
   public ExtensionWriter(zhc options) {
      this.kind = (byte)20;
      lq7 storage = new lq7("Type parameter upper bound erasure results");
      p4 initializer = new p4(this, (byte)15);
      this.slot = new f4e(initializer);
      this.value = storage.b(new q(this, (byte)20));
   }

   public ExtensionWriter(vqa owner) {
      this.kind = (byte)14;
      // Synchronized so that threads sharing this owner can read and write the map concurrently
      // without extra locking.
      this.value = Collections.synchronizedMap(new HashMap<>());
      this.slot = owner;
   }

   public ExtensionWriter(com.google.firebase.a firebaseApp, ky4 installations, bp2 fetchHandler, no2 configCache, Context context,
         String namespace, fp2 metadata, ScheduledExecutorService executor) {
      this.kind = (byte)4;
      // The same set object is handed to ip2 below, so listeners added through either reference
      // are seen by both.
      LinkedHashSet listeners = new LinkedHashSet<>();
      this.slot = listeners;
      this.value = new ip2(firebaseApp, installations, fetchHandler, configCache, context, namespace, listeners, metadata, executor);
   }

   /**
    * Kind 12 gets two vq8 objects; every other kind gets a 500-byte direct buffer in slot and
    * leaves value null.
    */
   public ExtensionWriter(byte kind) {
      this.kind = kind;
      switch(kind) {
      case 12:
         this.slot = new vq8();
         this.value = new vq8();
         return;
      default:
         this.slot = ByteBuffer.allocateDirect(500);
      }

   }

   /**
    * Kind 11 stores the context with value null, which both createBackendFactory and
    * updateWakeLock read as 'not yet built'. Kind 19 prepares resource lookups. Any other kind is
    * rewritten to kind 6.
    */
   public ExtensionWriter(Context context, byte kind) {
      this.kind = kind;
      switch(kind) {
      case 11:
         this.value = null;
         this.slot = context;
         return;
      case 19:
         owa.m(context);
         Resources resources = context.getResources();
         this.slot = resources;
         // The package that owns this resource id becomes the package that getStringResource
         // searches.
         this.value = resources.getResourcePackageName(2131951959);
         return;
      default:
         // Same as ExtensionWriter(Context, y83) with a default factory.
         this.kind = (byte)6;
         this.slot = context.getApplicationContext();
         this.value = new yj3((byte)1);
      }

   }

   public ExtensionWriter(Context context, y83 factory) {
      this.kind = (byte)6;
      // The application context is kept rather than the given one, so a short-lived context such
      // as an activity is not held.
      this.slot = context.getApplicationContext();
      this.value = factory;
   }

   /**
    * Picks the decoder in value by API level: on 26 or 27 it is n3h, on 28 and up it is b76(true),
    * and below 26 or whenever jr5.a is set it is b76(false). For example API 27 with jr5.a false
    * gives n3h, while API 30 with jr5.a true falls through to b76(false).
    */
   public ExtensionWriter(xxa owner) {
      this.kind = (byte)1;
      this.slot = owner;
      int sdkInt = Build.VERSION.SDK_INT;
      Object decoder;
      if (sdkInt >= 26) {
         if (!jr5.a) {
            decoder = sdkInt != 26 && sdkInt != 27 ? new b76(true) : new n3h((byte)26);
            this.value = decoder;
            return;
         }
      } else {
         // Below API 26 the flag does not change the result; control falls to the b76(false)
         // choice.
         boolean flag = jr5.a;
      }

      decoder = new b76(false);
      this.value = decoder;
   }

   public ExtensionWriter(String name, nw4 source) {
      this.kind = (byte)5;
      this.value = name;
      this.slot = source;
   }

   public ExtensionWriter(String name, owa source, v06 options) {
      this.kind = (byte)2;
      this.value = name;
      this.slot = source;
   }

   /**
    * Finds the lifecycle for a request: a view target's context is used before the request's own
    * context, and ContextWrapper layers are peeled until one is a dh7. A context that is neither
    * dh7 nor a wrapper ends the search with null.
    */
   public static og7 findLifecycle(u56 request) {
      h8e target = request.c;
      Context context;
      if (target instanceof l66) {
         context = ((l66)target).b.getContext();
      } else {
         context = request.a;
      }

      // Each pass replaces context with its base context, so a wrapper around an activity reaches
      // the activity in one step.
      for(; !(context instanceof dh7); context = ((ContextWrapper)context).getBaseContext()) {
         if (!(context instanceof ContextWrapper)) {
            return null;
         }
      }

      return ((dh7)context).getLifecycle();
   }

   /**
    * Creates the singleton on first call. A later call with a different client id moves existing
    * sessions to that id; a null clientId throws inside the try, which turns the SDK off instead
    * of propagating.
    */
   public static synchronized ExtensionWriter getInstance(Context context, String clientId) {
      if (instance == null) {
         instance = new ExtensionWriter(context, clientId);
      }

      try {
         // When disabled, the client id given is ignored and the existing instance is returned
         // unchanged.
         if (Telephony.disabled) {
            return instance;
         }

         if (!clientId.equals((String)instance.value)) {
            boolean logging = DebugFlags.enabled;
            int index = 0;
            int activeIndex = -1;
            SparseArray sessions;
            // Stop idle sessions; the one with an attached player is restarted under the new id.
            while(true) {
               sessions = Telephony.sessions;
               if (index >= sessions.size()) {
                  break;
               }

               VigoSession session = (VigoSession)sessions.get(index);
               if (session.attachedPlayer != null) {
                  lw2 ignored = ftc.a;
                  ela.q();
                  activeIndex = index;
               } else {
                  session.stop();
               }

               index++;
            }

            // The id is stored on both the instance and the global before the restart, so the
            // restarted session sees the new id.
            instance.value = clientId;
            Telephony.clientId = clientId;
            if (activeIndex != -1) {
               ((VigoSession)sessions.get(activeIndex)).start();
            }
         }
      } catch (Throwable throwable) {
         throwable.getMessage();
         boolean logging = DebugFlags.enabled;
         Telephony.disabled = true;
      }

      return instance;
   }

   /**
    * Returns true when o33.L(config) is false. Otherwise the flag x56.f must be true, and the
    * target must be either not a view target or a view that is detached or hardware accelerated.
    * An attached, unaccelerated view gives false.
    */
   public static boolean isHardwareAllowed(u56 request, Bitmap.Config config) {
      if (o33.L(config)) {
         if ((Boolean)ybf.D(request, x56.f)) {
            h8e target = request.c;
            if (!(target instanceof l66)) {
               return true;
            }

            View view = ((l66)target).b;
            // A detached view is allowed because its acceleration state cannot be known until it
            // is attached.
            if (!view.isAttachedToWindow() || view.isHardwareAccelerated()) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   /**
    * Validates the custom fields, builds the session and, for services registered as API content,
    * stores boot parameters and starts a background boot task. Every Throwable, including a wrong
    * key or value type, is rethrown unchecked through sneakyThrow.
    */
   public VigoSession initSession(String serviceId, Map customFields) {
      try {
         ContentType apiType = ContentType.API;
         if (customFields != null) {
            int size = customFields.size();
            boolean debug = Telephony.debug;
            // At most 10 entries are accepted; 11 entries are reported through ErrorThrower and
            // the method returns null.
            if (size > 10) {
               ErrorThrower.throwIllegalArgument("Too big custom fields map");
               return null;
            }

            for (Map.Entry entry : (Set<Map.Entry>)customFields.entrySet()) {
               int keyLength = ((String)entry.getKey()).length();
               boolean debugFlag = Telephony.debug;
               // Keys and values may be up to 80 characters; a key of 81 characters is rejected
               // and nothing is built. Values must be Strings, or the cast throws.
               if (keyLength <= 80) {
                  if (((String)entry.getValue()).length() <= 80) {
                     continue;
                  }

                  tdb.q((String)entry.getValue(), "Too long value: ");
                  return null;
               }

               tdb.q((String)entry.getKey(), "Too long key: ");
               return null;
            }
         }

         // The session is created even when the SDK is disabled; in that case it is returned
         // without init or attach.
         VigoSession session = new VigoSession(serviceId, customFields);

         try {
            if (Telephony.disabled) {
               return session;
            }

            Context context = (Context)((WeakReference)this.slot).get();
            String clientId = (String)this.value;
            boolean debug = Telephony.debug;
            VigoSession.init(context, clientId, serviceId, false);
            // The weak context may already be cleared; init still runs with null, but attach is
            // skipped.
            if (context != null) {
               VigoRuntime runtime = VigoRuntime.INSTANCE;
               VigoRuntime.attach(context);
            }
         } catch (Throwable throwable) {
            Telephony.disabled = true;
            throwable.getMessage();
            boolean logging = DebugFlags.enabled;
         }

         // Boot parameters are written only for services registered as API content, for example
         // through recordEvent.
         if (Telephony.contentTypes.get(serviceId) == apiType) {
            BootParamsStore store = new BootParamsStore(Telephony.resolver.context.getSharedPreferences("vigo_prefs", 0));
            String cid = Telephony.getCid();
            serviceId.getClass();
            cid.getClass();
            JSONObject params = new JSONObject();
            JSONArray contentTypes = new JSONArray();
            ContentTypeRegistry registry = Telephony.contentTypes;
            Set serviceIds = registry.types.keySet();
            if (serviceIds != null) {
               for (String id : (Set<String>)serviceIds) {
                  ContentType type = registry.get(id);
                  if (type == null) {
                     continue;
                  }

                  // Content types are stored by enum ordinal, so reordering ContentType constants
                  // changes what stored parameters mean.
                  contentTypes.put(new JSONObject().put("svcid", id).put("type", type.ordinal()));
               }
            }

            params.put("svcidContentTypes", contentTypes);
            params.put("cid", cid);
            boolean debug = Telephony.debug;
            params.put("addBalancer", false);
            params.put("addStars", false);
            params.put("svcid", serviceId);
            params.put("debug", Telephony.debug);
            params.put("url", VigoEndpoints.url);
            if (customFields != null) {
               params.put("customFields", new JSONObject(customFields));
            }

            // apply() writes the preferences asynchronously; the same JSON string is what the boot
            // task can later read under this key.
            store.prefs.edit().putString("VigoBootParams", params.toString()).apply();
            params.toString();
            boolean logging = DebugFlags.enabled;
            store.flush();
         }

         if (Telephony.contentTypes.get(serviceId) == apiType) {
            // The context is read again from the weak reference and may be null by now; BootTask
            // receives it as is.
            Context context = (Context)((WeakReference)this.slot).get();
            CoroutineLauncher.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault()), null, null, new BootTask(context, null), 3);
         }

         return session;
      } catch (Throwable thrown) {
         // Rethrows the original throwable unchanged, checked or not, without wrapping it.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Adds the y1g in slot to the target's g and the one in value to its h, returning the same
    * target. A null input gives null.
    */
   @Override
   public Object apply(Object input) {
      u1g target = (u1g)input;
      if (target != null) {
         y1g first = (y1g)this.slot;
         target.g.a(first);
         y1g second = (y1g)this.value;
         target.h.a(second);
         boolean logging = DebugFlags.enabled;
         return target;
      }

      return null;
   }

   /**
    * Maps a backend name to a new factory instance. Names come from meta-data entries on the
    * TransportBackendDiscovery service, read once and cached in value; a missing name or any
    * reflection failure returns null.
    */
   public CctBackendFactory createBackendFactory(String name) {
      Map backends = (Map)this.value;
      if (backends == null) {
         Context context = (Context)this.slot;
         BaseBundle metaData;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                     TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  metaData = serviceInfo.metaData;
               } else {
                  metaData = null;
               }
            } else {
               metaData = null;
            }
         } catch (PackageManager.NameNotFoundException exception) {
            metaData = null;
         }

         if (metaData == null) {
            // An empty map is cached as well, so a missing service or missing meta-data is looked
            // up only once.
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap map = new HashMap<>();
            for (String key : metaData.keySet()) {
               Object entryValue = metaData.get(key);
               // Example: key "backend:p.F" with value "cct, x" maps both "cct" and "x" to "p.F";
               // 8 is the length of "backend:". Blank names from stray commas are skipped.
               if (entryValue instanceof String && key.startsWith("backend:")) {
                  String[] names = ((String)entryValue).split(",", -1);
                  for (String rawName : names) {
                     String trimmed = rawName.trim();
                     if (!trimmed.isEmpty()) {
                        // If two keys list the same name, the later one in Bundle key order
                        // replaces the earlier one.
                        map.put(trimmed, key.substring(8));
                     }
                  }
               }
            }

            backends = map;
         }

         this.value = backends;
      }

      String className = (String)backends.get(name);
      if (className == null) {
         return null;
      }

      try {
         // The class must extend CctBackendFactory and have a no-argument constructor; otherwise
         // one of the catches below leads to null.
         return (CctBackendFactory)Class.forName(className).asSubclass(CctBackendFactory.class)
               .getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException exception) {
         new StringBuilder("Class ").append(className).append(" is not found.");
      } catch (IllegalAccessException exception) {
         new StringBuilder("Could not instantiate ").append(className).append(".");
      } catch (InstantiationException exception) {
         new StringBuilder("Could not instantiate ").append(className).append(".");
      } catch (NoSuchMethodException exception) {
         "Could not instantiate ".concat(className);
      } catch (InvocationTargetException exception) {
         "Could not instantiate ".concat(className);
      }

      return null;
   }

   /**
    * Builds the shared current session once with no custom fields, then starts it on every call
    * while the SDK is enabled. Being synchronized keeps two threads from each creating a session.
    */
   public synchronized VigoSession getOrCreateSession(String serviceId) {
      try {
         if (VigoSession.current == null) {
            // initSession may return null or rethrow; a rethrow lands in the catch below and turns
            // the SDK off.
            VigoSession.current = this.initSession(serviceId, null);
         }

         if (Telephony.disabled) {
            return VigoSession.current;
         }

         if (VigoSession.current != null) {
            VigoSession.current.start();
         }
      } catch (Throwable throwable) {
         Telephony.disabled = true;
         throwable.getMessage();
         boolean logging = DebugFlags.enabled;
      }

      return VigoSession.current;
   }

   /**
    * Prefers a replacement derived from the attributes' default type; otherwise returns the lazily
    * computed fallback in slot, which is computed once and then reused.
    */
   public aif resolveBridge(ek6 attributes) {
      c5d defaultType = attributes.b();
      if (defaultType != null) {
         aif replaced = vka.Z(defaultType);
         if (replaced != null) {
            return replaced;
         }
      }

      return (bi4)((f4e)this.slot).getValue();
   }

   /**
    * Calls the memoized function in value with the parameter and attributes as one key, so
    * repeated pairs reuse an earlier result.
    */
   public vz6 invokeTypeTransform(bcf parameter, ek6 attributes) {
      parameter.getClass();
      attributes.getClass();
      return (vz6)((fq7)this.value).invoke(new hcf(parameter, attributes));
   }

   /**
    * Kind 6 wraps the child factory's result with the application context; every other kind builds
    * b79 from the kind 13 fields.
    */
   @Override
   public a93 g() {
      switch(this.kind) {
      case 6:
         return new ii3((Context)this.slot, ((y83)this.value).g());
      default:
         return new b79((q69)this.value, (ur3)this.slot);
      }
   }

   /**
    * Kind 8 builds its object from a context taken out of aw0 and a coroutine context from the
    * provider in value. Every other kind builds h4c from the store in slot and the provider in
    * value.
    */
   @Override
   public Object get() {
      switch(this.kind) {
      case 8: {
         Context context = (Context)((aw0)this.slot).b;
         z03 coroutineContext = (z03)((uqa)this.value).get();
         context.getClass();
         coroutineContext.getClass();
         return up3.k(isc.a, new a79(new gz4((byte)0), (byte)14), kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(coroutineContext), new hz4(context, (byte)0));
      }
      default: {
         ym0 first = new ym0((byte)16);
         up3 second = new up3((byte)15);
         Object store = ((uqa)this.slot).get();
         uqa provider = (uqa)this.value;
         lbc storeValue = (lbc)store;
         mu0 defaults = mu0.f;
         return new h4c(first, second, defaults, storeValue, provider);
      }
      }
   }

   /**
    * Lazy delegate: the first read calls the function in slot with thisRef and caches the result
    * in value, and later reads return the cached result. A null result is not cached, so the
    * function runs again on the next read.
    */
   @Override
   public Object getValue(Object thisRef, es6 property) {
      thisRef.getClass();
      property.getClass();
      yxf cached = (yxf)this.value;
      if (cached == null) {
         cached = null;
      }

      if (cached == null) {
         return this.value = (yxf)((Function1)this.slot).invoke(thisRef);
      }

      return cached;
   }

   /**
    * getIdentifier returns 0 when no string with this name exists in the package; that case gives
    * null instead of a Resources.NotFoundException.
    */
   public String getStringResource(String name) {
      String packageName = (String)this.value;
      Resources resources = (Resources)this.slot;
      int identifier = resources.getIdentifier(name, "string", packageName);
      if (identifier == 0) {
         return null;
      }

      return resources.getString(identifier);
   }

   /**
    * Tries each source in list order and returns the first non-empty address list. Each try is
    * timed and logged as an event; if every source fails or comes back empty, a FAILED summary
    * event is logged and DnsChainException carries all attempts. An empty source list fails at
    * once with an empty summary.
    */
   public List resolveHosts(String host) throws DnsChainException {
      PlatformAdapter events = (PlatformAdapter)this.value;
      host.getClass();
      ArrayList attempts = new ArrayList<>();
      ArrayList sources = (ArrayList)this.slot;
      Iterator iterator = sources.iterator();
      DnsResolutionMode chain;

      while(true) {
         boolean hasNext = iterator.hasNext();
         // The chain mode labels the summary and fallback events, while single-source events use
         // that source's own mode.
         chain = DnsResolutionMode.CHAIN;
         if (!hasNext) {
            break;
         }

         NamedSource source = (NamedSource)iterator.next();
         long mark = jj8.a();
         DnsLookupResult result = source.lookup(host);
         long elapsed = sje.a(mark);
         boolean resolved = result instanceof ResolvedIps;
         if (resolved) {
            List addresses = ((ResolvedIps)result).addresses;
            if (!((Collection)addresses).isEmpty()) {
               DnsResolutionMode mode = source.getSettings();
               String details = source.getName() + " ips=" + addresses;
               kotlin.time.Duration duration = t84.box(elapsed);
               events.record(new DnsEvent(System.currentTimeMillis(), mode, host, FetchStatus.OK, details, duration));
               // Example: A fails with a timeout and B answers; events are B OK, then
               // OK_VIA_FALLBACK with "via=B; " followed by A's attempt.
               if (!attempts.isEmpty()) {
                  String fallbackDetails = j43.m("via=", source.getName(), "; ", kotlin.collections.CollectionsKt.joinToString(attempts, " | ", "", "", -1, "...", null));
                  events.record(new DnsEvent(System.currentTimeMillis(), chain, host, FetchStatus.OK_VIA_FALLBACK, fallbackDetails, null));
               }

               // Every source, including those that failed earlier in this call, is told the
               // addresses that were found.
               Iterator notifyIterator = sources.iterator();

               while(notifyIterator.hasNext()) {
                  ((NamedSource)notifyIterator.next()).dispatch(host, addresses);
               }

               return addresses;
            }
         }

         Pair outcome;
         // A resolved but empty list counts as EMPTY with the source name as detail, and the next
         // source is tried.
         if (resolved) {
            String name = source.getName();
            outcome = new Pair(FetchStatus.EMPTY, name);
         } else {
            if (!(result instanceof DnsLookupError)) {
               // A result that is neither resolved nor an error cannot be handled and stops the
               // chain with an exception.
               throw new NoWhenBranchMatchedException();
            }

            DnsLookupError error = (DnsLookupError)result;
            FetchStatus errorStatus = error.getStatus();
            // Detail text is the error's simple class name, ": " and its message.
            String message = j43.B(error.getError().getClass().getSimpleName(), ": ", error.getError().getMessage());
            outcome = new Pair(errorStatus, message);
         }

         FetchStatus status = (FetchStatus)outcome.a();
         String details = (String)outcome.b();
         attempts.add(new DnsAttempt(source.getName(), source.getSettings(), status, details, t84.box(elapsed)));
         DnsResolutionMode mode = source.getSettings();
         kotlin.time.Duration duration = t84.box(elapsed);
         events.record(new DnsEvent(System.currentTimeMillis(), mode, host, status, details, duration));
      }

      String summary = kotlin.collections.CollectionsKt.joinToString(attempts, " | ", "", "", -1, "...", null);
      events.record(new DnsEvent(System.currentTimeMillis(), chain, host, FetchStatus.FAILED, summary, null));
      throw new DnsChainException(host, attempts);
   }

   /**
    * Builds request options for the given size. The requested config falls back to ARGB_8888 when
    * it cannot be used, and the RGB flag is cleared when it cannot apply; extras change only where
    * the result differs from what the request asked for.
    */
   public ec9 buildRequest(u56 request, w6d size) {
      Context context = request.a;
      sac scale = request.q;
      s9a precision = request.r;
      ow4 fileSystem = request.f;
      zn1 memoryCachePolicy = request.j;
      zn1 diskCachePolicy = request.k;
      zn1 networkCachePolicy = request.l;
      hq4 configKey = x56.b;
      Bitmap.Config config = (Bitmap.Config)ybf.D(request, configKey);
      hq4 rgbKey = x56.g;
      boolean allowRgb = (Boolean)ybf.D(request, rgbKey);
      hq4 transformationsKey = v56.a;
      // With transformations present, the config must be one of those in bnf.a; without
      // transformations any config passes this check.
      boolean configSupported = ((List)ybf.D(request, transformationsKey)).isEmpty()
            || qi0.f0(bnf.a, (Bitmap.Config)ybf.D(request, configKey));
      boolean hardwareSupported;
      // A config for which o33.L holds also needs isHardwareAllowed and the size check of the ir5
      // in value; failing either forces ARGB_8888.
      if (o33.L((Bitmap.Config)ybf.D(request, configKey))
            && (!isHardwareAllowed(request, (Bitmap.Config)ybf.D(request, configKey)) || !((ir5)this.value).b(size))) {
         hardwareSupported = false;
      } else {
         hardwareSupported = true;
      }

      if (!configSupported || !hardwareSupported) {
         config = Bitmap.Config.ARGB_8888;
      }

      boolean rgbAllowed;
      // The RGB flag survives only if requested, with no transformations and a config other than
      // ALPHA_8. For example ALPHA_8 with the flag set stores false.
      if (allowRgb && ((List)ybf.D(request, transformationsKey)).isEmpty() && config != Bitmap.Config.ALPHA_8) {
         rgbAllowed = true;
      } else {
         rgbAllowed = false;
      }

      LinkedHashMap merged = fy7.T(request.u.n.a, request.s.a);
      Map extras = new LinkedHashMap<>(merged);
      // Extras are touched only on a change, so an unchanged request keeps its original entries.
      if (config != (Bitmap.Config)ybf.D(request, configKey)) {
         if (config != null) {
            extras.put(configKey, config);
         } else {
            extras.remove(configKey);
         }
      }

      if (rgbAllowed != ((Boolean)ybf.D(request, rgbKey)).booleanValue()) {
         extras.put(rgbKey, rgbAllowed);
      }

      iq4 extrasHolder = new iq4(cz0.K(extras));
      // The disk cache key is left null in the built options.
      return new ec9(context, size, scale, precision, null, fileSystem, memoryCachePolicy, diskCachePolicy, networkCachePolicy, extrasHolder);
   }

   /**
    * Builds the erased upper bounds: a class bound keeps only type arguments the substitutor
    * accepts and that are not being visited, replacing the rest with fid projections. A type
    * parameter bound either falls back to resolveBridge when it is already being visited or
    * recurses into its own bounds. Only the first element of bounds is read; an empty list gives
    * an empty result.
    */
   public otc collectUpperBounds(kotlin.reflect.jvm.internal.impl.types.a typeContext, List bounds, ek6 attributes) {
      otc result = new otc();
      Iterator iterator = bounds.iterator();
      if (iterator.hasNext()) {
         vz6 bound = (vz6)iterator.next();
         m72 classifier = bound.X().l();
         if (classifier instanceof xi8) {
            Set visited = attributes.e();
            aif unwrapped = bound.j0();
            aif erased;
            if (unwrapped instanceof g15) {
               g15 flexible = (g15)unwrapped;
               c5d lower = flexible.b;
               if (!lower.X().getParameters().isEmpty() && lower.X().l() != null) {
                  List parameters = lower.X().getParameters();
                  parameters.getClass();
                  Iterable parameterIterable = (Iterable)parameters;
                  ArrayList projections = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parameterIterable, 10));
                  for (bcf parameter : (Iterable<bcf>)parameterIterable) {
                     List arguments = bound.K();
                     // A parameter index past the argument list gives null, which also becomes a
                     // fid projection.
                     icf projection = (icf)kotlin.collections.CollectionsKt.getOrNull(arguments, parameter.getIndex());
                     // Parameters already on the visited set are replaced, which stops erasure
                     // from following a recursive bound such as T extends Comparable<T> forever.
                     boolean isVisited = visited != null && visited.contains(parameter);
                     keepLowerArgument: {
                        if (projection != null && !isVisited) {
                           pcf substitutor = typeContext.g();
                           vz6 argumentType = projection.b();
                           argumentType.getClass();
                           if (substitutor.e(argumentType) != null) {
                              break keepLowerArgument;
                           }
                        }

                        projection = new fid(parameter);
                     }

                     projections.add(projection);
                  }

                  lower = wia.w(lower, projections, null, 2);
               }

               // The upper bound of a flexible type is rebuilt the same way as the lower bound,
               // and both are joined again below.
               c5d upper = flexible.c;
               if (!upper.X().getParameters().isEmpty() && upper.X().l() != null) {
                  List parameters = upper.X().getParameters();
                  parameters.getClass();
                  Iterable parameterIterable = (Iterable)parameters;
                  ArrayList projections = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parameterIterable, 10));
                  for (bcf parameter : (Iterable<bcf>)parameterIterable) {
                     List arguments = bound.K();
                     icf projection = (icf)kotlin.collections.CollectionsKt.getOrNull(arguments, parameter.getIndex());
                     boolean isVisited = visited != null && visited.contains(parameter);
                     keepUpperArgument: {
                        if (projection != null && !isVisited) {
                           pcf substitutor = typeContext.g();
                           vz6 argumentType = projection.b();
                           argumentType.getClass();
                           if (substitutor.e(argumentType) != null) {
                              break keepUpperArgument;
                           }
                        }

                        projection = new fid(parameter);
                     }

                     projections.add(projection);
                  }

                  upper = wia.w(upper, projections, null, 2);
               }

               erased = jr2.D(lower, upper);
            } else {
               if (!(unwrapped instanceof c5d)) {
                  throw new NoWhenBranchMatchedException();
               }

               c5d simple = (c5d)unwrapped;
               if (!simple.X().getParameters().isEmpty() && simple.X().l() != null) {
                  List parameters = simple.X().getParameters();
                  parameters.getClass();
                  Iterable parameterIterable = (Iterable)parameters;
                  ArrayList projections = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parameterIterable, 10));
                  for (bcf parameter : (Iterable<bcf>)parameterIterable) {
                     List arguments = bound.K();
                     icf projection = (icf)kotlin.collections.CollectionsKt.getOrNull(arguments, parameter.getIndex());
                     boolean isVisited = visited != null && visited.contains(parameter);
                     keepArgument: {
                        if (projection != null && !isVisited) {
                           pcf substitutor = typeContext.g();
                           vz6 argumentType = projection.b();
                           argumentType.getClass();
                           if (substitutor.e(argumentType) != null) {
                              break keepArgument;
                           }
                        }

                        projection = new fid(parameter);
                     }

                     projections.add(projection);
                  }

                  erased = wia.w(simple, projections, null, 2);
               } else {
                  erased = simple;
               }
            }

            // The erased type is wrapped with OUT_VARIANCE before it is added.
            result.add(typeContext.i(ela.B(erased, unwrapped), cof.OUT_VARIANCE));
         } else if (classifier instanceof bcf) {
            Set visited = attributes.e();
            // Meeting a type parameter already being visited ends recursion with the fallback
            // type.
            if (visited != null && visited.contains(classifier)) {
               result.add(this.resolveBridge(attributes));
            } else {
               List upperBounds = ((bcf)classifier).getUpperBounds();
               upperBounds.getClass();
               result.addAll(this.collectUpperBounds(typeContext, upperBounds, attributes));
            }
         }
      }

      return result.f();
   }

   /**
    * Replaces a config for which o33.L holds with ARGB_8888 when the ir5 in value reports d() as
    * false, copying every other field into new options. When nothing changes, the same options
    * object is returned.
    */
   public ec9 normalizeRequest(ec9 options) {
      iq4 extras = options.j;
      hq4 configKey = x56.b;
      boolean changed;
      if (o33.L((Bitmap.Config)ybf.E(options, configKey)) && !((ir5)this.value).d()) {
         extras.getClass();
         Map map = fy7.a0(extras.a);
         Bitmap.Config config = Bitmap.Config.ARGB_8888;
         if (config != null) {
            map.put(configKey, config);
         } else {
            map.remove(configKey);
         }

         extras = new iq4(cz0.K(map));
         changed = true;
      } else {
         changed = false;
      }

      if (changed) {
         Context context = options.a;
         w6d size = options.b;
         sac scale = options.c;
         s9a precision = options.d;
         String diskCacheKey = options.e;
         ow4 fileSystem = options.f;
         zn1 memoryCachePolicy = options.g;
         zn1 diskCachePolicy = options.h;
         zn1 networkCachePolicy = options.i;
         return new ec9(context, size, scale, precision, diskCacheKey, fileSystem, memoryCachePolicy, diskCachePolicy, networkCachePolicy, extras);
      }

      return options;
   }

   /**
    * Scans all entries; when several have a equal to 1, the last one decides value.
    */
   public void onRestoredCachedData(ArrayList entries) {
      for(int index = 0; index < entries.size(); ++index) {
         if (((a59)entries.get(index)).a == 1) {
            this.value = androidx.media3.container.b.a((a59)entries.get(index));
         }
      }

   }

   /**
    * Creates a partial wake lock (type 1) on the first enabled call, then holds it only while both
    * flags are true and releases it otherwise. Without the permission or a PowerManager nothing is
    * created and the next enabled call tries again.
    */
   public synchronized void updateWakeLock(boolean enabled, boolean stayAwake) {
      if (enabled && (PowerManager.WakeLock)this.value == null) {
         Context context = (Context)this.slot;
         // 0 is PackageManager.PERMISSION_GRANTED.
         if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
            ef3.G0("WAKE_LOCK permission not granted, can't acquire wake lock for playback");
            return;
         }

         PowerManager powerManager = (PowerManager)context.getSystemService("power");
         if (powerManager == null) {
            ef3.G0("PowerManager is null, therefore not creating the WakeLock.");
            return;
         }

         PowerManager.WakeLock lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
         this.value = lock;
         // Not reference counted, so one release undoes any number of earlier acquires.
         lock.setReferenceCounted(false);
      }

      PowerManager.WakeLock wakeLock = (PowerManager.WakeLock)this.value;
      // A disabled call before any lock exists has nothing to release.
      if (wakeLock == null) {
         return;
      }

      if (enabled && stayAwake) {
         // Acquired without a timeout; it is held until a later call with either flag false.
         wakeLock.acquire();
      } else {
         wakeLock.release();
      }
   }

   /**
    * Registers the service as API content so that initSession stores boot parameters and runs the
    * boot task for it. Nothing is registered while the SDK is disabled or before the registry
    * exists.
    */
   public void recordEvent(String serviceId) {
      try {
         if (!Telephony.disabled) {
            ContentTypeRegistry registry = Telephony.contentTypes;
            if (registry != null) {
               registry.put(serviceId, ContentType.API);
            }
         }
      } catch (Throwable throwable) {
         Telephony.disabled = true;
         throwable.getMessage();
         boolean logging = DebugFlags.enabled;
      }
   }

   // Writes the pending extension entries whose field number is below the limit.
   public void writeTo(int fieldNumberLimit, ha2 output) {
      // The current entry stays in value between calls, so later calls with higher limits resume
      // where earlier ones stopped. With entries 5, 12 and 30, writeTo(10) writes 5, then
      // writeTo(20) writes 12.
      Iterator iterator = (Iterator)this.slot;

      while(true) {
         Map.Entry next = (Map.Entry)this.value;
         // Stops at the first entry at or above the limit, so later entries are reached only if
         // the iteration order rises by field number.
         if (next == null || ((ij5)next.getKey()).a >= fieldNumberLimit) {
            return;
         }

         ij5 descriptor = (ij5)((Map.Entry)this.value).getKey();
         Object fieldValue = ((Map.Entry)this.value).getValue();
         qv4 fieldSet = qv4.c;
         ubg type = descriptor.b;
         short number = descriptor.a;
         // Repeated fields write one tag per element, not a packed block.
         if (descriptor.c) {
            for (Object element : (List)fieldValue) {
               if (type == ubg.GROUP) {
                  we8 group = (we8)element;
                  // Groups are framed by a start-group tag (wire type 3) and an end-group tag
                  // (wire type 4) with the same field number.
                  output.e0(number, 3);
                  group.g(output);
                  output.e0(number, 4);
                  continue;
               }

               output.e0(number, type.b());
               qv4.k(output, type, element);
            }
         } else if (type == ubg.GROUP) {
            we8 group = (we8)fieldValue;
            output.e0(number, 3);
            group.g(output);
            output.e0(number, 4);
         } else {
            output.e0(number, type.b());
            qv4.k(output, type, fieldValue);
         }

         if (iterator.hasNext()) {
            this.value = (Map.Entry)iterator.next();
            continue;
         }

         // Null here marks the end, so any later call returns at once.
         this.value = null;
      }
   }

   @Override
   public String toString() {
      // For kind 15, prints the nine entries of h from slot in brackets, then slot itself. A null
      // slot gives "[ ] null".
      switch(this.kind) {
      case 15: {
         sbd variable = (sbd)this.slot;
         String text = "[ ";
         if (variable != null) {
            for(int index = 0; index < 9; ++index) {
               text = i44.j(new StringBuilder(text), ((sbd)this.slot).h[index], " ");
            }
         }

         return (new StringBuilder(text)).append("] ").append((sbd)this.slot).toString();
      }
      default:
         return super.toString();
      }
   }

   // Rethrows checked exceptions (such as JSONException) without declaring them.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is unchecked, so the throwable leaves unchanged even if checked. The
      // RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
      // treats the path as ending.
      throw (T)thrown;
   }
}
