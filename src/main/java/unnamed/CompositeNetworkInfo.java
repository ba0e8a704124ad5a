/*
 * Immutable value holding a network type, an optional signal level and an optional VPN flag, with
 * value equality so infos built from the same readings compare equal and hash alike.
 */
package unnamed;

public final class CompositeNetworkInfo {
   public final NetworkType type;
   public final Integer signalLevel;
   public final Boolean hasVpn;

   public CompositeNetworkInfo(NetworkType type, Integer signalLevel, Boolean hasVpn) {
      this.type = type;
      this.signalLevel = signalLevel;
      this.hasVpn = hasVpn;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CompositeNetworkInfo) {
            CompositeNetworkInfo info = (CompositeNetworkInfo)other;
            // type is compared by identity, the two nullable fields through Objects2.areEqual.
            if (this.type == info.type && Objects2.areEqual(this.signalLevel, info.signalLevel) && Objects2.areEqual(this.hasVpn, info.hasVpn)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public final Boolean getHasVpn() {
      return this.hasVpn;
   }

   public final Integer getSignalLevel() {
      return this.signalLevel;
   }

   public final NetworkType getType() {
      return this.type;
   }

   @Override
   public final int hashCode() {
      // Computes ((h(type) * 31 + h(signal)) * 31 + h(vpn)), with 0 for a null field; type must
      // not be null. For example signal 3 and hasVpn true give (h(type) * 31 + 3) * 31 + 1231.
      int result = this.type.hashCode() * 31;
      Integer signalLevel = this.signalLevel;
      result = (result + (signalLevel == null ? 0 : signalLevel.hashCode())) * 31;
      Boolean hasVpn = this.hasVpn;
      return result + (hasVpn != null ? hasVpn.hashCode() : 0);
   }

   @Override
   public final String toString() {
      return "CompositeMetricsNetworkInfo(type=" + this.type + ", signalLevel=" + this.signalLevel + ", hasVpn=" + this.hasVpn + ")";
   }
}
