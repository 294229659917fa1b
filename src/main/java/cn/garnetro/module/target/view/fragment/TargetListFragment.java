/*
 * Shows one habit list, chosen by a type string from the fragment arguments, and keeps it
 * reloaded. newInstance stores the type and onCreate reads it back. initData then sets up the view
 * model, starts the first load and wires three reload triggers: two RxBus channels, and
 * pull-to-refresh when the user is logged in. The view model's message events swap visibility
 * between the recycler view and ivBack, and they end the refresh animation. Both bus subscriptions
 * live from initData until onDestroy, which unsubscribes them.
 */
package cn.garnetro.module.target.view.fragment;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetFragmentTargetListBinding;
import cn.garnetro.module.target.viewmodel.TargetTaskViewModel;
import cn.garnetro.userinfo.config.UserInfoStatusConfig;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.databinding.library.baseAdapters.BR;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import rx.Subscription;

public class TargetListFragment extends BaseFragment<TargetFragmentTargetListBinding, TargetTaskViewModel> {

    /**
     * Tab selector read from the "type" argument. initData calls equals on it, so it must be
     * non-null by then; creating the fragment through newInstance with a non-null value ensures
     * that.
     */
    private String type;
    /**
     * Both subscriptions are kept only so onDestroy can unsubscribe them. They stay null if
     * initData never ran, which is why onDestroy checks for null.
     */
    private Subscription messageSubscription;
    private Subscription statusSubscription;

    private void subscribeBus() {
        // Any message on channel 30013 reloads the list with the current type, whatever the
        // message contains.
        messageSubscription = RxBus.getDefault()
                .toObservable(30013, RxBusBaseMessage.class)
                .subscribe(rxBusBaseMessage -> viewModel.loadTargets(type));


        // 3406 / 3407: a punch was made or cancelled
        statusSubscription = RxBus.getDefault()
                .toObservable(0, Integer.class)
                .subscribe(integer -> {
                    // Every other integer posted on this channel is ignored.
                    if (integer.intValue() == 3406 || integer.intValue() == 3407) {
                        viewModel.loadTargets(type);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays null.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.messageSubscription != null) {
            this.messageSubscription.unsubscribe();
        }
        if (this.statusSubscription != null) {
            this.statusSubscription.unsubscribe();
        }
    }

    /**
     * The type is stored in the fragment arguments rather than a field, so onCreate can read it
     * again after the system recreates the fragment.
     */
    public static TargetListFragment newInstance(String type) {
        TargetListFragment fragment = new TargetListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        // ARouter injection runs each time the base class asks for the layout id, before the
        // layout is inflated.
        ARouter.getInstance().inject(this);
        return R.layout.target_fragment_target_list;
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        super.initData();
        // Only the type "2" list, the ended habits, is shown in finish mode.
        viewModel.setFinishMode(type.equals("2"));
        viewModel.setItemClickListener();
        viewModel.loadTargets(this.type);

        viewModel.getMessageEvent().observe(TargetListFragment.this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                RxBusBaseMessage status = (RxBusBaseMessage) o;
                // Codes 1 and 2 swap visibility between the list and ivBack, and all three codes
                // end the refresh animation. Any other code changes nothing and leaves a running
                // refresh going.
                switch (status.getCode()) {
                    case 1:
                        binding.recyclerView.setVisibility(View.GONE);
                        binding.ivBack.setVisibility(View.VISIBLE);
                        binding.refreshLayout.finishRefresh();
                        break;
                    case 2:
                        binding.recyclerView.setVisibility(View.VISIBLE);
                        binding.ivBack.setVisibility(View.GONE);
                        binding.refreshLayout.finishRefresh();
                        break;
                    case 3:
                        binding.refreshLayout.finishRefresh();
                        break;
                }
            }
        });
        subscribeBus();
        // Logged-out users also get the view model's not-logged-in view, after the load above has
        // already been started.
        if (!UserInfoStatusConfig.isLogin()) {
            viewModel.addNotLoginView();
        }
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without a login the pull ends at once and nothing loads. Otherwise the indicator
                // stops only when a message event with code 1, 2 or 3 arrives.
                if (!UserInfoStatusConfig.isLogin()) {
                    refreshlayout.finishRefresh();
                } else {
                    viewModel.loadTargets(type);
                }
            }
        });
    }
}
