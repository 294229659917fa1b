/*
 * Shows the settings screen for the target module and guards leaving it while the view model
 * reports a sync in progress. The title bar's back arrow and the system back key both go through
 * one exit check, which either finishes at once or asks for confirmation first.
 */
package cn.garnetro.module.target.view.activity;

import android.os.Bundle;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivitySetBinding;
import cn.garnetro.module.target.viewmodel.TargetSetViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/target/set",extras = 1)
public class TargetSetActivity extends BaseActivity<TargetActivitySetBinding, TargetSetViewModel> {

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.target_activity_set;
    }

    /**
     * Reads viewModel.syncing at the moment back is pressed; when true a two-button dialog is
     * shown, where only the positive button finishes the activity and the negative one just
     * dismisses, and when false the activity finishes without asking.
     */
    private void showExitDialog(){
        if(viewModel.syncing){
            new LikeIosDialog.Builder(context)
                    .setMessage("正在同步，确定要退出吗?")
                    .setPositiveButton("退出",(dialog, view) -> {
                        dialog.dismiss();
                        finishActivity();
                    })
                    .setNegativeButton("取消",(dialog, view) -> dialog.dismiss())
                    .show();
        }else {
            finishActivity();
        }
    }

    @Override
    public void initData() {
        titleBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public void onBackPressed() {
        // Routing system back through the same check keeps both exit paths under one rule.
        showExitDialog();
    }
}
