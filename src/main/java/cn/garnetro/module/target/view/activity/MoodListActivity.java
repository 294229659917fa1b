/*
 * Shows the mood list for one check-in target passed in as a parcelable extra. initData draws the
 * target's header badge, asks the view model for its moods and reacts to the view model's
 * messages, toggling edit mode or opening MoodDetailActivity with the target's clock id. A bus
 * listener reloads the list whenever 3401 is posted on channel 0.
 */
package cn.garnetro.module.target.view.activity;

import android.arch.lifecycle.Observer;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivityMoodListBinding;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.viewmodel.MoodViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;

import rx.Subscription;

@Route(path = "/target/MoodList")
public class MoodListActivity extends BaseActivity<TargetActivityMoodListBinding, MoodViewModel> {
    /**
     * Set from the intent in initData; the bus listener reads its clock id, so the listener is
     * subscribed only after this is known.
     */
    private  TargetDetailEntity targetEntity;
    private Subscription subscription;

    private void subscribeToRxBus(){
        // Only Integer messages on channel 0 arrive here; any code other than 3401 is ignored.
        subscription = RxBus.getDefault().toObservable(0, Integer.class).subscribe(integer -> {
            switch (integer){
                case 3401:
                    viewModel.loadMoods(targetEntity.getClockid());
                    break;
            }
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
    protected void initStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // ARouter fills any route-injected fields of this activity before the layout id is handed
        // back.
        ARouter.getInstance().inject(this);
        return R.layout.target_activity_mood_list;
    }

    @Override
    public void initData() {
        super.initData();
        targetEntity = getIntent().getParcelableExtra("targetEntity");
        // Without a target nothing is drawn, no moods load and the bus is never subscribed, which
        // is why onDestroy checks for null.
        if (targetEntity == null) {
            return;
        }
        binding.contentText.setText(targetEntity.getContent());

        GradientDrawable gradientDrawable = new GradientDrawable();
        // The target's color string becomes a rounded badge with a white border; Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse.
        gradientDrawable.setColor(Color.parseColor(targetEntity.getColor()));
        gradientDrawable.setCornerRadius(getResources().getDimension(R.dimen.base_dip_20));
        gradientDrawable.setStroke((int) context.getResources().getDimension(R.dimen.base_dip_2), Color.WHITE);
        binding.timeText.setBackground(gradientDrawable);
        // A non-empty image URL shows the avatar; otherwise the first character of the content is
        // shown, so content "跑步" gives "跑". Empty content matches neither branch and leaves both
        // views as the layout set them.
        if (targetEntity.getUrl() != null && !targetEntity.getUrl().isEmpty()) {
            binding.avatarView.setVisibility(View.VISIBLE);
            binding.timeText.setVisibility(View.GONE);
            Glide.with(context).load(targetEntity.getUrl()).into(binding.avatarView);
        } else if (targetEntity.getContent().length() >= 1) {
            binding.avatarView.setVisibility(View.GONE);
            binding.timeText.setVisibility(View.VISIBLE);
            binding.timeText.setText(targetEntity.getContent().substring(0, 1));
        }
        viewModel.initHeader();
        viewModel.loadMoods(targetEntity.getClockid());
        viewModel.getMessageEvent().observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                RxBusBaseMessage message = (RxBusBaseMessage) o;
                switch (message.getCode()){
                    // Code 1 enters edit mode, with the button reading "Done" and the header
                    // shown; code 2 reverses this with "Edit".
                    case 1:
                        binding.nameText.setText("完成");
                        binding.headerLayout.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        binding.nameText.setText("编辑");
                        binding.headerLayout.setVisibility(View.GONE);
                        break;
                    case 3:
                        // Opens the mood editor for this target; "clockid" is the key
                        // MoodDetailActivity reads.
                        RouterManager.getInstance()
                                .build("/target/MoodDetail")
                                .withString("clockid",targetEntity.getClockid())
                                .withString("view.Title","打卡心情")
                                .navigation();
                        break;
                }
            }
        });
        subscribeToRxBus();
    }


}
