/*
 * Registers FrameThumbnailExtractorImpl as the binding for FrameThumbnailExtractor in Hilt's
 * singleton component, so code that injects the interface receives this implementation.
 */
package com.bririro.feature.playback.player

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import thumbnails.FrameThumbnailExtractor
import thumbnails.FrameThumbnailExtractorImpl

@Module
@InstallIn(SingletonComponent::class)
abstract class PlayerThumbnailModule {
    @Binds
    abstract fun bindFrameThumbnailExtractor(
        extractor: FrameThumbnailExtractorImpl
    ): FrameThumbnailExtractor
}
