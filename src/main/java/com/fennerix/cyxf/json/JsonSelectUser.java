/*
 * Gson binding model for a JSON reply that carries a list of user records: the top-level "data"
 * object holds a "count" and an inner "data" array, and each array element becomes one DataDTO2.
 * Gson fills the nested classes by reflection, matching JSON keys to fields through
 * @SerializedName, so Java names may differ from the keys, and any fields declared in
 * BaseJsonCode1 are bound from the same object. No method computes anything; each accessor reads
 * or writes one field, and fields whose keys are absent stay null. The declared type of each field
 * (Integer, String or Object) decides which inputs parse.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds only the "data" payload to whatever BaseJsonCode1 declares; Gson walks the class hierarchy,
 * so inherited and local fields are filled in one fromJson call on this type.
 */
public class JsonSelectUser extends BaseJsonCode1{

    /**
     * Null when the reply has no "data" key or sends JSON null; a chained call such as
     * getData().getData() then throws NullPointerException unless it is checked first.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the stored reference itself, so changes made through it show up in this object.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the payload wholesale; passing null clears it, and with Gson's default settings a
     * null field is left out when this object is serialized again.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The total and the row list arrive side by side under the outer "data" key, so the JSON path
     * to a single row is data.data[i].
     */
    public static class DataDTO {

        /**
         * A boxed Integer, so a missing key reads as null rather than 0; Gson accepts a JSON
         * number or a numeric string here, and a fractional or out-of-int-range value makes
         * parsing fail with JsonSyntaxException.
         */
        @SerializedName("count")
        private Integer count;
        /**
         * Bound independently of count, and nothing here checks that the list size matches it, so
         * count 120 with 20 rows is accepted as is. An empty JSON array gives an empty list; a
         * missing key gives null.
         */
        @SerializedName("data")
        private List<DataDTO2> data;

        /**
         * Returns the list Gson built, not a copy, so adding or removing rows through it alters
         * this object's state.
         */
        public List<DataDTO2> getData() {
            return data;
        }

        /**
         * Stores the caller's list reference directly; later edits to that list remain visible
         * here.
         */
        public void setData(List<DataDTO2> data) {
            this.data = data;
        }

        /**
         * Unboxing the result into an int throws NullPointerException when the key was absent.
         */
        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        /**
         * One user row. Each field is a separate reflective binding, so adding, renaming or
         * retyping a field changes only how its own key parses; keys with no matching field are
         * skipped without error.
         */
        public static class DataDTO2 {

            /**
             * Integer, not int, so a row without "id" yields null instead of a silent 0.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            /**
             * The Java name differs from the JSON key "join_time"; renaming the field is harmless,
             * but editing the annotation value stops the key from binding and leaves the field
             * null.
             */
            @SerializedName("join_time")
            private String joinTime;
            @SerializedName("img")
            private String img;
            @SerializedName("unionid")
            private String unionid;
            @SerializedName("openid")
            private String openid;
            /**
             * Declared as Object, so Gson picks the runtime type from the JSON token: a string
             * gives String, a number gives Double (12 becomes 12.0), true or false gives Boolean,
             * an object gives a map and an array gives a list. The same rule applies to every
             * Object field below.
             */
            @SerializedName("openid2")
            private Object openid2;
            @SerializedName("phonenumber")
            private String phonenumber;
            /**
             * Any JSON shape binds here without a parse error, whether a number, a string or a
             * nested value, so code reading it has to test the type before use.
             */
            @SerializedName("total_score")
            private Object totalScore;
            @SerializedName("wallet")
            private Object wallet;
            /**
             * wallet, commission and order_money are Object, while income and coupon_price are
             * String, so a numeric 8 becomes Double 8.0 in these fields but "8" in those.
             */
            @SerializedName("commission")
            private Object commission;
            @SerializedName("day")
            private Object day;
            @SerializedName("order_money")
            private Object orderMoney;
            @SerializedName("order_number")
            private Object orderNumber;
            /**
             * Parsed as a whole number; a quoted numeric string such as "7" also binds as 7.
             */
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
            /**
             * Holds whatever integer the reply sends; no range check is applied, so any int-sized
             * value is stored.
             */
            @SerializedName("sex")
            private Integer sex;
            /**
             * Kept as text: Gson's String adapter also takes a bare JSON number and stores its
             * literal, so 12.50 arrives as "12.50", and callers that add such values must parse
             * them first, for example with BigDecimal.
             */
            @SerializedName("income")
            private String income;
            @SerializedName("income_total")
            private String incomeTotal;
            @SerializedName("frozen_income")
            private String frozenIncome;
            @SerializedName("special_sc")
            private String specialSc;
            /**
             * Integer, so a JSON null and an absent key both leave null, which keeps zero and
             * absent distinguishable.
             */
            @SerializedName("recommendid")
            private Integer recommendid;
            /**
             * Kept as String, so letters or leading zeros in a quoted value survive unchanged.
             */
            @SerializedName("id_number")
            private String idNumber;
            @SerializedName("real_name")
            private String realName;
            /**
             * Integer rather than Boolean: a JSON true or false here fails to parse, while 0 or 1
             * binds.
             */
            @SerializedName("is_permanent")
            private Integer isPermanent;
            /**
             * Stored as a 32-bit Integer, so a value above 2147483647, such as 3000000000, makes
             * the whole parse fail rather than clamp.
             */
            @SerializedName("member_time")
            private Integer memberTime;
            @SerializedName("overdue_time")
            private Integer overdueTime;
            @SerializedName("clean_gift")
            private Integer cleanGift;
            @SerializedName("product_overdue_time")
            private Integer productOverdueTime;
            @SerializedName("discount")
            private Integer discount;
            /**
             * If the reply sends a number, the getter returns a Double, so compare it with
             * doubleValue() or convert it first, not with Integer equality.
             */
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
            /**
             * The Java name codeX binds the JSON key "code"; getCodeX and setCodeX follow the
             * field name, not the key.
             */
            @SerializedName("code")
            private String codeX;
            /**
             * Text, unlike happiness_integral, which is an Integer, so the two keys accept
             * different inputs: "3.5" binds here but fails there.
             */
            @SerializedName("integral")
            private String integral;
            @SerializedName("frozen_integral")
            private String frozenIntegral;
            @SerializedName("sum_integral")
            private String sumIntegral;
            /**
             * Keys ending in _time arrive under three declared types: for example form_time and
             * last_time as String, update_time and member_time as Integer, dq_time as Object, and
             * each parses only the input its type allows.
             */
            @SerializedName("form_time")
            private String formTime;
            @SerializedName("last_time")
            private String lastTime;
            @SerializedName("last_ip")
            private String lastIp;
            /**
             * A quoted value such as "1" still binds as 1, but an empty string "" makes the parse
             * fail with JsonSyntaxException.
             */
            @SerializedName("status")
            private Integer status;
            @SerializedName("coupon_price")
            private String couponPrice;
            @SerializedName("happiness_integral")
            private Integer happinessIntegral;
            @SerializedName("is_partner")
            private Integer isPartner;
            @SerializedName("partner_type")
            private Integer partnerType;
            /**
             * A number here must fit in an int; a decimal such as 5.0 still binds as 5, because
             * Gson accepts a double with no fractional part.
             */
            @SerializedName("update_time")
            private Integer updateTime;
            @SerializedName("tj")
            private Integer tj;
            @SerializedName("password")
            private String password;
            @SerializedName("paskey")
            private String paskey;
            /**
             * Kept as String, so a bare JSON number is stored as its literal text: 31.2304 stays
             * exactly "31.2304" with no float rounding.
             */
            @SerializedName("lat")
            private String lat;
            @SerializedName("lng")
            private String lng;
            /**
             * A value sent as 310000 comes back as Double 310000.0, while "310000" comes back as
             * String, so code reading it must handle both.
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
             * Object, so a JSON null and an absent key both leave null, while any present value
             * binds without a type error.
             */
            @SerializedName("service_over")
            private Object serviceOver;
            @SerializedName("sy_time")
            private String syTime;
            /**
             * The place fields are plain strings with no cross-check, so a row may carry a city
             * with a null province.
             */
            @SerializedName("city")
            private String city;
            @SerializedName("district")
            private String district;
            @SerializedName("province")
            private String province;
            @SerializedName("town")
            private String town;
            @SerializedName("version_time")
            private String versionTime;
            @SerializedName("login_out")
            private Integer loginOut;
            @SerializedName("zx_text")
            private Object zxText;
            @SerializedName("share_auth")
            private Integer shareAuth;
            @SerializedName("yuanka_form")
            private String yuankaForm;
            /**
             * The last bound key of the row; a new key from the reply needs its own annotated
             * field and accessor pair here, because Gson drops any key no field claims.
             */
            @SerializedName("gz")
            private String gz;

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

