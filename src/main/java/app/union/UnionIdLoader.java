/*
 * Decides from cached identifiers whether the device's union ID must be requested again, and if so
 * starts an UnionIdRequest on a new thread. It reads the cached union ID, first-link time and app
 * device ID from DevicePrefs. It also reads the stored android ID, OAID, both IMEI values and the
 * OS type saved on the last run. On a first run or an OS-type change it saves the new OS type,
 * clears the report-success flag and forgets the union ID, which forces a request. With a union ID
 * cached it calls the callback at once and requests again only when a freshly read identifier
 * replaces a missing or placeholder one.
 */
package app.union;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.device.DevicePrefs;
import app.device.DeviceUtils;
import app.log.CoroutineResults;

public final class UnionIdLoader implements Runnable {
    @Override
    public final void run() {
        String unionId = DevicePrefs.getInstance().getString("report_info_unionid");
        String firstLinkTime = DevicePrefs.getInstance().getString("user_first_link_time");
        String appDeviceId = DevicePrefs.getInstance().getString("report_info_app_device_id");
        String androidId = DevicePrefs.getInstance().getString("union_id_ai");
        String oaid = DevicePrefs.getInstance().getString("union_id_o");
        String imei = DevicePrefs.getInstance().getString("union_id_i");
        String imei2 = DevicePrefs.getInstance().getString("union_id_i2");
        SharedPreferences preferences = DevicePrefs.getInstance().preferences;
        int osType;
        // With no SharedPreferences the stored OS type reads as -1, which is handled like a first
        // run.
        if (preferences == null) {
            osType = -1;
        } else {
            osType = preferences.getInt("union_id_osType", -1);
        }
        String requestImei = "";
        boolean needRequest;
        Object[] paramsLog = new Object[]{"UnionIdHttp-\u5f53\u524d\u83b7\u53d6\u53c2\u6570-46-", "unionId", unionId, "firstLinkTime", firstLinkTime, "appDeviceId", appDeviceId, "unionId_android_id", androidId, "unionId_oaid", oaid, "unionId_imei", imei, "unionId_imei2", imei2};
        CoroutineResults.log(paramsLog);
        // -1 means no OS type was stored yet. A current type of 0 (logged as an ignore case) keeps
        // the cached union ID. A type of 1 clears the report-success flag and empties the union
        // ID, so a request follows.
        if (osType == -1) {
            CoroutineResults.log("UnionIdHttp-run-53-first_in");
            if (DeviceUtils.getOsType() == 0) {
                CoroutineResults.log("UnionIdHttp-run-57-os_android_ignore");
            } else if (DeviceUtils.getOsType() == 1) {
                DevicePrefs reportStore = DevicePrefs.getInstance();
                SharedPreferences.Editor reportEditor = reportStore.editor;
                // The write is skipped when DevicePrefs has no editor.
                if (reportEditor != null) {
                    reportEditor.putBoolean("union_device_info_report_succeess", false);
                    reportStore.editor.apply();
                }

                CoroutineResults.log("UnionIdHttp-run-62-os_harmony_refresh");
                unionId = "";
            }

            // The current OS type is stored so the next run compares against it and takes the
            // change branch only when it differs.
            DevicePrefs osStore = DevicePrefs.getInstance();
            osType = DeviceUtils.getOsType();
            SharedPreferences.Editor osEditor = osStore.editor;
            if (osEditor != null) {
                osEditor.putInt("union_id_osType", osType);
                osStore.editor.apply();
            }
        } else if (osType != DeviceUtils.getOsType()) {
            DevicePrefs osStore = DevicePrefs.getInstance();
            osType = DeviceUtils.getOsType();
            SharedPreferences.Editor osEditor = osStore.editor;
            if (osEditor != null) {
                osEditor.putInt("union_id_osType", osType);
                osStore.editor.apply();
            }

            DevicePrefs reportStore = DevicePrefs.getInstance();
            SharedPreferences.Editor reportEditor = reportStore.editor;
            if (reportEditor != null) {
                reportEditor.putBoolean("union_device_info_report_succeess", false);
                reportStore.editor.apply();
            }

            CoroutineResults.log("UnionIdHttp-run-69-os_change_refresh");
            unionId = "";
        }

        // An empty or null union ID always leads to a request. The android ID and OAID sent are
        // read fresh here, while requestImei stays at its empty initial value.
        if (TextUtils.isEmpty(unionId)) {
            Object[] emptyLog = new Object[]{"UnionIdHttp-run-50-", "unionId", unionId, "union_id \u4e3anull\uff0c\u76f4\u63a5\u8bf7\u6c42"};
            CoroutineResults.log(emptyLog);
            DeviceUtils.getImei();
            androidId = DeviceUtils.getAndroidId();
            oaid = DeviceUtils.getOaid();
            needRequest = true;
        } else {
            Object[] cachedLog = new Object[]{"UnionIdHttp-\u5df2\u6709\u503c\uff0c\u8fd4\u56de\u7ed9APP-57-", "unionId", unionId, "firstLinkTime", firstLinkTime, "appDeviceId", appDeviceId};
            CoroutineResults.log(cachedLog);
            // A cached union ID is reported to the callback at once, before deciding on a refresh.
            // A request started below calls the callback again when it finishes.
            UnionIdCallback callback = UnionIdStore.StateHolder.callback;
            if (callback != null) {
                callback.onSuccess();
            }

            Object[] beforeLog = new Object[]{"HttpClientController-\u5224\u65ad\u8bf7\u6c42\u6761\u4ef6\u524d\u7684\u503c--", "unionId_android_id", androidId, "unionId_oaid", oaid, "unionId_imei", imei, "unionId_imei2", imei2};
            CoroutineResults.log(beforeLog);
            // A stored IMEI that is present and not a FAKE-prefixed placeholder needs no refresh.
            if (!TextUtils.isEmpty(imei) && !imei.startsWith("FAKE")) {
                needRequest = false;
            } else {
                DeviceUtils.getImei();
                if (!TextUtils.isEmpty("")) {
                    imei = "";
                    needRequest = true;
                } else {
                    needRequest = false;
                }
            }

            if (TextUtils.isEmpty(imei2) || imei2.startsWith("FAKE")) {
                UnionIdStore.deviceInfo.getImei2();
                Object[] imei2Log = new Object[2];
                imei2Log[0] = "Utils-\u5f53\u524d\u4f20\u5165\u7684Imei2-105-";
                UnionIdStore.deviceInfo.getImei2();
                imei2Log[1] = "";
                CoroutineResults.log(imei2Log);
                UnionIdStore.deviceInfo.getImei2();
                if (!TextUtils.isEmpty("") && !"".startsWith("FAKE") && !"".equals("null")) {
                    imei2 = "";
                    needRequest = true;
                }
            }

            // A missing android ID or one equal to "0" is read again, and only a usable fresh
            // value replaces it and sets needRequest. For example, stored "0" and fresh "abc"
            // sends "abc".
            if (TextUtils.isEmpty(androidId) || androidId.equals("0")) {
                String freshAndroidId = DeviceUtils.getAndroidId();
                if (!TextUtils.isEmpty(freshAndroidId) && !freshAndroidId.startsWith("FAKE") && !freshAndroidId.equals("0")) {
                    androidId = freshAndroidId;
                    needRequest = true;
                }
            }

            // Same rule for the OAID: a missing or FAKE-prefixed value is replaced only by a fresh
            // value that is non-empty and not FAKE-prefixed.
            if (TextUtils.isEmpty(oaid) || oaid.startsWith("FAKE")) {
                String freshOaid = DeviceUtils.getOaid();
                if (!TextUtils.isEmpty(freshOaid) && !freshOaid.startsWith("FAKE")) {
                    oaid = freshOaid;
                    needRequest = true;
                }
            }

            Object[] afterLog = new Object[]{"HttpClientController-\u5224\u65ad\u8bf7\u6c42\u6761\u4ef6\u540e\u7684\u503c--", "unionId_android_id", androidId, "unionId_oaid", oaid, "unionId_imei", imei, "unionId_imei2", imei2};
            CoroutineResults.log(afterLog);
            // Only in this branch does the stored IMEI reach the request. After the union ID was
            // emptied, it is sent empty.
            requestImei = imei;
        }

        // needRequest is true on every empty-union-ID path; with a cached ID it is true only if a
        // refresh above changed an identifier.
        if (needRequest) {
            Object[] requestLog = new Object[]{"HttpClientController-\u53d1\u8d77\u8bf7\u6c42\u7684\u503c--", "unionId_android_id", androidId, "unionId_oaid", oaid, "unionId_imei", requestImei, "unionId_imei2", imei2};
            CoroutineResults.log(requestLog);
            (new Thread(new UnionIdRequest(requestImei, imei2, androidId, oaid))).start();
        }

    }
}
