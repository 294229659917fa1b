/*
 * Renders a SetUpViewModel onto the settings views. setViewModel and field change callbacks set
 * bits in dirtyFlags. executeBindings, which the library runs after requestRebind, takes and
 * clears those bits under the lock, reads the view model and touches only the views whose bits
 * were set. The four observable text fields are registered as local fields 0 to 3, so a change in
 * one of them rebinds only its own TextView. A new view model or a full invalidate rewires all six
 * click commands and all four texts, and the included title bar is invalidated and executed along
 * with this binding.
 */
package com.norlaro.habit.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import com.norlaro.habit.BR;
import com.norlaro.habit.viewmodel.SetUpViewModel;

/**
 * Binds the settings rows to the view model's commands and the user, cache and login texts to its
 * fields. Dirty bits: 0x1 userName, 0x2 userAccount, 0x4 cacheSize, 0x8 loginHint, 0x10 the view
 * model, 0x20 a full invalidate.
 */
public class ActivitySetupBindingImpl extends ActivitySetupBinding {

    /**
     * Slot 0, the root, includes the title bar layout, and the library places that layout's
     * binding in slot 10 of the eleven-slot array.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(11);
    /**
     * Null because no view is located by id; mapBindings places every bound view in the array by
     * its binding tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        sIncludes.setIncludes(0, new String[]{"base_layout_app_titlebar"}, new int[]{10}, new int[]{cn.garnetro.library.mvvmbase.R.layout.base_layout_app_titlebar});
    }

    // views
    @NonNull
    private final LinearLayout root;
    // dirty flags, all set until the first binding pass
    private long dirtyFlags = -1L;

    /**
     * Accepts only the viewModel variable and returns false for any other id; a value of another
     * type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((SetUpViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0 to 3 are userName, userAccount, cacheSize and loginHint.
        if (localFieldId < 4 && fieldId == BR._all) {
            // Only whole-object changes (BR._all), which ObservableField.set reports, mark a field
            // dirty. A change to local field 2 sets bit 0x4, for example, and returning true lets
            // the library schedule a pass.
            synchronized (this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a change arriving during
        // the pass sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SetUpViewModel viewModel = this.viewModel;
        // Slot indexes match the local field ids and dirty bit positions: 0 userName, 1
        // userAccount, 2 cacheSize, 3 loginHint.
        ObservableField<String>[] fields = new ObservableField[4];
        String[] texts = new String[4];
        BindingCommand[] commands = new BindingCommand[6];

        // 0x3f covers every bit, so all four getters are read whenever anything is dirty, even
        // when only one text changed.
        if ((dirtyFlags & 0x3fL) != 0) {
            // With a null view model every field and command stays null, and the steps below pass
            // those nulls on to the registrations and views.
            if (viewModel != null) {
                // read viewModel.userName, userAccount, cacheSize, loginHint
                fields[0] = viewModel.getUserName();
                fields[1] = viewModel.getUserAccount();
                fields[2] = viewModel.getCacheSize();
                fields[3] = viewModel.getLoginHint();
                // Commands are read only for a new view model or a full invalidate; a text change
                // leaves the click handlers untouched.
                if ((dirtyFlags & 0x30L) != 0) {
                    commands[0] = viewModel.getLoginClick();
                    commands[1] = viewModel.getOnSyncClick();
                    commands[2] = viewModel.getOnClearCacheClick();
                    commands[3] = viewModel.getRateClick();
                    commands[4] = viewModel.getOnUserFeedbackClick();
                    commands[5] = viewModel.getOnLoginTextClick();
                }
            }
            for (int i = 0; i < 4; i++) {
                // Bit i or either bit of 0x30 selects field i. For example, flags 0x4 update only
                // cacheSize, while 0x10 updates all four.
                if ((dirtyFlags & (0x30L | 1L << i)) != 0) {
                    // Re-registering moves the change listener to the field the view model holds
                    // now, so later sets on it reach onFieldChange with this index.
                    updateRegistration(i, fields[i]);
                    texts[i] = fields[i] != null ? fields[i].get() : null;
                }
            }
        }

        // region Render
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs under the same condition as the command reads above, so a null command here
            // comes only from a null view model.
            ViewAdapter.onClickCommand(this.llUser, commands[0], false);
            ViewAdapter.onClickCommand(this.llSync, commands[1], false);
            ViewAdapter.onClickCommand(this.llClearCache, commands[2], false);
            ViewAdapter.onClickCommand(this.llRate, commands[3], false);
            ViewAdapter.onClickCommand(this.llFeedback, commands[4], false);
            ViewAdapter.onClickCommand(this.tvLogin, commands[5], false);
        }
        // Ordered to match the field slots; tvLogin shows loginHint and also carries the sixth
        // click command.
        TextView[] views = {this.tvUserName, this.tvUserAccount, this.tvCacheSize, this.tvLogin};
        for (int i = 0; i < 4; i++) {
            if ((dirtyFlags & (0x30L | 1L << i)) != 0) {
                TextViewBindingAdapter.setText(views[i], texts[i]);
            }
        }
        // endregion Render
        // children execute
        executeBindingsOn(titlebar);
    }

    /**
     * The library's entry point: mapBindings walks root0 and collects the views and the included
     * binding into an eleven-slot array.
     */
    public ActivitySetupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root0) {
        this(bindingComponent, root0, ViewDataBinding.mapBindings(bindingComponent, root0, 11, sIncludes, sViewsWithIds));
    }

    private ActivitySetupBindingImpl(DataBindingComponent bindingComponent, View root0, Object[] bindings) {
        // Slots follow the layout's binding tags: 1 llUser, 2 tvUserName, 3 tvUserAccount, 4
        // llSync, 5 llClearCache, 6 tvCacheSize, 7 llRate, 8 llFeedback, 9 tvLogin, 10 the title
        // bar binding.
        super(bindingComponent, root0, 4
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (BaseLayoutAppTitlebarBinding) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Slots 1 to 9 are Views whose tags are cleared once mapped; slot 10 holds a binding
        // rather than a View, so the loop stops before it.
        for (int i = 1; i < 10; i++) {
            ((View) bindings[i]).setTag(null);
        }
        // Tags root0 with this binding so that a later lookup on the view finds it.
        setRootTag(root0);
        // Schedules the first full pass, so the views are filled even before a view model is set.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in the title bar counts as well, so this reports true until both bindings
        // are bound.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return titlebar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them: 0x20 alone makes the next pass read
            // and render everything.
            dirtyFlags = 0x20L;
        }
        titlebar.invalidateAll();
        requestRebind();
    }

    // region Getters/Setters
    @Override
    public void setViewModel(@Nullable SetUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 makes the next pass rewire every command and reread every text from the new
            // model.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    // endregion Getters/Setters

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Gives the title bar the same owner, so both bindings follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        titlebar.setLifecycleOwner(lifecycleOwner);
    }
}
