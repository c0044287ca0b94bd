package vizio

import app.connect.BrandActionHandler
import brand.DeviceBrand

/**
 * Sends remote actions to Vizio SmartCast TVs. Keys go through the VIZIO key table; a key without a name in it is dropped.
 */
class VizioHandler : BrandActionHandler(DeviceBrand.VIZIO)
