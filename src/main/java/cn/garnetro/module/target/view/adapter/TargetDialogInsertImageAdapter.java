/*
 * Shows images from a list of strings, loading each into a rounded image view with Glide.
 */
package cn.garnetro.module.target.view.adapter;

import cn.garnetro.library.mvvmbase.widget.RoundImageView;
import cn.garnetro.module.target.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class TargetDialogInsertImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TargetDialogInsertImageAdapter() {
        super(R.layout.target_item_insert_image);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // Each string is passed to Glide as the load source and center-cropped into iv_img;
        // DiskCacheStrategy.SOURCE caches the source data on disk, and the view cast requires
        // iv_img to be a RoundImageView.
        Glide.with(mContext)
                .load(s)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into((RoundImageView) baseViewHolder.getView(R.id.iv_img));
    }
}
