/*
 * Relays audio focus changes to a wrapped listener on the looper taken from the supplied handler.
 * Each callback goes through Util.postOrRun, which runs it at once when already on that looper's
 * thread and posts it otherwise.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.util.Util;

public final class AudioFocusHandler implements AudioManager.OnAudioFocusChangeListener {
    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;

    public AudioFocusHandler(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
        this.listener = listener;
        Looper looper = handler.getLooper();
        String unused = Util.DEVICE;
        this.handler = new Handler(looper, null);
    }

    @Override
    public final void onAudioFocusChange(int i) {
        Util.postOrRun(this.handler, () -> this.listener.onAudioFocusChange(i));
    }
}