            /**
             * Returns Object, so callers cast to the type the JSON token produced; a wrong cast
             * throws ClassCastException at the call site.
             */
            public Object getOpenid2() {
                return openid2;
            }

            public void setOpenid2(Object openid2) {
                this.openid2 = openid2;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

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

            /**
             * Returns the boxed value; assigning it to an int when the key was absent throws
             * NullPointerException.
             */
            public Integer getSex() {
                return sex;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
            }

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

            /**
             * The accessor pair follows the Java field name codeX rather than the JSON key.
             */
            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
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

            /**
             * Returns Integer, not boolean; compare with equals or unbox after a null check, since
             * == on two Integers above 127 compares references.
             */
            public void setIsPartner(Integer isPartner) {
                this.isPartner = isPartner;
            }

            public Integer getPartnerType() {
                return partnerType;
            }

            public void setPartnerType(Integer partnerType) {
                this.partnerType = partnerType;
            }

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

            public Integer getService() {
                return service;
            }

            public void setService(Integer service) {
                this.service = service;
            }

            public Object getServiceOver() {
                return serviceOver;
            }

            public void setServiceOver(Object serviceOver) {
                this.serviceOver = serviceOver;
            }

            public String getSyTime() {
                return syTime;
            }

            public void setSyTime(String syTime) {
                this.syTime = syTime;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getDistrict() {
                return district;
            }

            public void setDistrict(String district) {
                this.district = district;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getTown() {
                return town;
            }

            public void setTown(String town) {
                this.town = town;
            }

            public String getVersionTime() {
                return versionTime;
            }

            public void setVersionTime(String versionTime) {
                this.versionTime = versionTime;
            }

            public Integer getLoginOut() {
                return loginOut;
            }

            public void setLoginOut(Integer loginOut) {
                this.loginOut = loginOut;
            }

            public Object getZxText() {
                return zxText;
            }

            public void setZxText(Object zxText) {
                this.zxText = zxText;
            }

            public Integer getShareAuth() {
                return shareAuth;
            }

            public void setShareAuth(Integer shareAuth) {
                this.shareAuth = shareAuth;
            }

            public String getYuankaForm() {
                return yuankaForm;
            }

            public void setYuankaForm(String yuankaForm) {
                this.yuankaForm = yuankaForm;
            }

            public String getGz() {
                return gz;
            }

            /**
             * Like every setter here, stores the argument with no validation; null is allowed and
             * simply clears the value.
             */
            public void setGz(String gz) {
                this.gz = gz;
            }
        }
    }
}
