/*
 * Glide listener that sets the image on the view itself for both outcomes, posting through the
 * shared main handler so the view is only touched on that handler's thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.calneza.player.R;

/**
 * Puts the loaded image into the view on the main thread; a failed load shows the empty image.
 */
public final class ImageLoadCallback implements RequestListener<Drawable> {
    public final String referrer;
    public final ImageView imageView;

    public ImageLoadCallback(String referrer, ImageView imageView) {
        this.referrer = referrer;
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        AppUtils.mainHandler.post(() -> {
            imageView.setImageResource(R.drawable.null_image);
            // The background is cleared to transparent, so no colour shows behind the fallback
            // image.
            imageView.setBackgroundColor(0);
        });
        // Returning false lets Glide carry on with its normal failure handling of the target as
        // well.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        // Again false, so Glide still hands the drawable to its target too.
        AppUtils.mainHandler.post(() -> imageView.setImageDrawable(resource));
        return false;
    }
}
