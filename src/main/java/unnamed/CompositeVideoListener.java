package unnamed;

import android.media.MediaFormat;

/**
 * Each callback goes to two slots: one pair set from a spherical view (message 10000), the other
 * set directly (messages 7 and 8).
 */
public final class CompositeVideoListener implements FrameMetadataListener, MotionListener, MessageTarget {
   public FrameMetadataListener videoListener;
   public MotionListener cameraMotion;
   public FrameMetadataListener frameMetadataListener;
   public MotionListener cameraMotionSource;

   @Override
   public final void onMotion(long timestamp, float[] values) {
      // The spherical view's listener runs before the directly set one, and either slot may be
      // null.
      MotionListener source = this.cameraMotionSource;
      if (source != null) {
         source.onMotion(timestamp, values);
      }

      MotionListener motion = this.cameraMotion;
      if (motion != null) {
         motion.onMotion(timestamp, values);
      }

   }

   @Override
   public final void onMotionReset() {
      MotionListener source = this.cameraMotionSource;
      if (source != null) {
         source.onMotionReset();
      }

      MotionListener motion = this.cameraMotion;
      if (motion != null) {
         motion.onMotionReset();
      }

   }

   @Override
   public final void onFrameAboutToRender(long presentationTime, long releaseTime, StreamFormat format, MediaFormat mediaFormat) {
      // Same order as onMotion: the spherical view's listener first, then the video listener.
      FrameMetadataListener listener = this.frameMetadataListener;
      if (listener != null) {
         listener.onFrameAboutToRender(presentationTime, releaseTime, format, mediaFormat);
      }

      listener = this.videoListener;
      if (listener != null) {
         listener.onFrameAboutToRender(presentationTime, releaseTime, format, mediaFormat);
      }

   }

   // Message 7 sets the video listener, 8 the camera motion listener, 10000 the spherical view.
   @Override
   public final void handleMessage(int messageType, Object payload) {
      if (messageType != 7) {
         if (messageType != 8) {
            if (messageType != 10000) {
               // Any other message type is ignored.
               return;
            }

            SphericalView view = (SphericalView)payload;
            // A null view clears both spherical slots and leaves the directly set listeners in
            // place.
            if (view == null) {
               this.frameMetadataListener = null;
               this.cameraMotionSource = null;
            } else {
               FrameMetadataListener metadataListener = view.getVideoFrameMetadataListener();
               this.frameMetadataListener = metadataListener;
               MotionListener motionListener = view.getCameraMotionListener();
               this.cameraMotionSource = motionListener;
            }
         } else {
            MotionListener motion = (MotionListener)payload;
            this.cameraMotion = motion;
         }
      } else {
         FrameMetadataListener listener = (FrameMetadataListener)payload;
         this.videoListener = listener;
      }

   }
}
