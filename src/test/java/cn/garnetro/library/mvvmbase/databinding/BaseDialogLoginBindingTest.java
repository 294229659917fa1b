package cn.garnetro.library.mvvmbase.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.garnetro.library.mvvmbase.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogLoginBindingTest {

    @Test
    public void inflatesTheLayoutAndBindsItsViews() {
        BaseDialogLoginBinding binding =
                BaseDialogLoginBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));

        assertEquals(R.id.ll_wx_login, binding.llWxLogin.getId());
        assertSame(binding.llPhoneLogin, binding.getRoot().findViewById(R.id.ll_phone_login));
        assertSame(binding, DataBindingUtil.findBinding(binding.getRoot()));
    }
}
