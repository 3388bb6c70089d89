/*
 * Receives the stages of a media load (start, completion, cancellation, error) plus downstream
 * format changes and upstream discards. Each call carries a window or source index, a media period
 * id and the media load data.
 */
package unnamed;

import java.io.IOException;

/** Interface for load event listeners to dispatch the onLoadStarted/Completed/Canceled/Error call */
public interface LoadEventListener {

  void onLoadStarted(int sourceId, MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

  void onLoadCompleted(
      int windowIndex,
      MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      int dataSourceType);

  void onLoadCanceled(int sourceId, MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData);

  void onLoadError(
      int windowIndex,
      MediaPeriodId mediaPeriodId,
      LoadEventInfo loadEventInfo,
      MediaLoadData mediaLoadData,
      IOException error,
      boolean wasCanceled);

  void onDownstreamFormatChanged(
      int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);

  void onUpstreamDiscarded(
      int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData);
}
