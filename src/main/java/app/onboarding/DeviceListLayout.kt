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
import remote.viewmodel.DeviceRepository
import remote.viewmodel.TutorialBackViewModel
import tracking.PageTracker

@Composable
fun DeviceListLayout(
    onboardingViewModel: TutorialBackViewModel,
    connectViewModel: DeviceRepository,
    complete: () -> Unit
) {
    // The list is read once. Later changes reach the screen only through the observers writing
    // into this state.
    val devices = remember { mutableStateOf(DeviceRepository.getAllDevices()) }
    val showSuccess = remember { mutableStateOf(false) }
    val lifecycleOwner = LocalLifecycleOwner.current
    DeviceRepository.prepare()
    // Keyed on connectViewModel, so both observers are registered once per view model instance,
    // not on every recomposition. A new instance runs this again and adds another pair. Both are
    // bound to lifecycleOwner's lifecycle.
    LaunchedEffect(connectViewModel) {
        PageTracker.currentPage = "tutorial_three"
        connectViewModel.deviceListData.observe(
            lifecycleOwner,
            DeviceListObserver(connectViewModel, onboardingViewModel, devices)
        )
        connectViewModel.connectResultData.observe(
            lifecycleOwner,
            ConnectResultObserver(connectViewModel, onboardingViewModel, devices, showSuccess)
        )
        // Runs after both observers are registered, using the list captured when this composition
        // first ran.
        syncDevices(devices.value, onboardingViewModel)
    }
    if (showSuccess.value) {
        // Clearing the flag takes the dialog out of composition before complete() runs.
        ConnectSuccessDialog(onDismiss = {
            showSuccess.value = false
            complete()
        })
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val deviceState = onboardingViewModel.deviceState
        // A value of 0 shows the "no device" row. Any other value shows the ok text instead.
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
        // The list is drawn only for state 1. Other non-zero states show the ok text with no list.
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
