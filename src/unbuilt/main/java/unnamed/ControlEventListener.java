/*
 * On any control event, whatever its source or kind, sets the playback session's state tracker to
 * state 2 with reason 22.
 */
package unnamed;

public final class ControlEventListener implements ControlListener {
  public final PlaybackController controller;

  public ControlEventListener(PlaybackController controller) {
    this.controller = controller;
  }

  @Override
  public final void onControlEvent(ControlSource source, ControlEvent event) {
    StateTracker tracker = ((PlaybackSession) this.controller.session).stateTracker;
    tracker.setState(2);
    tracker.setReason(22);
  }
}
