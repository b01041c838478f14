/*
 * Fans out video frame metadata and camera motion callbacks to two listener slots of each kind:
 * one set directly by player messages and one copied from a spherical GL surface view.
 * handleMessage fills the slots according to the message type and ignores every other type. Each
 * callback goes to the view's listener first and then to the directly set one, skipping any slot
 * that is null. The slots are plain public fields, so callbacks use whatever the most recent
 * message stored.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.video.VideoFrameMetadataListener;
import androidx.media3.exoplayer.video.spherical.CameraMotionListener;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import android.media.MediaFormat;

public final class CompositeVideoListener implements VideoFrameMetadataListener, CameraMotionListener, PlayerMessage.Target {
   /**
    * Set by message 7; it receives frame callbacks after the view-derived listener.
    */
   public VideoFrameMetadataListener videoListener;
   public CameraMotionListener cameraMotion;
   /**
    * Copied from the spherical view by message 10000, and cleared when that message carries null.
    */
   public VideoFrameMetadataListener frameMetadataListener;
   public CameraMotionListener cameraMotionSource;

   @Override
   public final void onCameraMotion(long timestamp, float[] values) {
      // The field is read once into a local, so the null check and the call use the same reference
      // even if a message replaces the field in between.
      CameraMotionListener source = this.cameraMotionSource;
      if (source != null) {
         source.onCameraMotion(timestamp, values);
      }

      CameraMotionListener motion = this.cameraMotion;
      if (motion != null) {
         motion.onCameraMotion(timestamp, values);
      }

   }

   @Override
   public final void onCameraMotionReset() {
      CameraMotionListener source = this.cameraMotionSource;
      if (source != null) {
         source.onCameraMotionReset();
      }

      CameraMotionListener motion = this.cameraMotion;
      if (motion != null) {
         motion.onCameraMotionReset();
      }

   }

   @Override
   public final void onVideoFrameAboutToBeRendered(long presentationTime, long releaseTime, Format format, MediaFormat mediaFormat) {
      VideoFrameMetadataListener listener = this.frameMetadataListener;
      if (listener != null) {
         listener.onVideoFrameAboutToBeRendered(presentationTime, releaseTime, format, mediaFormat);
      }

      // Reusing the local for the second slot keeps the same order as the camera callbacks: view
      // listener first, direct listener second.
      listener = this.videoListener;
      if (listener != null) {
         listener.onVideoFrameAboutToBeRendered(presentationTime, releaseTime, format, mediaFormat);
      }

   }

   // Message 7 sets the video listener, 8 the camera motion listener, 10000 the spherical view.
   @Override
   public final void handleMessage(int messageType, Object payload) {
      if (messageType != 7) {
         if (messageType != 8) {
            if (messageType != 10000) {
               return;
            }

            // A null payload clears both view-derived slots, and a non-null view replaces both
            // with its own listeners. A payload of any other type throws ClassCastException here.
            SphericalGLSurfaceView view = (SphericalGLSurfaceView)payload;
            if (view == null) {
               this.frameMetadataListener = null;
               this.cameraMotionSource = null;
            } else {
               VideoFrameMetadataListener metadataListener = view.getVideoFrameMetadataListener();
               this.frameMetadataListener = metadataListener;
               CameraMotionListener motionListener = view.getCameraMotionListener();
               this.cameraMotionSource = motionListener;
            }
         } else {
            CameraMotionListener motion = (CameraMotionListener)payload;
            this.cameraMotion = motion;
         }
      } else {
         // A null payload clears this slot. Messages 7 and 8 each change only their own slot and
         // leave the view-derived slots as they are.
         VideoFrameMetadataListener listener = (VideoFrameMetadataListener)payload;
         this.videoListener = listener;
      }

   }
}
