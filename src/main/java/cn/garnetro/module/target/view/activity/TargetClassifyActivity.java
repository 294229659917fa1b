/*
 * Shows classification data in a RecyclerView and keeps a tab strip in step with it in both
 * directions. initData asks the view model to load, and titlesEvent supplies the tab titles.
 * Scrolling selects the tab whose index equals the first visible item position. Selecting a tab
 * scrolls that position to the top. This pairing assumes item positions and tab indexes correspond
 * one to one.
 */
package cn.garnetro.module.target.view.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivityClassifyBinding;
import cn.garnetro.module.target.viewmodel.TargetClassifyViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.listener.OnTabSelectListener;

@Route(path = "/target/PagerClassify")
public class TargetClassifyActivity extends BaseActivity<TargetActivityClassifyBinding, TargetClassifyViewModel> {
    @Override
    public void initViewObservable() {
        viewModel.titlesEvent.observe(this, strings -> binding.tabs.setTabDataWithNoViewPager(strings));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // keep the selected tab in sync with the first visible item
                int firstPos = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // Runs on every scroll callback, so the selected tab follows the list
                // continuously.
                binding.tabs.setCurrentTab(firstPos);
            }
        });

        binding.tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onTabSelect(int position) {
                ((LinearLayoutManager)binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(position , 0);
            }
        });
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.target_activity_classify;
    }

    public static final String CLASSIFY_ENTITY_KEY = "classify_entity";

    @Override
    public void initData() {
        // Starts the load whose result arrives through titlesEvent. The observer for it is
        // registered in initViewObservable.
        viewModel.loadClassify();
    }
}
