package com.shyz.unionid.entity;

/**
 * Stand-in for the union-id SDK's reply entity (the SDK is not published): the reply code and, on
 * success, the ids and first-link time that the server assigned.
 */
public class ReportInfoEntity {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String unionId;
        private String appDeviceId;
        private String firstLinkTime;

        public String getUnionId() {
            return unionId;
        }

        public String getAppDeviceId() {
            return appDeviceId;
        }

        public String getFirstLinkTime() {
            return firstLinkTime;
        }
    }
}
