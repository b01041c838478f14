package com.bririro.app.tvinput

import livetv.SetupStatus
import livetv.TvInputSetupContent
import livetv.TvInputSetupViewModel
import android.content.ComponentName
import android.content.Intent
import android.media.tv.TvInputInfo.EXTRA_INPUT_ID
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint

/**
 * Setup activity for the BririRo TV input. Selects the input id passed by the launching
 * intent (or BririRo's own input) and shows the setup UI.
 */
@AndroidEntryPoint
class TvInputSetupActivity : ComponentActivity() {

    /**
     * viewModels() keeps this instance across recreation, which is what lets the SCANNING check in
     * onCreate see an earlier scan.
     */
    private val viewModel: TvInputSetupViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The input id from the launching intent, or the BririRo input by default.
        val defaultInputId = intent.getStringExtra(EXTRA_INPUT_ID)
            ?: ComponentName(this, BririRoTvInputService::class.java).flattenToShortString()

        // Don't restart the selection while a scan is already running (e.g. after recreation).
        if (viewModel.state.value.status != SetupStatus.SCANNING) {
            viewModel.select(defaultInputId)
        }

        setContent {
            TvInputSetupContent(
                viewModel = viewModel,
                onOpenProvider = { inputId ->
                    startActivity(
                        Intent(this, com.bririro.app.MainActivity::class.java).apply {
                            action = BririRoDeepLinks.ACTION_PROVIDER_SETTINGS
                            // The input id is carried both in the deep-link data and as an extra.
                            data = BririRoDeepLinks.providerSettingsUri(inputId)
                            putExtra(BririRoDeepLinks.EXTRA_INPUT_ID, inputId)
                        },
                    )
                },
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-check when the user returns while no provider was found.
        val state = viewModel.state.value
        if (state.status == SetupStatus.NO_PROVIDER) {
            // A null providerId skips the re-check and leaves the NO_PROVIDER state shown.
            state.providerId?.let(viewModel::select)
        }
    }

}
