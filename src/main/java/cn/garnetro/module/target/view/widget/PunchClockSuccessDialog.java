/*
 * Dialog shown after a punch that lets the user toggle today's punch, attach up to three images
 * and a text note, and save them as a mood record. The constructor inflates the layout, subscribes
 * to two RxBus channels and calls bindViews, which reads punchStatus and entity to fill the header
 * and wire every button; togglePunch, refresh and resetPunchStatus rebind after a change. Picked
 * image paths arrive on bus code 30012 and are compressed, encoded and uploaded, and the returned
 * URLs are collected in imageUrls, which the save button sends with the text. unsubscribeRx
 * removes both bus subscriptions when the dialog is no longer needed.
 */
package cn.garnetro.module.target.view.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.bus.rx.RxSubscriptions;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.NetWorkSubscriber;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.RxPermissionUtils;
import cn.garnetro.library.mvvmbase.utils.RxUtils;
import cn.garnetro.library.mvvmbase.utils.TimeUtils;
import cn.garnetro.library.mvvmbase.utils.file.FileUtils;
import cn.garnetro.library.mvvmbase.utils.file.filter.GifSizeFilter;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.dao.TargetNotShowDialogDB;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.model.pojo.TargetPunchEntity;
import cn.garnetro.module.target.view.adapter.TargetDialogInsertImageAdapter;
import cn.garnetro.module.target.view.utils.HighLightUtils;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.IOException;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class PunchClockSuccessDialog extends MaterialDialog {

    private Context context;
    private TargetModel model;
    private TargetPunchEntity entity;
    private TargetDialogInsertImageAdapter imageAdapter;
    private String punchStatus;//打卡状态 0: 已打卡 , 1: 未打卡
    private AppCompatEditText contentEditText;
    private Subscription imageSubscription;
    private View rootView;
    private Subscription marginSubscription;
    /**
     * Stays null until setDetailEntity is called, and until then the 打卡动态 button does nothing.
     */
    private TargetDetailEntity detailEntity;

    /**
     * 已上传图片的地址，以逗号拼接
     */
    StringBuilder imageUrls;

    /**
     * Request code given to the image picker; the result goes to the hosting Activity under this
     * code.
     */
    public static final int REQUEST_CODE_CHOOSE = 1111;



    /**
     * 记录获取的当前时间
     * 可用于调用服务器接口
     */
    public static String today = TimeUtils.getCurrentDate();

    public PunchClockSuccessDialog(Context context, TargetModel model, TargetPunchEntity entity) {
        // Defaults punchStatus to "0", which isPunched treats as already punched.
        this(context, model, entity, "0");
    }

    @Override
    public void show() {
        super.show();
        // The flag is cleared before the delayed work, so the guide runs only once until something
        // sets it true again; showDialog skips this check entirely.
        if (HighLightUtils.shouldShowDialog) {
            HighLightUtils.shouldShowDialog = false;
            // The 500 ms delay lets the shown dialog lay out before its header margins change and
            // the guide reads the views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //修改提醒框大小
                    View content = rootView.findViewById(R.id.ll_head);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
                    // These 15-pixel margins are set back to 0 by the bus code 30019 handler in
                    // registerRxBus.
                    params.leftMargin = 15;
                    params.rightMargin = 15;
                    params.topMargin = 15;
                    content.setLayoutParams(params);
                    HighLightUtils.showPunchGuides(rootView.findViewById(R.id.fl_content), content,
                            rootView.findViewById(R.id.tv_no_show));
                }
            }, 500);
        }
    }

    public PunchClockSuccessDialog(Context context, TargetModel model, TargetPunchEntity entity, String punchStatus) {
        super(context);
        this.context = context;
        this.model = model;
        this.entity = entity;
        this.punchStatus = punchStatus;
        rootView = View.inflate(context, R.layout.target_dialog_punch_clock, null);
        // Created before bindViews, because the add-image and save handlers wired there use it.
        imageUrls = new StringBuilder();
        setCanceledOnTouchOutside(false);
        setBackgroundResource(R.color.base_colorTransform);
        setView(rootView);
        // The bus handlers use imageAdapter, which bindViews creates on the next line; they run
        // only on later bus events, so the adapter exists by then.
        registerRxBus();
        bindViews();
    }

    /**
     * 切换打卡状态
     */
    private void togglePunch() {
        // Punched: cancelClock, then status "1" and event 3407 on success. Not punched:
        // punchClock, then status "0" and event 3406. Both send the static today value, and a
        // failed result only shows the server message.
        if (isPunched()) {
            //已打卡，则取消打卡
            model.cancelClock(entity.getClockid(), today)
                    .compose(RxUtils.applySchedulers(context))
                    .subscribe(new NetWorkSubscriber<BaseEntity>() {
                        @Override
                        public void onSuccess(BaseEntity entity) {
                            if (("suc").equals(entity.getResult())) {
                                // Setting the status before bindViews flips the header, for
                                // example the title changes from "打卡成功" to "未打卡" and the button
                                // from "取消打卡" to "打卡".
                                setPunchStatus("1");
                                bindViews();
                                RxBus.getDefault().post(0, 3407);
                            } else {
                                ToastUtils.show(entity.getMsg());
                            }
                        }
                    });
        } else {
            //未打卡，进行打卡
            model.punchClock(entity.getClockid(), today)
                    .compose(RxUtils.applySchedulers(context))
                    .subscribe(new NetWorkSubscriber<BaseTargetEntity>() {
                        @Override
                        public void onSuccess(BaseTargetEntity entity) {
                            if (entity.getRuselt().equals("suc")) {
                                setPunchStatus("0");
                                bindViews();
                                RxBus.getDefault().post(0, 3406);
                            } else {
                                ToastUtils.show(entity.getMsg());
                            }
                        }
                    });
        }
    }

    private void bindViews() {
        AppCompatImageView iv_img = rootView.findViewById(R.id.iv_img);
        // An empty URL falls back to the bundled drawable; getUrl must not return null, or isEmpty
        // throws.
        if (!entity.getUrl().isEmpty()) {
            Glide.with(context).load(entity.getUrl()).centerCrop().into(iv_img);
        } else {
            iv_img.setImageResource(R.drawable.target_chenggong);
        }

        ((AppCompatTextView) rootView.findViewById(R.id.tv_title))
                .setText(isPunched() ? "打卡成功" : "未打卡");

        ((AppCompatTextView) rootView.findViewById(R.id.tv_time))
                .setText("今天" + " • " + (isPunched() ? TimeUtils.getCurrentTime(TimeUtils.FormatType.HOUR_TO_MINUTE) : "未打卡"));

        //点击头部，取消打卡或者打卡
        rootView.findViewById(R.id.ll_head).setOnClickListener(v -> {
            // Header and text button call the same toggle, so either one flips the state.
            togglePunch();
        });

        //取消打卡
        TextView tv_cancel_punch = rootView.findViewById(R.id.tv_cancel_punch);
        tv_cancel_punch.setText(isPunched() ? "取消打卡" : "打卡");
        tv_cancel_punch.setOnClickListener(v -> {
            togglePunch();
        });

        contentEditText = rootView.findViewById(R.id.et_content);

        RecyclerView recyclerView = rootView.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // A new adapter is set on every bind, so refresh and toggling also drop any images listed
        // so far.
        imageAdapter = new TargetDialogInsertImageAdapter();
        recyclerView.setAdapter(imageAdapter);

        //点击添加图片，打开图片选择器
        rootView.findViewById(R.id.iv_add_image).setOnClickListener(v -> {
            // The earlier selection and collected URLs are cleared first, so a new pick replaces
            // them instead of adding to them.
            imageAdapter.getData().clear();
            imageAdapter.notifyDataSetChanged();
            imageUrls.delete(0, imageUrls.length());
            // The picker opens only when both permissions are granted; a denial closes nothing and
            // shows nothing.
            RxPermissionUtils.request(Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                // context must be an Activity or this cast throws; the chosen
                                // paths come back through that Activity with REQUEST_CODE_CHOOSE.
                                Matisse.from(((Activity) context))
                                        .choose(MimeType.ofImage())
                                        .countable(true)
                                        .capture(true)
                                        .captureStrategy(new CaptureStrategy(true, context.getPackageName() + ".provider"))
                                        .maxSelectable(3)
                                        .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                                        .gridExpectedSize(context.getResources().getDimensionPixelSize(R.dimen.base_grid_expected_size))
                                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                        .thumbnailScale(0.85f)
                                        .imageEngine(new GlideEngine())
                                        .originalEnable(true)
                                        .maxOriginalSize(3)
                                        .forResult(REQUEST_CODE_CHOOSE);
                            }
                        }
                    });

        });

        rootView.findViewById(R.id.tv_no_show).setOnClickListener(v -> {
            // Saves a row keyed by this clock id and then closes the dialog.
            TargetNotShowDialogDB notShowDialogDB = new TargetNotShowDialogDB();
            notShowDialogDB.setClockid(entity.getClockid());
            notShowDialogDB.save();
            dismiss();
        });

        //点击保存
        rootView.findViewById(R.id.tv_save).setOnClickListener(v -> {
            // URLs are stored with a trailing comma, which is cut here, for example "u1,u2,"
            // becomes "u1,u2"; an empty builder stays "".
            String results = imageUrls.toString();
            if (results.length() > 0) {
                results = results.substring(0, imageUrls.toString().length() - 1);
            }

            // Saving is refused only when the trimmed text is empty and the adapter lists no
            // image; the text itself is sent untrimmed.
            if ((contentEditText.getText().toString().trim().isEmpty() &&
                    imageAdapter.getData().size() <= 0)) {
                ToastUtils.show("心情记录不能为空");
            } else {
                //保存心情记录
                model.addClockMood(entity.getClockid(),
                        contentEditText.getText().toString(),
                        "", results)
                        .compose(RxUtils.applySchedulers(context))
                        .subscribe(new NetWorkSubscriber<BaseEntity>() {
                            @Override
                            public void onSuccess(BaseEntity entity) {
                                // On success the dialog closes and posts event code 3401; the
                                // server message is shown in either case.
                                if (entity.getResult().equals("suc")) {
                                    dismiss();
                                    RxBus.getDefault().post(0, 3401);
                                }
                                ToastUtils.show(entity.getMsg());
                            }
                        });
            }
        });

        TextView tv_all_mood = rootView.findViewById(R.id.tv_all_mood);

        tv_all_mood.setText("打卡动态");

        //查看心情记录
        tv_all_mood.setOnClickListener(v -> {
            if(null!=detailEntity) {
                RouterManager.getInstance().build("/target/MoodList")
                        .withParcelable("targetEntity", detailEntity)
                        .navigation();
            }
        });

        rootView.findViewById(R.id.iv_cancel).setOnClickListener(v -> {
            dismiss();
        });
    }

    private void registerRxBus() {
        imageSubscription = RxBus.getDefault().toObservable(30012, RxBusBaseMessage.class)
                .subscribe(rxBusBaseMessage -> {

                    // Unchecked cast: the payload on code 30012 must be a List<String> of local
                    // file paths.
                    List<String> pathLists = (List<String>) rxBusBaseMessage.getObject();

                    // The local paths are shown at once, before any upload has finished.
                    imageAdapter.replaceData(pathLists);

                    // Luban compresses all paths in one call; an IOException yields an empty
                    // stream, so nothing from that batch is uploaded.
                    Observable.just(pathLists)
                            .flatMap(strings -> {
                                try {
                                    return Observable.from(Luban.with(context).load(strings).get());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return Observable.empty();
                            })
                            .filter(file -> file != null)
                            .map(file -> {
                                // Each compressed file is read and encoded to a string, which is
                                // the form uploadImage takes.
                                return FileUtils.encodeToString(FileUtils.readFile(file.getAbsolutePath()));
                            })
                            .flatMap(fileData -> {
                                // flatMap merges the uploads, so URLs are appended in the order
                                // the responses arrive, not in the order of the selection.
                                return model.uploadImage(fileData);
                            })
                            .subscribeOn(Schedulers.io())
                            .compose(RxUtils.applySchedulers(context))
                            .subscribe(new NetWorkSubscriber<BaseTargetEntity>() {
                                @Override
                                public void onSuccess(BaseTargetEntity entity) {

                                    // A failed upload adds no URL, so the saved list holds only
                                    // the images the server accepted.
                                    if (entity.getRuselt().equals("suc")) {
                                        String url = entity.getUrl();
                                        imageUrls.append(url).append(",");
                                    }
                                }
                            });
                });

        //重置头部布局的外边距
        marginSubscription = RxBus.getDefault().toObservable(30019, Integer.class)
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // Sets the three margins that show() sets to 15 back to 0.
                        View content = rootView.findViewById(R.id.ll_head);
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) content.getLayoutParams();
                        params.topMargin = 0;
                        params.leftMargin = 0;
                        params.rightMargin = 0;
                        content.setLayoutParams(params);
                    }
                });
        // Registered with RxSubscriptions so that unsubscribeRx can remove them later.
        RxSubscriptions.add(imageSubscription);
        RxSubscriptions.add(marginSubscription);

    }

    public void refresh() {
        // Rebinds from the current entity and status, which also resets the image list because
        // bindViews sets a new adapter.
        bindViews();
    }

    public void resetPunchStatus() {
        // "0" is the punched value in isPunched.
        punchStatus = "0";
        bindViews();
    }

    public void showDialog() {
        // Calls the parent show directly, so the guide in the overridden show() never runs from
        // here.
        super.show();
    }

    public boolean isPunched() {
        return "0".equals(punchStatus);
    }

    public void setPunchStatus(String punchStatus) {
        this.punchStatus = punchStatus;
    }


    /**
     * 刷新数据源
     */
    public void updateEntity(TargetPunchEntity entity) {
        // Clears the previous note, images and URLs but does not rebind; call refresh to show the
        // new entity's image and title.
        this.entity = entity;

        //每次刷新清除上一次数据
        if (contentEditText != null && contentEditText.getText() != null) {
            contentEditText.getText().clear();
        }
        if (imageAdapter != null) {
            imageAdapter.getData().clear();
            imageAdapter.notifyDataSetChanged();
        }

        if (imageUrls != null) {
            imageUrls.delete(0, imageUrls.length());
        }
    }

    public void setDetailEntity(TargetDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
    }

    public void unsubscribeRx(){
        // The constructor registers both subscriptions, so each new dialog adds its own pair that
        // needs removing here.
        if (imageSubscription != null) {
            RxSubscriptions.remove(imageSubscription);
        }
        if (marginSubscription != null) {
            RxSubscriptions.remove(marginSubscription);
        }
    }
}
