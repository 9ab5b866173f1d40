/*
 * Holds process-wide state for the union-ID flow: the device-info provider, the app context and
 * the result callback. It also reads cached IDs from DevicePrefs. Each getter initialises
 * DevicePrefs with the given context before reading, logs the value and returns it.
 */
package app.union;

import android.content.Context;

import app.device.DevicePrefs;
import app.log.CoroutineResults;

public final class UnionIdStore {
    /**
     * Starts as null. The loader and request call it without a null check, so it has to be set
     * before they run.
     */
    public static DeviceInfoProvider deviceInfo = null;

    public static final class StateHolder {
        public static Context appContext;

        /**
         * Every reader checks this callback for null before calling it, so when it is unset
         * results are dropped.
         */
        public static UnionIdCallback callback;

    }

    public static String getUnionId(Context context) {
        DevicePrefs.init(context);
        String unionId = DevicePrefs.getInstance().getString("report_info_unionid");
        CoroutineResults.log("InitUnionId-\u8bfb\u53d6\u7f13\u5b58\u4e2d\u7684Union_id-15-", unionId);
        return unionId;
    }

    public static String getUserFirstLinkTime(Context context) {
        DevicePrefs.init(context);
        String firstLinkTime = DevicePrefs.getInstance().getString("user_first_link_time");
        CoroutineResults.log("InitUnionId-\u8bfb\u53d6\u7f13\u5b58\u4e2d\u7684UserFirstLinkTime-23-", firstLinkTime);
        return firstLinkTime;
    }

    public static String getAppDeviceId(Context context) {
        DevicePrefs.init(context);
        String appDeviceId = DevicePrefs.getInstance().getString("report_info_app_device_id");
        CoroutineResults.log("InitUnionId-\u8bfb\u53d6\u7f13\u5b58\u4e2d\u7684AppDeviceId-30-", appDeviceId);
        return appDeviceId;
    }

}
