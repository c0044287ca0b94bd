package onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dalvevan.universal.remote.R

/**
 * The onboarding purchase dialog's content: the offer, a button that starts the purchase and one
 * that closes the dialog.
 */
fun OnboardingContent(dismissCallback: () -> Unit, clickPurchase: () -> Unit): @Composable () -> Unit = {
    Surface {
        Column(modifier = Modifier.padding(24.dp)) {
            Text(stringResource(R.string.string_go_premium))
            Button(onClick = clickPurchase, modifier = Modifier.padding(top = 16.dp)) {
                Text(stringResource(R.string.string_get_pro_access))
            }
            TextButton(onClick = dismissCallback) {
                Text(stringResource(R.string.string_continue))
            }
        }
    }
}
