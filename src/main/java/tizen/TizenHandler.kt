package tizen

import app.connect.BrandActionHandler
import brand.DeviceBrand

/**
 * Sends remote actions to Samsung Tizen TVs (both Tizen brands share one instance). Keys go through the SAMSUNG_TIZEN key table; a key without a name in it is dropped.
 */
class TizenHandler : BrandActionHandler(DeviceBrand.SAMSUNG_TIZEN)
