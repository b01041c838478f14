/*
 * Draws the splash screen in Compose and starts its navigation logic. Five Animatables start at 0,
 * and one intro coroutine raises them so the logo, title, tagline and loader appear in turn. One
 * infinite transition drives both the background glow and the sweeping load bar. The two startup
 * effects run in their own coroutines, apart from the intro, so navigation does not wait for the
 * animation to finish.
 */
package unnamed

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bririro.app.R
import kotlinx.coroutines.launch

/**
 * The splash: logo, app name, tagline and a running load
 * bar fade in; [SplashFlowCoroutine] leaves it for the route its sign-in state calls for.
 */
@Composable
fun SplashScreen(onFinished: (String) -> Unit, startup: AuthState) {
    // The five animated values are created once per entry into composition and survive
    // recomposition.
    val logoScale = remember { Animatable(0f) }
    val logoAlpha = remember { Animatable(0f) }
    val titleAlpha = remember { Animatable(0f) }
    val taglineAlpha = remember { Animatable(0f) }
    val loaderAlpha = remember { Animatable(0f) }
    val pulse = rememberInfiniteTransition("splashPulse")
    // glow moves between 0.6 and 1.0 and reverses. loadBar below moves between -0.5
    // and 1.5 and restarts.
    val glow = pulse.animateFloat(0.6f, 1.0f, infiniteRepeatable(tween(2000, easing = LinearEasing), RepeatMode.Reverse), "glow")
    // A constant key starts the intro once: the logo, then the title, the tagline and the loader.
    LaunchedEffect(true) {
        // The scale runs in a child coroutine, so it grows together with the logo's fade over the
        // same 600 ms, and the steps below wait only for the fade.
        launch { logoScale.animateTo(1f, tween(600)) }
        logoAlpha.animateTo(1f, tween(600))
        // Each animateTo suspends until it finishes. The title therefore starts at about 600 ms,
        // the tagline at 1000 ms and the loader at 1400 ms, and all are fully shown by about 1800
        // ms.
        titleAlpha.animateTo(1f, tween(400))
        taglineAlpha.animateTo(1f, tween(400))
        loaderAlpha.animateTo(1f, tween(400))
    }
    // Both startup effects are keyed on startup, so a new startup state cancels and
    // relaunches them.
    LaunchedEffect(startup) { SplashFlowCoroutine(startup, onFinished).navigateFromSplash() }
    // Each effect builds its own SplashFlowCoroutine, so the two calls do not share an instance.
    LaunchedEffect(startup) { SplashFlowCoroutine(startup, onFinished).navigateOnTimeout() }

    val primary = AppColors.accent
    val secondary = AppColors.secondary
    Box(
        Modifier.fillMaxSize().background(
            Brush.verticalGradient(listOf(AppColors.surfaceDeep, AppColors.surface, AppColors.surfaceDeep), 0f, 1200f)
        ),
        contentAlignment = Alignment.Center,
    ) {
        // The circle's radius is half the smaller side of the screen, and its peak alpha follows
        // glow: from 0.108 (0.18 × 0.6) up to 0.18.
        Canvas(Modifier.fillMaxSize()) {
            drawCircle(Brush.radialGradient(listOf(primary.copy(alpha = 0.18f * glow.value), Color.Transparent),
                center, size.minDimension / 2), size.minDimension / 2)
        }
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Scale and alpha come before the background, so the gradient tile is drawn shrunk and
            // faded too. At logoScale 0 it is not visible at all.
            Box(
                Modifier.size(130.dp).scale(logoScale.value).alpha(logoAlpha.value)
                    .background(Brush.linearGradient(listOf(primary, secondary)), RoundedCornerShape(28.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // An overlay with the same size and corner shape. Its alpha follows glow between
                // 0.6 and 1.0, so the white sheen pulses over the logo.
                Box(
                    Modifier.size(130.dp).graphicsLayer { alpha = glow.value }
                        .background(Brush.linearGradient(listOf(Color.White.copy(alpha = 0.2f), Color.Transparent)),
                            RoundedCornerShape(28.dp))
                )
                Text("\u25b6", color = Color.White, fontSize = 58.sp)
            }
            Spacer(Modifier.height(28.dp))
            Text(stringResource(R.string.app_name), Modifier.alpha(titleAlpha.value), color = AppColors.text,
                fontWeight = FontWeight.Bold, letterSpacing = 1.sp, style = MaterialTheme.typography.displayMedium)
            Spacer(Modifier.height(8.dp))
            Text(stringResource(R.string.splash_tagline), Modifier.alpha(taglineAlpha.value),
                color = AppColors.secondaryText, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(48.dp))
            // Created from the same pulse transition as glow, but with its own 1500 ms cycle.
            val loadBar = pulse.animateFloat(-0.5f, 1.5f, infiniteRepeatable(tween(1500, easing = LinearEasing), RepeatMode.Restart), "loadBar")
            Box(
                Modifier.size(120.dp, 3.dp).alpha(loaderAlpha.value)
                    .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(2.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                Canvas(Modifier.fillMaxSize()) {
                    // x is the centre of a segment as wide as the track. At -0.5 the segment spans
                    // -w to 0, and at 1.5 it spans w to 2w, so each cycle starts and ends wholly
                    // past the track's edges. With a 120 dp track at 0.5, x is 60 dp and the
                    // segment covers exactly 0 to 120 dp.
                    val x = size.width * loadBar.value
                    // The gradient's start and end match the rectangle's left and right edges, so
                    // both ends of the segment fade to transparent wherever it moves.
                    drawRect(Brush.horizontalGradient(listOf(Color.Transparent, primary, secondary, Color.Transparent),
                        x - size.width / 2, x + size.width / 2), Offset(x - size.width / 2, 0f),
                        size.copy(width = size.width))
                }
            }
            Spacer(Modifier.height(16.dp))
            // The loading text is 70% as opaque as the bar. Example: 0.7 when loaderAlpha
            // reaches 1.
            Text(stringResource(R.string.splash_loading), Modifier.alpha(loaderAlpha.value * 0.7f),
                color = AppColors.mutedText, style = MaterialTheme.typography.bodySmall)
        }
    }
}
