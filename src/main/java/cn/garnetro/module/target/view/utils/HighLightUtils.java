package cn.garnetro.module.target.view.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.database.LitePalManager;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.dao.TargetGuideDB;

import me.samlss.lighter.Lighter;
import me.samlss.lighter.interfaces.OnLighterListener;
import me.samlss.lighter.interfaces.OnLighterViewClickListener;
import me.samlss.lighter.parameter.LighterParameter;
import me.samlss.lighter.parameter.MarginOffset;
import me.samlss.lighter.shape.RectShape;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Shows one-time guide overlays. A guide counts as shown once its field in the single
 * TargetGuideDB row is "1".
 */
public class HighLightUtils {

    /**
     * These are read once, when the class loads, and that load can insert the row. markGuideShown
     * writes only to the database, so these fields keep their values until the process restarts
     * unless a caller sets them.
     */
    public static boolean shouldShowPunchClick = !"1".equals(getGuideDb().getPunch_click());
    public static boolean shouldShowDialog = !"1".equals(getGuideDb().getDialog());
    public static boolean shouldShowPunchCancel = !"1".equals(getGuideDb().getPunch_cancel());

    public enum GuideStatus {
        PUNCH_CLICK, PUNCH_CANCEL, PUNCH_DIALOG
    }

    /**
     * ctx must be an Activity, or the cast throws. Clicking the overlay records PUNCH_CLICK.
     */
    public static void showPunchClickGuide(Context ctx, View punchTips) {

        Lighter.a((Activity) ctx)
                .a(new LighterParameter[]{
                        new LighterParameter.Builder()
                                .a(punchTips)
                                .b(R.layout.target_light_tip_1)
                                .a(new RectShape(5f, 5f, 15f))
                                .c(3)
                                .a(new MarginOffset(15, 0, 30, 0))
                                .a()
                })
                .a(new OnLighterViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        markGuideShown(GuideStatus.PUNCH_CLICK);
                    }
                })
                .show();
    }

    /**
     * Shows highlights for llDone and llCancel inside root. Dismissing records the dialog flag,
     * not PUNCH_CANCEL.
     */
    public static void showPunchGuides(ViewGroup root, View llDone, View llCancel) {

        Lighter.a(root)
                .a(new LighterParameter[]{
                        new LighterParameter.Builder()
                                .a(llDone)
                                .b(R.layout.target_light_tip_2)
                                .a(new RectShape(15f, 15f, 15f))
                                .a(30f)
                                .b(30f)
                                .c(3)
                                .a(new MarginOffset(100, 0, 50, 0))
                                .a()
                })
                .a(new LighterParameter[]{
                        new LighterParameter.Builder()
                                .a(llCancel)
                                .b(R.layout.target_light_tip_3)
                                .a(new RectShape(15f, 15f, 15f))
                                .a(15f)
                                .b(15f)
                                .c(2)
                                .a(new MarginOffset(15, 15, 0, 50))
                                .a()
                })
                .a(new OnLighterListener() {
                    @Override
                    public void a(int currentPosition) {
                    }

                    @Override
                    public void onDismiss() {
                        // The bus post happens on the dismissing thread, before the flag is
                        // written.
                        RxBus.getDefault().post(30019, 0);
                        markGuideShown(GuideStatus.PUNCH_DIALOG);
                    }
                })
                .show();
    }

    /**
     * The write runs on the io scheduler. If it fails, the error is dropped and the guide counts
     * as not shown at the next class load.
     */
    private static void markGuideShown(GuideStatus status) {
        Observable.just(status)
                .subscribeOn(Schedulers.io())
                .subscribe(state -> {
                    // The row is fetched again on the io thread, so each write starts from the
                    // stored row.
                    TargetGuideDB guideDB = getGuideDb();
                    switch (state) {
                        case PUNCH_CLICK:
                            guideDB.setPunch_click("1");
                            break;
                        case PUNCH_DIALOG:
                            guideDB.setDialog("1");
                            break;
                        case PUNCH_CANCEL:
                            guideDB.setPunch_cancel("1");
                            break;
                    }
                    guideDB.save();
                }, throwable -> {
                });
    }

    /**
     * Guarantees a row exists. If none is found, a new one is saved, and its guides count as not
     * shown until set to "1".
     */
    private static TargetGuideDB getGuideDb() {
        TargetGuideDB guideDB = LitePalManager.getInstance().findFirst(TargetGuideDB.class);
        if (guideDB == null) {
            guideDB = new TargetGuideDB();
            guideDB.save();
        }
        return guideDB;
    }

    /**
     * ctx must be an Activity, or the cast throws. Clicking the overlay records PUNCH_CANCEL.
     */
    public static void showPunchCancelGuide(Context ctx, View tvPunch) {
        Lighter.a((Activity) ctx)
                .a(new LighterParameter[]{
                        new LighterParameter.Builder()
                                .a(tvPunch)
                                .b(R.layout.target_light_tip_4)
                                .a(new RectShape(5f, 5f, 15f))
                                .c(3)
                                .a(new MarginOffset(15, 0, 30, 0))
                                .a()
                })
                .a(new OnLighterViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        markGuideShown(GuideStatus.PUNCH_CANCEL);
                    }
                })
                .show();
    }
}
