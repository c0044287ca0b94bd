package app.onboarding

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.dalvevan.universal.remote.R
import kotlinx.coroutines.delay

@Composable
fun ConnectSuccessDialog(
    onDismiss: () -> Unit
) {
    // Starts at 0 so the box stays invisible until the effect raises it to 1.
    val alpha = remember { mutableStateOf(0f) }
    // Fade the content in shortly after showing, then close the dialog on its own
    LaunchedEffect(Unit) {
        delay(280L)
        alpha.value = 1f
        // The dialog is on screen for about 2030 ms in total (280 ms hidden, then 1750 ms visible)
        // before onDismiss runs.
        delay(1750L)
        onDismiss()
    }
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Box(
            modifier = Modifier
                .alpha(alpha.value)
                .background(Color(0xFF2C2C30), RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.height(14.dp))
                AndroidView(
                    factory = { context -> ImageView(context) },
                    modifier = Modifier.size(45.dp)
                )
                Spacer(Modifier.height(9.dp))
                Text(
                    text = stringResource(R.string.str_guide_connect_success),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    color = Color.White,
                    fontSize = 15.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(16.dp))
            }
        }
    }
}
