/*
 * Builds its view in code: a hidden WebView with JavaScript enabled, under a centred progress
 * spinner, inside a FrameLayout. Once the view exists, it creates prefs, reads the host intent's
 * data string into content and starts a LoadTask on a new thread. showContent and hideLoading
 * touch views, so callers must run them on the main thread. Each does nothing once the fragment is
 * detached from its activity.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Frags' content page: the page address of the host's intent, completed by LoadTask from the text that the
 * address in the preferences gives, shown in a web view.
 */
public final class ContentFragment extends Fragment {
    public AppPrefs prefs;
    public Map requestContext = new HashMap();
    public String content = "";
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View contentView;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(requireContext());
        WebView webView = new WebView(requireContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setVisibility(View.GONE);
        contentView = webView;
        progressBar = new ProgressBar(requireContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the web view fills the frame and the
        // spinner keeps its own size in the centre.
        root.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs = new AppPrefs(requireContext());
        content = AppUtils.toJsonString(requireActivity().getIntent().getDataString());
        // prefs and content are set before the thread starts, so LoadTask already sees both.
        new Thread(new LoadTask(this, 0)).start();
    }

    public final void showContent() {
        // With empty content the web view keeps its blank page.
        if (getActivity() == null || content.isEmpty()) return;
        ((WebView) contentView).loadUrl(content);
    }

    public final void hideLoading() {
        if (getActivity() != null) progressBar.setVisibility(View.GONE);
    }
}
