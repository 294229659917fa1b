/*
 * Checks the base activity's startup through a minimal page that uses the title bar layout as its
 * own. The page records each hook call along with what it could see at that moment. The test
 * compares that trace, then drives the loading dialog and finishing through the view model.
 */
package cn.garnetro.library.mvvmbase.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.garnetro.library.mvvmbase.R;
import cn.garnetro.library.mvvmbase.TestBaseApplication;
import cn.garnetro.library.mvvmbase.databinding.BaseLayoutAppTitlebarBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestBaseApplication.class)
public class BaseActivityTest {

    /**
     * Adds nothing to BaseViewModel; it gives the page a concrete view model type.
     */
    public static class PageViewModel extends BaseViewModel<BaseModel> {
        public PageViewModel(Application application) {
            super(application);
        }
    }

    public static class Page extends BaseActivity<BaseLayoutAppTitlebarBinding, PageViewModel> {
        /**
         * Each entry records one hook and what the page held when that hook ran.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        public int getLayoutId(Bundle savedInstanceState) {
            // Records whether binding already exists when the layout id is requested; the test
            // expects that it does not.
            calls.add("layout, binding " + (binding != null));
            return R.layout.base_layout_app_titlebar;
        }

        @Override
        public void initData() {
            // Reads the title text during initData, which shows whether the intent's title extra
            // has already been applied.
            calls.add("data, view model " + (viewModel != null) + ", title " + titleBinding.tvTitle.getText());
        }

        @Override
        public void initViewObservable() {
            calls.add("observers");
        }

        @Override
        public void initListener() {
            calls.add("listeners");
        }
    }

    @Test
    public void hooksRunInOrderAndTheViewModelReachesThePage() {
        // The view.Title extra carries the text that the title bar should show.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Page.class).putExtra("view.Title", "新的习惯");
        // setup drives the activity from create through resume and makes it visible.
        Page page = Robolectric.buildActivity(Page.class, intent).setup().get();

        // Expects the layout first with no binding, then data with the view model and title ready,
        // then observers, then listeners.
        assertEquals(List.of("layout, binding false", "data, view model true, title 新的习惯", "observers", "listeners"), page.calls);
        // The page itself is the view model's lifecycle provider, and its model is a plain
        // BaseModel.
        assertSame(page, page.viewModel.getLifecycleProvider());
        assertSame(BaseModel.class, page.viewModel.model.getClass());

        page.viewModel.showLoadingDialog("获取中");
        // The dialog appears through the main looper, so the looper is idled before the latest
        // dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        page.viewModel.hideLoadingDialog();
        // Hiding and finishing also pass through the main looper; after idling, the dialog is gone
        // and the page is finishing.
        page.viewModel.finishPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loading.isShowing());
        assertTrue(page.isFinishing());
    }
}
