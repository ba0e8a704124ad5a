/*
 * Guava Supplier that returns the same object on every get. Two instances are equal when their
 * objects are equal by Objects.equal, with null allowed, and the hash follows that same object;
 * toString shows it as Suppliers.ofInstance(...).
 */
package unnamed;

import java.io.Serializable;

public final class ConstantSupplier2 implements com.google.common.base.Supplier, Serializable {
  final Object instance;

  public ConstantSupplier2(Object instance) {
    this.instance = instance;
  }

  @Override
  public final Object get() {
    return instance;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj instanceof ConstantSupplier2) {
      ConstantSupplier2 that = (ConstantSupplier2) obj;
      return com.google.common.base.Objects.equal(this.instance, that.instance);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return com.google.common.base.Objects.hashCode(instance);
  }

  @Override
  public final String toString() {
    return "Suppliers.ofInstance(" + instance + ")";
  }

  private static final long serialVersionUID = 0L;
}
