/*
 * Each page gets a binding, a view model from ViewModelProvider and a title bar found by walking
 * its view tree. The view model reaches back only through four SingleLiveEvents that onCreate
 * observes, mapped to the loading dialog, finish and back. viewModelClass is shared with
 * BaseFragment to read the view model type from the page's generic superclass. onDestroy hides the
 * dialog, ends the view model's bus subscription and unbinds.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Dialog;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.config.Constants;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutProgressWheelBinding;

/**
 * A data-bound page with its view model. onCreate runs, in order: getLayoutId (the first hook,
 * where pages inject their route extras), the binding, the view model (from the type argument
 * VM, BaseViewModel when there is none) bound under getBindingVariable, its lifecycle and bus,
 * the title bar, initStatusBar, initData, initViewObservable, initListener and navigateToMain.
 */
public abstract class BaseActivity<V extends ViewDataBinding, VM extends BaseViewModel> extends RxAppCompatActivity {

    /**
     * Set in onCreate from getLayoutId's layout; null before that.
     */
    protected V binding;
    protected VM viewModel;
    protected Context context;
    /**
     * The base_layout_app_titlebar the page's layout includes; null when it has none.
     */
    protected BaseLayoutAppTitlebarBinding titleBinding;

    /**
     * Built on the first showLoadingDialog and reused afterwards; loadingText is the text view
     * inside it.
     */
    private Dialog loadingDialog;
    private TextView loadingText;

    /**
     * The layout of the page.
     */
    public abstract int getLayoutId(Bundle savedInstanceState);

    /**
     * The variable id the view model is bound under; 0 binds it nowhere.
     */
    public int getBindingVariable() {
        return 0;
    }

    /**
     * A string resource for the title bar; 0 takes the title from the route extra
     * Constants.viewTitle.
     */
    public int getTitleId() {
        return 0;
    }

    public void initData() {
    }

    public void initViewObservable() {
    }

    public void initListener() {
    }

    /**
     * Where a launch page goes on from; nothing by default.
     */
    public void navigateToMain() {
    }

    protected void initStatusBar() {
        setDefaultStatusBar();
    }

    /**
     * A white status bar with dark icons, where the system allows it.
     */
    protected void setDefaultStatusBar() {
        // The light status bar flag needs API 23 (M); below that the bar keeps the theme's look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.base_colorWhite));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, layoutId);
        context = this;
        // ViewModelProvider keeps one instance per page store, so a recreated activity gets the
        // same view model back and observes it again.
        viewModel = createViewModel();
        binding.setVariable(getBindingVariable(), viewModel);
        getLifecycle().addObserver(viewModel);
        // The view model holds the page only weakly, so a view model that outlives the page does
        // not keep it alive.
        viewModel.injectLifecycleProvider(this);
        viewModel.registerRxBus();
        // VM is bounded by the raw BaseViewModel; going through BaseViewModel<?> restores the
        // fields' generic types, so showDialogEvent yields a String and this::showLoadingDialog
        // picks the String overload.
        BaseViewModel<?> vm = viewModel;
        // Observers tied to this activity only receive events while it is started, and they go
        // away with it.
        vm.showDialogEvent.observe(this, this::showLoadingDialog);
        vm.dismissDialogEvent.observe(this, v -> hideLoadingDialog());
        vm.finishEvent.observe(this, v -> finish());
        vm.onBackPressedEvent.observe(this, v -> onBackPressed());
        // The title bar and status bar are set up before the subclass hooks, so initData and later
        // hooks can change what they set.
        initTitleBar();
        initStatusBar();
        initData();
        initViewObservable();
        initListener();
        navigateToMain();
    }

    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        // For MainActivity extends BaseActivity<ActivityMainBinding, MainViewModel> this gives
        // MainViewModel; for a raw BaseActivity it gives BaseViewModel.
        Class<? extends BaseViewModel> cls = viewModelClass(getClass(), BaseActivity.class);
        return (VM) new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(cls);
    }

    /**
     * The view model class a page gives its base page class (BaseActivity or BaseFragment) as
     * second type argument; BaseViewModel when the page leaves it raw.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends BaseViewModel> viewModelClass(Class<?> page, Class<?> base) {
        // Only the class that directly extends base carries the type arguments, so the loop climbs
        // until it finds it: with Page extends Mid and Mid extends BaseActivity<B, FooViewModel>,
        // the match comes at Mid.
        for (Class<?> c = page; c != base; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == base) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[1];
                // A type variable, as in Mid<VM> extends BaseActivity<B, VM>, is not a Class and
                // ends in BaseViewModel.
                if (arg instanceof Class) {
                    return (Class<? extends BaseViewModel>) arg;
                }
            }
        }
        return BaseViewModel.class;
    }

    private void initTitleBar() {
        titleBinding = findTitleBar(binding.getRoot());
        if (titleBinding == null) {
            return;
        }
        // getTitleId wins over the extra; when neither gives a title, the layout's own text stays.
        String title = getTitleId() != 0 ? getString(getTitleId()) : getIntent().getStringExtra(Constants.viewTitle);
        if (title != null) {
            titleBinding.tvTitle.setText(title);
        }
        // The back arrow goes through finishActivity, so a page that overrides it changes what the
        // arrow does.
        titleBinding.ivBack.setOnClickListener(v -> finishActivity());
    }

    private static BaseLayoutAppTitlebarBinding findTitleBar(View view) {
        // getBinding finds a binding only on the root view of a bound layout; the search is
        // depth-first and returns the first title bar it meets.
        ViewDataBinding found = DataBindingUtil.getBinding(view);
        if (found instanceof BaseLayoutAppTitlebarBinding) {
            return (BaseLayoutAppTitlebarBinding) found;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                BaseLayoutAppTitlebarBinding child = findTitleBar(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    public void finishActivity() {
        finish();
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    /**
     * A spinning wheel over the page, with the title under it when there is one.
     */
    public void showLoadingDialog(String title) {
        // Nothing is shown for an activity that is finishing, since its window is going away.
        if (isFinishing()) {
            return;
        }
        // The content is built once; later calls only change the text and show it again.
        if (loadingDialog == null) {
            LinearLayout content = new LinearLayout(this);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER);
            int padding = getResources().getDimensionPixelSize(R.dimen.base_dip_20);
            content.setPadding(padding, padding, padding, padding);
            content.setBackgroundColor(ContextCompat.getColor(this, R.color.base_colorWhite));
            // Inflating with the parent but not attaching it gives the wheel LinearLayout
            // parameters; addView then attaches it.
            content.addView(BaseLayoutProgressWheelBinding.inflate(getLayoutInflater(), content, false).getRoot());
            loadingText = new TextView(this);
            loadingText.setTextColor(ContextCompat.getColor(this, R.color.base_colorText3));
            content.addView(loadingText);
            loadingDialog = new Dialog(this);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loadingDialog.setContentView(content);
            // Not cancelable, so back does not close it; only hideLoadingDialog or onDestroy does.
            loadingDialog.setCancelable(false);
        }
        loadingText.setText(title);
        // A null or empty title hides the text so that only the wheel shows.
        loadingText.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is destroyed so it does not outlive the
        // activity's window.
        hideLoadingDialog();
        if (viewModel != null) {
            // Pairs with registerRxBus in onCreate.
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
        super.onDestroy();
    }
}
