package com.bririro.app.trakt

import X7.TraktAccount

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import d.ComponentActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

/**
 * Finishes the Trakt sign-in in the background: the callback deep link is handed to the
 * [TraktAccount], then the activity hands off to the main app.
 *
 * The whole exchange runs inside [lifecycleScope], which Android tears down with the
 * Activity lifecycle, so leaving this Activity cancels the suspension.
 */
@AndroidEntryPoint
class TraktCallbackActivity : ComponentActivity() {

    @Inject
    lateinit var traktAccount: TraktAccount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The account owns the result, so this handoff drives no UI.
            val deeplink = intent.data?.toString().orEmpty()
            traktAccount.handleCallback(deeplink, onSuccess = {}, onFailure = {})
            // Both callbacks are empty, so the handoff to the main app and finish() run after
            // handleCallback returns, whatever the sign-in outcome.
            MainActivity.launchFromTraktAuth(this@TraktCallbackActivity)
            finish()
        }
    }
}
