/*
 * Drives the screen for creating or editing a check-in target. It loads an optional detail entity,
 * clock id and routed classify entity into the view model, then answers view-model events by
 * opening date, time and option pickers and by toggling the repeat sections. Only one date-picker
 * builder and one options builder exist, each with a single callback, so pickerMode and
 * optionsMode must be set before a picker opens to tell that callback which field the chosen value
 * belongs to. Reminder times are kept in two parallel lists, the adapter's strings and
 * viewModel.clockDates, and each add, edit and delete changes both at the same index. Saving is
 * handed to the view model from a title-bar button.
 */
package cn.garnetro.module.target.view.activity;

import android.annotation.SuppressLint;
import android.arch.lifecycle.Observer;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.garnetro.library.mvvmbase.base.BaseActivity;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.utils.ReflectUtils;
import cn.garnetro.library.mvvmbase.utils.TimeUtils;
import cn.garnetro.library.mvvmbase.utils.ui.DialogUtils;
import cn.garnetro.library.mvvmbase.utils.ui.EdittextUtils;
import cn.garnetro.library.mvvmbase.utils.ui.PickerViewUtils;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.BR;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.databinding.TargetActivityAddBinding;
import cn.garnetro.module.target.model.pojo.TargetClassifyEntity;
import cn.garnetro.module.target.model.pojo.TargetDetailEntity;
import cn.garnetro.module.target.view.utils.CommonUtils;
import cn.garnetro.module.target.viewmodel.TargetCreateViewModel;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * @Description 创建打卡
 */
@Route(path = "/target/PagerCreateTarget", extras = 1)
public class TargetCreateActivity extends BaseActivity<TargetActivityAddBinding, TargetCreateViewModel> {


    /**
     * Read from the intent in initData. When it is present it fills the form, and clockId is then
     * ignored.
     */
    private TargetDetailEntity targetDetail;//外部传入的打卡实体对象

    /**
     * Filled by router injection in getLayoutId. It is not required, so it may stay null, and
     * initViewObservable checks for that before copying its fields.
     */
    @Autowired(name = "classify_entity", required = false)
    TargetClassifyEntity classifyEntity;// 外部传入的打卡分类实体对象

    /**
     * Used only when targetDetail is null. A non-empty value loads the detail for the current year
     * and month.
     */
    private String clockId;// 打卡id

    //打卡时间重复选择器
    private List<String> frequencyOptions = Arrays.asList("每天", "每周", "每月");

    //音乐选择器
    private List<String> musicOptions = Arrays.asList("轻音乐", "流行", "摇滚", "爵士");

    //日历选择器
    private TimePickerView.Builder dateBuilder;

    /**
     * Built once in setupPickers. Each frequency or music event builds a fresh picker from it, and
     * the shared callback branches on optionsMode.
     */
    private OptionsPickerView.Builder optionsBuilder;

    /**
     * Picker for editing an existing reminder time. It is created on the first tap of a list item
     * and then reused. Its finish and delete buttons refer to this field, so it must be assigned
     * before those buttons are clicked.
     */
    private TimePickerView datePicker;

    /**
     * 1 means start date, 2 means end date and 3 means a new reminder time. It is set by each
     * observer just before its picker is shown.
     */
    private int pickerMode;//用于打卡时间：开始时间、结束时间、提醒时间

    /**
     * 0 means the repeat-frequency list and 1 means the music list.
     */
    private int optionsMode;// 用于 打卡时间重复选择、音乐选择


