/*
 * Hosts two TargetListFragment tabs, of types "1" and "2", in a view pager driven by a sliding tab
 * layout. It also wires an add button that opens the create-target route and a back button that
 * asks the view model to finish the page. The lists are built in initData, and the tab layout is
 * bound to them in the same call.
 */
package cn.garnetro.module.target.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.base.BaseFragment;
import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.rxui.RxViewUtils;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetFragmentTargetTaskBinding;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

@Route(path = "/targetf/PagerTargetTask")
public class TargetTaskFragment extends BaseFragment<TargetFragmentTargetTaskBinding, BaseViewModel> {
    /**
     * Tab labels, matched by index to fragments: the first labels type "1" and the second labels
     * type "2". Adding a tab needs an entry at the same position in both.
     */
    private String[] titles = {"进行中", "已结束"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        fragments.add(TargetListFragment.newInstance("1"));
        fragments.add(TargetListFragment.newInstance("2"));
        binding.slidingTabLayout.setViewPager(binding.viewPager, titles, getActivity(), fragments);
        // The create route carries the page title under the "view.Title" extra key.
        RxViewUtils.setClickListener(binding.ivAddNew,
                view -> RouterManager.getInstance().build("/target/PagerCreateTarget")
                        .withString("view.Title", "新的习惯").navigation());
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.finishPage();
            }
        });
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
                           @Nullable Bundle savedInstanceState) {
        return R.layout.target_fragment_target_task;
    }
}
