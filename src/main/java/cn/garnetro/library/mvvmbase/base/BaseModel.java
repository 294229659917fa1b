/*
 * Holds the RetrofitClient for the application, fetched once in the constructor that
 * BaseViewModel.initModel calls by reflection.
 */
package cn.garnetro.library.mvvmbase.base;

import android.app.Application;

import cn.garnetro.library.mvvmbase.net.RetrofitClient;

/**
 * A view model's data source; the app's Retrofit is at hand.
 */
public class BaseModel {

    protected RetrofitClient retrofitClient;

    public BaseModel(Application application) {
        retrofitClient = RetrofitClient.getInstance(application);
    }
}
