/*
 * The Builder collects LocationClientOption settings and a listener. build creates the
 * LocationClient, applies that option object and registers one callback. The callback forwards
 * each BDLocation to the listener. start and requestLocation pass straight to the client.
 */
package cn.garnetro.thirdlib.utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * A Baidu LocationClient set up through a builder; every fix goes to the builder's listener.
 */
public class BdLocationUtils {

    /**
     * Receives every BDLocation the client delivers, unchanged.
     */
    public interface LocationListener {
        void onReceiveLocation(BDLocation location);
    }

    private final LocationClient client;

    private BdLocationUtils(Builder builder) {
        // The client is bound to the Context given to the Builder.
        client = new LocationClient(builder.context);
        client.setLocOption(builder.option);
        client.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The listener is read from the builder on every fix, so calling
                // setLocationListener after build still takes effect; with none set, fixes are
                // dropped.
                if (builder.listener != null) builder.listener.onReceiveLocation(location);
            }
        });
    }

    public void start() {
        // Starts the client with the options applied in the constructor.
        client.start();
    }

    public void requestLocation() {
        // Asks the client for a fix; with a scan span of 0 this is how a further fix is obtained.
        client.requestLocation();
    }

    public static class Builder {
        private final Context context;
        /**
         * One option object per builder, changed in place by each setter and handed to
         * setLocOption by build.
         */
        private final LocationClientOption option = new LocationClientOption();
        private LocationListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLocationMode(LocationClientOption.LocationMode mode) {
            option.setLocationMode(mode);
            return this;
        }

        /**
         * Passed straight to the option; the accepted names are those of the Baidu SDK.
         */
        public Builder setCoorType(String coorType) {
            option.setCoorType(coorType);
            return this;
        }

        public Builder setNeedAddress(boolean need) {
            option.setIsNeedAddress(need);
            return this;
        }

        public Builder setIgnoreKillProcess(boolean ignore) {
            option.setIgnoreKillProcess(ignore);
            return this;
        }

        public Builder setOpenGps(boolean open) {
            option.setOpenGps(open);
            return this;
        }

        /** Span 0: one fix per start or request. */
        public Builder useDefaultScanSpan() {
            option.setScanSpan(0);
            return this;
        }

        public Builder setNeedLocationDescribe(boolean need) {
            option.setIsNeedLocationDescribe(need);
            return this;
        }

        public Builder setNeedPoiList(boolean need) {
            option.setIsNeedLocationPoiList(need);
            return this;
        }

        /**
         * May be null, in which case fixes are ignored.
         */
        public Builder setLocationListener(LocationListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call builds a new client with its own callback, and all of them share this
         * builder's option and listener.
         */
        public BdLocationUtils build() {
            return new BdLocationUtils(this);
        }
    }
}
