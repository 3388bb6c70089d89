/*
 * Renders camera-motion tracks: it accepts only the application/x-camera-motion MIME type, reads
 * samples in render and notifies the listener set through handleMessage for each 16-byte sample.
 * lastTimestampUs holds the time of the last sample read. A position reset sets it back and tells
 * the listener to reset; disabling the renderer also resets the listener.
 */
package unnamed;

import java.nio.ByteBuffer;

import androidx.media3.common.C;
import androidx.media3.exoplayer.Renderer;

public final class CameraMotionRenderer extends RendererBase {
  public final InputBuffer buffer;
  public long lastTimestampUs;
  public CameraMotionListener listener;
  /**
   * A single reader is re-pointed at each sample's bytes, so parsing does not allocate a new
   * reader per sample.
   */
  public final ByteArrayReader scratch;

  public CameraMotionRenderer() {
    super(C.TRACK_TYPE_CAMERA_MOTION);
    this.scratch = new ByteArrayReader();
    this.buffer = new InputBuffer(1);
  }

  @Override
  public final String getName() {
    return "CameraMotionRenderer";
  }

  @Override
  public final boolean isEnded() {
    return hasReadStreamToEnd();
  }

  @Override
  public final void handleMessage(int messageType, Object message) {
    if (messageType == Renderer.MSG_SET_CAMERA_MOTION_LISTENER) {
      this.listener = (CameraMotionListener) message;
    }
  }

  @Override
  public final boolean isReady() {
    return true;
  }

  @Override
  public final void onDisabled() {
    CameraMotionListener cameraMotionListener = this.listener;
    if (cameraMotionListener != null) {
      cameraMotionListener.onCameraMotionReset();
    }
  }

  @Override
  public final void onPositionReset(long timeUs, boolean reset) {
    this.lastTimestampUs = Long.MIN_VALUE;
    CameraMotionListener cameraMotionListener = this.listener;
    if (cameraMotionListener != null) {
      cameraMotionListener.onCameraMotionReset();
    }
  }

  @Override
  public final void onStreamChanged(TrackFormat[] formats, long startPositionUs, long offsetUs) {
  }

  @Override
  public final void render(long positionUs, long elapsedRealtimeUs) {
    // Reads ahead until a sample lies at least 100000 microseconds past the playback position, or
    // until the stream ends. For example, at positionUs 2,000,000 the loop stops once a sample
    // timed at 2,100,000 or later has been read.
    while (!hasReadStreamToEnd() && this.lastTimestampUs < 100000 + positionUs) {
      this.buffer.clear();
      FormatSlot formatHolder = this.formatHolder;
      formatHolder.clear();
      // The loop stops on any result other than a buffer read, such as a format or nothing
      // available, and on the end-of-stream flag.
      if (readSource(formatHolder, this.buffer, 0) != C.RESULT_BUFFER_READ || this.buffer.hasFlag(C.BUFFER_FLAG_END_OF_STREAM)) {
        break;
      }
      InputBuffer decoderInputBuffer = this.buffer;
      this.lastTimestampUs = decoderInputBuffer.timeUs;
      // Buffers carrying the Integer.MIN_VALUE flag still advance lastTimestampUs but are not
      // parsed.
      if (this.listener != null && !decoderInputBuffer.hasFlag(Integer.MIN_VALUE)) {
        this.buffer.flip();
        ByteBuffer byteBuffer = this.buffer.data;
        float[] fArr = null;
        // A camera motion sample holds a 4-byte prefix and three floats.
        if (byteBuffer.remaining() == 16) {
          byte[] byteBufferArray = byteBuffer.array();
          int byteBufferLimit = byteBuffer.limit();
          ByteArrayReader parsableByteArray = this.scratch;
          parsableByteArray.reset(byteBufferLimit, byteBufferArray);
          // Reading starts at the array offset plus 4 to skip the prefix, then three ints are
          // reinterpreted as float bits.
          parsableByteArray.setPosition(byteBuffer.arrayOffset() + 4);
          float[] rotation = new float[3];
          for (int index = 0; index < 3; index++) {
            rotation[index] = Float.intBitsToFloat(parsableByteArray.readInt());
          }
          fArr = rotation;
        }
        // onCameraMotion takes no arguments, so the parsed values are not forwarded. Samples of
        // any other size produce no call.
        if (fArr != null) {
          this.listener.onCameraMotion();
        }
      }
    }
  }

  @Override
  public final int supportsFormat(TrackFormat format) {
    return "application/x-camera-motion".equals(format.sampleMimeType) ? RendererBase.createCapabilities(C.FORMAT_HANDLED, 0, 0) : RendererBase.createCapabilities(C.FORMAT_UNSUPPORTED_TYPE, 0, 0);
  }
}
