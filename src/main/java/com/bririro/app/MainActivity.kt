package com.bririro.app

import android.content.Context
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.bririro.app.data.room.entity.UserLibraryEntity
import kotlinx.coroutines.launch
import unnamed.AppColors
import unnamed.AuthenticatedState
import unnamed.BrowseAllScreen
import unnamed.ChatsScreen
import unnamed.DownloadsScreen
import unnamed.FileItem
import unnamed.HomeScreen
import unnamed.LinkedDevicesScreen
import unnamed.LocalizedApp
import unnamed.LoginScreen
import unnamed.MovieRepository
import unnamed.MoviesScreen
import unnamed.PaywallScreen
import unnamed.PrivacyConsentScreen
import unnamed.ScanScheduler
import unnamed.SeriesDetailScreen
import unnamed.SeriesScreen
import unnamed.SettingsManager
import unnamed.SettingsScreen
import unnamed.SignedOutState
import unnamed.SplashScreen
import unnamed.SyncScheduler
import unnamed.TelegramAuthManager
import unnamed.TrialClock
import unnamed.TrialSyncJob
import unnamed.UpdateInstaller
import unnamed.WatchHistoryScreen
import unnamed.WatchlistScreen
import unnamed.openForPlayback
import unnamed.toFileItem

/** The launcher activity: the app's navigation graph in the language of the settings. */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UpdateInstaller.init(this)
        setContent { LocalizedApp { SVNavigation() } }
    }
}

/**
 * The app's routes whose screens are in the build. The splash
 * leaves for the route the sign-in state calls for; a signed-out user who has not agreed to the
 * privacy policy reads it first.
 */
@Composable
fun SVNavigation() {
    val nav = rememberNavController()
    val context = LocalContext.current
    val auth = TelegramAuthManager.authHolder.state.collectAsState()
    val language = SettingsManager.settingsState.collectAsState().value.language
    val scope = rememberCoroutineScope()
    val selected = remember { mutableStateOf<Any?>(null) }
    val loading = remember { mutableStateOf(false) }
    val verifying = remember { mutableStateOf(false) }
    val preparing = remember { mutableStateOf(false) }
    // A library row or a continue-watching file, through the play gate.
    val onPlay: (Any) -> Unit = { picked ->
        val item = if (picked is UserLibraryEntity) picked.toFileItem() else picked as FileItem
        openForPlayback(item, selected, loading, context, language, { nav.navigate(it) }, scope, verifying, preparing)
    }
    val back: () -> Unit = { nav.popBackStack() }
    NavHost(nav, startDestination = "splash") {
        composable("splash") {
            SplashScreen(onFinished = { route ->
                val next = if (route == "auth" && !hasPrivacyConsent(context)) "privacy_consent" else route
                nav.navigate(next) { popUpTo("splash") { inclusive = true } }
            }, startup = auth.value)
        }
        composable("privacy_consent") {
            PrivacyConsentScreen(language) {
                acceptPrivacyConsent(context)
                val next = if (auth.value is AuthenticatedState) "home" else "auth"
                nav.navigate(next) { popUpTo("privacy_consent") { inclusive = true } }
            }
        }
        composable("auth") {
            LoginScreen(onLoggedIn = {
                // The library scan after sign-in, unless one runs.
                ScanScheduler.getInstance(context).startScan()
                // The trial and the privacy consent reach the backend under the user's Telegram id (getMe).
                SyncScheduler.scope.launch { TrialSyncJob.syncTrialWithServer(TelegramAuthManager.updateListener.refresh()) }
                nav.navigate("home") { popUpTo("auth") { inclusive = true } }
            })
        }
        composable("home") { HomeScreen(onPlay, onNavigate = { nav.navigate(it) }) }
        composable("movies") { MoviesScreen(onPlay, { nav.navigate("browse/movies") }, back) }
        composable("series") {
            SeriesScreen(onPlay, { nav.navigate("series_detail/$it") }, { nav.navigate("browse/series") }, back)
        }
        composable("series_detail/{tmdbId}") { entry ->
            SeriesDetailScreen(entry.arguments?.getString("tmdbId")?.toIntOrNull() ?: 0, onPlay, back)
        }
        composable("browse/movies") { BrowseAllScreen(true, onPlay, {}, back) }
        composable("browse/series") { BrowseAllScreen(false, onPlay, { nav.navigate("series_detail/${it.tmdbId}") }, back) }
        composable("chats") { ChatsScreen(back, onPlay) }
        composable("settings") { SettingsScreen(back, onLinkedDevices = { nav.navigate("linked_devices") }) }
        composable("linked_devices") { LinkedDevicesScreen(back) }
        composable("watchlist") { WatchlistScreen({ onPlay(it) }, back) }
        composable("downloads") { DownloadsScreen(back, language) { nav.navigate(it) } }
        composable("watch_history") {
            WatchHistoryScreen(MovieRepository.getInstance(context), language, back) { onPlay(it) }
        }
        composable("paywall") {
            PaywallScreen(onBack = back, onPurchased = { nav.navigate("home") { popUpTo("paywall") { inclusive = true } } })
        }
    }
    // While the play gate prepares a file, the screen shows it is loading.
    if (preparing.value) {
        Box(Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.6f)), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = AppColors.accent)
        }
    }
    // Outside the public routes a session that ends opens the sign-in.
    val route = nav.currentBackStackEntryAsState().value?.destination?.route
    LaunchedEffect(auth.value, route) {
        if (auth.value is SignedOutState && route != null && route !in listOf("splash", "privacy_consent", "auth")) {
            nav.navigate("auth") { popUpTo(nav.graph.id) { inclusive = true } }
        }
    }
}

/** The privacy policy's version that an agreement records. */
const val PRIVACY_VERSION = "1"

/** True once the user agreed to the privacy policy (kept in the trial store). */
fun hasPrivacyConsent(context: Context): Boolean =
    TrialClock.preferences(context)?.getString("consent_version", null) != null

/** Records the agreement in the trial store, for TrialSyncJob to send with the trial. */
fun acceptPrivacyConsent(context: Context) {
    TrialClock.preferences(context)?.edit()
        ?.putString("consent_version", PRIVACY_VERSION)
        ?.putLong("consent_at_ms", TrialClock.now())
        ?.putBoolean("consent_sync_pending", true)
        ?.apply()
}
