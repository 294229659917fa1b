/*
 * Shows one photo full screen with an optional delete bar. The URL, the photo's list index and a
 * "delete" flag come from intent extras. Confirming the delete dialog posts code 3403 with that
 * index on bus channel 0, where MoodDetailActivity removes the photo, and then closes the preview.
 */
package cn.garnetro.module.target.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivityShowMaterialBinding;
import cn.garnetro.module.target.viewmodel.MoodDetailViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

@Route(path = "/target/ShowMaterial")
public class ShowMaterialActivity extends BaseActivity<TargetActivityShowMaterialBinding, MoodDetailViewModel> {
    private String deleteFlag;
    private String imageUrl;
    /**
     * Index of the photo in the editor's list; it defaults to 0 when the extra is absent.
     */
    private int position;

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, Color.parseColor("#000000"));
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        return R.layout.target_activity_show_material;
    }

    @Override
    public void initListener() {
        super.initListener();
        deleteFlag = getIntent().getStringExtra("delete");
        imageUrl = getIntent().getStringExtra("url");
        position = getIntent().getIntExtra("position", 0);
        // Only the exact value "noDelete" hides the bar; a missing flag or any other value keeps
        // deletion available.
        if (deleteFlag!=null&&deleteFlag.equals("noDelete")){
            binding.bottomLayout.setVisibility(View.GONE);
        }
        // Nothing is loaded for a missing or empty URL, leaving the photo view as the layout set
        // it.
        if (imageUrl!=null&&!imageUrl.isEmpty()){
            Glide.with(context).load(imageUrl).into(binding.photoView);
        }
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        binding.bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmCancelDialog(
                        context,
                        "提示",
                        "确认删除图片",
                        "确认",
                        "取消",
                        confirmView -> {
                            // The index posted here is the one MoodDetailActivity passes to
                            // removePhoto; the preview closes right after posting, and cancelling
                            // takes no action of its own.
                            RxBus.getDefault().post(0,
                                    new RxBusBaseMessage(3403, position));
                            finishActivity();
                        },
                        cancelView -> {

                        }
                );
            }
        });
    }
}
