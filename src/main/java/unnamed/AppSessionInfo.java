/*
 * Protobuf-lite style message carrying session and device details. Each static setter writes one
 * field and sets that field's presence bit in bitField0_. dynamicMethod answers the runtime's
 * requests for the schema, new instances, builders and the shared default instance that the static
 * block registers.
 */
package unnamed;

public final class AppSessionInfo extends LiteMessage {
   private int bitField0_;
   private int platform_;
   private String sessionName_ = "";
   private String deviceModel_ = "";
   private String osVersion_ = "";
   private String appVersion_ = "";
   private String buildId_ = "";
   private boolean enabled_;
   private String packageName_ = "";
   private static final AppSessionInfo DEFAULT_INSTANCE;

   public static BufferedWrapper newBuilder() {
      return (BufferedWrapper) DEFAULT_INSTANCE.createBuilder();
   }

   public static void setAppVersion(AppSessionInfo message, String value) {
      // getClass() throws NullPointerException for null, so a null never reaches the field; the
      // other string setters use the same check.
      value.getClass();
      // Bit 8 marks the app version; the other setters use 1, 2, 4, 16, 32 and 128, one bit per
      // field.
      message.bitField0_ |= 8;
      message.appVersion_ = value;
   }

   public static void setBuildId(AppSessionInfo message, String value) {
      value.getClass();
      message.bitField0_ |= 16;
      message.buildId_ = value;
   }

   public static void setSessionName(AppSessionInfo message, String value) {
      value.getClass();
      message.bitField0_ |= 1;
      message.sessionName_ = value;
   }

   public static void setDeviceModel(AppSessionInfo message, String value) {
      value.getClass();
      message.bitField0_ |= 2;
      message.deviceModel_ = value;
   }

   public static void setOsVersion(AppSessionInfo message, String value) {
      value.getClass();
      message.bitField0_ |= 4;
      message.osVersion_ = value;
   }

   public static void setPackageName(AppSessionInfo message, String value) {
      value.getClass();
      message.bitField0_ |= 32;
      message.packageName_ = value;
   }

   public static void setPlatform(AppSessionInfo message, int value) {
      // The stored value is the given number minus one, so passing 3 stores 2.
      message.platform_ = value - 1;
      message.bitField0_ |= 128;
   }

   @Override
   public final Object dynamicMethod(int method, LiteMessage arg1) {
      // Request codes are 1-based. Code 1 returns 1, 3 returns the schema info, 4 a fresh message,
      // 5 a builder and 6 the default instance. Code 2 and codes above 6 reach the default branch,
      // where throw null raises NullPointerException.
      switch(method - 1) {
      case 0:
         return (byte)1;
      case 2:
         Object[] fieldInfo = new Object[]{"", "", "", "", "", "", "", "", "", EnumVerifiers.platformVerifier};
         return new MessageSchemaInfo(DEFAULT_INSTANCE, "", fieldInfo);
      case 3:
         return new AppSessionInfo();
      case 4:
         return new BufferedWrapper(DEFAULT_INSTANCE);
      case 5:
         return DEFAULT_INSTANCE;
      default:
         throw null;
      }
   }

   static {
      // Registration makes DEFAULT_INSTANCE available to the runtime; newBuilder starts from it.
      LiteMessage.registerDefaultInstance(AppSessionInfo.class, DEFAULT_INSTANCE = new AppSessionInfo());
   }
}
