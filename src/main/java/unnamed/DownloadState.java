/*
 * Immutable record of one download: file id and name, total and downloaded byte counts, progress,
 * completion and activity flags, and an optional local path and error message. copy$default
 * derives an updated state from an existing one. equals, hashCode and toString all cover the same
 * nine fields, so states with equal fields compare and hash alike.
 */
package unnamed;

import java.util.Objects;

public final class DownloadState {
    public final boolean isActive;
    public final boolean isComplete;
    public final int progress;
    public final String fileName;
    public final long totalSize;
    public final long downloadedSize;
    public final String localPath;
    public final String errorMessage;
    public final int fileId;

    public DownloadState(int fileId, String fileName, long totalSize, long downloadedSize, int progress, boolean isComplete, boolean isActive, String localPath, String errorMessage) {
        // Throws NullPointerException for a null fileName; localPath and errorMessage may be null.
        fileName.getClass();
        this.fileId = fileId;
        this.fileName = fileName;
        this.totalSize = totalSize;
        this.downloadedSize = downloadedSize;
        this.progress = progress;
        this.isComplete = isComplete;
        this.isActive = isActive;
        this.localPath = localPath;
        this.errorMessage = errorMessage;
    }

    /**
     * A set mask bit means keep the source's value and ignore the argument: 8 is downloadedSize,
     * 16 progress, 32 isComplete, 128 localPath and 256 errorMessage. No bit is checked for
     * isActive, so it always comes from the argument, while fileId, fileName and totalSize always
     * come from the source. With mask 24 the old downloadedSize and progress are kept and the
     * other arguments are applied.
     */
    public static DownloadState copy$default(DownloadState downloadState, long downloadedSize, int progress, boolean isComplete, boolean isActive, String localPath, String errorMessage, int mask) {
        int fileId = downloadState.fileId;
        String fileName = downloadState.fileName;
        long totalSize = downloadState.totalSize;
        if ((mask & 8) != 0) {
            downloadedSize = downloadState.downloadedSize;
        }
        long newDownloadedSize = downloadedSize;
        if ((mask & 16) != 0) {
            progress = downloadState.progress;
        }
        int newProgress = progress;
        if ((mask & 32) != 0) {
            isComplete = downloadState.isComplete;
        }
        boolean newIsComplete = isComplete;
        if ((mask & 128) != 0) {
            localPath = downloadState.localPath;
        }
        String newLocalPath = localPath;
        if ((mask & 256) != 0) {
            errorMessage = downloadState.errorMessage;
        }
        String newErrorMessage = errorMessage;
        fileName.getClass();
        return new DownloadState(fileId, fileName, totalSize, newDownloadedSize, newProgress, newIsComplete, isActive, newLocalPath, newErrorMessage);
    }

    public final boolean isActive() {
        return isActive;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            // An object of another class, or null, is unequal; the strings go through
            // Objects.equals, so two null paths or two null errors match.
            if (!(obj instanceof DownloadState)) {
                return false;
            }
            DownloadState downloadState = (DownloadState) obj;
            if (this.fileId != downloadState.fileId) {
                return false;
            }
            if (!Objects.equals(this.fileName, downloadState.fileName)) {
                return false;
            }
            if (this.totalSize != downloadState.totalSize) {
                return false;
            }
            if (this.downloadedSize != downloadState.downloadedSize) {
                return false;
            }
            if (this.progress != downloadState.progress) {
                return false;
            }
            if (this.isComplete != downloadState.isComplete) {
                return false;
            }
            if (this.isActive != downloadState.isActive) {
                return false;
            }
            if (!Objects.equals(this.localPath, downloadState.localPath)) {
                return false;
            }
            if (!Objects.equals(this.errorMessage, downloadState.errorMessage)) {
                return false;
            }
        }
        return true;
    }

    public final int hashCode() {
        int hash = (this.fileId * 31 + this.fileName.hashCode()) * 31;
        long total = this.totalSize;
        long downloaded = this.downloadedSize;
        // Each long is folded into an int by xoring its high and low halves, so 0x100000002 gives
        // 2 ^ 1 = 3. Booleans map to 1231 or 1237 as Boolean.hashCode does, and everything is
        // chained with a multiplier of 31.
        int result = (((((hash + ((int) (total ^ (total >>> 32)))) * 31 + ((int) (downloaded ^ (downloaded >>> 32)))) * 31 + this.progress) * 31 + (this.isComplete ? 1231 : 1237)) * 31 + (this.isActive ? 1231 : 1237)) * 31;
        String path = this.localPath;
        // A null localPath or errorMessage hashes as 0, which agrees with equals treating two
        // nulls as equal.
        int pathHash = (result + (path == null ? 0 : path.hashCode())) * 31;
        String error = this.errorMessage;
        return pathHash + (error != null ? error.hashCode() : 0);
    }

    public final String toString() {
        // Produces "DownloadState(fileId=..., ..., errorMessage=...)" with the fields in
        // constructor order and nulls printed as "null".
        StringBuilder builder = new StringBuilder("DownloadState(fileId=");
        builder.append(this.fileId);
        builder.append(", fileName=");
        builder.append(this.fileName);
        builder.append(", totalSize=");
        builder.append(this.totalSize);
        builder.append(", downloadedSize=").append(this.downloadedSize).append(", progress=");
        builder.append(this.progress);
        builder.append(", isComplete=");
        builder.append(this.isComplete);
        builder.append(", isActive=");
        builder.append(this.isActive);
        builder.append(", localPath=");
        builder.append(this.localPath);
        builder.append(", errorMessage=");
        return builder.append(this.errorMessage).append(")").toString();
    }
}
