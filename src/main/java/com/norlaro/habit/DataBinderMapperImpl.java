/*
 * Resolves a tagged root view to its binding. The static blocks fill two maps keyed by the tag
 * string, and getDataBinder checks the view's tag against the requested layout id before calling
 * the matching constructor reference. getLayoutId does the reverse lookup, and BR_NAMES turns
 * variable ids back into names. All maps are filled once during class initialization and are only
 * read afterwards.
 */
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

    /**
     * Same shape as the public BindingImpl constructors (component, root view), so each ::new
     * reference fits.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }

    /**
     * Tag string to layout resource id, e.g. "layout/activity_setup_0" to R.layout.activity_setup.
     * Both maps are declared before every static block, and static initializers run in source
     * order, so the maps exist when put first runs.
     */
    private static final Map<String, Integer> LAYOUTS = new HashMap<>();
    /**
     * Holds the same keys as LAYOUTS, because only put writes to either map.
     */
    private static final Map<String, Factory> FACTORIES = new HashMap<>();

    /**
     * Builds the key the same way for both maps; a second put with the same name replaces both
     * entries.
     */
    private static void put(String name, int layoutId, Factory factory) {
        LAYOUTS.put("layout/" + name + "_0", layoutId);
        FACTORIES.put("layout/" + name + "_0", factory);
    }

    static {
        // Each name must match its layout file name, since the key is rebuilt from it and compared
        // with the view's tag; _0 marks the layout's root view.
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
        put("target_activity_main", R.layout.target_activity_main,
                cn.garnetro.module.target.databinding.TargetActivityMainBindingImpl::new);
        put("target_activity_bottom_main", R.layout.target_activity_bottom_main,
                cn.garnetro.module.target.databinding.TargetActivityBottomMainBindingImpl::new);
        put("target_activity_guide", R.layout.target_activity_guide,
                cn.garnetro.module.target.databinding.TargetActivityGuideBindingImpl::new);
        put("target_fragment_punch_clock", R.layout.target_fragment_punch_clock,
                cn.garnetro.module.target.databinding.TargetFragmentPunchClockBindingImpl::new);
        put("target_fragment_target_task", R.layout.target_fragment_target_task,
                cn.garnetro.module.target.databinding.TargetFragmentTargetTaskBindingImpl::new);
        put("target_fragment_target_list", R.layout.target_fragment_target_list,
                cn.garnetro.module.target.databinding.TargetFragmentTargetListBindingImpl::new);
        put("target_item_target_list", R.layout.target_item_target_list,
                cn.garnetro.module.target.databinding.TargetItemTargetListBindingImpl::new);
        put("target_item_punch_list", R.layout.target_item_punch_list,
                cn.garnetro.module.target.databinding.TargetItemPunchListBindingImpl::new);
        put("target_item_target_punch", R.layout.target_item_target_punch,
                cn.garnetro.module.target.databinding.TargetItemTargetPunchBindingImpl::new);
        put("target_item_target_classify", R.layout.target_item_target_classify,
                cn.garnetro.module.target.databinding.TargetItemTargetClassifyBindingImpl::new);
        put("target_item_classify_inner", R.layout.target_item_classify_inner,
                cn.garnetro.module.target.databinding.TargetItemClassifyInnerBindingImpl::new);
        put("target_guide_item_classify_inner", R.layout.target_guide_item_classify_inner,
                cn.garnetro.module.target.databinding.TargetGuideItemClassifyInnerBindingImpl::new);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The root view's tag is the lookup key.
        Object tag = view.getTag();
        if (tag == null) {
            // An untagged view cannot be resolved, so this fails at once instead of returning
            // null.
            throw new RuntimeException("view must have a tag");
        }
        // The tag stays an Object here; a tag that is not a matching String simply misses.
        Integer expected = LAYOUTS.get(tag);
        // The null test must come first, because the comparison after it unboxes expected.
        if (expected == null || expected != layoutId) {
            // A registered layout id with a wrong tag is an error: for example, asking for
            // target_item_create_setwhen on a view tagged "layout/activity_setup_0" throws.
            if (LAYOUTS.containsValue(layoutId)) {
                throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
            }
            // A layout id that was never registered here yields null rather than an error.
            return null;
        }
        // A tag that passed the check above always has a factory, since put fills both maps
        // together.
        return FACTORIES.get(tag).create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Always null: no layout here is built from several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0; "layout/target_item_create_setwhen_0" gives
        // R.layout.target_item_create_setwhen.
        Integer id = tag == null ? null : LAYOUTS.get(tag);
        return id == null ? 0 : id;
    }

    /**
     * Filled in its own static block, which runs after the first block of layouts and before the
     * last.
     */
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
        BR_NAMES.put(BR.text, "text");
        BR_NAMES.put(BR.situation, "situation");
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for unknown ids; 9 returns "situation".
        return BR_NAMES.get(id);
    }

    // the create/edit form, situations, classify, settings, detail and mood screens of the target module
    static {
        // Runs last among the static blocks; that order does not affect lookups, because nothing
        // reads the maps during class initialization.
        put("target_activity_add", R.layout.target_activity_add,
                cn.garnetro.module.target.databinding.TargetActivityAddBindingImpl::new);
        put("target_item_create_repetition", R.layout.target_item_create_repetition,
                cn.garnetro.module.target.databinding.TargetItemCreateRepetitionBindingImpl::new);
        put("target_item_create_month_repetition", R.layout.target_item_create_month_repetition,
                cn.garnetro.module.target.databinding.TargetItemCreateMonthRepetitionBindingImpl::new);
        put("target_item_create_settime", R.layout.target_item_create_settime,
                cn.garnetro.module.target.databinding.TargetItemCreateSettimeBindingImpl::new);
        // This entry lets getDataBinder build TargetItemCreateSetwhenBindingImpl for the chip's
        // root view.
        put("target_item_create_setwhen", R.layout.target_item_create_setwhen,
                cn.garnetro.module.target.databinding.TargetItemCreateSetwhenBindingImpl::new);
        put("target_activity_add_situation", R.layout.target_activity_add_situation,
                cn.garnetro.module.target.databinding.TargetActivityAddSituationBindingImpl::new);
        put("target_item_add_situation", R.layout.target_item_add_situation,
                cn.garnetro.module.target.databinding.TargetItemAddSituationBindingImpl::new);
        put("target_activity_classify", R.layout.target_activity_classify,
                cn.garnetro.module.target.databinding.TargetActivityClassifyBindingImpl::new);
        put("target_activity_set", R.layout.target_activity_set,
                cn.garnetro.module.target.databinding.TargetActivitySetBindingImpl::new);
        put("target_activity_target_detail", R.layout.target_activity_target_detail,
                cn.garnetro.module.target.databinding.TargetActivityTargetDetailBindingImpl::new);
        put("target_activity_mood_list", R.layout.target_activity_mood_list,
                cn.garnetro.module.target.databinding.TargetActivityMoodListBindingImpl::new);
        put("target_item_mood_header", R.layout.target_item_mood_header,
                cn.garnetro.module.target.databinding.TargetItemMoodHeaderBindingImpl::new);
        put("target_layout_item_mood_list", R.layout.target_layout_item_mood_list,
                cn.garnetro.module.target.databinding.TargetLayoutItemMoodListBindingImpl::new);
        put("target_layout_item_select_photo", R.layout.target_layout_item_select_photo,
                cn.garnetro.module.target.databinding.TargetLayoutItemSelectPhotoBindingImpl::new);
        put("target_layout_item_select_location", R.layout.target_layout_item_select_location,
                cn.garnetro.module.target.databinding.TargetLayoutItemSelectLocationBindingImpl::new);
        put("target_activity_show_material", R.layout.target_activity_show_material,
                cn.garnetro.module.target.databinding.TargetActivityShowMaterialBindingImpl::new);
        put("target_activity_mood_detail", R.layout.target_activity_mood_detail,
                cn.garnetro.module.target.databinding.TargetActivityMoodDetailBindingImpl::new);
        put("target_activity_select_location", R.layout.target_activity_select_location,
                cn.garnetro.module.target.databinding.TargetActivitySelectLocationBindingImpl::new);
        put("target_splash_test", R.layout.target_splash_test,
                cn.garnetro.module.target.databinding.TargetSplashTestBindingImpl::new);
    }
}
