/*
 * Holds the parsed store summary response: Gson fills any fields BaseJsonCode1 declares and builds
 * a single ResultDTO from the "result" object, unlike the invite responses, which read "data".
 * ResultDTO mixes String and Integer fields, so a JSON value that a String field would accept may
 * still break parsing if it lands in an Integer field. Getters return values exactly as parsed or
 * set.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonPartner2 extends BaseJsonCode1 {

    /**
     * Null when the response lacks "result" or sends JSON null, so check it before reading any
     * store field.
     */
    @SerializedName("result")
    private ResultDTO result;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * Flat view of one store's figures; nothing inside is computed, and every field stays null
     * until Gson or a setter assigns it.
     */
    public static class ResultDTO {
        /**
         * 门店ID
         */
        @SerializedName("pid")
        private String pid;
        /**
         * 门店logo
         */
        @SerializedName("logo")
        private String logo;
        /**
         * 门店名称
         */
        @SerializedName("store_name")
        private String storeName;
        /**
         * 地址
         */
        @SerializedName("address")
        private String address;
        /**
         * 门店介绍
         */
        @SerializedName("note")
        private String note;
        /**
         * 余额
         */
        @SerializedName("wallet")
        private String wallet;
        /**
         * 幸福积分
         */
        @SerializedName("happiness_integral")
        private String happinessIntegral;
        /**
         * 云币
         */
        @SerializedName("integral")
        private String integral;
        /**
         * 优惠券数量
         */
        @SerializedName("coupon_price")
        private String couponPrice;
        /**
         * 服务金额
         */
        @SerializedName("service_price")
        private Integer servicePrice;
        /**
         * 消费金额
         */
        @SerializedName("xiaofei_price")
        private Integer xiaofeiPrice;
        /**
         * 服务人数
         */
        @SerializedName("sr_sum")
        private Integer srSum;
        /**
         * sheng_count and shi_count are Strings, so counts arrive as text such as "3" and need
         * parsing before any numeric comparison.
         */
        @SerializedName("sheng_count")
        private String shengCount;
        @SerializedName("shi_count")
        private String shiCount;

        /**
         * pid is a String, so comparing it with an Integer id from another response needs a
         * conversion first.
         */
        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        /**
         * happiness_integral is a String here but an Integer in JsonInviteUser, so code that moves
         * values between the two converts explicitly.
         */
        public String getHappinessIntegral() {
            return happinessIntegral;
        }

        public void setHappinessIntegral(String happinessIntegral) {
            this.happinessIntegral = happinessIntegral;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        /**
         * servicePrice and xiaofeiPrice are Integer, so a fractional amount such as 9.9 in the
         * JSON is rejected while parsing rather than rounded; wallet and coupon_price are Strings
         * and keep decimals as text.
         */
        public Integer getServicePrice() {
            return servicePrice;
        }

        public void setServicePrice(Integer servicePrice) {
            this.servicePrice = servicePrice;
        }

        public Integer getXiaofeiPrice() {
            return xiaofeiPrice;
        }

        public void setXiaofeiPrice(Integer xiaofeiPrice) {
            this.xiaofeiPrice = xiaofeiPrice;
        }

        /**
         * srSum may be null, and unboxing it to int without a check throws NullPointerException.
         */
        public Integer getSrSum() {
            return srSum;
        }

        public void setSrSum(Integer srSum) {
            this.srSum = srSum;
        }

        public String getShengCount() {
            return shengCount;
        }

        public void setShengCount(String shengCount) {
            this.shengCount = shengCount;
        }

        public String getShiCount() {
            return shiCount;
        }

        public void setShiCount(String shiCount) {
            this.shiCount = shiCount;
        }
    }
}
