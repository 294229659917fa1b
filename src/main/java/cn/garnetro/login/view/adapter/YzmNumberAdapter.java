/*
 * Adapter for the verification-code cells: each list item is one character of the entered code, or
 * an empty string for a cell that is not yet filled.
 */
package cn.garnetro.login.view.adapter;

import cn.garnetro.library.mvvmbase.binding.adpter.BaseDataBindingAdapter;
import cn.garnetro.login.R;
import cn.garnetro.login.databinding.UserloginLayoutYzmNumberItemBinding;
import cn.garnetro.login.viewmodel.UserYzmLoginViewModel;

import java.util.List;

public class YzmNumberAdapter extends BaseDataBindingAdapter<String,UserloginLayoutYzmNumberItemBinding> {
    public YzmNumberAdapter(List<String> data) {
        super(R.layout.userlogin_layout_yzm_number_item, data);
    }

    /**
     * 清空输入
     */
    public void clearInput(){
        // Resets the list to four blank cells, whatever the value of CODE_LENGTH.
        mData.clear();
        mData.add("");
        mData.add("");
        mData.add("");
        mData.add("");
        notifyDataSetChanged();
    }

    @Override
    protected void bindItem(UserloginLayoutYzmNumberItemBinding binding, String item) {
        binding.setNumber(item);
    }


    /**
     * 将输入的内容显示在页面上
     */
    public void setCode(String code){
        mData.clear();

        for (int i = 0; i < code.length(); i++) {
            char ch = code.charAt(i);
            mData.add(String.valueOf(ch));
        }
        // Pads with blanks up to CODE_LENGTH, so "12" gives "1" and "2" followed by blank cells; a
        // code longer than CODE_LENGTH keeps every character and adds no padding, and a null code
        // throws on length().
        for (int i = code.length(); i < UserYzmLoginViewModel.CODE_LENGTH; i++) {
            mData.add("");
        }

        notifyDataSetChanged();
    }

}
