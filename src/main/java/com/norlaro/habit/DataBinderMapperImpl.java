package com.norlaro.habit;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Hand-written stand-in for the mapper the data binding compiler generates: it maps each bound
 * layout (root tag "layout/&lt;name&gt;_0") to its BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }

    private static final Map<String, Integer> LAYOUTS = new HashMap<>();
    private static final Map<String, Factory> FACTORIES = new HashMap<>();

    private static void put(String name, int layoutId, Factory factory) {
        LAYOUTS.put("layout/" + name + "_0", layoutId);
        FACTORIES.put("layout/" + name + "_0", factory);
    }

    static {
        put("activity_setup", R.layout.activity_setup,
                com.norlaro.habit.databinding.ActivitySetupBindingImpl::new);
        put("activity_web_link", R.layout.activity_web_link,
                com.norlaro.habit.databinding.ActivityWebLinkBindingImpl::new);
        put("base_dialog_login", R.layout.base_dialog_login,
                cn.garnetro.library.mvvmbase.databinding.BaseDialogLoginBindingImpl::new);
        put("base_dialog_new_file", R.layout.base_dialog_new_file,
                cn.garnetro.library.mvvmbase.databinding.BaseDialogNewFileBindingImpl::new);
        put("base_layout_app_titlebar", R.layout.base_layout_app_titlebar,
                cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBindingImpl::new);
        put("base_layout_progress_wheel", R.layout.base_layout_progress_wheel,
                cn.garnetro.library.mvvmbase.databinding.BaseLayoutProgressWheelBindingImpl::new);
        put("userlogin_activity_user_login", R.layout.userlogin_activity_user_login,
                cn.garnetro.login.databinding.UserloginActivityUserLoginBindingImpl::new);
        put("userlogin_activity_user_supple", R.layout.userlogin_activity_user_supple,
                cn.garnetro.login.databinding.UserloginActivityUserSuppleBindingImpl::new);
        put("userlogin_activity_user_yzm_login", R.layout.userlogin_activity_user_yzm_login,
                cn.garnetro.login.databinding.UserloginActivityUserYzmLoginBindingImpl::new);
        put("userlogin_layout_yzm_number_item", R.layout.userlogin_layout_yzm_number_item,
                cn.garnetro.login.databinding.UserloginLayoutYzmNumberItemBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        Integer expected = LAYOUTS.get(tag);
        if (expected == null || expected != layoutId) {
            if (LAYOUTS.containsValue(layoutId)) {
                throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
            }
            return null;
        }
        return FACTORIES.get(tag).create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    private static final SparseArray<String> BR_NAMES = new SparseArray<>();
    static {
        BR_NAMES.put(BR._all, "_all");
        BR_NAMES.put(BR.viewModel, "viewModel");
        BR_NAMES.put(BR.entity, "entity");
        BR_NAMES.put(BR.item, "item");
        BR_NAMES.put(BR.moodEntity, "moodEntity");
        BR_NAMES.put(BR.punchEntity, "punchEntity");
        BR_NAMES.put(BR.punchListEntity, "punchListEntity");
        BR_NAMES.put(BR.number, "number");
    }

    @Override
    public String convertBrIdToString(int id) {
        return BR_NAMES.get(id);
    }
}
