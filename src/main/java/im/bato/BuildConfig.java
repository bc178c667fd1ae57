/**
 * Automatically generated file. DO NOT MODIFY
 */
package im.bato;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "im.bato";
  public static final String BUILD_TYPE = "debug";
  // Field from default config.
  // Calling codes (without "+", as CountryCodePicker.getSelectedCountryCode gives them) whose
  // login SMS the app's own server sends; every other country goes through Firebase phone auth.
  // 98 is Iran, the app's home country: phone numbers are parsed with the "IR" region
  // (AppUtils) and the number picker starts on IR.
  public static final String[] LOCAL_SMS_PROVIDER_COUNTRY_CODES = new String[]{"98"};
}