     /**
      * Turns the title bar's extra text view into a save button. Checking and storing the form
      * happen inside viewModel.saveClock.
      */
     private void setupSaveButton() {
         titleBinding.tvAddMore.setVisibility(View.VISIBLE);
         titleBinding.tvAddMore.setText("保存");
         titleBinding.tvAddMore.setPadding(15, 15, 15, 15);
         titleBinding.tvAddMore.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View view) {
                 viewModel.saveClock();
             }
         });
    }

    @Override
    protected void onDestroy() {
        // After the base teardown, drops the references to the picker builders and the cached edit
        // picker.
        super.onDestroy();
        if(dateBuilder != null)
            dateBuilder = null;
        if(datePicker != null)
            datePicker = null;
        if(optionsBuilder != null)
            optionsBuilder = null;
    }

    /**
     * Builds the two shared picker builders. The observers in initViewObservable use dateBuilder
     * and optionsBuilder directly, so this must run before any of their events fire.
     */
    @SuppressLint("SimpleDateFormat")
    private void setupPickers(){
        //日历选择器配置
        dateBuilder = PickerViewUtils.createTimePickerBuilder(context, (Date date, View v) -> {
            // The same callback serves three pickers; pickerMode picks the target field.
            switch (pickerMode){
                case 1://开始时间
                    //不能选择过去的时间
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // Formatting today and parsing it back gives today's midnight. A pick on
                        // any hour of today passes, while yesterday fails.
                        Date start = dateFormat.parse(dateFormat.format(new Date()));
                        if(date.getTime() >= start.getTime()) {
                            String endTime = viewModel.endTime.get();
                            // With no end date, or the "no limit" text, any date from today on is
                            // accepted.
                            if(endTime.trim().isEmpty() || endTime.equals(context.getString(R.string.target_no_limit)))//如果没选结束时间，开始时间可以随便选
                                viewModel.startTime.set(dateFormat.format(date));
                            else {//如果选择了结束时间，开始时间就不能大于结束时间
                                // endTime is stored as yyyy-MM-dd, so this parses to midnight of
                                // the end day, and the pick is cut to midnight as well before the
                                // two are compared.
                                Date end = dateFormat.parse(viewModel.endTime.get());
                                // A start on the same day as the end is allowed, as on the end
                                // side; the picked time of day is dropped first.
                                if(dateFormat.parse(dateFormat.format(date)).getTime() > end.getTime()) {
                                    ToastUtils.show("开始时间不能大于结束时间");
                                }
                                else
                                    viewModel.startTime.set(dateFormat.format(date));                                }
                        } else
                            ToastUtils.show("日期不能选过去时间");
                    } catch (ParseException e) {
                        // A parse failure is only logged, and startTime keeps its old value.
                        e.printStackTrace();
                    }
                    break;
                case 2://结束时间
                    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        // An empty startTime fails to parse, which leads to the catch below and
                        // its "pick start first" toast.
                        Date start = f.parse(viewModel.startTime.get());
                        // Equal start and end days are allowed here, as on the start side.
                        if(start.getTime() > date.getTime())//结束时间小于开始时间
                            ToastUtils.show("结束时间不能小于开始时间");
                        else {
                            // Today's midnight is built with Calendar here. An end date on today
                            // is therefore accepted, but any earlier day is refused.
                            Calendar todayStart = Calendar.getInstance();
                            todayStart.set(Calendar.HOUR_OF_DAY, 0);
                            todayStart.set(Calendar.MINUTE, 0);
                            todayStart.set(Calendar.SECOND, 0);
                            todayStart.set(Calendar.MILLISECOND, 0);
                            if (date.getTime() < todayStart.getTimeInMillis())
                                ToastUtils.show("结束时间不能小于当天时间");
                            else
                                viewModel.endTime.set(f.format(date));
                        }
                    } catch (ParseException e) {
                        // Reached when startTime cannot be parsed, for example while it is still
                        // empty.
                        ToastUtils.show("请先选择开始时间");
                        e.printStackTrace();
                    }
                    break;
                // Adds a new reminder. The time is cut to HH:mm, and duplicates are refused by
                // comparing strings, so two picks a few seconds apart count as the same time.
                case 3:
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                    String time = formatter.format(date);
                    List<String> values = viewModel.setTimeAdapter.getData();
                    if(values.contains(time))
                        ToastUtils.show("提醒时间已经存在，请勿重复设置");
                    else {
                        int len = values.size();
                        // Inserting at len-1 keeps the trailing add entry last. clockDates is
                        // appended to, so its indexes stay aligned with the adapter. For example,
                        // adapter ["08:00", add] with len 2 inserts at 1, giving ["08:00",
                        // "09:30", add], and clockDates becomes [d0, d1].
                        viewModel.setTimeAdapter.addData(len - 1, time);
                        viewModel.clockDates.add(date);
                    }
                    break;
            }
        });

        //目标频率、音乐选择器配置
        optionsBuilder = PickerViewUtils.createOptionsPickerBuilder(context, (int option1, int option2, int option3, View v) -> {
            // optionsMode was set by the observer that opened this picker.
            switch (optionsMode){
                case 0:
                    // option1 indexes frequencyOptions: 0 is daily, 1 is weekly and 2 is monthly.
                    // The visibility rules below depend on that order.
                    String name = frequencyOptions.get(option1);
                    viewModel.repeatType.set(name);
                    viewModel.weekRepeatLabel.set(name);
                    // The week-repeat row is hidden only for the daily option.
                    viewModel.weekRepeatVisibility.set(option1 == 0 ? View.GONE : View.VISIBLE);
                    //重置状态
                    binding.textFixedTimes.setSelected(false);
                    binding.textFixedDaily.setSelected(true);
                    viewModel.repeatModeVisibility.set(View.GONE);
                    binding.textFixedDaily.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    binding.textFixedTimes.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                    // Weekly shows the month grid and monthly shows the custom section, as written
                    // here.
                    viewModel.monthRepeatVisibility.set(option1 == 1 ? View.VISIBLE : View.GONE);
                    viewModel.customRepeatVisibility.set(option1 == 2 ? View.VISIBLE : View.GONE);

                    // The time section is shown for weekly and monthly and hidden for daily.
                    if(option1 != 0)
                        binding.layoutTimeSection.setVisibility(View.VISIBLE);
                    else
                        binding.layoutTimeSection.setVisibility(View.GONE);
                    //清空数据项
                    binding.editRepeatCount.setText("");
                    // Clears the count, so a value that passed the old limit (31 or 7, see the
                    // text watcher) is not kept under the new label.
                    break;
                case 1:
                    // option1 indexes musicOptions in the order they are listed.
                    String music = musicOptions.get(option1);
                    viewModel.musicName.set(music);
                    break;
            }
        });
    }

    @Override
    public void initViewObservable() {
        // Copies image, title and note from the routed classify entity when one was passed.
        if (classifyEntity != null) {
            viewModel.imageUrl.set(classifyEntity.getImg_url());
            viewModel.title.set(classifyEntity.getName());
            viewModel.note.set(classifyEntity.getDesc());
        }

        //周重复设置适配器配置
         viewModel.weekRepetitionAdapter.bindToRecyclerView(binding.recyclerWeekRepetition);

         viewModel.bindWeekItemListener();

        //月重复设置适配配置
         viewModel.monthRepetitionAdapter.bindToRecyclerView(binding.recyclerMonthRepetition);

         viewModel.bindMonthItemListener();

        //情景设置适配配置
         viewModel.situationAdapter.bindToRecyclerView(binding.recyclerSituationList);

         viewModel.bindSituationListener();
         // The situation list is fetched again each time this method runs.
         viewModel.loadSituations();// 重新加载情景列表
          //提醒时间设置适配配置
          viewModel.bindSetTimeListener();

          // Opens a date-only picker for the start date, limited to the current year through ten
          // years ahead. setRange, setType and setCancelText change the shared builder, so each
          // observer sets all three again before build().
          viewModel.startTimeEvent.observe(this, new Observer() {
              @Override
              public void onChanged(@Nullable Object o) {
                  CommonUtils.hideKeyboard(binding.getRoot(), context);
                  pickerMode = 1;
                  TimePickerView picker = dateBuilder.setRange(Integer.valueOf(TimeUtils.getCurrentYear()), Integer.valueOf(TimeUtils.getCurrentYear()) + 10)
                          .setType(new boolean[]{true, true, true, false, false, false}).setCancelText("取消").build();
                  picker.show();
                  // The library's private btnCancel field is read by reflection so that cancel can
                  // be given a custom click handler.
                  Button btnCancel = (Button) ReflectUtils.getFieldValue("com.bigkoo.pickerview.TimePickerView", picker, "btnCancel");
                  btnCancel.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          picker.dismiss();
                      }
                  });
              }
          });

          viewModel.endTimeEvent.observe(this, new Observer() {
              @Override
              public void onChanged(@Nullable Object o) {
                  // 先判断开始时间是否为空
                  if (viewModel.startTime.get().trim().isEmpty()) {
                      ToastUtils.show("请先选择开始时间");
                      return;
                  }
                  CommonUtils.hideKeyboard(binding.getRoot(), context);
                  pickerMode = 2;
                  TimePickerView picker = dateBuilder.setRange(Integer.valueOf(TimeUtils.getCurrentYear()), Integer.valueOf(TimeUtils.getCurrentYear()) + 10)
                          .setType(new boolean[]{true, true, true, false, false, false})
                          .setCancelText(context.getString(R.string.target_no_limit)).build();
                  picker.show();
                  Button btnCancel = (Button) ReflectUtils.getFieldValue("com.bigkoo.pickerview.TimePickerView", picker, "btnCancel");
                  btnCancel.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                          picker.dismiss();
                          // Cancelling stores the "no limit" text, which the start-date branch
                          // treats as having no end.
                          viewModel.endTime.set(context.getString(R.string.target_no_limit));
                      }
                  });
              }
          });

          // Opens the frequency list with the current repeatType preselected. A null or unmatched
          // value falls back to index 0.
          viewModel.repeatPickEvent.observe(this, new Observer() {
              @Override
              public void onChanged(@Nullable Object o) {
                  CommonUtils.hideKeyboard(binding.getRoot(), context);
                  optionsMode = 0;
                  OptionsPickerView view = optionsBuilder.build();
                  view.setPicker(frequencyOptions, null, null);
                  String repeatType = viewModel.repeatType.get();
                  int selectOption = 0;
                  for (int i = 0; i < frequencyOptions.size(); i++) {
                      if (repeatType != null && repeatType.equals(frequencyOptions.get(i))) {
                          selectOption = i;
                          break;
                      }
                  }
                  view.setSelectOptions(selectOption);
                  view.show();
              }
          });

          // Same as the frequency picker, but for music. An unknown musicName preselects the first
          // entry.
          viewModel.musicPickEvent.observe(this, new Observer() {
              @Override
              public void onChanged(@Nullable Object o) {
                  CommonUtils.hideKeyboard(binding.getRoot(), context);
                  optionsMode = 1;
                  OptionsPickerView view = optionsBuilder.build();
                  view.setPicker(musicOptions, null, null);
                  String musicName = viewModel.musicName.get();
                  int selectOption = 0;
                  for (int i = 0; i < musicOptions.size(); i++) {
                      if (musicName != null && musicName.equals(musicOptions.get(i))) {
                          selectOption = i;
                          break;
                      }
                  }
                  view.setSelectOptions(selectOption);
                  view.show();
              }
          });

          // true means the trailing add entry was tapped, and false means the existing time at
          // viewModel.selectedDateIndex was tapped.
          viewModel.isLastItemEvent.observe(this, new Observer<Boolean>() {
              @Override
              public void onChanged(@Nullable Boolean aBoolean) {
                  CommonUtils.hideKeyboard(binding.getRoot(), context);
                  // Only the add branch goes through dateBuilder's callback; the edit picker has
                  // its own callback.
                  pickerMode = 3;
                  if(aBoolean){// 点击的是最后的【添加提醒时间】
                      // Hours and minutes only. The chosen time reaches case 3 of the shared
                      // callback.
                      TimePickerView picker = dateBuilder.setRange(Integer.valueOf(TimeUtils.getCurrentYear()), Integer.valueOf(TimeUtils.getCurrentYear()) + 10)
                              .setType(new boolean[]{false, false, false, true, true, false})
                              .setCancelText("取消").build();
                      picker.show();
                      Button btnCancel = (Button) ReflectUtils.getFieldValue("com.bigkoo.pickerview.TimePickerView", picker, "btnCancel");
                      btnCancel.setOnClickListener(new View.OnClickListener() {
                          @Override
                          public void onClick(View view) {
                              picker.dismiss();
                          }
                      });
                  }
                  else {
                      // Built once and then reused, unlike the other pickers.
                      if(datePicker == null) {
                          // 点击的是列表中的item时间
                          datePicker = PickerViewUtils.createTimePickerBuilder(context, (date, v) -> {
                              SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                              String time = formatter.format(date);
                              List<String> values = viewModel.setTimeAdapter.getData();
                              if (values.contains(time))
                                  ToastUtils.show("提醒时间已经存在，请勿重复设置");
                              else {
                                  viewModel.setTimeAdapter.setData(viewModel.selectedDateIndex, time);
                                  viewModel.clockDates.set(viewModel.selectedDateIndex, date);
                              }
                          }).setRange(Integer.valueOf(TimeUtils.getCurrentYear()), Integer.valueOf(TimeUtils.getCurrentYear()) + 10)
                                  .setType(new boolean[]{false, false, false, true, true, false})
                                  .setLayoutRes(R.layout.target_pickerview_have_delete, new CustomListener() {
                                      @Override
                                      public void customLayout(View v) {
                                          final TextView tvFinish = v.findViewById(R.id.tv_finish);
                                          final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                                          final TextView tvDelete = v.findViewById(R.id.tv_delete);
                                          tvFinish.setOnClickListener((view) -> {
                                              // returnData delivers the current selection to the
                                              // callback above before the picker closes.
                                              datePicker.returnData();
                                              datePicker.dismiss();
                                          });
                                          tvCancel.setOnClickListener((view) -> datePicker.dismiss());
                                          tvDelete.setOnClickListener((view) -> {
                                              datePicker.dismiss();
                                              // Removing the same index from both lists keeps them
                                              // aligned.
                                              viewModel.setTimeAdapter.remove(viewModel.selectedDateIndex);
                                              viewModel.clockDates.remove(viewModel.selectedDateIndex);
                                          });
                                      }
                                  }).build();
                      }
                      // Presets the picker from the stored "HH:mm" string. Parsing yields that
                      // time on the formatter's base date, and only hours and minutes are shown.
                      if(viewModel.selectedDateIndex != -1 && viewModel.setTimeAdapter.getData().size() >= viewModel.selectedDateIndex) {
                          String value = viewModel.setTimeAdapter.getData().get(viewModel.selectedDateIndex);
                          SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
                          try {
                              Date date = formatter.parse(value);
                              Calendar calendar = Calendar.getInstance();
                              calendar.setTime(date);
                              datePicker.setDate(calendar);
                          } catch (ParseException e) {
                              e.printStackTrace();
                          }
                      }
                      // When clockDates holds a non-null date at the index, it replaces the
                      // string-based preset.
                      if(viewModel.clockDates.size() - 1 >= viewModel.selectedDateIndex) {
                          Date date = viewModel.clockDates.get(viewModel.selectedDateIndex);
                          Calendar calendar = Calendar.getInstance();
                          if(date != null) {
                              calendar.setTime(date);
                              datePicker.setDate(calendar);
                          }
                      }
                      datePicker.show();
                  }
              }
          });

         // Only messages with code 1 are handled. The object's string form must be an integer,
         // because Integer.valueOf throws otherwise. Key 1 hides every repeat section, keys 2 and
         // 3 show the week row plus the month or custom section, and keys 4 and 5 switch to the
         // fixed-count side.
         viewModel.getMessageEvent().observe(this, new Observer() {
             @Override
             public void onChanged(@Nullable Object o) {
                 RxBusBaseMessage msg = (RxBusBaseMessage) o;
                 if (msg.getCode() != 1)
                     return;
                 int key = Integer.valueOf(msg.getObject().toString());
                 if (key == 1) {
                     viewModel.repeatModeVisibility.set(View.GONE);
                     viewModel.weekRepeatVisibility.set(View.GONE);
                     viewModel.monthRepeatVisibility.set(View.GONE);
                     viewModel.customRepeatVisibility.set(View.GONE);
                     binding.layoutTimeSection.setVisibility(View.GONE);
                 }
                 if (key == 2) {
                     binding.layoutTimeSection.setVisibility(View.VISIBLE);
                     binding.textFixedTimes.setSelected(false);
                     binding.textFixedDaily.setSelected(true);
                     binding.textFixedDaily.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                     binding.textFixedTimes.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                     viewModel.repeatModeVisibility.set(View.GONE);
                     viewModel.monthRepeatVisibility.set(View.VISIBLE);
                     viewModel.customRepeatVisibility.set(View.GONE);
                     viewModel.weekRepeatVisibility.set(View.VISIBLE);
                 }
                 if (key == 3) {
                     binding.layoutTimeSection.setVisibility(View.VISIBLE);
                     binding.textFixedTimes.setSelected(false);
                     binding.textFixedDaily.setSelected(true);
                     binding.textFixedDaily.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                     binding.textFixedTimes.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                     viewModel.repeatModeVisibility.set(View.GONE);
                     viewModel.monthRepeatVisibility.set(View.GONE);
                     viewModel.customRepeatVisibility.set(View.VISIBLE);
                     viewModel.weekRepeatVisibility.set(View.VISIBLE);
                 }
                 if (key == 4){
                     binding.layoutTimeSection.setVisibility(View.VISIBLE);
                     binding.textFixedTimes.setSelected(true);
                     binding.textFixedDaily.setSelected(false);
                     binding.textFixedTimes.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                     binding.textFixedDaily.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                     viewModel.repeatModeVisibility.set(View.VISIBLE);
                     viewModel.monthRepeatVisibility.set(View.GONE);
                     viewModel.customRepeatVisibility.set(View.GONE);
                     viewModel.weekRepeatVisibility.set(View.VISIBLE);
                 }
                 if (key == 5){
                     binding.layoutTimeSection.setVisibility(View.VISIBLE);
                     binding.textFixedTimes.setSelected(true);
                     binding.textFixedDaily.setSelected(false);
                     binding.textFixedTimes.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                     binding.textFixedDaily.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                     viewModel.repeatModeVisibility.set(View.VISIBLE);
                     viewModel.monthRepeatVisibility.set(View.GONE);
                     viewModel.customRepeatVisibility.set(View.GONE);
                     viewModel.weekRepeatVisibility.set(View.VISIBLE);
                 }
             }
         });
     }

    /**
     * BR id under which the layout binds the view model.
     */
    @Override
    public int getBindingVariable() {
        return BR.viewModel;
    }

    /**
     * Reads the intent extras. A full detail entity takes precedence; otherwise a non-empty clock
     * id triggers a remote load.
     */
    @Override
    public void initData() {
        targetDetail = getIntent().getParcelableExtra("TargetDetailEntity");
        clockId = getIntent().getStringExtra("clockid");

        if(targetDetail != null)
           viewModel.fillFromDetail(targetDetail);
        else {
            if(clockId != null && !clockId.isEmpty()) {
                // Zero-pads single-digit months, so March becomes "03" and the period is
                // "<year>-03".
                String monthStr = new LocalDate().getMonthOfYear() < 10 ? "0" + new LocalDate().getMonthOfYear() : "" + new LocalDate().getMonthOfYear();
                viewModel.loadDetail(clockId, new LocalDate().getYear() + "-" + monthStr);
            }
        }

        // Titles are limited to six characters, and emoji are filtered out.
        binding.editTitle.setFilters(new InputFilter[]{EdittextUtils.createEmojiFilter(), EdittextUtils.createLengthFilter(6)});

        binding.editRepeatCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                if (editable.toString().isEmpty()) return;
                // The upper limit is 7 when the label is "每周" and 31 otherwise. For example,
                // typing "45" while monthly exceeds 31, so the last digit is dropped, leaving "4".
                int max = viewModel.weekRepeatLabel.get().equals("每周") ? 7 : 31;
                if (Integer.valueOf(editable.toString()) > max) {
                    ToastUtils.show("最大日期不能超过" + max);
                    // setText fires this watcher again with the shorter text, so it is checked
                    // again.
                    binding.editRepeatCount.setText(editable.toString().substring(0, editable.length() - 1));
                    binding.editRepeatCount.setSelection(binding.editRepeatCount.getText().length());
                }
                } catch (Exception e) {
                    // 出错处理
                    binding.editRepeatCount.setText("0");
                    binding.editRepeatCount.setSelection(binding.editRepeatCount.getText().length());
                    ToastUtils.show("输入有误，请重新输入");
                }
            }
        });

        // Hidden at start. A weekly or monthly frequency pick, or message keys 2 to 5, show it.
        binding.layoutTimeSection.setVisibility(View.GONE);


        setupSaveButton();

        setupPickers();

        // "定量" selects the daily-quantity side, and the weekly or monthly label then decides
        // whether the month grid or the custom section shows. "定次" selects the fixed-count side.
        // Any other value opens the statistics dialog with that type.
        viewModel.repeatTypeEvent.observe(this, (String type) -> {
            switch (type){
                case "定量":
                    binding.textFixedTimes.setSelected(false);
                    binding.textFixedDaily.setSelected(true);
                    binding.textFixedDaily.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    binding.textFixedTimes.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                    viewModel.repeatModeVisibility.set(View.GONE);
                    viewModel.monthRepeatVisibility.set(viewModel.weekRepeatLabel.get().equals("每周") ? View.VISIBLE : View.GONE);
                    viewModel.customRepeatVisibility.set(viewModel.weekRepeatLabel.get().equals("每月") ? View.VISIBLE : View.GONE);
                    break;
                case "定次":
                    binding.textFixedTimes.setSelected(true);
                    binding.textFixedDaily.setSelected(false);
                    binding.textFixedTimes.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
                    binding.textFixedDaily.setPaintFlags(Paint.ANTI_ALIAS_FLAG);
                    viewModel.repeatModeVisibility.set(View.VISIBLE);
                    viewModel.monthRepeatVisibility.set(View.GONE);
                    viewModel.customRepeatVisibility.set(View.GONE);
                    break;
                default:
                    DialogUtils.showStatisticsDialog(context, type);
                    break;
            }
        });
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Router injection fills classifyEntity here, so it must happen before initViewObservable
        // reads that field.
        RouterManager.getInstance().inject(this);
        return R.layout.target_activity_add;
    }
}
