package unnamed

import com.bririro.app.ui.screens.player.VideoPlayerActivity

/**
 * Saves the watch progress, then syncs the repository's store.
 */
suspend fun saveMovieProgressAndStore(activity: VideoPlayerActivity, movie: WatchProgress) {
    // Runs in this order so the sync runs after the progress has been written.
    activity.movieRepo.run {
        watchProgressDao.upsert(movie.toEntity())
        MovieStore.getInstance(activity).save()
    }
}

/**
 * Saves the watch progress.
 */
suspend fun saveMovieProgress(activity: VideoPlayerActivity, movie: WatchProgress) {
    // Writes the progress without syncing the store.
    activity.movieRepo.watchProgressDao.upsert(movie.toEntity())
}
