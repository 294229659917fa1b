/*
 * Composes a check-in mood from text, photos and a place, then publishes it. The view model's
 * message events open the place picker or the photo picker. Picked photos come back through
 * onActivityResult, are compressed on an IO thread and added to the view model's list. Publishing
 * uploads each photo after entry 0 on its own IO task, and an RxBus listener collects each
 * uploaded entity until the count matches, then calls submitMood. The same listener removes a
 * photo when a 3403 message carries its index, such as the one ShowMaterialActivity posts from its
 * delete button.
 */
package cn.garnetro.module.target.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.file.filter.GifSizeFilter;
import cn.garnetro.library.mvvmbase.utils.ui.EdittextUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivityMoodDetailBinding;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.viewmodel.MoodDetailViewModel;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.orhanobut.logger.Logger;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.IOException;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

@Route(path = "/target/MoodDetail")
public class MoodDetailActivity extends BaseActivity<TargetActivityMoodDetailBinding, MoodDetailViewModel> {
    /**
     * Request code given to Matisse and matched in onActivityResult to tell picked photos apart
     * from the place result.
     */
    public static final int PICK_PHOTO_REQUEST = 11;

    /**
     * Uploaded entities in the order their 3404 messages arrive; their URLs become the
     * comma-joined list sent with the mood.
     */
    private ArrayList<BaseTargetEntity> selectedEntities = new ArrayList<>();
    private String clockId;
    private Subscription subscription;

