/*
 * Hosts the target module's main screen, which swaps two routed fragments in one content container
 * and drives them from a bottom bar. initData runs the setup in a fixed order: status bar,
 * fragments, third-party config, click listeners, then a network fetch. The fetch result and
 * images picked through Matisse are handed to other parts of the module as RxBus messages instead
 * of being used here. Tab switching shows and hides fragments that stay added, so each keeps its
 * view once created. The fragments list and currentIndex hold which fragment is visible and must
 * stay in step with the tab selection.
 */
package cn.garnetro.module.target.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.RetrofitClient;
import cn.garnetro.library.mvvmbase.net.RetrofitUtils;
import cn.garnetro.library.mvvmbase.net.api.AppNetService;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivityMainBinding;
import cn.garnetro.module.target.view.fragment.TargetPunchClockFragment;
import cn.garnetro.module.target.view.fragment.TargetTaskFragment;
import cn.garnetro.module.target.view.widget.PunchClockSuccessDialog;
import cn.garnetro.thirdlib.config.ThirdLibConfig;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaeger.library.StatusBarUtil;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

@Route(path = "/target/main", extras = 2)
public class TargetMainActivity extends BaseActivity<TargetActivityMainBinding, BaseViewModel> implements View.OnClickListener {

    private FragmentManager fragmentManager;
    /**
     * Index 0 is the punch-clock fragment and index 1 the task fragment; onClick maps ll_daka to 0
     * and ll_mine to 1, so this order must match those tab ids.
     */
    private List<BaseFragment> fragments =new ArrayList<>();
    /**
     * Index into fragments of the fragment now shown; onClick hides this one before moving to a
     * new index.
     */
    private int currentIndex = 0;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.target_activity_main;
    }

    private void bindClickListeners() {
        binding.bottomBinding.llDaka.setOnClickListener(this);
        binding.bottomBinding.llMine.setOnClickListener(this);
        // All three bottom-bar views share this activity's onClick, which tells them apart by view
        // id.
        binding.bottomBinding.ivAdd.setOnClickListener(this);
    }


    private void initFragments(){
        fragmentManager = getSupportFragmentManager();
        // Both fragments are looked up by router path and cast, so each path must resolve to the
        // matching fragment class or the cast throws.
        TargetPunchClockFragment punchClockFragment = (TargetPunchClockFragment) RouterManager.getInstance().getFragment("/targetf/PagerPunchClock");
        TargetTaskFragment taskFragment = (TargetTaskFragment) RouterManager.getInstance().getFragment("/targetf/PagerTargetTask");
        fragments.add(punchClockFragment);
        fragments.add(taskFragment);
        // Only the first fragment is added at start, tagged "0"; the task fragment is added lazily
        // by onClick the first time its tab is chosen.
        fragmentManager.beginTransaction().add(binding.contentLayout.getId(),punchClockFragment,"0").commitAllowingStateLoss();
        currentIndex = 0;
        // Marks the first tab selected so the bar matches the fragment just added.
        binding.bottomBinding.llDaka.setSelected(true);
    }

    private void initThirdLibConfig(){
        ThirdLibConfig.init();
    }

    private void fetchTargetData(){
        // Requests a fixed page, maps the response to a String off the main thread, and ties the
        // subscription to this activity's lifecycle; each emitted body is posted on RxBus under
        // code 5. Nothing is posted on error or completion.
        RetrofitClient.getInstance(this).create(AppNetService.class)
                .requestUrl("http://habits.example/pages/daily.html")
                .map(RetrofitUtils.mapToString())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.bindToLifecycle(context))
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        RxBus.getDefault().post(5,s);
                    }
                });
    }

    @Override
    public void initData() {
        setStatusBar();
        // initFragments must run before bindClickListeners, because onClick reads the fragments
        // list and fragmentManager that it fills.
        initFragments();
        initThirdLibConfig();
        bindClickListeners();
        fetchTargetData();
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for PunchClockSuccessDialog's request code with non-null data is
        // forwarded; other results fall through with just the super call.
        if (requestCode == PunchClockSuccessDialog.REQUEST_CODE_CHOOSE && resultCode == RESULT_OK && data!=null) {
            // Matisse.obtainPathResult gives the picked file paths, which are wrapped with type 0
            // and posted under code 30012.
            RxBus.getDefault().post(30012, new RxBusBaseMessage(0, Matisse.obtainPathResult(data)));
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so back from this screen
        // leaves the activity alive.
        moveTaskToBack(true);
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    private void openCreateTarget(){
        RouterManager.getInstance().build("/target/PagerCreateTarget")
                .withString("view.Title","新的习惯")
                .navigation();
    }

    @Override
    public void onClick(View v) {
        // The add button opens the create screen and returns early, so tab selection and the
        // visible fragment stay as they were.
        if(v.getId()==R.id.iv_add){
            openCreateTarget();
            return;
        }
        // Both tabs are cleared first so exactly one ends up selected below; an id that matches
        // neither tab leaves both cleared and index 0.
        binding.bottomBinding.llDaka.setSelected(false);
        binding.bottomBinding.llMine.setSelected(false);
        int index=0;
        int id = v.getId();
        if (id == R.id.ll_daka) {
            index=0;
            binding.bottomBinding.llDaka.setSelected(true);
            setStatusBar();
        } else if (id == R.id.ll_mine) {
            index=1;
            binding.bottomBinding.llMine.setSelected(true);
            setDefaultStatusBar();
        }

        // The status bar is already updated above even when the tapped tab is the current one;
        // only the fragment swap is skipped.
        if (index == currentIndex) {
            return;
        }
        Fragment to = fragments.get(index);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Example: at index 0, tapping ll_mine gives index 1; the task fragment is not yet added,
        // so it is added with tag "1" and shown, fragment 0 is hidden, and currentIndex becomes 1.
        // Tapping ll_daka later just shows fragment 0 again.
        if (!to.isAdded()) {
            ft.add(binding.contentLayout.getId(), to, index + "").show(to);
        } else {
            ft.show(to);
        }
        ft.setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // The old fragment is hidden in the same transaction that shows the new one, so the change
        // is applied in one commit.
        ft.hide(fragments.get(currentIndex)).commitAllowingStateLoss();
        currentIndex = index;
    }

    private void setStatusBar(){
        // Light status-bar icons exist from API 23, so setLightMode is only called there with
        // alpha 0; older versions get the same color with alpha 68 and no light mode.
        if (Build.VERSION.SDK_INT >= 23) {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.target_color_status_main), 0);
            StatusBarUtil.setLightMode(this);
        } else {
            StatusBarUtil.setColor(this, ContextCompat.getColor(this,
                    R.color.target_color_status_main), 68);
        }
    }
}
