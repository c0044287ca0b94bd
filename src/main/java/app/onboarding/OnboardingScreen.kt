/*
 * Shows the onboarding panel for whichever tutorial step the view model currently holds. Step 2
 * hands the whole area to DeviceListLayout. Every other step builds a ConstraintLayout: an image
 * (step 0 only), then a title, then a description slot underneath. In that slot, step 4 shows an
 * annual pricing card and the other steps show text. Step values come only from tutorialStep, so
 * changing that state is what moves the user through the screens.
 */
package app.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.pricing.AnnualPricingCardModern
import com.dalvevan.universal.remote.R
import remote.viewmodel.DeviceRepository
import remote.viewmodel.TutorialBackViewModel

object OnboardingScreen {
    // Steps: 0 start, 1 scanning, 2 scanned devices, 3 rate, 4 connected / pricing
    @JvmStatic
    @Composable
    fun OnboardingContent(
        modifier: Modifier,
        onboardingViewModel: TutorialBackViewModel,
        connectViewModel: DeviceRepository,
        complete: () -> Unit
    ) {
        // The outer Box holds exactly one of the two branches below, anchored to the top-start
        // corner of the caller's modifier bounds.
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Because intValue is read during composition, any change to tutorialStep recomposes
            // this function and can swap between the device list and the constrained layout.
            if (onboardingViewModel.tutorialStep.intValue == 2) {
                // The device-list step gets both view models and the complete callback, so
                // finishing onboarding can be triggered from inside it.
                DeviceListLayout(
                    onboardingViewModel = onboardingViewModel,
                    connectViewModel = connectViewModel,
                    complete = complete
                )
            } else {
                ConstraintLayout(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
                ) {
                    // The three refs chain the layout vertically: the image sits above the title,
                    // and the description box sits below the title.
                    val (title, description, image) = createRefs()

                    // Only the start step (0) shows the brand artwork.
                    if (onboardingViewModel.tutorialStep.intValue == 0) {
                        Image(
                            painter = painterResource(R.drawable.pic_device_brands),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(bottom = 18.dp)
                                .constrainAs(image) {
                                    // The image is tied by its bottom edge to the title's top,
                                    // with an 18dp bottom padding as the gap.
                                    bottom.linkTo(title.top)
                                },
                            alignment = Alignment.Center,
                            contentScale = ContentScale.Fit
                        )
                    }

                    if (onboardingViewModel.tutorialStep.intValue != 2) {
                        Text(
                            text = when (onboardingViewModel.tutorialStep.intValue) {
                                0 -> stringResource(R.string.string_onboarding_start_title)
                                1 -> stringResource(R.string.string_onboarding_scanning_title)
                                3 -> stringResource(R.string.str_onboarding_rate_title)
                                // On step 4 the title depends on
                                // DeviceRepository.connectedBrand(), called on the class rather
                                // than on connectViewModel. A null brand gives the
                                // unlimited-remote title, and any brand gives the
                                // connection-success title.
                                4 -> if (DeviceRepository.connectedBrand() == null)
                                    stringResource(R.string.str_unlimited_remote) else stringResource(
                                    R.string.str_connect_success
                                )

                                else -> ""
                            },
                            modifier = Modifier.fillMaxWidth().constrainAs(title) {
                                // The title is the layout's anchor. It is pinned to the parent's
                                // top, and the other elements are positioned relative to it.
                                top.linkTo(parent.top)
                            },
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center
                        )
                        // The description box starts 10dp below the title and centres whatever it
                        // contains.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 10.dp)
                                .constrainAs(description) {
                                    top.linkTo(title.bottom)
                                },
                            contentAlignment = Alignment.Center
                        ) {
                            // Step 4 replaces the description text with the yearly price offer.
                            if (onboardingViewModel.tutorialStep.intValue == 4) {
                                Row(
                                    modifier = Modifier.fillMaxWidth().matchParentSize(),
                                    horizontalArrangement = Arrangement.Center,
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The card receives the current yearPrice value and the
                                    // before-price text with a space appended. It also gets the
                                    // after-price text and a half-transparent white colour
                                    // matching the description text.
                                    AnnualPricingCardModern(
                                        onboardingViewModel.yearPrice.value,
                                        stringResource(R.string.str_year_price_before) + " ",
                                        stringResource(R.string.str_year_price_after),
                                        Modifier,
                                        Color(0x80FFFFFF),
                                        18
                                    )
                                }
                            } else {
                                // Steps 0, 1 and 3 get their own description. Any other value
                                // renders empty text.
                                Text(
                                    text = when (onboardingViewModel.tutorialStep.intValue) {
                                        0 -> stringResource(R.string.string_onboarding_start_desc)
                                        1 -> stringResource(R.string.string_onboarding_scanning_desc)
                                        3 -> stringResource(R.string.str_onboarding_rate_desc)
                                        else -> ""
                                    },
                                    color = Color(0x80FFFFFF),
                                    fontSize = 15.sp,
                                    fontWeight = FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
