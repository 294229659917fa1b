/*
 * The fragment counterpart of BaseActivity, using the same viewModelClass lookup. The view model
 * is made and wired only once per fragment instance, while a new binding is made for every view,
 * so a view rebuilt from the back stack gets the same view model and no second set of observers.
 * Dialog requests go to the host activity only when it is a BaseActivity; otherwise they are
 * dropped.
 */
package cn.garnetro.library.mvvmbase.base;

import android.arch.lifecycle.ViewModelProvider;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * A data-bound fragment with its view model. onCreateView runs getLayoutId, the binding,
 * createViewModel (after the binding exists) bound under getBindingVariable, its lifecycle and
 * bus; then onViewCreated runs initView and initData. The view model's loading and finish
 * requests go to the host activity.
 */
public abstract class BaseFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment {

    protected V binding;
    protected VM viewModel;

    public abstract int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public int getBindingVariable() {
        return 0;
    }

    /**
     * The view model, made once from the type argument VM; a fragment whose view model needs
     * more than the Application makes it here.
     */
    @SuppressWarnings("unchecked")
    public VM createViewModel() {
        // Scoped to the fragment, not the activity; getActivity is not null here because it is
        // called from onCreateView. For FooFragment extends BaseFragment<FooBinding, FooViewModel>
        // this makes a FooViewModel.
        return (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()))
                .get(BaseActivity.viewModelClass(getClass(), BaseFragment.class));
    }

    public void initView() {
    }

    public void initData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, getLayoutId(inflater, container, savedInstanceState), container, false);
        // When the fragment comes back from the back stack, onCreateView runs again but viewModel
        // is already set, so only the new binding gets it.
        if (viewModel == null) {
            viewModel = createViewModel();
            getLifecycle().addObserver(viewModel);
            viewModel.injectLifecycleProvider(this);
            viewModel.registerRxBus();
            BaseViewModel<?> vm = viewModel;
            // The observers are owned by the fragment, not by its view, so they last until the
            // fragment is destroyed.
            vm.showDialogEvent.observe(this, title -> {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).showLoadingDialog(title);
                }
            });
            vm.dismissDialogEvent.observe(this, v -> {
                if (getActivity() instanceof BaseActivity) {
                    ((BaseActivity) getActivity()).hideLoadingDialog();
                }
            });
            // Finish and back act on the host activity, whatever its type.
            vm.finishEvent.observe(this, v -> getActivity().finish());
            vm.onBackPressedEvent.observe(this, v -> getActivity().onBackPressed());
        }
        // Each new binding is given the kept view model.
        binding.setVariable(getBindingVariable(), viewModel);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onDestroy() {
        // Done in onDestroy, not onDestroyView, to match the once-per-fragment registerRxBus.
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        super.onDestroy();
    }
}
