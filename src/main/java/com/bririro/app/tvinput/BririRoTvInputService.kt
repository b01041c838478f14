package com.bririro.app.tvinput

import catalog.TvInputCatalogSource
import livetv.TvInputSessionImpl
import throttle.RetryThrottle
import store.CatalogStore
import android.media.tv.TvInputService
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * TV input service that exposes BririRo's channels to the system TV input framework.
 * Each session the system requests is served by [TvInputSessionImpl].
 *
 * Dependencies (catalog source, catalog store) are injected from the app's Hilt component.
 */
@AndroidEntryPoint
class BririRoTvInputService : TvInputService() {

    /**
     * Hilt fills these in onCreate, so reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var tvInputSource: TvInputCatalogSource
    @Inject lateinit var catalogStore: CatalogStore

    /**
     * Created once per service instance, not once per session.
     */
    val resolverRateLimiter = RetryThrottle(8, 900_000L)

    override fun onCreateSession(inputId: String): Session {
        // A new session is built for each request, with this service passed as both arguments.
        return TvInputSessionImpl(this, this)
    }
}
