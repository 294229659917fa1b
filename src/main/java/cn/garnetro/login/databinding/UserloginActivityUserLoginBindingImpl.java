/*
 * Connects a UserLoginViewModel to the login screen's views through a bitmask of dirty flags.
 * setViewModel and changes to phoneField set bits, and requestRebind schedules executeBindings.
 * executeBindings takes and clears the mask under the lock, then rereads only what the set bits
 * cover. The phone text is refreshed for a phoneField change, a new model or a full refresh; the
 * text and click commands are refreshed only for a new model or a full refresh. mDirtyFlags is
 * shared by the setters, the observable callback and the binding pass, which is why every access
 * synchronizes on this.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter;
import cn.garnetro.login.BR;
import cn.garnetro.login.viewmodel.UserLoginViewModel;

public class UserloginActivityUserLoginBindingImpl extends UserloginActivityUserLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public UserloginActivityUserLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root for the 9 bound views and fills an array by binding index; the
        // private constructor below casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserloginActivityUserLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable slot, used for viewModel.phoneField. Array order differs
        // from field order: etPhone is slot 2, ivClose slot 1, tvSendCode slot 4.
        super(bindingComponent, root, 1
            , (EditText) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags used to locate the views, now that the views are held in fields.
        this.mboundView0.setTag(null);
        this.etPhone.setTag(null);
        this.ivClearPhone.setTag(null);
        this.ivClose.setTag(null);
        this.ivLoginQq.setTag(null);
        this.ivLoginWechat.setTag(null);
        this.ivLoginWeibo.setTag(null);
        this.tvPrivacy.setTag(null);
        this.tvSendCode.setTag(null);
        // Ties root to this binding so a later bind lookup on the same view can find it.
        setRootTag(root);
        // Starts with the full-refresh bit so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; it lies inside both 0x7 and 0x6, so every branch of
                // executeBindings runs.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings has taken the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; any other id returns false so the
        // caller knows it was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((UserLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is inside both the 0x6 command check and the 0x7 text check, since a new
            // model may carry a different phoneField.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the phoneField registered in executeBindings; no other slot is used
                // here.
                return onChangeViewModelPhoneField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneField(ObservableField<String> ViewModelPhoneField, int fieldId) {
        // ObservableField reports a value change with BR._all, so only that id dirties the phone
        // text; returning true tells the runtime to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the mask together means a change arriving during this pass sets
        // fresh bits for the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelSubmitCommand = null;
        BindingCommand viewModelClearPhoneCommand = null;
        BindingCommand viewModelSendCodeCommand = null;
        BindingCommand viewModelWeixinLoginCommand = null;
        BindingCommand viewModelQqLoginCommand = null;
        BindingCommand viewModelWeiboLoginCommand = null;
        BindingCommand viewModelPrivacyCommand = null;
        BindingCommand<String> viewModelPhoneTextCommand = null;
        ObservableField<String> viewModelPhoneField = null;
        String viewModelPhoneFieldGet = null;
        UserLoginViewModel viewModel = this.viewModel;

        // 0x7 covers a phoneField change, a new model or a full refresh. With only 0x1 set, the
        // command block is skipped and only setText runs.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {

                    // A null model leaves every command null, and the adapters receive them that
                    // way.
                    if (viewModel != null) {
                        // read viewModel.submitCommand ... viewModel.phoneTextCommand
                        viewModelSubmitCommand = viewModel.submitCommand;
                        viewModelClearPhoneCommand = viewModel.clearPhoneCommand;
                        viewModelSendCodeCommand = viewModel.sendCodeCommand;
                        viewModelWeixinLoginCommand = viewModel.weixinLoginCommand;
                        viewModelQqLoginCommand = viewModel.qqLoginCommand;
                        viewModelWeiboLoginCommand = viewModel.weiboLoginCommand;
                        viewModelPrivacyCommand = viewModel.privacyCommand;
                        viewModelPhoneTextCommand = viewModel.phoneTextCommand;
                    }
            }

                if (viewModel != null) {
                    // read viewModel.phoneField
                    viewModelPhoneField = viewModel.phoneField;
                }
                // Points slot 0 at the current phoneField and drops the listener on any previous
                // one; a null field only unregisters.
                updateRegistration(0, viewModelPhoneField);

                if (viewModelPhoneField != null) {
                    // read viewModel.phoneField.get()
                    viewModelPhoneFieldGet = viewModelPhoneField.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text is unchanged, so
            // echoing the user's own typing back does not reset the field.
            TextViewBindingAdapter.setText(this.etPhone, viewModelPhoneFieldGet);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Listeners and click commands are reattached only when the model changed or on a full
            // refresh.
            ViewAdapter.addTextChangedListener(this.etPhone, viewModelPhoneTextCommand);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClearPhone, viewModelClearPhoneCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivClose, viewModelSubmitCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivLoginQq, viewModelQqLoginCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivLoginWechat, viewModelWeixinLoginCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivLoginWeibo, viewModelWeiboLoginCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvPrivacy, viewModelPrivacyCommand, false);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvSendCode, viewModelSendCodeCommand, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneField
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
