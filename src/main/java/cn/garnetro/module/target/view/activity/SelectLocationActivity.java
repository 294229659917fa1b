/*
 * Lets the user pick the place attached to a mood and returns it as the "location" result extra.
 * initData subscribes to location fixes, shows a loading dialog and starts location; each fix on
 * bus channel 306 hides the dialog and fills the list with names of nearby points of interest.
 * Tapping a row arrives here as view-model message 1, which records the choice until "Done"
 * returns it.
 */
package cn.garnetro.module.target.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.utils.IntentUtils;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivitySelectLocationBinding;
import cn.garnetro.module.target.viewmodel.MoodDetailViewModel;
import cn.garnetro.thirdlib.config.ThirdLibConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.location.BDLocation;
import com.baidu.location.Poi;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

@Route(path = "/target/SelectLocation")
public class SelectLocationActivity extends BaseActivity<TargetActivitySelectLocationBinding, MoodDetailViewModel> {
    /**
     * Holds the place to return; it starts from the caller's extra and changes with each row
     * tapped.
     */
    private String location;
    private Subscription subscription;

    private void subscribeToLocation(){
        // Subscribing ahead of startLocation keeps the listener in place before any fix can be
        // posted.
        subscription = RxBus.getDefault().toObservable(306, BDLocation.class).subscribe(bdLocation -> {
            hideLoadingDialog();
            List<Poi> poiList = bdLocation.getPoiList();
            ArrayList<String> list = new ArrayList<>();
            // A fix without points of interest still builds the adapter, with an empty list.
            if (poiList != null) {
                for (Poi poi : poiList) {
                    list.add(poi.getName());
                }
            }
            viewModel.setupLocationAdapter(location,list);
        });
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscription!=null){
            subscription.unsubscribe();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.target_activity_select_location;
    }

    @Override
    public void initData() {
        super.initData();
        subscribeToLocation();
        showLoadingDialog();
        location = getIntent().getStringExtra("location");
        titleBinding.tvLeft.setVisibility(View.VISIBLE);
        titleBinding.tvLeft.setText("取消");
        titleBinding.tvLeft.setTextColor(Color.parseColor("#333333"));
        titleBinding.ivBack.setVisibility(View.GONE);
        titleBinding.tvAddMore.setVisibility(View.VISIBLE);
        titleBinding.tvAddMore.setTextColor(Color.parseColor("#8a66fe"));
        titleBinding.tvAddMore.setText("完成");
        // No place yet (null, or MoodDetailActivity's "所在位置" placeholder) becomes "不显示位置", the
        // no-place option, which MoodDetailActivity turns back into an empty string when
        // publishing.
        if (location ==null||location.equals("所在位置")){
            location = "不显示位置";
        }
        ThirdLibConfig.startLocation();
        viewModel.getMessageEvent().observe(this, o -> {
            RxBusBaseMessage rxBusBaseMessage = (RxBusBaseMessage) o;
            switch (rxBusBaseMessage.getCode()){
                case 1:
                    location = rxBusBaseMessage.getObject().toString();
                    break;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        titleBinding.tvLeft.setOnClickListener(v -> {
            finishActivity();
        });
        titleBinding.tvAddMore.setOnClickListener(v -> {
            // Returns the current choice to MoodDetailActivity's onActivityResult, which writes it
            // into the place label.
            new IntentUtils.Builder(context)
                    .putExtra("location",location)
                    .build().setResultAndFinish();
        });
    }
}
