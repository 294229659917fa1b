/*
 * Keeps the supplement form in sync with UserSupplementViewModel using a five-bit dirty mask.
 * There is one bit per observable field, one for the model and one for a full refresh. userName,
 * phone and code each have their own observable slot and bit, so a change to one rewrites only its
 * view. A new model rebinds everything and reattaches the text and click commands. The included
 * title bar is a child binding: invalidation, pending checks, the lifecycle owner and execution
 * are all forwarded to it.
 */
package cn.garnetro.login.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.login.BR;
import cn.garnetro.login.viewmodel.UserSupplementViewModel;

public class UserloginActivityUserSuppleBindingImpl extends UserloginActivityUserSuppleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 is the number of binding slots; the title bar include takes slot 6, so mapBindings
        // returns a binding object there instead of a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 0 is the parent view that holds the include, and 6 is the slot where the title bar
        // binding lands.
        sIncludes.setIncludes(0, new String[] {"base_layout_app_titlebar"}, new int[] {6}, new int[] {cn.garnetro.library.mvvmbase.R.layout.base_layout_app_titlebar});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public UserloginActivityUserSuppleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once, filling 7 slots with the bound views and the title bar binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UserloginActivityUserSuppleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: userName (0), phone (1) and code (2), matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[5]
            , (EditText) bindings[3]
            , (EditText) bindings[2]
            , (BaseLayoutAppTitlebarBinding) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.btnSubmit.setTag(null);
        this.etCode.setTag(null);
        this.etPhone.setTag(null);
        this.tvSendCode.setTag(null);
        this.tvUserName.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills all views and binds all commands.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask tested in executeBindings (0x18, 0x19, 0x1a, 0x1c),
                // so all branches run.
                mDirtyFlags = 0x10L;
        }
        // The nested title bar is reset as well, so it also rebinds from scratch.
        titlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, because executeBindings drives it.
        if (titlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the title bar observes with the same owner as this binding.
        titlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((UserSupplementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserSupplementViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies inside all four masks (0x18, 0x19, 0x1a, 0x1c), so a new model
            // refreshes every text and command.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot selects the bit, 0 to 0x1 for userName, 1 to 0x2 for phone and 2 to 0x4
                // for code, so one helper serves all three fields.
                return onChangeViewModelField((ObservableField<String>) object, fieldId, 0x1L);
            case 1 :
                return onChangeViewModelField((ObservableField<String>) object, fieldId, 0x2L);
            case 2 :
                return onChangeViewModelField((ObservableField<String>) object, fieldId, 0x4L);
        }
        return false;
    }
    private boolean onChangeViewModelField(ObservableField<String> field, int fieldId, long flag) {
        // Only a whole-value change (BR._all), which ObservableField.set sends, dirties the view.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= flag;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand<String> viewModelPhoneTextCommand = null;
        BindingCommand<String> viewModelCodeTextCommand = null;
        BindingCommand viewModelSendCodeCommand = null;
        BindingCommand viewModelSubmitCommand = null;
        ObservableField<String> viewModelUserName = null;
        ObservableField<String> viewModelPhone = null;
        ObservableField<String> viewModelCode = null;
        String viewModelUserNameGet = null;
        String viewModelPhoneGet = null;
        String viewModelCodeGet = null;
        UserSupplementViewModel viewModel = this.viewModel;

        // 0x1f matches any of the five bits.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        viewModelPhoneTextCommand = viewModel.phoneTextCommand;
                        viewModelCodeTextCommand = viewModel.codeTextCommand;
                        viewModelSendCodeCommand = viewModel.sendCodeCommand;
                        viewModelSubmitCommand = viewModel.submitCommand;
                    }
            }
            // 0x19 is userName, a new model or a full refresh. A change to code alone sets only
            // 0x4, so this block and the phone block are skipped and only etCode is rewritten.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.userName
                        viewModelUserName = viewModel.userName;
                    }
                    // Points slot 0 at the current userName field, or removes the listener when it
                    // is null.
                    updateRegistration(0, viewModelUserName);

                    if (viewModelUserName != null) {
                        viewModelUserNameGet = viewModelUserName.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.phone;
                    }
                    updateRegistration(1, viewModelPhone);

                    if (viewModelPhone != null) {
                        viewModelPhoneGet = viewModelPhone.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.code;
                    }
                    updateRegistration(2, viewModelCode);

                    if (viewModelCode != null) {
                        viewModelCodeGet = viewModelCode.get();
                    }
            }
        }
        // Commands and text listeners are reattached only for a new model or a full refresh, not
        // for plain text changes.
        if ((dirtyFlags & 0x18L) != 0) {

            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.btnSubmit, viewModelSubmitCommand, false);
            ViewAdapter.addTextChangedListener(this.etCode, viewModelCodeTextCommand);
            ViewAdapter.addTextChangedListener(this.etPhone, viewModelPhoneTextCommand);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSendCode, viewModelSendCodeCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvUserName, viewModelUserNameGet);
        }
        // Runs the title bar's pending bindings in the same pass, after this layout's own views.
        ViewDataBinding.executeBindingsOn(titlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.userName
        flag 1 (0x2L): viewModel.phone
        flag 2 (0x4L): viewModel.code
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
