package viewmodels

import androidx.lifecycle.ViewModel
import brand.DeviceBrand

/** State the onboarding pages share: the brands of the devices connected during the tutorial. */
class SharedViewModel : ViewModel() {
    val connectedBrands: MutableList<DeviceBrand> = mutableListOf()
}
