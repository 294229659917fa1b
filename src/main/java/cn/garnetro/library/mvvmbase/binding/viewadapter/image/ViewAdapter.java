/*
 * Glide loads the bound url into the ImageView, and a missing url shows the placeholder resource
 * directly.
 */
package cn.garnetro.library.mvvmbase.binding.viewadapter.image;

import android.databinding.BindingAdapter;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ViewAdapter {

    /**
     * Loads the url into the view with Glide, showing placeholderRes (0 = none) until it arrives.
     * type "0" is the plain load, the only one the layouts ask for.
     */
    @BindingAdapter(value = {"url", "placeholderRes", "type"}, requireAll = false)
    public static void setImageUrl(ImageView imageView, String url, int placeholderRes, String type) {
        // A null or empty url skips Glide; a placeholder of 0 then leaves the view without an
        // image.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        Glide.with(imageView.getContext()).load(url).placeholder(placeholderRes).into(imageView);
    }
}
