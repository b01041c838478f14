/*
 * Copies every FileItem field into a new WatchProgress along with the given position and
 * timestamp, and adds the current wall-clock time as the last argument. A null fileItem throws
 * NullPointerException via getClass.
 */
package unnamed;

public final class RemoteFileInfoFactory {
    public static WatchProgress create(FileItem fileItem, long position, long timestamp) {
        fileItem.getClass();
        return new WatchProgress(fileItem.getId(), fileItem.getMessageId(), fileItem.getChatId(), fileItem.getChatTitle(), fileItem.getDisplayName(), fileItem.getFileName(), fileItem.getFileSize(), fileItem.getFileSizeFormatted(), fileItem.getDuration(), fileItem.getDurationFormatted(), fileItem.getWidth(), fileItem.getHeight(), fileItem.getMimeType(), fileItem.getVideoFileId(), fileItem.getThumbnailFileId(), fileItem.getThumbnailPath(), fileItem.getRemoteFileId(), fileItem.getFileUniqueId(), position, timestamp, System.currentTimeMillis());
    }
}
