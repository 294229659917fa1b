/*
 * Lists situations passed in by the caller and lets the user add custom ones. getLayoutId injects
 * the routed list, and initData hands that list, minus its last entry, to the view model's
 * adapter. The title-bar button opens a name dialog, whose confirm button calls createSituation.
 * The view model answers through situationEvent, and the observer fills in the entity and adds it.
 * Back, from either the title bar or the system key, goes through handleBack. handleBack either
 * asks the view model to save, or posts the adapter data on RxBus and finishes.
 */
package cn.garnetro.module.target.view.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ui.EdittextUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.library.mvvmbase.widget.dialog.LikeIosDialog;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivityAddSituationBinding;
import cn.garnetro.module.target.model.pojo.TargetSituationEntity;
import cn.garnetro.module.target.viewmodel.TargetAddSituationViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.ArrayList;

@Route(path = "/target/PagerAddSituation")
public class TargetAddSituationActivity extends BaseActivity<TargetActivityAddSituationBinding, TargetAddSituationViewModel> {

    private LikeIosDialog situationDialog;
    private AppCompatEditText situationEditText;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Injection runs here, so situationEntities is filled from the Intent before the layout id
        // is returned.
        RouterManager.getInstance().inject(this);
        return R.layout.target_activity_add_situation;
    }

    /**
     * Assigned from the Intent extra named by SITUATION_ENTITY_LIST.
     */
    @Autowired(required = false, name = SITUATION_ENTITY_LIST)
    ArrayList<TargetSituationEntity> situationEntities;
    public static final String SITUATION_ENTITY_LIST = "situation_entity_list";


    @Override
    public void initData() {
        setupViews();
        // Drops the final element before display, so a passed list of 4 shows 3 rows. The list
        // must hold at least one element, because remove(-1) on an empty list throws
        // IndexOutOfBoundsException.
        situationEntities.remove(situationEntities.size() - 1);
        viewModel.initAdapter(situationEntities , binding.recyclerView);
    }

    @Override
    public void initViewObservable() {
        // Fires after the dialog confirms a name. The entity takes the trimmed text that was sent,
        // with a count of zero, and hasChanged records that this page added something.
        viewModel.situationEvent.observe(this, situationEntity -> {
            situationEntity.setName(situationEditText.getText().toString().trim());
            situationEntity.setCount(0);
            viewModel.addSituation(situationEntity);
            hasChanged = true;
        });
    }

    /**
     * Set only by the situationEvent observer. handleBack combines it with the view model's own
     * hasChanged flag.
     */
    private boolean hasChanged = false ;
    private void setupViews() {
        binding.titleBar.tvFinish.setImageResource(R.drawable.target_tjxgqj_tj);
        binding.titleBar.tvFinish.setVisibility(View.VISIBLE);
        binding.titleBar.tvFinish.setOnClickListener(v -> {
            showCustomSituationDialog();
        });
        binding.titleBar.ivBack.setOnClickListener(v -> handleBack());
    }

    /**
     * The dialog and its edit text are built on the first call only and reused on later calls.
     */
    private void showCustomSituationDialog(){
        if (situationDialog == null){
            @SuppressLint("InflateParams")
            View view = View.inflate( context, R.layout.target_dialog_add_situation, null);
            situationEditText = view.findViewById(R.id.et_situation);
            // Rejects emoji input and caps the name at 5 characters.
            situationEditText.setFilters(new InputFilter[]{EdittextUtils.createEmojiFilter(),new InputFilter.LengthFilter(5)});
            situationDialog = new LikeIosDialog.Builder(context)
                    .setTitle("自定义情境")
                    .setView(view)
                    .setCancelable(true)
                    .setPositiveButton("确定", (dia, bt) -> {
                        // A blank or whitespace-only name shows the field's hint as a toast. It
                        // then returns before dismiss, so nothing is created.
                        if (situationEditText.getText().toString().trim().isEmpty()){
                            ToastUtils.show(situationEditText.getHint().toString());
                            return;
                        }else {
                            viewModel.createSituation(situationEditText.getText().toString().trim());
                        }
                        dia.dismiss();
                    })
                    .setNegativeButton("取消", (dia, bt) -> dia.dismiss())
                    .create();
        }
        // Clears the text left over from the previous use before each show.
        situationEditText.setText("");
        situationDialog.show();
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * The view model's flag decides the outcome: when it is true, saveSituations is called and
     * this method does not finish the activity itself. Otherwise the page finishes. When this page
     * added a situation, it first posts event 30014 carrying the adapter's current data.
     */
    private void handleBack(){
        if (hasChanged) {
            if (viewModel.hasChanged){
                viewModel.saveSituations();
            }else {
                // notify listeners of the updated situation list before closing
                RxBus.getDefault().post(30014, new RxBusBaseMessage(0,viewModel.adapter.getData()));
                finishActivity();
            }
        }else {
            if (viewModel.hasChanged){
                viewModel.saveSituations();
            }else {
                finishActivity();
            }

        }
    }
}
