/*
 * Maps a JSON reply onto plain Java objects through Gson. The top-level object keeps whatever
 * BaseJsonCode1 declares and adds a "data" member, which holds a "user" object and two arrays,
 * "store" and "house". Gson fills each field by reflection from the key named in its
 * @SerializedName, so a Java name can differ from its JSON key. The getters and setters only read
 * and replace those fields after parsing. A key missing from the JSON leaves its field null, and
 * Gson skips any key with no matching field, so callers must check values for null before using
 * them.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also fills the fields declared in BaseJsonCode1 during the same parse, because it collects
 * fields from every superclass, so one fromJson call on this class fills both levels.
 */
public class JsonUserInfo extends BaseJsonCode1 {
    /**
     * Null when the reply omits "data" or sends null for it; a chain such as
     * getData().getUser().getId() then throws NullPointerException, so check each level.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the stored DataDTO itself, not a copy, so a change made through it shows in every
     * holder of this object.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Gson never calls this setter because it writes the field by reflection, so a check placed
     * here would not run during parsing.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }


    /**
     * Declared static so Gson can create it through its no-argument constructor without an
     * enclosing JsonUserInfo.
     */
    public static class DataDTO {
        @SerializedName("user")
        private UserDTO user;
        /**
         * The wildcard element type gives Gson no target class, so it builds each element as
         * Object: a JSON object becomes a LinkedTreeMap, a number a Double, text a String and an
         * array an ArrayList; for example [{"id":3}] gives one map whose "id" entry is 3.0.
         */
        @SerializedName("store")
        private List<?> store;
        /**
         * Uses the same element rules as store; if the JSON holds an object or a string here
         * instead of an array, the whole parse fails with JsonSyntaxException.
         */
        @SerializedName("house")
        private List<?> house;

        /**
         * Returns the same UserDTO the parse created, or null if "user" was missing, so guard it
         * before reading any field.
         */
        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        /**
         * Returns the live list; through List<?> a caller can read elements only as Object and
         * cannot add anything but null, so using an element needs instanceof checks and casts.
         */
        public List<?> getStore() {
            return store;
        }

        /**
         * Stores the reference as given, so a later change to the caller's list shows through
         * getStore.
         */
        public void setStore(List<?> store) {
            this.store = store;
        }

        /**
         * Returns the live list, with elements built by the same rules as store; an empty JSON
         * array gives an empty list, not null.
         */
        public List<?> getHouse() {
            return house;
        }

        public void setHouse(List<?> house) {
            this.house = house;
        }

