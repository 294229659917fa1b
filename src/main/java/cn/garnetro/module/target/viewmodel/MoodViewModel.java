/*
 * Drives the mood list screen. It loads a target's moods into TargetMoodAdapter, shows a header
 * with an add button and a time axis, and runs an edit mode for selecting and deleting entries.
 * The adapter's select flag is the only record of edit mode; entering removes the header, and
 * leaving puts it back and clears the selection. initHeader must run before loadMoods or either
 * edit-mode method, because headerView and timeAxisView are set only there. The view hears code 1
 * on entering edit mode, 2 on leaving it or after a delete, and 3 when a new mood should be
 * opened.
 */
package cn.garnetro.module.target.viewmodel;

import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.pojo.MoodEntity;
import cn.garnetro.module.target.view.adapter.TargetMoodAdapter;
import cn.garnetro.module.target.view.widget.TimeAxisView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class MoodViewModel extends BaseViewModel<TargetModel> {
    public TimeAxisView timeAxisView;
    /**
     * Holds the last loaded list; loadMoods clears and refills it before passing it to the
     * adapter.
     */
    private ArrayList<MoodEntity> moods = new ArrayList<>();
    public View headerView;
    public TargetMoodAdapter moodAdapter = new TargetMoodAdapter();
    public BindingCommand editModeCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // The flag is flipped first, then the header is swapped and the view is told which
            // state it is now in.
            if (moodAdapter.isSelectMode()) {
                moodAdapter.setSelectMode(false);
                exitEditMode();
                getMessageEvent().postValue(new RxBusBaseMessage(2, "打开编辑模式"));
            } else {
                // enter edit mode
                moodAdapter.setSelectMode(true);
                enterEditMode();
                getMessageEvent().postValue(new RxBusBaseMessage(1, "打开编辑模式"));
            }
        }
    });
    public BindingCommand backCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // back
            finishPage();
        }
    });
    public BindingCommand selectAllCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // select all
            moodAdapter.replaceMoods(moodAdapter.getData());
            moodAdapter.notifyDataSetChanged();
        }
    });
    public BindingCommand deleteCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // delete
            if (moodAdapter.getSelectedMoods().size() > 0) {
                // Ids are joined with commas and the trailing comma is cut off: ids 5 and 9 give
                // "5,9," and then "5,9". The size check above keeps the string non-empty, so the
                // substring end never drops below zero.
                String ids = "";
                for (MoodEntity mood : moodAdapter.getSelectedMoods()) {
                    ids += mood.getId() + ",";
                }
                ids = ids.substring(0, ids.length() - 1);
                model.deleteClockMood(ids).subscribe(new Subscriber<BaseEntity>() {
                    @Override
                    public void onCompleted() {

                    }

                    // An error is shown, and select mode stays on for another try.
                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtils.show("网络未连接,请检查网络!");
                    }

                    @Override
                    public void onNext(BaseEntity baseMood) {
                        if (baseMood.getResult().equals("suc")) {
                            // The count is read before exitEditMode clears the selection, so bus
                            // code 3402 carries how many rows were deleted.
                            int size = moodAdapter.getSelectedMoods().size();
                            moodAdapter.getData().removeAll(moodAdapter.getSelectedMoods());
                            moodAdapter.setSelectMode(false);
                            exitEditMode();
                            // delete successfully update
                            getMessageEvent().postValue(new RxBusBaseMessage(2, "已经删除"));
                            RxBus.getDefault().post(0, new RxBusBaseMessage(3402, size));
                        } else {
                            ToastUtils.show(baseMood.getMsg());
                        }
                    }
                });
            } else {
                ToastUtils.show("请选择您要删除的");
            }
        }
    });

    public MoodViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    public void exitEditMode() {
        // If deletes left no rows, the time axis goes back to the same state initHeader and an
        // empty load give it.
        moodAdapter.addHeaderView(headerView);
        if (moodAdapter.getData().size() <= 0) {
            timeAxisView.update(true, true, false, "今");
        }
        moodAdapter.replaceMoods(new ArrayList<>());
        moodAdapter.notifyDataSetChanged();
    }

    public void enterEditMode() {
        moodAdapter.removeHeaderView(headerView);
        moodAdapter.notifyDataSetChanged();
    }

    public void initHeader() {
        headerView = View.inflate(getApplication(), R.layout.target_item_mood_header, null);
        Button btnAddMood = headerView.findViewById(R.id.btn_add_mood);
        timeAxisView = headerView.findViewById(R.id.tv_time_axis);
        timeAxisView.update(true, true, false, "今");
        // The add button asks the view, with code 3, to open the detail page for a new mood.
        btnAddMood.setOnClickListener(view -> {
            // new mood
            getMessageEvent().postValue(new RxBusBaseMessage(3, "跳转详细"));
        });
        moodAdapter.addHeaderView(headerView);
    }

    public void loadMoods(String target) {
        model.getMoodList(target).subscribe(new Subscriber<List<MoodEntity>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                ToastUtils.show("网络未连接,请检查网络!");
            }

            @Override
            public void onNext(List<MoodEntity> baseMoods) {
                // Clearing before refilling makes each load replace the rows instead of appending
                // to them.
                moods.clear();
                moods.addAll(baseMoods);
                if (moodAdapter.getData() != null) {
                    moodAdapter.getData().clear();
                }
                moodAdapter.replaceData(moods);
                // The second flag of update is true only for an empty list, matching initHeader
                // and exitEditMode.
                if (moodAdapter.getData().size() > 0) {
                    timeAxisView.update(true, false, false, "今");
                } else {
                    timeAxisView.update(true, true, false, "今");
                }
                moodAdapter.notifyDataSetChanged();
            }
        });
    }
}
