/*
 * Protocol-buffer message with five int fields, whose default instance is registered with
 * GeneratedMessage when the class loads. dispatch answers by number: 1 returns byte 1, 3 a
 * RawMessageInfo, 4 a new message, 5 a MessageBuilder and 6 the default instance. Both 2 and 7,
 * like any other value, throw NullPointerException.
 */
package unnamed;

public final class ProtoMessage extends GeneratedMessage {
   private static final ProtoMessage defaultInstance = new ProtoMessage();
   private int fieldOne;
   private int fieldTwo;
   private int fieldThree;
   private int fieldFour;
   private int fieldFive;

   static {
      GeneratedMessage.registerDefaultInstance(ProtoMessage.class, defaultInstance);
   }

   @Override
   public final Object dispatch(int method, GeneratedMessage other) {
      Object value;
      switch(method - 1) {
      case 0:
         value = (byte)1;
         return value;
      case 1:
      case 6:
      default:
         throw null;
      case 2:
         Object[] objects = {"", "", "", "", RetryableError.VERIFIER, ""};
         return new RawMessageInfo(defaultInstance, "", objects);
      case 3:
         value = new ProtoMessage();
         break;
      case 4:
         value = new MessageBuilder(defaultInstance);
         break;
      case 5:
         value = defaultInstance;
      }

      return value;
   }
}
