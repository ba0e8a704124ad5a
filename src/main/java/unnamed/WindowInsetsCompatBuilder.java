/*
 * Builds iag insets on top of a platform WindowInsets.Builder. Each setter converts a cc6 with e()
 * and hands it to an i2g helper. b() builds the platform insets and wraps them.
 */
package unnamed;

import android.view.WindowInsets;

public class WindowInsetsCompatBuilder extends x9g {
   public final WindowInsets.Builder builder;

   public WindowInsetsCompatBuilder() {
      this.builder = i2g.d();
   }

   /**
    * Starts from the given insets' platform WindowInsets when f() returns one, and otherwise from
    * a new builder.
    */
   public WindowInsetsCompatBuilder(iag insets) {
      super(insets);
      WindowInsets platformInsets = insets.f();
      WindowInsets.Builder initialBuilder;
      if (platformInsets != null) {
         initialBuilder = i2g.e(platformInsets);
      } else {
         initialBuilder = i2g.d();
      }

      this.builder = initialBuilder;
   }

   @Override
   public iag b() {
      // a() runs before the build, and the b array is then applied to the wrapped result through
      // r.
      this.a();
      iag result = iag.g(this.builder.build(), null);
      cc6[] overridden = this.b;
      result.a.r(overridden);
      return result;
   }

   @Override
   public void d(cc6 insets) {
      i2g.n(this.builder, insets.e());
   }

   @Override
   public void e(cc6 insets) {
      i2g.k(this.builder, insets.e());
   }

   @Override
   public void f(cc6 insets) {
      i2g.m(this.builder, insets.e());
   }

   @Override
   public void g(cc6 insets) {
      i2g.i(this.builder, insets.e());
   }

   @Override
   public void h(cc6 insets) {
      i2g.o(this.builder, insets.e());
   }
}
