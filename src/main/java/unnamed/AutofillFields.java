/*
 * Creates a fixed catalogue of autofill keys once, when the class loads. The static block first
 * builds the shared INSTANCE, then passes 36 field names to AutofillKeyFactory.create in a fixed
 * order. It keeps the results for password, email address and phone number in public static final
 * fields that callers read directly. Nothing is written after class initialization, so every field
 * holds the same object for the life of the class loader.
 */
package unnamed;

public final class AutofillFields {
  /**
   * Assigned before any key is created, so it already exists while the factory calls run.
   */
  public static final AutofillFields INSTANCE;

  /**
   * Holds the value returned by create("emailAddress") and is assigned only in the static block.
   */
  public static final KeySetHolder EMAIL_ADDRESS;
  public static final KeySetHolder PASSWORD;
  public static final KeySetHolder PHONE_NUMBER;

  public AutofillFields() {}

  static {
    AutofillFields instance = new AutofillFields();
    INSTANCE = instance;

    // The calls run in source order, so this factory sees "username" first and "smsOTPCode" last.
    AutofillKeyFactory.create("username");
    PASSWORD = AutofillKeyFactory.create("password");
    EMAIL_ADDRESS = AutofillKeyFactory.create("emailAddress");
    AutofillKeyFactory.create("newUsername");
    AutofillKeyFactory.create("newPassword");
    AutofillKeyFactory.create("postalAddress");
    AutofillKeyFactory.create("postalCode");
    AutofillKeyFactory.create("creditCardNumber");
    AutofillKeyFactory.create("creditCardSecurityCode");
    AutofillKeyFactory.create("creditCardExpirationDate");
    AutofillKeyFactory.create("creditCardExpirationMonth");
    AutofillKeyFactory.create("creditCardExpirationYear");
    AutofillKeyFactory.create("creditCardExpirationDay");
    AutofillKeyFactory.create("addressCountry");
    AutofillKeyFactory.create("addressRegion");
    AutofillKeyFactory.create("addressLocality");
    AutofillKeyFactory.create("streetAddress");
    AutofillKeyFactory.create("extendedAddress");
    AutofillKeyFactory.create("extendedPostalCode");
    AutofillKeyFactory.create("personName");
    AutofillKeyFactory.create("personGivenName");
    AutofillKeyFactory.create("personFamilyName");
    AutofillKeyFactory.create("personMiddleName");
    AutofillKeyFactory.create("personMiddleInitial");
    AutofillKeyFactory.create("personNamePrefix");
    AutofillKeyFactory.create("personNameSuffix");
    // Assigned late in the sequence, after all the name fields, but read only once class
    // initialization has finished.
    PHONE_NUMBER = AutofillKeyFactory.create("phoneNumber");
    AutofillKeyFactory.create("phoneNumberDevice");
    AutofillKeyFactory.create("phoneCountryCode");
    AutofillKeyFactory.create("phoneNational");
    AutofillKeyFactory.create("gender");
    AutofillKeyFactory.create("birthDateFull");
    AutofillKeyFactory.create("birthDateDay");
    AutofillKeyFactory.create("birthDateMonth");
    AutofillKeyFactory.create("birthDateYear");
    AutofillKeyFactory.create("smsOTPCode");
  }

}
