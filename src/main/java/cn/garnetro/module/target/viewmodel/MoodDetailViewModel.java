/*
 * Backs the screen for writing a mood entry. It keeps a photo list and a location list for their
 * adapters, uploads an image and then the entry, and reports back to the view through message
 * events. Photos are tracked both in selectedPhotos and in the adapter's list, and the two must
 * stay in step, so setupPhotoAdapter has to run before addPhoto or removePhoto. The view gets code
 * 1 for taking a photo or for a picked location, 2 for choosing a city and 4 to close after a
 * save. Server results go out on RxBus as 3404 with the uploaded image entity and 3401 after a
 * saved entry.
 */
package cn.garnetro.module.target.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.support.annotation.NonNull;
import android.view.View;

import cn.garnetro.library.mvvmbase.base.BaseViewModel;
import cn.garnetro.library.mvvmbase.binding.command.BindingAction;
import cn.garnetro.library.mvvmbase.binding.command.BindingCommand;
import cn.garnetro.library.mvvmbase.bus.rx.RxBus;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;
import cn.garnetro.library.mvvmbase.component.router.RouterManager;
import cn.garnetro.library.mvvmbase.net.pojo.BaseEntity;
import cn.garnetro.library.mvvmbase.utils.ui.ToastUtils;
import cn.garnetro.module.target.R;
import cn.garnetro.module.target.model.TargetModel;
import cn.garnetro.module.target.model.pojo.BaseTargetEntity;
import cn.garnetro.module.target.view.adapter.TargetPhotoAdapter;
import cn.garnetro.module.target.view.adapter.TargetSelectLocationAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import rx.Subscriber;

public class MoodDetailViewModel extends BaseViewModel<TargetModel> {
    public ArrayList<String> selectedPhotos = new ArrayList<>();
    public TargetPhotoAdapter photoAdapter = new TargetPhotoAdapter();

    /**
     * The command only posts code 2; the view does the actual opening.
     */
    public BindingCommand selectCityCommand = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // 跳转地址选择
            getMessageEvent().postValue(new RxBusBaseMessage(2, "跳转选择城市"));
        }
    });

    public TargetSelectLocationAdapter locationAdapter = new TargetSelectLocationAdapter();

    public MoodDetailViewModel(@NonNull Application application) {
        super(application);
        initModel();
    }

    /**
     * The current location and the title are sent as extras, and the activity and request code 111
     * are handed to navigation so the picked location can be matched to this request.
     */
    public void openLocationPicker(String location, Activity activity) {
        // 跳转地址选择页面
        RouterManager.getInstance()
                .build("/target/SelectLocation")
                .withString("view.Title", "所在位置")
                .withString("location", location)
                .navigation(activity, 111);
    }

    /**
     * Expects the adapter data to be non-empty and to end with the "添加" entry. On an empty list,
     * remove(size - 1) becomes remove(-1) and throws. Example: [p1, 添加] (size 2) becomes [p1, p2,
     * 添加].
     */
    public void addPhoto(String imagePath) {
        // selectedPhotos grows by the same path, so both lists gain exactly one photo per call.
        selectedPhotos.add(imagePath);
        // replace the trailing "添加" entry with the new photo and append it again
        int size = photoAdapter.getData().size();
        photoAdapter.getData().remove(size - 1);
        photoAdapter.getData().add(imagePath);
        photoAdapter.getData().add("添加");
        photoAdapter.notifyDataSetChanged();
        Logger.e("length = " + photoAdapter.getData().size());
    }

    public void uploadImage(String imgBase64) {
        // The request is subscribed here and nothing is returned; the outcome leaves only through
        // RxBus or a toast.
        model.uploadImage(imgBase64).subscribe(new Subscriber<BaseTargetEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                // A failed request hides the loading dialog and says so.
                hideLoadingDialog();
                ToastUtils.show("网络未连接,请检查网络!");
            }

            @Override
            public void onNext(BaseTargetEntity baseTargetEntity) {
                // On "suc" the whole entity, whose URL is logged below, goes out on RxBus with
                // code 3404; any other result shows the server message.
                if (baseTargetEntity.getRuselt().equals("suc")) {
                    Logger.e("baseTargetEntity " + baseTargetEntity.getUrl());
                    RxBus.getDefault().post(0, new RxBusBaseMessage(3404, baseTargetEntity));
                } else {
                    ToastUtils.show(baseTargetEntity.getMsg());
                }
            }
        });
    }

    public void setupPhotoAdapter() {
        // Seeds the list with the add entry, so the adapter first shows that single tile.
        this.selectedPhotos.add("添加");
        this.photoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_add) {
                    // The adapter rows are the photos plus the add entry, so fewer than four rows
                    // leaves room for one more photo: [p1, p2, 添加] (3) asks the view for a photo
                    // with code 1, while [p1, p2, p3, 添加] (4) shows the limit toast.
                    if (adapter.getData().size() < 4) {
                        getMessageEvent().postValue(new RxBusBaseMessage(1, "拍照"));
                    } else {
                        ToastUtils.show("最多能够选取三张照片");
                    }
                } else if (view.getId() == R.id.ll_photo) {
                    // position indexes the adapter data, so the tapped photo's path and that same
                    // position are passed to the viewer.
                    String photo = photoAdapter.getData().get(position);
                    // route to show large pic
                    RouterManager.getInstance()
                            .build("/target/ShowMaterial")
                            .withString("url", photo)
                            .withInt("position", position)
                            .navigation();
                }
            }
        });
        photoAdapter.replaceData(selectedPhotos);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Replaces the location rows and marks city as selected. A tapped location is sent to the view
     * with code 1, the same code setupPhotoAdapter posts for taking a photo; here the payload is
     * the location text.
     */
    public void setupLocationAdapter(String city, ArrayList<String> selectedLocation) {
        // set locations
        this.locationAdapter.replaceData(selectedLocation);
        this.locationAdapter.setSelectedLocation(city);
        this.locationAdapter.setOnLocationClick(new TargetSelectLocationAdapter.OnLocationClick() {
            @Override
            public void onLocationClick(String location) {
                getMessageEvent().postValue(new RxBusBaseMessage(1, location));
            }
        });
    }

    /**
     * The image URLs travel as one string. The loading dialog is hidden on every answer. On "suc",
     * RxBus gets code 3401 and the view gets code 4 to close the page; any other result toasts the
     * server message.
     */
    public void uploadMood(String clockId, String mood, String address, String imgUrls) {
        // 保存一条数据
        model.addClockMood(clockId, mood, address, imgUrls).subscribe(new Subscriber<BaseEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {
                hideLoadingDialog();
                ToastUtils.show("网络未连接,请检查网络!");
            }

            @Override
            public void onNext(BaseEntity baseMood) {
                hideLoadingDialog();
                if (baseMood.getResult().equals("suc")) {
                    RxBus.getDefault().post(0, 3401);
                    getMessageEvent().postValue(new RxBusBaseMessage(4, "上传成功 关闭页面"));
                } else {
                    ToastUtils.show(baseMood.getMsg());
                }
            }
        });
    }

    /**
     * position is the adapter's; selectedPhotos holds the same photos one index later, after its
     * leading "添加" entry. An out-of-range position throws IndexOutOfBoundsException.
     */
    public void removePhoto(int position) {
        selectedPhotos.remove(position + 1);
        photoAdapter.getData().remove(position);
        photoAdapter.notifyDataSetChanged();
    }

}