    private void subscribeToRxBus() {
        // Listens on channel 0 of the default bus for the whole life of the activity; onDestroy
        // unsubscribes it.
        subscription = RxBus.getDefault().toObservable(0, RxBusBaseMessage.class).subscribe(rxBusBaseMessage -> {
            switch (rxBusBaseMessage.getCode()) {
                case 3404:
                    selectedEntities.add((BaseTargetEntity) rxBusBaseMessage.getObject());
                    Logger.e("size = " + selectedEntities.size());
                    // entry 0 of the image list is not uploaded, so publish once all the others are back
                    if (selectedEntities.size() == viewModel.selectedPhotos.size() - 1) {
                        submitMood();
                    }
                    break;
                case 3403:
                    // The message object is the list index to drop, as posted by
                    // ShowMaterialActivity's confirm handler.
                    viewModel.removePhoto((int) rxBusBaseMessage.getObject());
                    break;
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Passed to uploadMood unchanged; MoodListActivity supplies it under the "clockid" key.
        clockId = getIntent().getStringExtra("clockid");
        titleBinding.ivBack.setVisibility(View.GONE);
        titleBinding.tvLeft.setVisibility(View.VISIBLE);
        titleBinding.tvAddMore.setVisibility(View.VISIBLE);
        // The back arrow is swapped for a text "Cancel" on the left and a "Publish" action on the
        // right.
        titleBinding.tvLeft.setText("取消");
        titleBinding.tvAddMore.setText("发布");
        binding.etContent.setFilters(new InputFilter[]{EdittextUtils.createEmojiFilter()});
        viewModel.setupPhotoAdapter();
        viewModel.getMessageEvent().observe(this, o -> {
            RxBusBaseMessage baseMessage = (RxBusBaseMessage) o;
            switch (baseMessage.getCode()) {
                case 4:
                    finishActivity();
                    break;
                case 2:
                    viewModel.openLocationPicker(binding.locationView.getText().toString(), MoodDetailActivity.this);
                    break;
                case 1:
                    // Caps the picker so the list never grows past four entries; with entry 0 and
                    // one photo (size 2), two more may be chosen.
                    int remainingCount = 4 - viewModel.selectedPhotos.size();
                    // Camera and storage are both requested because the picker also offers capture
                    // and saves the shot through the app's file provider.
                    new RxPermissions(((Activity) context)).request(
                            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                        if (granted) {
                            Matisse.from((Activity) context)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .capture(true)
                                    .captureStrategy(new CaptureStrategy(true, context.getPackageName() + ".provider"))
                                    .maxSelectable(remainingCount)
                                    .addFilter(new GifSizeFilter(320, 320, 5242880))
                                    .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.base_grid_expected_size))
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .imageEngine(new GlideEngine())
                                    .originalEnable(true)
                                    .maxOriginalSize(remainingCount)
                                    .forResult(PICK_PHOTO_REQUEST);
                        } else {
                            ToastUtils.show("权限被拒绝，无法拍照");
                        }
                    });
                    break;
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        subscribeToRxBus();
        titleBinding.tvLeft.setOnClickListener(v -> finishActivity());
        // The loading dialog shown here is hidden again by submitMood when the mood turns out to
        // be empty.
        titleBinding.tvAddMore.setOnClickListener(v -> {
            showLoadingDialog();
            // Cleared so a repeated publish counts its 3404 messages from zero instead of adding
            // to an earlier round.
            selectedEntities.clear();
            // With only entry 0 in the list there is nothing to upload, so the mood is sent at
            // once.
            if (viewModel.selectedPhotos.size() <= 1) {
                submitMood();
            } else {
                // Starts at 1 to skip entry 0; with three entries, indices 1 and 2 are uploaded
                // and the listener submits after two entities arrive.
                for (int i = 1; i < viewModel.selectedPhotos.size(); i++) {
                    // Copied to a final local because the lambda runs later on an IO thread, after
                    // the loop variable has moved on.
                    final int finalIndex = i;
                    // Each photo file is read and encoded to a string off the main thread before
                    // uploadImage receives it.
                    Observable.just(null).observeOn(Schedulers.io()).subscribe(o -> {

                        viewModel.uploadImage(
                                FileUtils.encodeToString(FileUtils.readFile(
                                        viewModel.selectedPhotos.get(finalIndex))));
                    });
                }
            }
        });
    }

    private void submitMood() {
        // Joins the URLs with commas and strips the trailing one: URLs "a" and "b" give "a,b,",
        // then "a,b".
        String urls = "";
        for (BaseTargetEntity uploadedEntity : selectedEntities) {
            urls += uploadedEntity.getUrl() + ",";
        }
        if (!urls.isEmpty()) {
            urls = urls.substring(0, urls.length() - 1);
        }
        // Rejected only when both the text and the URL list are empty; either one alone is enough
        // to publish.
        if (binding.etContent.getText().toString().isEmpty() && urls.isEmpty()) {
            ToastUtils.show("打卡心情不能为空");
            hideLoadingDialog();
            return;
        }
        String content = binding.etContent.getText().toString();
        // "所在位置" (nothing chosen) and "不显示位置" (the place page's "no place") are sent as an
        // empty string.
        String location = !binding.locationView.getText().toString().equals("所在位置")
                && !binding.locationView.getText().toString().equals("不显示位置") ? binding.locationView.getText().toString() : "";
        viewModel.uploadMood(clockId,
                content,
                location,
                urls);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == PICK_PHOTO_REQUEST) {
                // Matisse returns a list of paths; Luban compresses them on an IO thread and
                // flatMap emits each compressed file, so addPhoto runs once per image on the main
                // thread.
                Observable.just(Matisse.obtainPathResult(data)).flatMap(file -> {
                    try {
                        return Observable.from(Luban.with(context).load(file).get());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                }).filter(compressFile -> compressFile != null).map(compressFile -> compressFile.getAbsolutePath()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(imagePath -> {

                    if (imagePath == null) {

                        ToastUtils.show("图片解析出错，请重试!");
                    } else {

                        viewModel.addPhoto(imagePath);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Logger.e("photo cut e : " + e.getMessage());
                        ToastUtils.show("图片解析出错，请重试!");
                    }
                });


            } else if (requestCode == 111) {
                // Request 111 returns the chosen place under the "location" extra, which
                // SelectLocationActivity fills when its "Done" is tapped.
                binding.locationView.setText(data.getStringExtra("location"));
            }
            // The superclass sees the result only when it is RESULT_OK with data; other results
            // return without reaching it.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if initListener never ran; unsubscribing stops bus messages from reaching a
        // destroyed activity.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.target_activity_mood_detail;
    }
}
