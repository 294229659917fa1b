/*
 * Binds the guide screen's views to a TargetGuideViewModel and hands binding work on to an
 * included title bar. Changes come in through setViewModel, or through onFieldChange when one of
 * the two observed ObservableFields fires. Each change sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings later copies and clears the bits under the lock, re-reads only the
 * view-model values whose bits are set, and pushes them into the views. It then runs the title
 * bar's own bindings.
 */
package cn.garnetro.module.target.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.viewmodel.TargetGuideViewModel;

public class TargetActivityGuideBindingImpl extends TargetActivityGuideBinding {

    /**
     * Slot 0, the root, holds one include of base_layout_app_titlebar, and its binding lands in
     * slot 4. The 5 is the total slot count and must match the count passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"base_layout_app_titlebar"}, new int[]{4}, new int[]{cn.garnetro.library.mvvmbase.R.layout.base_layout_app_titlebar});
        // Null because every bound view is reached through binding tags, and none is looked up by
        // id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.support.v7.widget.AppCompatTextView titleView;

    public TargetActivityGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 5-slot array: 0 root LinearLayout,
        // 1 guide text, 2 RecyclerView, 3 title text view, 4 title bar binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TargetActivityGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: 0 the title bar, 1 the title field and 2 the
        // subtitle field. These are the ids used by onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (android.support.v7.widget.RecyclerView) bindings[2]
            , (BaseLayoutAppTitlebarBinding) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // them.
        this.rootLayout.setTag(null);
        this.titleView = (android.support.v7.widget.AppCompatTextView) bindings[3];
        this.titleView.setTag(null);
        this.recyclerView.setTag(null);
        this.guideText.setTag(null);
        setRootTag(root);
        // Replaces the all-ones field initializer with 0x10 and schedules the first pass, so the
        // views are filled before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 falls inside every mask in executeBindings (0x1a, 0x1c, 0x18 and 0x10), so
                // the next pass re-runs every binding.
                mDirtyFlags = 0x10L;
        }
        includedTitlebar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending when this binding has any dirty bit or the included title bar has work of
            // its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedTitlebar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title bar observes lifecycle-aware data under the same owner.
        includedTitlebar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeTitlebar((BaseLayoutAppTitlebarBinding) object, fieldId);
            case 1 :
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeSubtitleField((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitlebar(BaseLayoutAppTitlebarBinding Titlebar, int fieldId) {
        // Only BR._all marks the title bar dirty, and other property ids return false. No mask in
        // executeBindings tests 0x1; the title bar is refreshed by executeBindingsOn at the end of
        // each pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitleField(ObservableField<String> titleField, int fieldId) {
        // A whole-object change to the observed field sets 0x2, so the next pass re-reads its
        // text.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleField(ObservableField<String> subtitleField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel returns false, so the caller learns the variable is not
        // part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((TargetGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TargetGuideViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 re-runs every binding that reads the view model (masks 0x1a, 0x1c and 0x18) but
            // not the layout manager, which only 0x10 triggers.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding first, then schedules executeBindings instead of
        // running it at once.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets a
        // fresh bit and is handled by the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field viewModel
        TargetGuideViewModel viewModel = this.viewModel;
        // field viewModel.classifyAdapter
        cn.garnetro.module.target.view.adapter.TargetClassifyAdapter viewModelClassifyAdapter = null;
        // field viewModel.title.get()
        java.lang.String viewModelTitleGet = null;
        // field viewModel.clickCommand
        cn.garnetro.library.mvvmbase.binding.command.BindingCommand viewModelClickCommand = null;
        // field viewModel.subtitle.get()
        java.lang.String viewModelSubtitleGet = null;
        // field viewModel.title
        android.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        // field viewModel.subtitle
        android.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;

        // Example: only the title field changed, so the flags are 0x2. 0x2 & 0x1a is nonzero, so
        // the text is refreshed; 0x2 & 0x18 is zero, so the adapter is left alone.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.confirmText
                    viewModelTitle = viewModel.confirmText;
                }
                // Re-registers slot 1 on the field the current view model holds. With a null view
                // model the value is null and the old field is no longer observed.
                updateRegistration(1, viewModelTitle);


                // A null view model or field leaves the text null, which clears the view.
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectedCount
                    viewModelSubtitle = viewModel.selectedCount;
                }
                // Slot 2 follows the same rule for the subtitle field.
                updateRegistration(2, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
        }
        // The adapter and command are plain fields, not observables, so they are re-read only when
        // the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x18L) != 0) {



                if (viewModel != null) {
                    // read viewModel.classifyAdapter
                    viewModelClassifyAdapter = viewModel.classifyAdapter;
                    // read viewModel.submitCommand
                    viewModelClickCommand = viewModel.submitCommand;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The click command is attached to the title text view. With a null view model, both
            // the command and the adapter are set to null.
            cn.garnetro.library.mvvmbase.binding.viewadapter.view.ViewAdapter.onClickCommand(this.titleView, viewModelClickCommand, false);
            this.recyclerView.setAdapter(viewModelClassifyAdapter);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Applies the linear layout manager only at construction and after invalidateAll,
            // never on a view-model change.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setLayoutManager(this.recyclerView, me.tatarka.bindingcollectionadapter2.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.guideText, viewModelSubtitleGet);
        }
        // Runs the title bar's pending bindings on every pass, whatever bits were set here.
        android.databinding.ViewDataBinding.executeBindingsOn(includedTitlebar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titlebar
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
