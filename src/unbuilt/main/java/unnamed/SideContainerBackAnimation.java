/*
 * Predictive-back animation for a side container. updateBackProgress interpolates the gesture
 * progress, stretches or shrinks the view horizontally and shrinks it vertically, then
 * counter-scales each direct child. The maximum distances come from three dimension resources.
 */
package unnamed;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.calneza.player.R;

public final class SideContainerBackAnimation extends BackAnimationHelper {
  public final float scaleDistanceY;
  public final float growDistanceX;
  public final float shrinkDistanceX;

  public SideContainerBackAnimation(View view) {
    super(view);
    Resources resources = view.getResources();
    this.shrinkDistanceX =
            resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
    this.growDistanceX =
            resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
    this.scaleDistanceY =
            resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
  }

  public final void updateBackProgress(float progress, int swipeEdge, boolean currentlyGrowing) {
    float progressCompat = this.interpolator.getInterpolation(progress);
    View view = this.view;
    // The swipe edge is resolved against the layout direction, so a start edge in a right-to-left
    // layout counts as the right edge.
    boolean growEdgeIsLeft = (Gravity.getAbsoluteGravity(swipeEdge, view.getLayoutDirection()) & Gravity.LEFT) == Gravity.LEFT;
    boolean growEdgeMatchesCurrentSide = currentlyGrowing == growEdgeIsLeft;
    int width = view.getWidth();
    int height = view.getHeight();
    // Views with no size are skipped, which also keeps the divisions below from yielding infinity.
    if (width <= 0.0f) {
      return;
    } else if (height <= 0.0f) {
      return;
    }
    // Distances become fractions of the view size. For example, a 24 px distance on a 240 px wide
    // view gives 0.1, so at full progress x scales to 1.1 when growing, or 0.9 if that is the
    // shrink distance.
    float shrinkX = this.shrinkDistanceX / width;
    float growX = this.growDistanceX / width;
    float scaleY = this.scaleDistanceY / height;
    // The pivot sits on the grow edge, so that edge stays in place while the opposite one moves.
    view.setPivotX(growEdgeIsLeft ? 0.0f : width);

    float transitionScaleX = AnimUtils.lerp(0.0f, growEdgeMatchesCurrentSide ? growX : -shrinkX, progressCompat);
    float scaleX = transitionScaleX + 1.0f;

    float scaleY_ = 1.0f - AnimUtils.lerp(0.0f, scaleY, progressCompat);
    if (Float.isNaN(scaleX) || Float.isNaN(scaleY_)) {
      return;
    }

    view.setScaleX(scaleX);
    view.setScaleY(scaleY_);

    // Counter-scale children so their content keeps its proportions.
    if (view instanceof ViewGroup) {
      ViewGroup container = (ViewGroup) view;
      for (int i = 0; i < container.getChildCount(); i++) {
        View child = container.getChildAt(i);
        child.setPivotX(growEdgeIsLeft ? width - child.getRight() + child.getWidth() : -child.getLeft());
        child.setPivotY(-child.getTop());
        float childScaleX = growEdgeMatchesCurrentSide ? 1.0f - transitionScaleX : 1.0f;
        // The child's y scale takes in the parent's x/y ratio. A zero parent y scale falls back to
        // 1 to avoid dividing by zero.
        float childScaleY = (scaleY_ != 0.0f) ? childScaleX * (scaleX / scaleY_) : 1.0f;
        if (!Float.isNaN(childScaleX) && !Float.isNaN(childScaleY)) {
          child.setScaleX(childScaleX);
          child.setScaleY(childScaleY);
        }
      }
    }
  }
}
