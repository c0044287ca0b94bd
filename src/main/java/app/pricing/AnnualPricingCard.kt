package app.pricing

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

/**
 * One line of the yearly offer: the words before and after in textColor, the price between them in
 * bold white.
 */
@Composable
fun AnnualPricingCardModern(
    price: String,
    before: String,
    after: String,
    modifier: Modifier,
    textColor: Color,
    fontSize: Int
) {
    Text(
        text = buildAnnotatedString {
            withStyle(SpanStyle(color = textColor)) { append(before) }
            withStyle(SpanStyle(color = Color.White, fontWeight = FontWeight.Bold)) { append(price) }
            withStyle(SpanStyle(color = textColor)) { append(after) }
        },
        modifier = modifier,
        fontSize = fontSize.sp,
        textAlign = TextAlign.Center
    )
}