        /**
         * The fields fall into three kinds: Integer for keys expected to hold whole numbers,
         * String for text that Gson also fills from numbers or booleans, and Object for keys whose
         * JSON shape varies.
         */
        public static class UserDTO {
            /**
             * The number 42, the quoted "42" and 42.0 all parse to 42, but 42.5 makes Gson throw
             * JsonSyntaxException and abort the whole reply.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            /**
             * Gson's String handling also accepts a bare JSON number or boolean and keeps its
             * text, so 17 arrives as "17" and true as "true"; an object or an array here makes the
             * parse fail.
             */
            @SerializedName("join_time")
            private String joinTime;
            @SerializedName("img")
            private String img;
            @SerializedName("unionid")
            private String unionid;
            @SerializedName("openid")
            private String openid;
            @SerializedName("phonenumber")
            private String phonenumber;
            /**
             * Typed Object, so a JSON number comes back as a Double: 5 is stored as 5.0, and
             * casting the result to Integer throws ClassCastException.
             */
            @SerializedName("total_score")
            private Object totalScore;
            @SerializedName("wallet")
            private Object wallet;
            @SerializedName("commission")
            private Object commission;
            @SerializedName("day")
            private Object day;
            @SerializedName("order_money")
            private Object orderMoney;
            @SerializedName("order_number")
            private Object orderNumber;
            @SerializedName("uniacid")
            private Integer uniacid;
            @SerializedName("dq_time")
            private Object dqTime;
            @SerializedName("user_name")
            private Object userName;
            @SerializedName("user_tel")
            private Object userTel;
            @SerializedName("hy_day")
            private Object hyDay;
            @SerializedName("sex")
            private Integer sex;
            /**
             * Amounts are kept as text, so a JSON 12.5 arrives as "12.5" and must be parsed before
             * any sum; BigDecimal keeps the decimal digits exactly, while double may not.
             */
            @SerializedName("income")
            private String income;
            @SerializedName("income_total")
            private String incomeTotal;
            @SerializedName("frozen_income")
            private String frozenIncome;
            @SerializedName("special_sc")
            private String specialSc;
            @SerializedName("recommendid")
            private Integer recommendid;
            @SerializedName("id_number")
            private String idNumber;
            @SerializedName("real_name")
            private String realName;
            @SerializedName("is_permanent")
            private Integer isPermanent;
            /**
             * Integer caps at 2147483647, so a JSON number above that makes the parse fail instead
             * of wrapping to a negative value.
             */
            @SerializedName("member_time")
            private Integer memberTime;
            @SerializedName("overdue_time")
            private Integer overdueTime;
            @SerializedName("clean_gift")
            private Integer cleanGift;
            /**
             * Has the same int range limit as memberTime.
             */
            @SerializedName("product_overdue_time")
            private Integer productOverdueTime;
            @SerializedName("discount")
            private Integer discount;
            @SerializedName("product_member_id")
            private Object productMemberId;
            @SerializedName("member_id")
            private Object memberId;
            @SerializedName("product_member_title")
            private Object productMemberTitle;
            @SerializedName("member_title")
            private Object memberTitle;
            @SerializedName("product_member_time")
            private Object productMemberTime;
            @SerializedName("form_id")
            private Integer formId;
            @SerializedName("code")
            private String code;
            /**
             * Unlike happinessIntegral, this count is a String, so both 3 and "3" in the JSON end
             * up as the text "3".
             */
            @SerializedName("integral")
            private String integral;
            @SerializedName("frozen_integral")
            private String frozenIntegral;
            @SerializedName("sum_integral")
            private String sumIntegral;
            /**
             * Held as text exactly as sent; no date parsing happens here, so a malformed value
             * passes through unchanged.
             */
            @SerializedName("form_time")
            private String formTime;
            @SerializedName("last_time")
            private String lastTime;
            @SerializedName("last_ip")
            private String lastIp;
            @SerializedName("status")
            private Integer status;
            @SerializedName("coupon_price")
            private String couponPrice;
            /**
             * An Integer, so this key must hold a whole number in range; text that is not a
             * number, such as "abc", fails the parse.
             */
            @SerializedName("happiness_integral")
            private Integer happinessIntegral;
            @SerializedName("is_partner")
            private Integer isPartner;
            @SerializedName("partner_type")
            private Integer partnerType;
            @SerializedName("update_time")
            private Integer updateTime;
            @SerializedName("tj")
            private Integer tj;
            @SerializedName("password")
            private String password;
            @SerializedName("paskey")
            private String paskey;
            @SerializedName("lat")
            private String lat;
            @SerializedName("lng")
            private String lng;
            /**
             * Also typed Object: JSON null leaves it null, a number becomes a Double, and an
             * object becomes a LinkedTreeMap keyed by String.
             */
            @SerializedName("area_code")
            private Object areaCode;
            @SerializedName("debug")
            private Integer debug;
            @SerializedName("debug_id")
            private Integer debugId;
            @SerializedName("is_jyzshui")
            private Integer isJyzshui;
            @SerializedName("is_jyzshui_sign")
            private Integer isJyzshuiSign;
            /**
             * Typed Object like areaCode; a string value stays a String, so callers must check its
             * type before use.
             */
            @SerializedName("syd_key")
            private Object sydKey;
            @SerializedName("online")
            private Integer online;
            @SerializedName("is_laundry")
            private Integer isLaundry;
            @SerializedName("is_live_broadcast")
            private Integer isLiveBroadcast;
            @SerializedName("glasses")
            private String glasses;
            @SerializedName("service")
            private Integer service;

            /**
             * Returns the boxed value as stored; assigning it to an int unboxes it and throws
             * NullPointerException when the reply had no "id".
             */
            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getUnionid() {
                return unionid;
            }

            public void setUnionid(String unionid) {
                this.unionid = unionid;
            }

            public String getOpenid() {
                return openid;
            }

