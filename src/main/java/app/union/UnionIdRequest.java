/*
 * Performs one union-ID request for the identifiers given to its constructor and reports the
 * outcome through the callback shared in UnionIdStore. It first classifies the active network;
 * with no connection it answers from the cached union ID and makes no call. Otherwise it signs the
 * non-blank identifiers, app version, app ID, a random nonce and the timestamp. It posts them with
 * common parameters through a lazily created SecureHttpClient and parses the JSON reply with Gson.
 * A reply with code 0, data and a union ID is saved to DevicePrefs together with each usable
 * identifier, and the loader reads these back on its next run. Every other outcome of the post
 * calls onFailure when a callback is set.
 */
package app.union;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.shyz.unionid.entity.ReportInfoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

import app.device.DevicePrefs;
import app.device.DeviceUtils;
import app.log.CoroutineResults;
import okhttp3.Response;

public final class UnionIdRequest implements Runnable {
    /**
     * These four identifiers are sent as given. Any may be blank: blank ones are left out of the
     * signature but still added to the parameters.
     */
    public final String imei;
    public final String imei2;
    public final String androidId;
    public final String oaid;

    @Override
    public final void run() {
        // Only -1, meaning not connected, is checked later. Mobile subtypes GPRS, EDGE and CDMA
        // map to 2, other mobile subtypes to 3, and non-mobile networks to 1.
        int networkType;
        UnionIdCallback callback;
        // An exception while reading the network state is treated as a connected non-mobile
        // network (1), so the request still goes ahead.
        try {
            Object service = UnionIdStore.StateHolder.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = ((ConnectivityManager) service).getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected()) {
                if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    networkType = networkInfo.getSubtype();
                    if (networkType == TelephonyManager.NETWORK_TYPE_GPRS || networkType == TelephonyManager.NETWORK_TYPE_EDGE
                            || networkType == TelephonyManager.NETWORK_TYPE_CDMA) {
                        networkType = 2;
                    } else {
                        networkType = 3;
                    }
                } else {
                    networkType = 1;
                }
            } else {
                networkType = -1;
            }
        } catch (Exception e) {
            networkType = 1;
        }

        boolean connected = networkType != -1;
        // Offline: no request is made. The callback succeeds if a union ID is already cached and
        // fails otherwise.
        if (!connected) {
            CoroutineResults.log("UnionIdHttp-run-113-\u6ca1\u7f51");
            callback = UnionIdStore.StateHolder.callback;
            if (callback != null) {
                String cachedUnionId = UnionIdStore.getUnionId(UnionIdStore.StateHolder.appContext);
                if (!TextUtils.isEmpty(cachedUnionId)) {
                    UnionIdStore.getUserFirstLinkTime(UnionIdStore.StateHolder.appContext);
                    UnionIdStore.getAppDeviceId(UnionIdStore.StateHolder.appContext);
                    callback.onSuccess();
                } else {
                    callback.onFailure();
                }
            }

            return;
        }

        // Seconds since the epoch. The signature and the timestamp parameter use this same value.
        long timestamp = System.currentTimeMillis() / 1000L;
        // Six-digit nonce: nextInt(900000) yields 0 to 899999, and adding 100000 gives 100000 to
        // 999999.
        String nonce = String.valueOf((new Random()).nextInt(900000) + 100000);
        String timestampText = "" + timestamp;
        String appId = UnionIdStore.deviceInfo.getAppId();
        String appVersion = UnionIdStore.deviceInfo.getVersionName();
        // Identifiers, version and app ID join the signature only when non-blank; the nonce and
        // timestamp always do.
        ArrayList signParts = new ArrayList();
        if (!DeviceUtils.isBlank(this.imei)) {
            signParts.add(this.imei);
        }

        if (!DeviceUtils.isBlank(this.imei2)) {
            signParts.add(this.imei2);
        }

        if (!DeviceUtils.isBlank(this.androidId)) {
            signParts.add(this.androidId);
        }

        if (!DeviceUtils.isBlank(this.oaid)) {
            signParts.add(this.oaid);
        }

        if (!DeviceUtils.isBlank(appVersion)) {
            signParts.add(appVersion);
        }

        if (!DeviceUtils.isBlank(appId)) {
            signParts.add(appId);
        }

        signParts.add(nonce);
        signParts.add(timestampText);
        // Parts are sorted as strings before joining, so the result is independent of the order
        // they were added in. For example, "b2", "a1" and "100000" join as "100000a1b2", because
        // digits sort before letters.
        Collections.sort(signParts);
        String joined = "";

        for (String part : (ArrayList<String>) signParts) {
            joined = joined + part;
        }

        StringBuilder signBuilder = new StringBuilder(joined);
        UnionIdStore.deviceInfo.getSignKey();
        // The secret text is appended after the sorted, joined parts, and DeviceUtils.digest of
        // the whole string becomes the signature parameter.
        String signature = DeviceUtils.digest(signBuilder.append("YOUR_SIGN_SECRET").toString());
        // The parameters repeat the signed values. Blank identifiers are still put here even
        // though the signature skipped them.
        HashMap params = new HashMap();
        params.put("timestamp", "" + timestamp);
        params.put("nonce", nonce);
        params.put("appVersion", UnionIdStore.deviceInfo.getVersionName());
        params.put("signature", signature);
        params.put("imei", this.imei);
        params.put("imei2", this.imei2);
        params.put("oaid", this.oaid);
        params.put("androidId", this.androidId);
        // Common parameters are added after the signed ones and are not part of the signature
        // string.
        DeviceInfoReporter.addCommonParams(params);
        // Creates the shared client on first use. The second check inside the class lock stops two
        // racing threads from both constructing one.
        if (SecureHttpClient.instance == null) {
            synchronized (SecureHttpClient.class) {
                if (SecureHttpClient.instance == null) {
                    SecureHttpClient.instance = new SecureHttpClient();
                }
            }
        }

        SecureHttpClient client = SecureHttpClient.instance;
        UnionIdStore.deviceInfo.getReportUrl();
        Response response = client.post("https://uid.service.example/device/uid", params);
        // A null response or a status outside 200 to 299 goes to the failure branch at the end.
        if (response != null && response.isSuccessful()) {
            CoroutineResults.log("UnionIdHttp-run-152-\u8bf7\u6c42\u6210\u529f");
            try {
                // Reading the body, parsing the JSON or any later step that throws ends in the
                // catch below, which reports failure.
                String body = response.body().string();
                Object[] bodyLog = new Object[]{"UnionIdHttp-\u8bf7\u6c42\u6210\u529f-156-", body};
                CoroutineResults.log(bodyLog);
                ReportInfoEntity entity = (new Gson()).fromJson(body, ReportInfoEntity.class);
                // The reply must carry code 0 and a data object; the union ID inside is checked
                // separately below.
                if (entity != null && entity.getCode() == 0 && entity.getData() != null) {
                    CoroutineResults.log("UnionIdHttp-run-170-\u5237\u65b0\u65e5\u6d3b\u6570\u636e");
                    CoroutineResults.refreshDailyActive(UnionIdStore.StateHolder.appContext);
                    Object[] logArgs = new Object[]{"UnionIdHttp-run-172-\u83b7\u53d6\u5230UserfirstLinkTime", entity.getData().getFirstLinkTime()};
                    CoroutineResults.log(logArgs);
                    if (!TextUtils.isEmpty("" + entity.getData().getFirstLinkTime())) {
                        CoroutineResults.log("UnionIdHttp-run-174-\u5b58UserfirstLinkTime");
                        // The value is saved to preferences and also kept in the static
                        // DeviceUtils.firstLinkTime, which the success log below reads.
                        DeviceUtils.saveFirstLinkTime("" + entity.getData().getFirstLinkTime(), true);
                        DeviceUtils.firstLinkTime = "" + entity.getData().getFirstLinkTime();
                    }

                    logArgs = new Object[]{"UnionIdHttp-run-177-\u83b7\u53d6\u5230Union_id", entity.getData().getUnionId()};
                    CoroutineResults.log(logArgs);
                    logArgs = new Object[]{"UnionIdHttp-run-177-\u83b7\u53d6\u5230app_device_id", entity.getData().getAppDeviceId()};
                    CoroutineResults.log(logArgs);
                    // Only a non-empty union ID counts as success. It and the app device ID are
                    // cached under the keys UnionIdLoader reads.
                    if (!TextUtils.isEmpty(entity.getData().getUnionId())) {
                        CoroutineResults.log("UnionIdHttp-run-180-\u5b58UnionId", entity.getData().getUnionId());
                        logArgs = new Object[]{"UnionIdHttp-run-180-\u5b58app_device_id", entity.getData().getAppDeviceId()};
                        CoroutineResults.log(logArgs);
                        DevicePrefs store = DevicePrefs.getInstance();
                        store.putString("report_info_unionid", entity.getData().getUnionId());
                        store = DevicePrefs.getInstance();
                        store.putString("report_info_app_device_id", entity.getData().getAppDeviceId());
                        // Runs after both IDs are saved and before any identifier is cached.
                        DeviceInfoReporter.reportDeviceInfo();
                        // Each identifier is cached only when usable: non-empty and not
                        // FAKE-prefixed. "0" is also rejected for the android ID, and the text
                        // "null" for the IMEIs. Once cached, UnionIdLoader no longer reads fresh
                        // values for the android ID or OAID.
                        if (!TextUtils.isEmpty(this.oaid) && !this.oaid.startsWith("FAKE")) {
                            logArgs = new Object[]{"UnionIdHttp-run-187---oaid_\u975e\u7a7a\u5207\u4e0d\u662fFAKE\u5f00\u5934---\u5b58\u5165\u5e76\u540e\u7eed\u4e0d\u518d\u83b7\u53d6", this.oaid};
                            CoroutineResults.log(logArgs);
                            store = DevicePrefs.getInstance();
                            store.putString("union_id_o", this.oaid);
                        }

                        if (!TextUtils.isEmpty(this.androidId) && !this.androidId.startsWith("FAKE") && !this.androidId.equals("0")) {
                            logArgs = new Object[]{"UnionIdHttp-run-187---androidId_\u975e\u7a7a\u4e14\u4e0d\u662fFAKE\u5f00\u5934\u4e14\u4e0d\u662f0---\u5b58\u5165\u5e76\u540e\u7eed\u4e0d\u518d\u83b7\u53d6", this.androidId};
                            CoroutineResults.log(logArgs);
                            store = DevicePrefs.getInstance();
                            store.putString("union_id_ai", this.androidId);
                        }

                        if (!TextUtils.isEmpty(this.imei) && !this.imei.startsWith("FAKE") && !this.imei.equals("null")) {
                            logArgs = new Object[]{"UnionIdHttp-run-187---imei_\u975e\u7a7a\u4e14\u4e0d\u662fFAKE\u5f00\u5934\u4e14\u4e0d\u662f\u201cnull\u201d---\u5b58\u5165\u5e76\u540e\u7eed\u4e0d\u518d\u83b7\u53d6", this.imei};
                            CoroutineResults.log(logArgs);
                            store = DevicePrefs.getInstance();
                            store.putString("union_id_i", this.imei);
                        }

                        if (!TextUtils.isEmpty(this.imei2) && !this.imei2.startsWith("FAKE") && !this.imei2.equals("null")) {
                            logArgs = new Object[]{"UnionIdHttp-run-187---imei2_\u975e\u7a7a\u4e14\u4e0d\u662fFAKE\u5f00\u5934\u4e14\u4e0d\u662f\u201cnull\u201d---\u5b58\u5165\u5e76\u540e\u7eed\u4e0d\u518d\u83b7\u53d6", this.imei2};
                            CoroutineResults.log(logArgs);
                            store = DevicePrefs.getInstance();
                            store.putString("union_id_i2", this.imei2);
                        }

                        logArgs = new Object[]{"UnionIdHttp-\u8bf7\u6c42\u6210\u529f\u8fd4\u56de\u503c\u7ed9\u5ba2\u6237\u7aef-198-", "uid", entity.getData().getUnionId(), "userfirstlinktime", DeviceUtils.firstLinkTime, "AppDeviceId", entity.getData().getAppDeviceId()};
                        CoroutineResults.log(logArgs);
                        // Success reaches the callback only after every cache write above has been
                        // made.
                        callback = UnionIdStore.StateHolder.callback;
                        if (callback != null) {
                            entity.getData().getUnionId();
                            entity.getData().getAppDeviceId();
                            callback.onSuccess();
                        }
                    } else {
                        // A reply with code 0 and data but no union ID is a failure, and nothing
                        // is cached.
                        CoroutineResults.log("UnionIdHttp-\u8bf7\u6c42\u6210\u529f\uff0c\u4f46\u662funion_id \u503c\u6709\u95ee\u9898-202-");
                        callback = UnionIdStore.StateHolder.callback;
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }
                } else {
                    // Reached when the reply parsed to null, carried a non-zero code or lacked
                    // data; each of these cases calls onFailure.
                    CoroutineResults.log("UnionIdHttp-\u8bf7\u6c42\u6210\u529f\u4f46\u662f\u89e3\u6790\u51fa\u6765\u7684bean\u503c\u4e3a\u7a7a-159-");
                    callback = UnionIdStore.StateHolder.callback;
                    if (callback != null) {
                        if (entity == null) {
                            callback.onFailure();
                        } else if (entity.getCode() != 0) {
                            UnionIdCallback currentCallback = UnionIdStore.StateHolder.callback;
                            entity.getCode();
                            currentCallback.onFailure();
                        } else if (entity.getData() == null) {
                            UnionIdStore.StateHolder.callback.onFailure();
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception after a successful HTTP status lands here, and nothing written
                // before it is rolled back.
                e.printStackTrace();
                CoroutineResults.log("UnionIdHttp-run-200-\u8bf7\u6c42\u5931\u8d25\uff0crequest_success_error", e);
                callback = UnionIdStore.StateHolder.callback;
                if (callback != null) {
                    e.toString();
                    callback.onFailure();
                }
            }
        } else {
            // Network-level failure: no response at all or an unsuccessful HTTP status.
            CoroutineResults.log("UnionIdHttp-run-205-\u8bf7\u6c42\u5931\u8d25\uff0crequest_fail_error_on_response");
            callback = UnionIdStore.StateHolder.callback;
            if (callback != null) {
                callback.onFailure();
            }

        }
    }

    /**
     * Values are stored as given; UnionIdLoader may pass empty strings for either IMEI.
     */
    public UnionIdRequest(String imei, String imei2, String androidId, String oaid) {
        this.imei = imei;
        this.imei2 = imei2;
        this.androidId = androidId;
        this.oaid = oaid;
    }
}
