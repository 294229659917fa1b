/*
 * Shows one-time highlight overlays that guide the user through punching and cancelling, and
 * records which guides are done in a single local TargetGuideDB row. Each show method builds
 * Lighter highlights around the views it is given. When the user clicks the overlay, or dismisses
 * the two-step punch guide, markGuideShown writes "1" into the matching column on an IO thread.
 * The shouldShow flags read the same row and treat any value other than "1", including null, as
 * not yet shown.
 */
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

public class HighLightUtils {

    /**
     * Evaluated once, when the class loads, each through its own getGuideDb call. markGuideShown
     * updates the database but not these fields, so they keep their load-time values until the
     * class is loaded again in a new process.
     */
    public static boolean shouldShowPunchClick = !"1".equals(getGuideDb().getPunch_click());
    public static boolean shouldShowDialog = !"1".equals(getGuideDb().getDialog());
    public static boolean shouldShowPunchCancel = !"1".equals(getGuideDb().getPunch_cancel());

    /**
     * One constant per guide column; markGuideShown switches on it to pick the column to set.
     */
    public enum GuideStatus {
        PUNCH_CLICK, PUNCH_CANCEL, PUNCH_DIALOG
    }

    public static void showPunchClickGuide(Context ctx, View punchTips) {

        // ctx must be an Activity, because it is cast for Lighter.with.
        Lighter.with((Activity) ctx)
                .addHighlight(new LighterParameter[]{
                        new LighterParameter.Builder()
                                .setHighlightedView(punchTips)
                                .setTipLayoutId(R.layout.target_light_tip_1)
                                .setLighterShape(new RectShape(5f, 5f, 15f))
                                .setTipViewRelativeDirection(3)
                                .setTipViewRelativeOffset(new MarginOffset(15, 0, 30, 0))
                                .build()
                })
                .setOnLighterViewClickListener(new OnLighterViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click guide is recorded only from the overlay click callback.
                        markGuideShown(GuideStatus.PUNCH_CLICK);
                    }
                })
                .show();
    }

    public static void showPunchGuides(ViewGroup root, View llDone, View llCancel) {

        // Attaches to the given view group rather than an activity. llDone and llCancel are added
        // in separate addHighlight calls, each with its own tip layout, shape offset, tip
        // direction and margins.
        Lighter.with(root)
                .addHighlight(new LighterParameter[]{
                        new LighterParameter.Builder()
                                .setHighlightedView(llDone)
                                .setTipLayoutId(R.layout.target_light_tip_2)
                                .setLighterShape(new RectShape(15f, 15f, 15f))
                                .setShapeXOffset(30f)
                                .setShapeYOffset(30f)
                                .setTipViewRelativeDirection(3)
                                .setTipViewRelativeOffset(new MarginOffset(100, 0, 50, 0))
                                .build()
                })
                .addHighlight(new LighterParameter[]{
                        new LighterParameter.Builder()
                                .setHighlightedView(llCancel)
                                .setTipLayoutId(R.layout.target_light_tip_3)
                                .setLighterShape(new RectShape(15f, 15f, 15f))
                                .setShapeXOffset(15f)
                                .setShapeYOffset(15f)
                                .setTipViewRelativeDirection(2)
                                .setTipViewRelativeOffset(new MarginOffset(15, 15, 0, 50))
                                .build()
                })
                .setOnLighterListener(new OnLighterListener() {
                    @Override
                    public void onShow(int currentPosition) {
                    }

                    @Override
                    public void onDismiss() {
                        // On dismissal a message goes out on channel 30019, and then the dialog
                        // guide is recorded. PUNCH_DIALOG is the column that shouldShowDialog
                        // reads.
                        RxBus.getDefault().post(30019, 0);
                        markGuideShown(GuideStatus.PUNCH_DIALOG);
                    }
                })
                .show();
    }

    private static void markGuideShown(GuideStatus status) {
        // Subscribing on an IO scheduler keeps the database read and write off the calling thread,
        // so callers return before the save finishes.
        Observable.just(status)
                .subscribeOn(Schedulers.io())
                .subscribe(state -> {
                    // Reads the row afresh, creating it if it is missing, and sets only the column
                    // for this status before saving the whole row.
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
                    // An error from the lookup or the save goes to the empty error handler and is
                    // dropped, leaving the column unset.
                    guideDB.save();
                }, throwable -> {
                });
    }

    private static TargetGuideDB getGuideDb() {
        // Returns the first stored row. When the table is empty, a new row is saved first, so
        // later calls find that same row.
        TargetGuideDB guideDB = LitePalManager.getInstance().findFirst(TargetGuideDB.class);
        if (guideDB == null) {
            guideDB = new TargetGuideDB();
            guideDB.save();
        }
        return guideDB;
    }

    public static void showPunchCancelGuide(Context ctx, View tvPunch) {
        // Like showPunchClickGuide, ctx must be an Activity. This one highlights the cancel
        // control with its own tip layout and records PUNCH_CANCEL when clicked.
        Lighter.with((Activity) ctx)
                .addHighlight(new LighterParameter[]{
                        new LighterParameter.Builder()
                                .setHighlightedView(tvPunch)
                                .setTipLayoutId(R.layout.target_light_tip_4)
                                .setLighterShape(new RectShape(5f, 5f, 15f))
                                .setTipViewRelativeDirection(3)
                                .setTipViewRelativeOffset(new MarginOffset(15, 0, 30, 0))
                                .build()
                })
                .setOnLighterViewClickListener(new OnLighterViewClickListener() {
                    @Override
                    public void onClick(View v) {
                        markGuideShown(GuideStatus.PUNCH_CANCEL);
                    }
                })
                .show();
    }
}