            public void setOpenid(String openid) {
                this.openid = openid;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

            /**
             * The result may be null, a Double, a String, a Boolean, a list or a map, depending on
             * the JSON, so test its type with instanceof before casting.
             */
            public Object getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(Object totalScore) {
                this.totalScore = totalScore;
            }

            public Object getWallet() {
                return wallet;
            }

            public void setWallet(Object wallet) {
                this.wallet = wallet;
            }

            public Object getCommission() {
                return commission;
            }

            public void setCommission(Object commission) {
                this.commission = commission;
            }

            public Object getDay() {
                return day;
            }

            public void setDay(Object day) {
                this.day = day;
            }

            public Object getOrderMoney() {
                return orderMoney;
            }

            public void setOrderMoney(Object orderMoney) {
                this.orderMoney = orderMoney;
            }

            public Object getOrderNumber() {
                return orderNumber;
            }

            public void setOrderNumber(Object orderNumber) {
                this.orderNumber = orderNumber;
            }

            public Integer getUniacid() {
                return uniacid;
            }

            public void setUniacid(Integer uniacid) {
                this.uniacid = uniacid;
            }

            public Object getDqTime() {
                return dqTime;
            }

            public void setDqTime(Object dqTime) {
                this.dqTime = dqTime;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public Object getUserTel() {
                return userTel;
            }

            public void setUserTel(Object userTel) {
                this.userTel = userTel;
            }

            public Object getHyDay() {
                return hyDay;
            }

            public void setHyDay(Object hyDay) {
                this.hyDay = hyDay;
            }

            public Integer getSex() {
                return sex;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
            }

            /**
             * Returns the amount in text form, or null when the key was missing; new BigDecimal
             * throws NumberFormatException on an empty or non-numeric string.
             */
            public String getIncome() {
                return income;
            }

            public void setIncome(String income) {
                this.income = income;
            }

            public String getIncomeTotal() {
                return incomeTotal;
            }

            public void setIncomeTotal(String incomeTotal) {
                this.incomeTotal = incomeTotal;
            }

            public String getFrozenIncome() {
                return frozenIncome;
            }

            public void setFrozenIncome(String frozenIncome) {
                this.frozenIncome = frozenIncome;
            }

            public String getSpecialSc() {
                return specialSc;
            }

            public void setSpecialSc(String specialSc) {
                this.specialSc = specialSc;
            }

            public Integer getRecommendid() {
                return recommendid;
            }

            public void setRecommendid(Integer recommendid) {
                this.recommendid = recommendid;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            /**
             * Compare flag values with equals or intValue, because == between two boxed Integer
             * values is only reliable inside the cached range -128 to 127.
             */
            public Integer getIsPermanent() {
                return isPermanent;
            }

            public void setIsPermanent(Integer isPermanent) {
                this.isPermanent = isPermanent;
            }

            public Integer getMemberTime() {
                return memberTime;
            }

            public void setMemberTime(Integer memberTime) {
                this.memberTime = memberTime;
            }

            public Integer getOverdueTime() {
                return overdueTime;
            }

            public void setOverdueTime(Integer overdueTime) {
                this.overdueTime = overdueTime;
            }

            public Integer getCleanGift() {
                return cleanGift;
            }

            public void setCleanGift(Integer cleanGift) {
                this.cleanGift = cleanGift;
            }

            public Integer getProductOverdueTime() {
                return productOverdueTime;
            }

            public void setProductOverdueTime(Integer productOverdueTime) {
                this.productOverdueTime = productOverdueTime;
            }

            public Integer getDiscount() {
                return discount;
            }

            public void setDiscount(Integer discount) {
                this.discount = discount;
            }

            /**
             * Follows the same Object rules as totalScore: a numeric id arrives as a Double, so 7
             * reads back as 7.0.
             */
            public Object getProductMemberId() {
                return productMemberId;
            }

            public void setProductMemberId(Object productMemberId) {
                this.productMemberId = productMemberId;
            }

            public Object getMemberId() {
                return memberId;
            }

            public void setMemberId(Object memberId) {
                this.memberId = memberId;
            }

            public Object getProductMemberTitle() {
                return productMemberTitle;
            }

            public void setProductMemberTitle(Object productMemberTitle) {
                this.productMemberTitle = productMemberTitle;
            }

            public Object getMemberTitle() {
                return memberTitle;
            }

            public void setMemberTitle(Object memberTitle) {
                this.memberTitle = memberTitle;
            }

            public Object getProductMemberTime() {
                return productMemberTime;
            }

            public void setProductMemberTime(Object productMemberTime) {
                this.productMemberTime = productMemberTime;
            }

            public Integer getFormId() {
                return formId;
            }

            public void setFormId(Integer formId) {
                this.formId = formId;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getIntegral() {
                return integral;
            }

            public void setIntegral(String integral) {
                this.integral = integral;
            }

            public String getFrozenIntegral() {
                return frozenIntegral;
            }

            public void setFrozenIntegral(String frozenIntegral) {
                this.frozenIntegral = frozenIntegral;
            }

            public String getSumIntegral() {
                return sumIntegral;
            }

            public void setSumIntegral(String sumIntegral) {
                this.sumIntegral = sumIntegral;
            }

            public String getFormTime() {
                return formTime;
            }

            public void setFormTime(String formTime) {
                this.formTime = formTime;
            }

            public String getLastTime() {
                return lastTime;
            }

            public void setLastTime(String lastTime) {
                this.lastTime = lastTime;
            }

            public String getLastIp() {
                return lastIp;
            }

            public void setLastIp(String lastIp) {
                this.lastIp = lastIp;
            }

            /**
             * Boxed and possibly null; a comparison such as Integer.valueOf(1).equals(getStatus())
             * also handles the null case without throwing.
             */
            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(String couponPrice) {
                this.couponPrice = couponPrice;
            }

            public Integer getHappinessIntegral() {
                return happinessIntegral;
            }

            public void setHappinessIntegral(Integer happinessIntegral) {
                this.happinessIntegral = happinessIntegral;
            }

            public Integer getIsPartner() {
                return isPartner;
            }

            public void setIsPartner(Integer isPartner) {
                this.isPartner = isPartner;
            }

            public Integer getPartnerType() {
                return partnerType;
            }

            public void setPartnerType(Integer partnerType) {
                this.partnerType = partnerType;
            }

            /**
             * Null when the key was absent; otherwise the value Gson has already checked fits in
             * an int.
             */
            public Integer getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Integer updateTime) {
                this.updateTime = updateTime;
            }

            public Integer getTj() {
                return tj;
            }

            public void setTj(Integer tj) {
                this.tj = tj;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getPaskey() {
                return paskey;
            }

            public void setPaskey(String paskey) {
                this.paskey = paskey;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public Object getAreaCode() {
                return areaCode;
            }

            public void setAreaCode(Object areaCode) {
                this.areaCode = areaCode;
            }

            public Integer getDebug() {
                return debug;
            }

            public void setDebug(Integer debug) {
                this.debug = debug;
            }

            public Integer getDebugId() {
                return debugId;
            }

            public void setDebugId(Integer debugId) {
                this.debugId = debugId;
            }

            public Integer getIsJyzshui() {
                return isJyzshui;
            }

            public void setIsJyzshui(Integer isJyzshui) {
                this.isJyzshui = isJyzshui;
            }

            public Integer getIsJyzshuiSign() {
                return isJyzshuiSign;
            }

            public void setIsJyzshuiSign(Integer isJyzshuiSign) {
                this.isJyzshuiSign = isJyzshuiSign;
            }

            public Object getSydKey() {
                return sydKey;
            }

            public void setSydKey(Object sydKey) {
                this.sydKey = sydKey;
            }

            public Integer getOnline() {
                return online;
            }

            public void setOnline(Integer online) {
                this.online = online;
            }

            public Integer getIsLaundry() {
                return isLaundry;
            }

            public void setIsLaundry(Integer isLaundry) {
                this.isLaundry = isLaundry;
            }

            public Integer getIsLiveBroadcast() {
                return isLiveBroadcast;
            }

            public void setIsLiveBroadcast(Integer isLiveBroadcast) {
                this.isLiveBroadcast = isLiveBroadcast;
            }

            public String getGlasses() {
                return glasses;
            }

            public void setGlasses(String glasses) {
                this.glasses = glasses;
            }

            /**
             * Like every getter here, returns the field without conversion; a null result means
             * the key was missing or null in the reply.
             */
            public Integer getService() {
                return service;
            }

            /**
             * Replaces the value only in this object and sends nothing anywhere; when Gson writes
             * the object out, it leaves a null field out by default.
             */
            public void setService(Integer service) {
                this.service = service;
            }
        }
    }
}
