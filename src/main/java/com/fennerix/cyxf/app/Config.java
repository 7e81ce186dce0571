/*
 * Holds the remote app configuration, Android update details and web page addresses, as a
 * process-wide singleton restored from the MMKV key "AppConfig". Instance() parses the stored JSON
 * through BaseJsonCode1.getJsonObj on first call and falls back to a blank Config when that yields
 * null, so getData() may still return null. SaveConfig only writes the raw JSON string; the cached
 * instance is not rebuilt, so saved values reach Instance() only once mConfig is created again,
 * such as in a new process.
 */
package com.fennerix.cyxf.app;

import com.google.gson.annotations.SerializedName;
import com.tencent.mmkv.MMKV;
import com.fennerix.cyxf.json.BaseJsonCode1;

public class Config extends BaseJsonCode1 {


    /**
     * Cached singleton, built lazily by Instance(); nothing in this class clears or replaces it
     * once set.
     */
    private static Config mConfig;

    /**
     * Synchronized so that concurrent first callers parse the stored JSON once and all share one
     * instance.
     */
    public static synchronized Config Instance() {
        if (mConfig == null) {
            // The empty-string default covers a key that was never saved; a null result from the
            // parse leads to the blank fallback below.
            mConfig = getJsonObj(MMKV.defaultMMKV().getString("AppConfig", ""), Config.class);
            if(mConfig==null)
               mConfig=new Config();

        }
        return mConfig;
    }



    /**
     * Persists the JSON text for the next first-time load; it neither parses the text nor updates
     * mConfig, even when called on the cached instance.
     */
    public void SaveConfig(String json){
        MMKV.defaultMMKV().encode("AppConfig", json);

    }

    /**
     * Maps the JSON "data" object; stays null until parsed from stored JSON or set.
     */
    @SerializedName("data")
    private DataOTO data;

    public DataOTO getData() {
        return data;
    }

    public void setData(DataOTO data) {
        this.data = data;
    }

    /**
     * Payload of the "data" object; every field is a String, including the version code and the
     * force-update flag, so callers must parse or compare these themselves.
     */
    public static class DataOTO {

        /**
         * Version fields describe the Android release offered by the server; comparing them with
         * the installed build is left to callers.
         */
        @SerializedName("android_version_name")
        private String androidVersionName;
        @SerializedName("android_version_code")
        private String androidVersionCode;
        @SerializedName("android_download_url")
        private String androidDownloadUrl;
        @SerializedName("android_update_log")
        private String androidUpdateLog;
        /**
         * Kept as text, so whatever value marks a forced update is a string comparison for the
         * caller.
         */
        @SerializedName("android_force_update")
        private String androidForceUpdate;


        /**
         * The key is spelled with a double underscore ("h5__partner"), so the JSON must use that
         * exact spelling or this field stays null.
         */
        @SerializedName("h5__partner")
        private String h5Partner;
        @SerializedName("h5_evaluation")
        private String h5Evaluation;
        @SerializedName("h5_Insurance")
        private String h5_Insurance;
        @SerializedName("h5_of_service")
        private String h5_of_service;
        @SerializedName("h5_privacy_policy")
        private String h5_privacy_policy;
        @SerializedName("h5_insurance_notice")
        private String h5_insurance_notice;
        @SerializedName("h5_insurance_clauses")
        private String h5_insurance_clauses;
        @SerializedName("h5_xiebao")
        private String h5_xiebao;

        public String getH5_insurance_notice() {
            return h5_insurance_notice;
        }

        public void setH5_insurance_notice(String h5_insurance_notice) {
            this.h5_insurance_notice = h5_insurance_notice;
        }

        public String getH5_insurance_clauses() {
            return h5_insurance_clauses;
        }

        public void setH5_insurance_clauses(String h5_insurance_clauses) {
            this.h5_insurance_clauses = h5_insurance_clauses;
        }

        public String getH5_xiebao() {
            return h5_xiebao;
        }

        public void setH5_xiebao(String h5_xiebao) {
            this.h5_xiebao = h5_xiebao;
        }

        public String getH5_Insurance() {
            return h5_Insurance;
        }

        public void setH5_Insurance(String h5_Insurance) {
            this.h5_Insurance = h5_Insurance;
        }

        public String getH5_of_service() {
            return h5_of_service;
        }

        public void setH5_of_service(String h5_of_service) {
            this.h5_of_service = h5_of_service;
        }

        public String getH5_privacy_policy() {
            return h5_privacy_policy;
        }

        public void setH5_privacy_policy(String h5_privacy_policy) {
            this.h5_privacy_policy = h5_privacy_policy;
        }

        public String getAndroidVersionCode() {
            return androidVersionCode;
        }

        public void setAndroidVersionCode(String androidVersionCode) {
            this.androidVersionCode = androidVersionCode;
        }

        public String getAndroidVersionName() {
            return androidVersionName;
        }

        public void setAndroidVersionName(String androidVersionName) {
            this.androidVersionName = androidVersionName;
        }

        public String getAndroidDownloadUrl() {
            return androidDownloadUrl;
        }

        public void setAndroidDownloadUrl(String androidDownloadUrl) {
            this.androidDownloadUrl = androidDownloadUrl;
        }

        public String getAndroidUpdateLog() {
            return androidUpdateLog;
        }

        public void setAndroidUpdateLog(String androidUpdateLog) {
            this.androidUpdateLog = androidUpdateLog;
        }

        public String getAndroidForceUpdate() {
            return androidForceUpdate;
        }

        public void setAndroidForceUpdate(String androidForceUpdate) {
            this.androidForceUpdate = androidForceUpdate;
        }

        public String getH5Partner() {
            return h5Partner;
        }

        public void setH5Partner(String h5Partner) {
            this.h5Partner = h5Partner;
        }

        public String getH5Evaluation() {
            return h5Evaluation;
        }

        public void setH5Evaluation(String h5Evaluation) {
            this.h5Evaluation = h5Evaluation;
        }
    }
}
