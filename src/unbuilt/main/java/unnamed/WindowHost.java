package unnamed;

import android.view.Window;

/** Minimal hook for hosts that can surface a title bar. */
public interface WindowHost {

    void setWindowTitle(CharSequence title);

    void setWindowCallback(Window.Callback callback);
}
