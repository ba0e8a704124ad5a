/*
 * Message type holding a title, three flags, a count and a nested PlayerSettingsProto, with
 * presence bits in bitField0_. One default instance is built at class load and registered with
 * Host. dynamicMethod hands out that instance, fresh instances and builders on request. In the
 * code shown, setTitle is the only method that writes state.
 */
package unnamed;

public final class ProfileInfo extends Host {
  private static final ProfileInfo DEFAULT_INSTANCE;

  private int bitField0_;
  private String title_;
  private boolean firstFlag;
  private boolean secondFlag;
  private int count_;
  private PlayerSettingsProto details_;
  private boolean thirdFlag;

  public ProfileInfo() {
    // The title starts as "", so getTitle returns "" and not null until setTitle is called.
    this.title_ = "";
  }

  @Override
  public final Object dynamicMethod(int method) {
    // 1: initialized marker, 3: message info, 4: new instance, 5: new builder, 6: default instance
    switch (method) {
      case 1:
        return (byte) 1;
      case 3:
        {
          Object[] objects = new Object[] {"", "", "", "", "", "", ""};
          String info = "";
          return new RawMessageInfo2(DEFAULT_INSTANCE, info, objects);
        }
      case 4:
        {
          return new ProfileInfo();
        }
      case 5:
        {
          return new ProfileInfoBuilder(DEFAULT_INSTANCE);
        }
      case 6:
        {
          return DEFAULT_INSTANCE;
        }
      default:
        // Any other code, such as 2, ends here: throw null raises a NullPointerException.
        throw null;
    }
  }

  static {
    ProfileInfo obj = new ProfileInfo();
    DEFAULT_INSTANCE = obj;
    // Registration comes after DEFAULT_INSTANCE is assigned, so dynamicMethod(6) and the builder
    // case never see null.
    Host.registerDefaultInstance(ProfileInfo.class, obj);
  }

  public static ProfileInfoBuilder defaultInstance() {
    // Builds from the shared default instance and casts the result to ProfileInfoBuilder.
    return (ProfileInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }

  public final boolean hasFlagOne() {
    return (this.bitField0_ & 1) != 0;
  }

  public final int getCount() {
    return this.count_;
  }

  public final String getTitle() {
    return this.title_;
  }

  public final PlayerSettingsProto getDetails() {
    PlayerSettingsProto playerSettingsProto = this.details_;
    // A missing nested message is read as PlayerSettingsProto's default instance, so this getter
    // never returns null.
    return playerSettingsProto == null ? PlayerSettingsProto.getDefaultInstance() : playerSettingsProto;
  }

  public final boolean isFirstFlag() {
    return this.firstFlag;
  }

  public final boolean isSecondFlag() {
    return this.secondFlag;
  }

  public final boolean hasFlagFive() {
    return (this.bitField0_ & 32) != 0;
  }

  public final boolean isThirdFlag() {
    return this.thirdFlag;
  }

  public final void setTitle(String param) {
    // Sets presence bit 2 before storing the value, so the bit is set even when param equals the
    // current title.
    this.bitField0_ |= 2;
    this.title_ = param;
  }
}
