/*
 * A kind-tagged class behind many interfaces. Shared instances fix kind, which selects the value c
 * returns and how i registers a block. It also offers stateless helpers: reading a stream fully,
 * building a chained data store, parsing a string, and dividing two packed float pairs. Several
 * interface methods return fixed results: a fresh g2g, the RemoteConfigManager instance, false, or
 * an AssertionError.
 */
package unnamed;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlin.jvm.functions.Function3;
import kotlin.collections.CollectionsKt;

import com.google.firebase.perf.config.RemoteConfigManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public class RemoteConfigSource implements dg0, n82, ov2, uqa, y03, h2g, grg {
  public static final RemoteConfigSource TYPE_ONE = new RemoteConfigSource((byte)1);
  public static final RemoteConfigSource TYPE_TWO = new RemoteConfigSource((byte)2);
  public static final RemoteConfigSource TYPE_THREE = new RemoteConfigSource((byte)3);
  public static final RemoteConfigSource TYPE_FIVE = new RemoteConfigSource((byte)5);
  public static final wag DEFAULT_FACTORY = new wag();
  public static final RemoteConfigSource TYPE_SEVENTEEN = new RemoteConfigSource((byte)17);
  public static final RemoteConfigSource TYPE_EIGHTEEN = new RemoteConfigSource((byte)18);
  public static final RemoteConfigSource TYPE_NINETEEN = new RemoteConfigSource((byte)19);
  public static final RemoteConfigSource TYPE_TWENTY = new RemoteConfigSource((byte)20);
  public static final RemoteConfigSource TYPE_TWENTY_ONE = new RemoteConfigSource((byte)21);
  public static final RemoteConfigSource TYPE_TWENTY_TWO = new RemoteConfigSource((byte)22);
  public static final RemoteConfigSource TYPE_TWENTY_THREE = new RemoteConfigSource((byte)23);
  /**
   * Read only by c and i. Kinds not listed in those switches fall into their default branches.
   */
  public final byte kind;

  public RemoteConfigSource(com.google.firebase.FirebaseApp firebaseapp) {
    // The FirebaseApp argument is ignored, and kind 10 reaches only the default branches.
    this.kind = 10;
  }

  public static byte[] readAllBytes(BufferedInputStream inputStream) throws IOException
  {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      int len;
      // Reads in 1024-byte chunks until end of stream. Both streams are closed only after the
      // whole input has been read. If a read throws, the exception propagates.
      while ((len = inputStream.read(buffer)) != -1) {
          baos.write(buffer, 0, len);
      }
      baos.flush();
      baos.close();
      inputStream.close();

      return baos.toByteArray();
  }

  public static vaa createFlowChain(List list, Function0 factory) {
      CoroutineDispatcher unusedValue = Dispatchers.getDefault();
      // The coroutine scope for the store is built from mk3.b combined with uo8.i().
      lw2 scope = jr2.b(mk3.b.plus(uo8.i()));
      xaa producer = new xaa(factory);
      Object unusedField = iw4.d;
      ym0 format = ym0.e;
      waa source = new waa(producer);
      e00 mode = e00.r;
      iw4 storage = new iw4(format, mode, source);
      fre handler = new fre((byte) 11);
      // A single migration step, q83, is built over the given list.
      List migrations = CollectionsKt.listOf(new q83(list, null));
      jb3 store = new jb3(storage, migrations, handler, scope);
      vaa inner = new vaa(store);
      // The store is wrapped in vaa twice, and the outer wrapper is returned.
      return new vaa(inner);
  }

  public static zm9 parseString(String input)
  {
      dm1 ignored = c.a;
      nf1 buffer = new nf1();
      // The input text is written into a new nf1 buffer, which c.d then reads with its flag set to
      // false.
      buffer.o0(input);
      return c.d(buffer, false);
  }

  public static zm9 parseFile(File f) {
      String ignored = zm9.b;
      // Parses the path text returned by f.toString(), not the file's contents.
      return parseString(f.toString());
  }

  @Override
  public Object a() {
      return new g2g();
  }

  @Override
  public Object c() {
      // Kinds 17 and 22 return Boolean flags, and 19 returns a String. Kinds 18, 20 and 21 narrow
      // a Long to int, which drops the high bits, so 4294967297 becomes 1. Every other kind
      // returns the Boolean from the default branch.
      switch (this.kind) {
          case 17: {
              List ignored = dvg.a;
              ((b9h) u8h.b.a.get()).getClass();
              Boolean b = (Boolean) b9h.a.b();
              // Throws a NullPointerException if the flag value is null.
              b.getClass();
              return b;
          }
          case 18: {
              List ignored = dvg.a;
              a6h.b.get().getClass();
              return (int) ((Long) c6h.K.b()).longValue();
          }
          case 19: {
              List ignored = dvg.a;
              a6h.b.get().getClass();
              return (String) c6h.h.b();
          }
          case 20: {
              List ignored = dvg.a;
              a6h.b.get().getClass();
              return (int) ((Long) c6h.q.b()).longValue();
          }
          case 21: {
              List ignored = dvg.a;
              a6h.b.get().getClass();
              return (int) ((Long) c6h.X.b()).longValue();
          }
          case 22: {
              List ignored = dvg.a;
              ((n9h) l9h.b.a.get()).getClass();
              Boolean b = (Boolean) n9h.a.b();
              b.getClass();
              return b;
          }
          default: {
              ((j9h) h9h.b.a.get()).getClass();
              boolean booleanValue = (Boolean) j9h.a.b();
              return new Boolean(booleanValue);
          }
      }
  }

  public String describeParameter(Method method, int n) {
      // The index becomes 1-based, so 0 yields "parameter #1". The method argument is not used.
      n = n + 1;
      return "parameter #" + n;
  }

  @Override
  public long f(long l, long l1) {
      // Each long packs two floats: the high 32 bits hold the first component and the low 32 bits
      // the second. The result is l1 divided by l, component by component. For example, l = (2, 4)
      // and l1 = (6, 2) give (3, 0.5). A zero divisor gives infinity or NaN by float rules.
      float scaleX = Float.intBitsToFloat((int)(l1 >> 32)) / Float.intBitsToFloat((int)(l >> 32));
      float scaleY = Float.intBitsToFloat((int)(l1 & 0xFFFFFFFFL)) / Float.intBitsToFloat((int)(l & 0xFFFFFFFFL));
      long packed = (long)Float.floatToRawIntBits(scaleX) << 32 | Float.floatToRawIntBits(scaleY) & 0xFFFFFFFFL;
      int ignored = uac.a;
      return packed;
  }

  @Override
  public Object get() {
      RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
      xlf.f(remoteConfigManager);
      return remoteConfigManager;
  }

  @Override
  public void i(ly5 target, k1e block) {
      // Kind 1 expects a Function2 and registers it on target.g under i06.h. Every other kind
      // expects a Function3 and registers it on target.f under i06.u. A block of the wrong arity
      // fails with a ClassCastException.
      switch (kind) {
          case 1: {
              final Function2 bg = (Function2) block;
              target.g.f(i06.h, new pp(bg, null));
              return;
          }
          default: {
              final Function3 cg = (Function3) block;
              target.f.f(i06.u, new noc(cg, null));
              return;
          }
      }
  }

  public Object invokeOrThrow(Method method, Class class1, Object object, Object[] array) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
      // Throws on every call.
      throw new AssertionError();
  }

  public boolean supportsMethod(Method method) {
      // Reports no method as supported.
      return false;
  }

  public RemoteConfigSource(byte kind) {
    this.kind = kind;
  }
}
