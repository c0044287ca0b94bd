package samsung

import app.connect.BrandActionHandler
import brand.DeviceBrand

/**
 * Sends remote actions to Samsung TVs of the pre-Tizen generation. Keys go through the SAMSUNG_LEGACY key table; a key without a name in it is dropped.
 */
class SamsungLegacyHandler : BrandActionHandler(DeviceBrand.SAMSUNG_LEGACY)
