package webos

import app.connect.BrandActionHandler
import brand.DeviceBrand

/**
 * Sends remote actions to LG webOS TVs. Keys go through the LG_WEBOS key table; a key without a name in it is dropped.
 */
class LgWebOsHandler : BrandActionHandler(DeviceBrand.LG_WEBOS)
