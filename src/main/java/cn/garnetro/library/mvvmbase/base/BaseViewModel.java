/*
 * The view model never calls its page directly: dialog, finish and back requests are posted to
 * package-private SingleLiveEvents that BaseActivity or BaseFragment observe. The model is made in
 * the constructor from the subclass's type argument. The page is reached through a weak reference
 * set by injectLifecycleProvider, and the bus and lifecycle methods are empty hooks for
 * subclasses.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.trello.rxlifecycle.LifecycleProvider;

import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import cn.garnetro.library.mvvmbase.bus.event.SingleLiveEvent;
import cn.garnetro.library.mvvmbase.bus.rx.RxBusBaseMessage;

/**
 * A page's view model. Its model is made at construction from the type argument M (a
 * constructor taking the Application). The page that owns it sets itself as the lifecycle
 * provider, follows its lifecycle (onCreate, onDestroy) and carries out its requests: the
 * loading dialog, finishing and back. Events may be raised from any thread.
 */
public class BaseViewModel<M extends BaseModel> extends AndroidViewModel implements LifecycleObserver {

    /**
     * Made by initModel inside the constructor; a subclass overriding initModel runs before its
     * own fields are initialized.
     */
    protected M model;
    protected Application application;

    /**
     * Package-private, so only the base pages in this package observe these events.
     */
    final SingleLiveEvent<String> showDialogEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> dismissDialogEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    final SingleLiveEvent<Void> onBackPressedEvent = new SingleLiveEvent<>();
    private final SingleLiveEvent<RxBusBaseMessage> messageEvent = new SingleLiveEvent<>();

    private WeakReference<LifecycleProvider> lifecycleProvider;

    public BaseViewModel(@NonNull Application application) {
        super(application);
        this.application = application;
        initModel();
    }

    /**
     * Makes the model if there is none yet.
     */
    @SuppressWarnings("unchecked")
    public void initModel() {
        if (model != null) {
            return;
        }
        Class<?> modelClass = BaseModel.class;
        // Only the class that directly extends BaseViewModel can match: LoginViewModel extends
        // BaseViewModel<LoginModel> gives LoginModel, while a raw subclass or a type variable
        // leaves BaseModel.
        for (Class<?> c = getClass(); c != BaseViewModel.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseViewModel.class) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    modelClass = (Class<?>) arg;
                }
            }
        }
        try {
            // getConstructor finds only a public constructor taking exactly an Application;
            // without one the view model's own construction fails with IllegalStateException.
            model = (M) modelClass.getConstructor(Application.class).newInstance(application);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the model " + modelClass.getName(), e);
        }
    }

    public void injectLifecycleProvider(LifecycleProvider provider) {
        lifecycleProvider = new WeakReference<>(provider);
    }

    /**
     * The activity or fragment that owns this view model.
     */
    public LifecycleProvider getLifecycleProvider() {
        // Null before injectLifecycleProvider and after the page has been collected.
        return lifecycleProvider == null ? null : lifecycleProvider.get();
    }

    /**
     * The owning page as a Context: the activity, or the fragment's activity.
     */
    public Context getContext() {
        LifecycleProvider provider = getLifecycleProvider();
        if (provider instanceof Fragment) {
            // A fragment gives its activity, which is null when the fragment is detached.
            return ((Fragment) provider).getActivity();
        }
        // Anything other than a fragment must be a Context for this cast to succeed; null passes
        // through.
        return (Context) provider;
    }

    /**
     * The page's messages: a code and an object.
     */
    public SingleLiveEvent<RxBusBaseMessage> getMessageEvent() {
        return messageEvent;
    }

    public void showLoadingDialog() {
        showLoadingDialog(null);
    }

    public void showLoadingDialog(String title) {
        // postValue works from any thread and delivers on the main thread; several posts before
        // delivery collapse to the last value.
        showDialogEvent.postValue(title);
    }

    public void hideLoadingDialog() {
        dismissDialogEvent.postValue(null);
    }

    /**
     * Closes the owning activity.
     */
    public void finishPage() {
        finishEvent.postValue(null);
    }

    public void onBackPressed() {
        onBackPressedEvent.postValue(null);
    }

    /**
     * Subscribes to the bus when the page is made; removeRxBus ends that when it is destroyed.
     */
    public void registerRxBus() {
    }

    public void removeRxBus() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
    }
}
