package roku

import app.connect.BrandActionHandler
import brand.DeviceBrand

/**
 * Sends remote actions to Roku players. Keys go through the ROKU key table; a key without a name in it is dropped.
 */
class RokuHandler : BrandActionHandler(DeviceBrand.ROKU)
