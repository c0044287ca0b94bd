/*
 * Shows the onboarding step that lists remote devices and lets the user tap one to connect. On
 * first composition, a launched effect records the page name and attaches two LiveData observers
 * to the repository. It then sets the found/not-found flag from the device list held in Compose
 * state. Both observers get that same list state, and the second also gets the success flag, so
 * any value they set there recomposes the header, the device rows and the success dialog.
 * Dismissing the dialog clears the flag and then calls complete.
 */
package app.onboarding

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalvevan.universal.remote.R
import kotlinx.coroutines.delay
import androidx.compose.foundation.clickable
import device.RemoteDevice
import remote.viewmodel.DeviceRepository
import remote.viewmodel.TutorialBackViewModel
import tracking.PageTracker

@Composable
fun DeviceListLayout(
    onboardingViewModel: TutorialBackViewModel,
    connectViewModel: DeviceRepository,
    complete: () -> Unit
) {
    // Seeded once from DeviceRepository.allDevices(). Because remember keeps this state across
    // recompositions, later changes must arrive through devices.value.
    val devices = remember { mutableStateOf<List<RemoteDevice>>(DeviceRepository.allDevices()) }
    val showSuccess = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on connectViewModel, so the effect runs once per repository instance. A new instance
    // registers a fresh pair of observers against the same lifecycle owner.
    LaunchedEffect(connectViewModel) {
        PageTracker.currentPage = "tutorial_three"
        connectViewModel.pairRequestLiveData.observe(
            lifecycleOwner,
            ListLoadObserver(connectViewModel, onboardingViewModel, devices)
        )
        connectViewModel.deviceStateLiveData.observe(
            lifecycleOwner,
            ConnectDeviceObserver(connectViewModel, onboardingViewModel, devices, showSuccess)
        )
        // Sets the flag from the list as seeded. For example, three devices give deviceFound 1 and
        // deviceCount 3, while an empty list gives deviceFound 0.
        updateDeviceList(devices.value, onboardingViewModel)
    }
    // The flag is reset before complete() runs, so the dialog does not reappear if this composable
    // stays on screen after completion.
    if (showSuccess.value) {
        ConnectSuccessDialog(onDismiss = {
            showSuccess.value = false
            complete()
        })
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val deviceState = onboardingViewModel.deviceFound
        // A value of 0 shows the search icon and the "no device found" text. Any other value shows
        // the success text, but the device rows below appear only for exactly 1.
        if (deviceState.intValue == 0) {
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.icon_onboarding_device_search),
                    contentDescription = null,
                    modifier = Modifier
                        .height(18.dp)
                        .width(18.dp)
                )
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.str_no_device_found),
                    color = Color(0xCCFFFFFF),
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
            }
        } else {
            Text(
                text = stringResource(R.string.str_onborading_device_ok),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = Color(0x80FFFFFF),
                fontSize = 15.sp,
                textAlign = TextAlign.Center
            )
        }
        // Rows render only when the flag is exactly 1, which updateDeviceList sets whenever the
        // list is nonempty.
        if (deviceState.intValue == 1) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .padding(top = 14.dp)
            ) {
                for (device in devices.value) {
                    DeviceItem(device, connectViewModel)
                }
            }
        }
    }
}

/**
 * Maps the list onto the view model. A nonempty list sets the flag to 1 and deviceCount to its
 * size. An empty list sets the flag to 0 and leaves deviceCount at its previous value.
 */
fun updateDeviceList(
    deviceList: List<RemoteDevice>,
    onboardingViewModel: TutorialBackViewModel
) {
    if (deviceList.isNotEmpty()) {
        onboardingViewModel.deviceFound.intValue = 1
        onboardingViewModel.deviceCount = deviceList.size
        // Returning here skips the reset below, so a nonempty list never leaves the flag at 0.
        return
    }
    onboardingViewModel.deviceFound.intValue = 0
}

/**
 * One found device: its name; a tap runs ConnectItemAction, which logs the click and connects to it
 * (ConnectItem's click, whose view factory and binder are not in the build).
 */
@Composable
fun DeviceItem(item: RemoteDevice, connectViewModel: DeviceRepository) {
    // Each tap builds a new ConnectItemAction with a fixed first argument of 0, whatever the row's
    // position in the list.
    Text(
        text = item.name,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 5.dp)
            .clickable { ConnectItemAction(0, item, connectViewModel).invoke() },
        color = Color.White,
        fontSize = 15.sp
    )
}
