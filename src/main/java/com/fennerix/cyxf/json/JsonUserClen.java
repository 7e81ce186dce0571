/*
 * Maps a JSON response with top-level "msg", "result" and "code" keys onto Java objects with Gson,
 * reading the nested result object into ResultDTO. This class extends no base class and declares
 * msg and code itself, so its code is its own Integer field. Gson fills all fields reflectively
 * through their @SerializedName keys, and each accessor reads or writes one field with no checks.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

public class JsonUserClen {

    @SerializedName("msg")
    private String msg;
    @SerializedName("result")
    private ResultDTO result;
    /**
     * Boxed, so a response without "code" yields null, and unboxing it or comparing it with an int
     * literal then throws NullPointerException; a quoted number such as "1" still parses to 1.
     */
    @SerializedName("code")
    private Integer code;

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    /**
     * Keeps wallet, couponPrice, integral and happinessIntegral as text, while the membership
     * flags mix Integer and Boolean types, so each flag must be tested by its own declared type.
     * Every field stays null when its key is absent.
     */
    public static class ResultDTO {

        @SerializedName("uid")
        private String uid;
        @SerializedName("wallet")
        private String wallet;
        @SerializedName("happiness_integral")
        private String happinessIntegral;
        @SerializedName("coupon_price")
        private String couponPrice;
        @SerializedName("integral")
        private String integral;
        /**
         * The member's price rate, a fraction such as 0.9 for ninety percent; 1 means no discount.
         */
        @SerializedName("discount")
        private Double discount;
        /**
         * Integer flags like this one accept a JSON 1 or a quoted "1", both giving 1, but a JSON
         * true fails the whole parse with JsonSyntaxException.
         */
        @SerializedName("is_member")
        private Integer isMember;
        @SerializedName("mon_card")
        private Integer monCard;
        @SerializedName("sea_card")
        private Integer seaCard;
        @SerializedName("year_card")
        private Integer yearCard;
        /**
         * Boolean flags accept JSON true or false; a quoted value goes through
         * Boolean.parseBoolean, so "true" gives true but "1" gives false, and an unquoted 1 fails
         * the parse.
         */
        @SerializedName("is_buy_member")
        private Boolean isBuyMember;
        @SerializedName("is_buy_product_member")
        private Integer isBuyProductMember;
        /**
         * Held as text with no date parsing; overTime and memberOverTime come from separate keys,
         * and nothing here ties them together.
         */
        @SerializedName("over_time")
        private String overTime;
        @SerializedName("is_simple_member")
        private Boolean isSimpleMember;
        @SerializedName("is_happiness_member")
        private Integer isHappinessMember;
        @SerializedName("member_over_time")
        private String memberOverTime;
        @SerializedName("count")
        private Integer count;
        @SerializedName("member_id")
        private String memberId;
        @SerializedName("product_member_id")
        private String productMemberId;
        @SerializedName("is_product_member")
        private Integer isProductMember;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public Integer getIsProductMember() {
            return isProductMember;
        }

        public void setIsProductMember(Integer isProductMember) {
            this.isProductMember = isProductMember;
        }

        public Integer getIsMember() {
            return isMember;
        }

        public void setIsMember(Integer isMember) {
            this.isMember = isMember;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getProductMemberId() {
            return productMemberId;
        }

        public void setProductMemberId(String productMemberId) {
            this.productMemberId = productMemberId;
        }

        public Integer getMonCard() {
            return monCard;
        }

        public void setMonCard(Integer monCard) {
            this.monCard = monCard;
        }

        public Integer getSeaCard() {
            return seaCard;
        }

        public void setSeaCard(Integer seaCard) {
            this.seaCard = seaCard;
        }

        public Integer getYearCard() {
            return yearCard;
        }

        public void setYearCard(Integer yearCard) {
            this.yearCard = yearCard;
        }

        /**
         * Returns a Boolean that is null when the key was absent, so using it directly in an if
         * condition throws NullPointerException.
         */
        public Boolean getIsBuyMember() {
            return isBuyMember;
        }

        public void setIsBuyMember(Boolean isBuyMember) {
            this.isBuyMember = isBuyMember;
        }

        public Integer getIsBuyProductMember() {
            return isBuyProductMember;
        }

        public void setIsBuyProductMember(Integer isBuyProductMember) {
            this.isBuyProductMember = isBuyProductMember;
        }

        public String getOverTime() {
            return overTime;
        }

        public void setOverTime(String overTime) {
            this.overTime = overTime;
        }

        public Boolean getIsSimpleMember() {
            return isSimpleMember;
        }

        public void setIsSimpleMember(Boolean isSimpleMember) {
            this.isSimpleMember = isSimpleMember;
        }

        public Integer getIsHappinessMember() {
            return isHappinessMember;
        }

        public void setIsHappinessMember(Integer isHappinessMember) {
            this.isHappinessMember = isHappinessMember;
        }

        public String getMemberOverTime() {
            return memberOverTime;
        }

        public void setMemberOverTime(String memberOverTime) {
            this.memberOverTime = memberOverTime;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * Null when the key was absent; a quoted number such as "0.9" is read as 0.9 just as an
         * unquoted one is, while non-numeric text fails the parse.
         */
        public Double getDiscount() {
            return discount;
        }

        public void setDiscount(Double discount) {
            this.discount = discount;
        }

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        /**
         * Holds the value from this response's own "happiness_integral" key; it is not linked to
         * StoreDTO's field of the same key.
         */
        public String getHappinessIntegral() {
            return happinessIntegral;
        }

        public void setHappinessIntegral(String happinessIntegral) {
            this.happinessIntegral = happinessIntegral;
        }
    }
}
