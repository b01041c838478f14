/*
 * A no-argument action that launches a CaptureRunnable for one file in the given scope. The
 * constructor's argument order picks the tag: (video, scope) first registers the file's video id
 * with VideoFileCache and passes 5, while (scope, video) only launches and passes 3.
 */
package unnamed;

public final class VideoCaptureAction implements ComposableContent2 {
    public final int tag;
    public final FileItem video;

    public final CoroutineScope2 scope;

    public VideoCaptureAction(FileItem video, CoroutineScope2 scope) {
        this.tag = 0;
        this.video = video;
        this.scope = scope;
    }

    @Override
    public final Object invoke() {
        UnitValue unit = UnitValue.INSTANCE;
        CoroutineScope2 scope = this.scope;
        FileItem video = this.video;
        switch (this.tag) {
            case 0:
                CacheScope cacheScope = VideoFileCache.scope;
                VideoFileCache.register(video.getVideoFileId());
                Launcher.launch(scope, null, null, new CaptureRunnable(video, null, 5), 3);
                return unit;
            default:
                Launcher.launch(scope, null, null, new CaptureRunnable(video, null, 3), 3);
                return unit;
        }
    }

    public VideoCaptureAction(CoroutineScope2 scope, FileItem video) {
        this.tag = 1;
        this.scope = scope;
        this.video = video;
    }
}
