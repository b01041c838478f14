/*
 * Shows a full-screen privacy consent panel with a scrollable policy text, a scroll position bar,
 * a hint line and an agree button, all driven by the D-pad. One ScrollState feeds three things:
 * the end-of-text flag that hides the bottom fade and switches the hint, the fraction that places
 * the bar's thumb, and the key handler that decides whether Down scrolls or moves focus. Focus
 * starts on the text as the fade-in begins, and Down moves it to the button once the end is
 * reached. A center or Enter key release on the button calls onAgree.
 */
package unnamed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch

// Distance the policy text moves per D-pad press.
val ScrollStep = 150.dp

@Composable
fun PrivacyConsentScreen(
    stage: AppLanguage,
    onAgree: () -> Unit,
) {
    // Back presses do nothing on this screen.
    BackHandler(enabled = true) {}

    val context = LocalContext.current
    // Density converts the dp scroll step into the pixels that animateScrollBy expects.
    val density = LocalDensity.current
    // Scope tied to this composition; scroll animations and the agree call launched on it are
    // cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Shared by the body Text's verticalScroll, the end check, the position bar and the key
    // handler, so all of them read the same offset.
    val scrollState = rememberScrollState()

    // Remembered so the same requester objects survive recomposition; the LaunchedEffect and the
    // Down handler target them by identity.
    val bodyFocusRequester = remember { FocusRequester() }
    val agreeFocusRequester = remember { FocusRequester() }

    // Mirrored from onFocusChanged so each focusable box's border highlight can follow focus.
    val bodyFocused = remember { mutableStateOf(false) }
    val agreeFocused = remember { mutableStateOf(false) }
    // Starts false so the first frame is transparent; flipping it in LaunchedEffect starts the 600
    // ms fade to full opacity.
    val introVisible = remember { mutableStateOf(false) }

    // Animate in
    val alpha by animateFloatAsState(
        targetValue = if (introVisible.value) 1f else 0f,
        animationSpec = tween(600),
        label = "consentAlpha",
    )

    // derivedStateOf reads the offset on every scroll but notifies readers only when the Boolean
    // flips. When the text fits inside its box, maxValue and value are both 0, so this is true
    // from the start: Down goes straight to the button and no fade shows.
    val isAtEnd by remember { derivedStateOf { scrollState.value >= scrollState.maxValue }
    }

    // Fades the bottom overlay out over 400 ms once the end is reached, and back in if the user
    // scrolls up again.
    val foldAlpha by animateFloatAsState(
        targetValue = if (isAtEnd) 0f else 1f,
        animationSpec = tween(400, easing = FastOutSlowInEasing),
        label = "foldAlpha",
    )

    // Recomputed each composition; for example, at density 2.0 the 150 dp step is 300 px.
    val scrollStepPx = with(density) { ScrollStep.toPx() }

    // Keyed on Unit so it runs once, after the first composition is applied, when the body
    // requester is already attached to its focusable box.
    LaunchedEffect(Unit) {
        // Fade the screen in and put focus on the policy text
        introVisible.value = true
        bodyFocusRequester.requestFocus()
    }

    // Maps the offset to 0..0.8 rather than 0..1 because the thumb takes 0.2 of the bar; for
    // example, value 500 of maxValue 1000 gives 0.4. It reads scrollState.value directly, so each
    // scroll change recomposes this function. A maxValue of 0 means there is nothing to scroll and
    // pins the thumb at the top.
    val scrollFraction = if (scrollState.maxValue > 0)
        (scrollState.value.toFloat() / scrollState.maxValue) * .8f
    else 0f

    // The whole screen, card included, fades with alpha, and its content is centred.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(AppColors.background, AppColors.background, AppColors.background)))
            .alpha(alpha),
        contentAlignment = Alignment.Center,
    ) {
        // Card of 65% width and 90% height; padding comes after background and border, so it
        // insets the content rather than the frame.
        Column(
            modifier = Modifier
                .fillMaxWidth(0.65f)
                .fillMaxHeight(0.9f)
                .background(Color.White.copy(alpha = 0.05f), RoundedCornerShape(24.dp))
                .border(
                    1.dp,
                    Brush.linearGradient(listOf(AppColors.accent.copy(alpha = 0.3f), Color.White.copy(alpha = 0.1f))),
                    RoundedCornerShape(24.dp),
                )
                .padding(horizontal = 36.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // ── Top spacing ────────────────────────────────────────────────────
            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(6.dp))

            // ── Title ─────────────────────────────────────────────────────────
            androidx.compose.material3.Text(
                text = Strings.localized("privacy_consent_title", stage),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(10.dp))

            // weight(1f) gives the text row all the card height left after the title, hint and
            // button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                verticalAlignment = Alignment.Top,
            ) {
                // ── Body text (scrollable) ────────────────────────────────────
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(14.dp))
                        .background(Color.Black.copy(alpha = 0.35f))
                        .then(
                            if (bodyFocused.value) {
                                // Added after clip and background so the focus ring draws over the
                                // dark fill. The requester and onFocusChanged sit before focusable
                                // so both attach to that focusable node.
                                Modifier.border(1.5.dp, AppColors.accent.copy(alpha = 0.7f), RoundedCornerShape(14.dp))
                            } else {
                                Modifier
                            },
                        )
                        .focusRequester(bodyFocusRequester)
                        .onFocusChanged { bodyFocused.value = it.isFocused }
                        .focusable()
                        .onKeyEvent { event ->
                            // D-pad scrolls the text; at the end, down moves on to the button
                            if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                            // Handles only KeyDown, so a held key repeats scrolling; returning
                            // true consumes the key, while false lets other keys reach default
                            // focus handling.
                            when (event.key) {
                                Key.DirectionDown -> {
                                    // Down moves focus to the button once the end is reached;
                                    // before that, each press scrolls instead.
                                    if (isAtEnd) {
                                        agreeFocusRequester.requestFocus()
                                    } else {
                                        // ScrollState clamps the offset to 0..maxValue, so a step
                                        // past the end stops at it, and a new press cancels an
                                        // animation still running because ScrollState runs one
                                        // scroll at a time.
                                        scope.launch { scrollState.animateScrollBy(scrollStepPx) }
                                    }
                                    true
                                }
                                // Up always scrolls back and never moves focus; at offset 0 the
                                // clamp leaves the position unchanged.
                                Key.DirectionUp -> {
                                    scope.launch { scrollState.animateScrollBy(-scrollStepPx) }
                                    true
                                }
                                else -> false
                            }
                        },
                ) {
                    // The Text itself scrolls inside the fixed-height box, so maxValue is how far
                    // its padded height exceeds the box height.
                    androidx.compose.material3.Text(
                        text = Strings.localized("privacy_consent_body", stage),
                        color = Color.White.copy(alpha = 0.88f),
                        fontSize = 13.sp,
                        lineHeight = 21.sp,
                        modifier = Modifier
                            .verticalScroll(scrollState)
                            .padding(18.dp),
                    )

                    // ── Fade at the bottom while more text follows ─────────────
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(52.dp)
                            .align(Alignment.BottomCenter)
                            .alpha(foldAlpha)
                            .background(
                                Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.82f))),
                            ),
                    )
                }

                androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(10.dp))

                // ── Scroll position indicator ──────────────────────────────────
                Box(
                    modifier = Modifier
                        .width(6.dp)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(3.dp))
                        .background(Color.White.copy(alpha = 0.12f)),
                ) {
                    // The thumb is placed by weights: the top spacer gets scrollFraction, the
                    // thumb 0.2 and the bottom spacer the rest, which sum to 1. With a fraction of
                    // 0.4 that is 0.4, 0.2 and 0.4.
                    Column(modifier = Modifier.fillMaxSize()) {
                        // A weight must be greater than zero, so a fraction of 0 at the top is
                        // raised to 0.001.
                        androidx.compose.foundation.layout.Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(scrollFraction.coerceAtLeast(0.001f)),
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(0.2f)
                                .clip(RoundedCornerShape(3.dp))
                                .background(AppColors.accent.copy(alpha = 0.85f)),
                        )
                        // At the end the fraction is 0.8 and this weight would be 0, so it is also
                        // raised to 0.001, which leaves the thumb flush with the bottom.
                        androidx.compose.foundation.layout.Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight((1f - scrollFraction - 0.2f).coerceAtLeast(0.001f)),
                        )
                    }
                }
            }

            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(4.dp))

            // ── Scroll hint ───────────────────────────────────────────────────
            val hintText = if (isAtEnd) {
                // Picks a hard-coded message by the stage's ordinal for ordinals 1 to 4; any other
                // ordinal gets the English text.
                when (stage.ordinal) {
                    1 -> "\u2713 \u05e7\u05e8\u05d0\u05ea \u05e2\u05d3 \u05d4\u05e1\u05d5\u05e3 \u2014 \u05ea\u05d5\u05db\u05dc \u05dc\u05dc\u05d7\u05d5\u05e5 \u05e2\u05dc '\u05d0\u05e0\u05d9 \u05de\u05e1\u05db\u05d9\u05dd'"
                    2 -> "\u2713 \u0412\u044b \u0434\u043e\u0447\u0438\u0442\u0430\u043b\u0438 \u0434\u043e \u043a\u043e\u043d\u0446\u0430 \u2014 \u043c\u043e\u0436\u043d\u043e \u043d\u0430\u0436\u0430\u0442\u044c \u00ab\u042f \u0441\u043e\u0433\u043b\u0430\u0441\u0435\u043d\u00bb"
                    3 -> "\u2713 \u0906\u092a\u0928\u0947 \u0905\u0902\u0924 \u0924\u0915 \u092a\u0922\u093c\u093e \u2014 \u0905\u092c '\u092e\u0948\u0902 \u0938\u0939\u092e\u0924 \u0939\u0942\u0902' \u0926\u092c\u093e\u090f\u0902"
                    4 -> "\u2713 \u062a\u0627 \u0627\u0646\u062a\u0647\u0627 \u062e\u0648\u0627\u0646\u062f\u06cc\u062f \u2014 \u0645\u06cc\u200c\u062a\u0648\u0627\u0646\u06cc\u062f \u00ab\u0645\u0648\u0627\u0641\u0642\u0645\u00bb \u0631\u0627 \u0641\u0634\u0627\u0631 \u062f\u0647\u06cc\u062f"
                    else -> "\u2713 You've read to the end \u2014 you may press \"I Agree\""
                }
            } else {
                "▼  ${Strings.localized("scroll_to_read_more", stage)}"
            }

            // Success-tinted at the end and dim white before it; text direction follows
            // stage.isRtl, so the hint lays out right to left where that flag is set.
            androidx.compose.material3.Text(
                text = hintText,
                color = if (isAtEnd) AppColors.success.copy(alpha = .85f) else Color.White.copy(alpha = 0.5f),
                fontSize = 11.sp,
                textAlign = TextAlign.Center,
                style = TextStyle(
                    textDirection = if (stage.isRtl) TextDirection.Rtl
                    else TextDirection.Ltr,
                ),
            )

            androidx.compose.foundation.layout.Spacer(modifier = Modifier.height(10.dp))

            // ── "I Agree" button ───────────────────────────────────────────────
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f)
                    .height(64.dp)
                    .then(
                        if (agreeFocused.value) {
                            // The border comes before clip in the chain, so the rounded corners
                            // clip the red fill but not the 4 dp focus ring.
                            Modifier.border(4.dp, Color.White, RoundedCornerShape(14.dp))
                        } else {
                            Modifier
                        },
                    )
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color.Red)
                    .focusRequester(agreeFocusRequester)
                    .onFocusChanged { agreeFocused.value = it.isFocused }
                    .focusable()
                    .onKeyEvent { event ->
                        if (event.type == KeyEventType.KeyUp &&
                            (event.key == Key.DirectionCenter || event.key == Key.Enter)
                        ) {
                            // Fires on key release; KeyDown events and other keys return false and
                            // pass on. onAgree is called from a coroutine on the composition scope
                            // rather than inline in the key handler.
                            scope.launch { onAgree() }
                            true
                        } else {
                            false
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // uppercase() uses the root locale, not the stage's language.
                androidx.compose.material3.Text(
                    text = Strings.localized("i_agree", stage).uppercase(),
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Black,
                    letterSpacing = 1.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}
