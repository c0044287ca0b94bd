/*
 * Collects the request-body sections and the device, OS, locale and carrier facts into one
 * immutable object. The constructor stores the passed sections as given, reads Build and the
 * default Locale for the device strings, and copies strings out of appConfig and appInfo. Carrier
 * data, when given, becomes both a name and a five-key JSON object; without it both are empty.
 * Both appConfig and appInfo are dereferenced, so neither may be null.
 */
package app.ads4;

import android.os.Build;

import app.device.DeviceFormFilter;

import java.util.Locale;

import org.json.JSONObject;

public final class DeviceInfo2 {
   public final IdentityBodyFields settings;
   public final ReachabilityBodyFields sdkInfo;
   public final AdRecord appInfo;
   public final TimeSnapshot networkState;
   public final PrivacyBodyFields packageInfo;
   public final String appId;
   public final String appSignature;
   public final ConfigurationBodyFields locationInfo;
   public final DeviceBodyFields appConfig;
   public final MediationBodyFields userInfo;
   public final String deviceModel;
   public final String deviceManufacturer;
   public final String deviceName;
   public final String bundleId;
   public final String osVersion;
   public final String countryCode;
   public final String languageCode;
   public final String sdkVersion;
   public final String appName;
   public final String appVersionCode;
   public final String carrierName;
   public final JSONObject carrierInfo;
   public final String sessionId;

   public DeviceInfo2(
      String appId,
      String appSignature,
      IdentityBodyFields settings,
      ReachabilityBodyFields sdkInfo,
      Metadata2 carrier,
      AdRecord appInfo,
      TimeSnapshot networkState,
      PrivacyBodyFields packageInfo,
      ConfigurationBodyFields locationInfo,
      DeviceBodyFields appConfig,
      MediationBodyFields userInfo
   ) {
      super();
      this.settings = settings;
      this.sdkInfo = sdkInfo;
      this.appInfo = appInfo;
      this.networkState = networkState;
      this.packageInfo = packageInfo;
      this.appId = appId;
      this.appSignature = appSignature;
      this.locationInfo = locationInfo;
      this.appConfig = appConfig;
      this.userInfo = userInfo;
      // Emulator builds report a generic model name.
      String buildProperty = Build.PRODUCT;
      boolean isGenymotion;
      // A PRODUCT of "sdk" or "google_sdk" gives the simulator label at once. Otherwise a
      // manufacturer containing "Genymotion" also gives it, and any other device keeps
      // Build.MODEL.
      if (!"sdk".equals(buildProperty) && !"google_sdk".equals(buildProperty)) {
         buildProperty = Build.MANUFACTURER;
         isGenymotion = false;
         if (buildProperty != null && buildProperty.contains("Genymotion")) {
            isGenymotion = true;
         }

         if (!isGenymotion) {
            this.deviceModel = Build.MODEL;
         } else {
            this.deviceModel = "Android Simulator";
         }
      } else {
         this.deviceModel = "Android Simulator";
      }

      buildProperty = Build.MANUFACTURER;
      String manufacturer = buildProperty;
      // The "unknown" fallback applies to deviceManufacturer only. deviceName below is built from
      // the raw, possibly null, manufacturer.
      if (buildProperty == null) {
         manufacturer = "unknown";
      }

      this.deviceManufacturer = manufacturer;
      // For example, manufacturer "Google" with model "Pixel 7" gives a deviceName of "Google
      // Pixel 7".
      StringBuilder builder = DeviceFormFilter.concatPair(buildProperty, " ");
      builder.append(Build.MODEL);
      this.deviceName = builder.toString();
      // bundleId, appName and appVersionCode come from appConfig's deviceType, versionName and
      // packageName, in that order.
      this.bundleId = appConfig.deviceType;
      builder = new StringBuilder();
      builder.append("Android ");
      // A RELEASE of "13" gives the osVersion "Android 13".
      builder.append(Build.VERSION.RELEASE);
      this.osVersion = builder.toString();
      // The locale is read once here, so a later change to the default locale does not reach this
      // object.
      this.countryCode = Locale.getDefault().getCountry();
      this.languageCode = Locale.getDefault().getLanguage();
      this.sdkVersion = "9.9.3";
      this.appName = appConfig.versionName;
      this.appVersionCode = appConfig.packageName;
      String name;
      // A null carrier leaves carrierName empty and carrierInfo an empty JSON object.
      if (carrier != null) {
         name = carrier.vendor;
      } else {
         name = "";
      }

      this.carrierName = name;
      JSONObject carrierJson;
      if (carrier != null) {
         // The keys are filled from the carrier's vendor, name, version, description and code
         // fields.
         JsonUtils2.JsonField[] fields = new JsonUtils2.JsonField[]{
            new JsonUtils2.JsonField("carrier-name", carrier.vendor),
            new JsonUtils2.JsonField("mobile-country-code", carrier.name),
            new JsonUtils2.JsonField("mobile-network-code", carrier.version),
            new JsonUtils2.JsonField("iso-country-code", carrier.description),
            new JsonUtils2.JsonField("phone-type", carrier.code)
         };
         carrierJson = JsonUtils2.buildJson(fields);
      } else {
         carrierJson = new JSONObject();
      }

      this.carrierInfo = carrierJson;
      // The session id is the one the session record carries.
      this.sessionId = appInfo.name;
   }
}
