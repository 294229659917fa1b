/*
 * Keeps the code-login layout in step with UserYzmLoginViewModel through a bit set of dirty flags:
 * bit 0 sendTip, bit 1 code, bit 2 countDownText, bit 3 the viewModel itself, and bit 4 the
 * one-time setup. Setters and field listeners OR bits into mDirtyFlags under the object lock, then
 * request a rebind. executeBindings later takes and clears the flags in one locked step and
 * touches only the views whose bits are set. The three observable fields are watched through
 * registration slots 0 to 2, which onFieldChange maps back to their bits.
 */
package cn.garnetro.login.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.binding.viewadapter.edittext.ViewAdapter;
import cn.garnetro.login.BR;
import cn.garnetro.login.view.adapter.YzmNumberAdapter;
import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

public class UserloginActivityUserYzmLoginBindingImpl extends UserloginActivityUserYzmLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public UserloginActivityUserYzmLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree under root and fills 6 slots. Index 0 is the root
        // LinearLayout and 1 to 5 are the tagged views, which the private constructor casts by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private UserloginActivityUserYzmLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots. sendTip, code and countDownText each take one
        // through updateRegistration.
        super(bindingComponent, root, 3
            , (EditText) bindings[4]
            , (ImageView) bindings[1]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The lookup tags on the bound views are cleared once the views are held in fields, and
        // setRootTag ties root to this binding.
        this.mboundView0.setTag(null);
        this.etCode.setTag(null);
        this.ivBack.setTag(null);
        this.rvCode.setTag(null);
        this.tvResend.setTag(null);
        this.tvSendTip.setTag(null);
        setRootTag(root);
        // Starting with the setup bit makes the first executeBindings apply every value, including
        // the grid layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is assigned. Every mask tested in executeBindings (0x1f, 0x18, 0x19,
                // 0x1a, 0x1c, 0x10) contains it, so this one bit alone makes every block run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock the writers use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel is the only variable of this layout. Any other id returns false, the value is
        // ignored, and the caller learns the variable was not taken.
        if (BR.viewModel == variableId) {
            setViewModel((UserYzmLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable UserYzmLoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 3 forces the commands, the adapter and all three observable fields to be read
            // again from the new model, because every mask in executeBindings except 0x10 includes
            // 0x8.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls in executeBindings: 0 is sendTip, 1 is
        // code and 2 is countDownText. Each change marks only that field's bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelField((ObservableField<String>) object, fieldId, 0x1L);
            case 1 :
                return onChangeViewModelField((ObservableField<String>) object, fieldId, 0x2L);
            case 2 :
                return onChangeViewModelField((ObservableField<String>) object, fieldId, 0x4L);
        }
        return false;
    }
    private boolean onChangeViewModelField(ObservableField<String> field, int fieldId, long flag) {
        // Only a whole-value change is taken; this is BR._all, the id that ObservableField.set
        // reports. Any other id returns false and leaves the flags as they were.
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
            // Copying and zeroing under one lock means a flag set while the views are being
            // updated is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BindingCommand viewModelBackCommand = null;
        BindingCommand viewModelResendCommand = null;
        BindingCommand<String> viewModelCodeTextCommand = null;
        YzmNumberAdapter viewModelAdapter = null;
        ObservableField<String> viewModelSendTip = null;
        ObservableField<String> viewModelCode = null;
        ObservableField<String> viewModelCountDownText = null;
        String viewModelSendTipGet = null;
        String viewModelCodeGet = null;
        String viewModelCountDownTextGet = null;
        // The model is read once into a local, so the whole pass uses a single model even if
        // setViewModel runs meanwhile.
        UserYzmLoginViewModel viewModel = this.viewModel;

        // Example: a change to code alone gives dirtyFlags 0x2. 0x2 & 0x1a is nonzero, so only
        // code is read and only etCode's text is written. The 0x18, 0x19, 0x1c and 0x10 blocks are
        // skipped.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        viewModelBackCommand = viewModel.backCommand;
                        viewModelResendCommand = viewModel.resendCommand;
                        viewModelCodeTextCommand = viewModel.codeTextCommand;
                        viewModelAdapter = viewModel.adapter;
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendTip
                        viewModelSendTip = viewModel.sendTip;
                    }
                    // This is called even when the field is null, so a slot still watching an old
                    // model's field is released when the model changes or is cleared.
                    updateRegistration(0, viewModelSendTip);

                    if (viewModelSendTip != null) {
                        viewModelSendTipGet = viewModelSendTip.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.code;
                    }
                    updateRegistration(1, viewModelCode);

                    if (viewModelCode != null) {
                        viewModelCodeGet = viewModelCode.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.countDownText
                        viewModelCountDownText = viewModel.countDownText;
                    }
                    updateRegistration(2, viewModelCountDownText);

                    if (viewModelCountDownText != null) {
                        viewModelCountDownTextGet = viewModelCountDownText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The four-column grid does not depend on the model, so it is set only on the setup
            // pass.
            BindingRecyclerViewAdapters.setLayoutManager(this.rvCode, LayoutManagers.grid(4));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The commands and the adapter are plain fields, not observables. They are read again
            // only on setup or when the model is replaced.
            ViewAdapter.addTextChangedListener(this.etCode, viewModelCodeTextCommand);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.ivBack, viewModelBackCommand, false);
            this.rvCode.setAdapter(viewModelAdapter);
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.tvResend, viewModelResendCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged.
            // This keeps a code value that came from etCode's own listener from being written back
            // over the typing.
            TextViewBindingAdapter.setText(this.etCode, viewModelCodeGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            TextViewBindingAdapter.setText(this.tvResend, viewModelCountDownTextGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.tvSendTip, viewModelSendTipGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.sendTip
        flag 1 (0x2L): viewModel.code
        flag 2 (0x4L): viewModel.countDownText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
