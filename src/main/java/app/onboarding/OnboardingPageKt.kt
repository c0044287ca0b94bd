/*
 * Draws the bottom action area of the onboarding screen, choosing on each recomposition from the
 * view model's tutorialStep. Step 0 shows a start button, step 1 shows a timed progress bar, and
 * steps 2 to 4 show a purple button whose content comes from deviceFound, brandState and
 * yearPrice. Taps on either button call executeNextAction with the activity, both view models and
 * onFinishOnboarding. One remembered Animatable fades in the loading icon shown at step 4. Any
 * other step value draws nothing.
 */
package app.onboarding

import android.app.Activity
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.compose.Label as AnnotatedLoadingText
import app.ui.compose.LinearProgressBarContent
import com.dalvevan.universal.remote.R
import remote.viewmodel.PurchaseViewModel as BillingViewModel
import remote.viewmodel.TutorialBackViewModel as OnboardingViewModel

/**
 * Bottom action area of the onboarding page. What it draws depends on step, and deviceFound and
 * brandState refine steps 2 and 4.
 */
@Composable
fun OnboardingPageContent(
    modifier: Modifier,
    activity: Activity,
    onboardingViewModel: OnboardingViewModel,
    billingViewModel: BillingViewModel,
    onFinishOnboarding: (Boolean) -> Unit,
) {
    // Remembered once for as long as this composable stays in composition, so its value carries
    // across step changes. If step 4 is reached more than 300 ms after the first composition, the
    // icon is already fully opaque.
    val progress = remember { Animatable(0f) }
    // Keyed on Unit, so it runs once on entering composition and not again when the step changes.
    // It moves progress linearly from 0 to 1 over 300 ms.
    LaunchedEffect(Unit) {
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(
                durationMillis = 300,
                easing = LinearEasing
            )
        )
    }
    // The padding is added after the caller's modifier, so the caller's modifiers apply outside
    // the 16 dp horizontal and 4 dp vertical insets.
    Box(
        modifier = modifier.padding(
            horizontal = 16.dp, vertical = 4.dp
        ),
    ) {
        // 步骤值：0 开始，1 加载中，2/3/4 显示操作按钮
        when (onboardingViewModel.tutorialStep.intValue) {
            // The bar runs for 2000 ms and then passes onFinishOnboarding to the view model's
            // onAnimationComplete. The view model decides what happens next, so no button appears
            // during this step.
            1 -> {
                // 显示自动进度条
                LinearProgressBarContent(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 30.dp, vertical = 19.dp),
                    animationDuration = 2000L,
                    onAnimationComplete = {
                        onboardingViewModel.onAnimationComplete(onFinishOnboarding)
                    }
                )
            }

            // Steps 3 and 4 always show the button. At step 2 with deviceFound 1, this branch
            // draws nothing, leaving only the padded empty Box.
            2, 3, 4 -> {
                // 第 2 步仅在 deviceFound 为 0 时显示按钮
                if (onboardingViewModel.tutorialStep.intValue != 2 || onboardingViewModel.deviceFound.intValue == 0) {
                    // At step 2, the outer check lets this button through only while deviceFound
                    // is 0.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(50.dp)
                            .background(
                                color = Color(0xFF8F5EFF), shape = RoundedCornerShape(
                                    10.dp, 10.dp, 10.dp, 10.dp
                                )
                            )
                            .clickable {
                                // Performs the same call as the start button at step 0, so the
                                // handler must tell steps apart through the view model's state.
                                executeNextAction(activity, onboardingViewModel, billingViewModel, onFinishOnboarding)
                            },
                        contentAlignment = Alignment.Center
                    ) {
                        when {
                            // Checked first, so at step 4 a brandState of 1 shows the icon in
                            // place of any text, even when the year price is empty.
                            onboardingViewModel.tutorialStep.intValue == 4 && onboardingViewModel.brandState.intValue == 1 -> {
                                // Its opacity follows progress, and it is drawn at 22 dp and
                                // cropped to fit.
                                Image(
                                    painter = painterResource(R.drawable.icon_connect_device_item_loading),
                                    contentDescription = null,
                                    alignment = Alignment.Center,
                                    contentScale = ContentScale.Crop,
                                    modifier = Modifier
                                        .size(22.dp)
                                        .alpha(progress.value)
                                )
                            }

                            // This case is reached only at step 4 when brandState is not 1. The
                            // empty yearPrice is passed on as it is, together with two empty
                            // strings, white and 22.
                            onboardingViewModel.tutorialStep.intValue == 4 && onboardingViewModel.yearPrice.value.isEmpty() -> {
                                AnnotatedLoadingText(
                                    onboardingViewModel.yearPrice.value,
                                    "",
                                    "",
                                    Modifier.fillMaxWidth(),
                                    Color.White,
                                    22
                                )
                            }

                            else -> {
                                // At step 2 this branch runs only with deviceFound 0, because the
                                // outer check hides the button otherwise.
                                Text(
                                    color = Color.White,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.Bold,
                                    textAlign = TextAlign.Center,
                                    text = when (onboardingViewModel.tutorialStep.intValue) {
                                        // Step 3 always reaches this branch, because the two cases
                                        // above apply only at step 4.
                                        3 -> {
                                            stringResource(R.string.str_i_love_it)
                                        }

                                        // The outer check hides the button at step 2 unless
                                        // deviceFound is 0, so the connect-later text is what
                                        // appears there.
                                        2 -> {
                                            if (onboardingViewModel.deviceFound.intValue == 0) {
                                                stringResource(R.string.str_connect_later)
                                            } else {
                                                ""
                                            }
                                        }

                                        // Step 4 lands here only when brandState is not 1 and
                                        // yearPrice is not empty. Even then the label is the
                                        // continue string, not the price.
                                        4 -> {
                                            stringResource(R.string.string_continue)
                                        }

                                        else -> {
                                            ""
                                        }
                                    }
                                )
                            }
                        }

                    }
                }

            }

            // Uses the same size, colour, corner radius and tap handler as the button for steps 2
            // to 4, but always shows plain start text.
            0 -> {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(50.dp)
                        .background(
                            color = Color(0xFF8F5EFF), shape = RoundedCornerShape(
                                10.dp, 10.dp, 10.dp, 10.dp
                            )
                        )
                        .clickable {
                            executeNextAction(activity, onboardingViewModel, billingViewModel, onFinishOnboarding)
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                        text = stringResource(R.string.str_start)
                    )
                }
            }

            else -> {}
        }


    }


}
