/*
 * Holds the parsed body of the invite member list response: Gson fills any fields BaseJsonCode1
 * declares and builds one DataDTO per element of the "data" array, in array order. Each DataDTO
 * mirrors one user record with a mix of String and Integer fields. The types matter because Gson
 * converts per field, so a value whose JSON form does not suit an Integer field throws from the
 * whole parse rather than skipping that entry. Getters and setters pass values through unchanged.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 邀请成员列表接口实体
 */
public class JsonInviteUser extends BaseJsonCode1 {

    /**
     * Null when "data" is absent or JSON null, while an empty JSON array gives an empty list, so
     * loops over the members should handle both cases.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * what this object holds.
     */
    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * through getData.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One record per member; no field is derived from another inside this class, so each getter
     * returns exactly what the JSON held, or null for a missing key.
     */
    public static class DataDTO {
        /**
         * 用户ID
         */
        @SerializedName("id")
        private Integer id;
        /**
         * 昵称
         */
        @SerializedName("name")
        private String name;
        /**
         * 参与成员时间
         */
        @SerializedName("join_time")
        private String joinTime;
        /**
         * 头像
         */
        @SerializedName("img")
        private String img;

        /**
         * code码
         */
        @SerializedName("code")
        private String codeX;

        /**
         * openid and openid2 are separate keys kept side by side; nothing here relates them, so
         * code that needs one must choose which itself.
         */
        @SerializedName("openid")
        private String openid;
        @SerializedName("openid2")
        private String openid2;
        /**
         * Kept as text, so leading zeros or a leading plus sign in a JSON string survive parsing;
         * user_tel is a separate key that is never compared with this one.
         */
        @SerializedName("phonenumber")
        private String phonenumber;
        /**
         * Amounts such as total_score, wallet and commission are Strings: a JSON number is stored
         * as its literal text, e.g. 12.50 becomes "12.50", so callers must parse before doing
         * arithmetic.
         */
        @SerializedName("total_score")
        private String totalScore;
        @SerializedName("wallet")
        private String wallet;
        @SerializedName("commission")
        private String commission;
        @SerializedName("day")
        private String day;
        /**
         * order_money and order_number are both Strings, so a count such as 3 arrives as "3" and a
         * numeric comparison needs Integer.parseInt or similar first.
         */
        @SerializedName("order_money")
        private String orderMoney;
        @SerializedName("order_number")
        private String orderNumber;
        /**
         * Integer fields accept a JSON number or a quoted numeric string such as "7"; an empty
         * string, a decimal like 1.5 or a value beyond the int range throws during parsing and
         * aborts the whole list.
         */
        @SerializedName("uniacid")
        private Integer uniacid;
        /**
         * dq_time is a String while member_time and overdue_time are Integer, so the two kinds of
         * time value need different handling by callers.
         */
        @SerializedName("dq_time")
        private String dqTime;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_tel")
        private String userTel;
        /**
         * hy_day is stored as text; no unit or format is imposed on it here.
         */
        @SerializedName("hy_day")
        private String hyDay;
        /**
         * sex is an Integer code whose values this class does not interpret, and a missing key
         * leaves it null rather than 0.
         */
        @SerializedName("sex")
        private Integer sex;
        /**
         * income, income_total and frozen_income are three separate Strings; nothing here makes
         * income_total agree with the other two.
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
         * recommendid and id are both Integer objects, so matching a record to another by these
         * values should use equals, since == on Integer only reliably matches small cached values.
         */
        @SerializedName("recommendid")
        private Integer recommendid;
        /**
         * id_number and real_name are kept as Strings exactly as received, with no formatting
         * applied.
         */
        @SerializedName("id_number")
        private String idNumber;
        @SerializedName("real_name")
        private String realName;
        /**
         * is_permanent and the other is_ keys are Integer, not Boolean, so a JSON true or false in
         * them makes parsing fail; callers compare the number with equals or after a null check,
         * since unboxing a null Integer throws NullPointerException.
         */
        @SerializedName("is_permanent")
        private Integer isPermanent;
        /**
         * member_time, overdue_time and product_overdue_time are Integer while product_member_time
         * is a String; a value past 2147483647 cannot be held and makes parsing throw.
         */
        @SerializedName("member_time")
        private Integer memberTime;
        @SerializedName("overdue_time")
        private Integer overdueTime;
        @SerializedName("clean_gift")
        private Integer cleanGift;
        @SerializedName("product_overdue_time")
        private Integer productOverdueTime;
        /**
         * discount is an Integer, so a fractional JSON value such as 9.5 is rejected by Gson
         * rather than truncated.
         */
        @SerializedName("discount")
        private Integer discount;
        /**
         * product_member_id and member_id are Strings although id and recommendid are Integer, so
         * comparing ids across these fields needs a conversion.
         */
        @SerializedName("product_member_id")
        private String productMemberId;
        @SerializedName("member_id")
        private String memberId;
        @SerializedName("product_member_title")
        private String productMemberTitle;
        @SerializedName("member_title")
        private String memberTitle;
        @SerializedName("product_member_time")
        private String productMemberTime;
        @SerializedName("form_id")
        private Integer formId;
        /**
         * integral, frozen_integral and sum_integral are text, unlike happiness_integral which is
         * an Integer here; JsonPartner2 declares happiness_integral as a String, so values from
         * the two responses are not directly interchangeable.
         */
        @SerializedName("integral")
        private String integral;
        @SerializedName("frozen_integral")
        private String frozenIntegral;
        @SerializedName("sum_integral")
        private String sumIntegral;
        /**
         * form_time and last_time are Strings, while update_time is an Integer.
         */
        @SerializedName("form_time")
        private String formTime;
        @SerializedName("last_time")
        private String lastTime;
        /**
         * The last IP value stays as received text; nothing here parses it into an address type.
         */
        @SerializedName("last_ip")
        private String lastIp;
        /**
         * status is an Integer whose values this class does not interpret; check for null before
         * unboxing.
         */
        @SerializedName("status")
        private Integer status;
        /**
         * coupon_price is a String here and in JsonPartner2 alike.
         */
        @SerializedName("coupon_price")
        private String couponPrice;
        @SerializedName("happiness_integral")
        private Integer happinessIntegral;
        @SerializedName("is_partner")
        private Integer isPartner;
        @SerializedName("partner_type")
        private Integer partnerType;
        @SerializedName("update_time")
        private Integer updateTime;
        /**
         * tj, debug and debug_id are plain Integer holders with no logic attached here.
         */
        @SerializedName("tj")
        private Integer tj;
        @SerializedName("debug")
        private Integer debug;
        @SerializedName("debug_id")
        private Integer debugId;
        /**
         * is_jyzshui and is_jyzshui_sign are read as Integers like the other is_ keys.
         */
        @SerializedName("is_jyzshui")
        private Integer isJyzshui;
        @SerializedName("is_jyzshui_sign")
        private Integer isJyzshuiSign;
        @SerializedName("area_code")
        private String areaCode;
        /**
         * lat and lng are Strings, so a JSON number keeps its literal digits instead of passing
         * through a double; convert with Double.parseDouble before any distance maths.
         */
        @SerializedName("lat")
        private String lat;
        @SerializedName("lng")
        private String lng;
        /**
         * online is an Integer, so a JSON true or false here fails parsing just as for the is_
         * keys.
         */
        @SerializedName("online")
        private Integer online;
        @SerializedName("glasses")
        private String glasses;
        /**
         * service is an Integer while service_over is a String; the code does not link the two.
         */
        @SerializedName("service")
        private Integer service;
        @SerializedName("service_over")
        private String serviceOver;
        @SerializedName("sy_time")
        private String syTime;
        /**
         * paskey and syd_key are carried as plain Strings exactly as received; nothing here
         * derives or checks them.
         */
        @SerializedName("paskey")
        private String paskey;
        @SerializedName("syd_key")
        private String sydKey;
        /**
         * city, district, province and town are four independent Strings; no order or consistency
         * between them is enforced, and area_code is stored separately.
         */
        @SerializedName("city")
        private String city;
        @SerializedName("district")
        private String district;
        @SerializedName("province")
        private String province;
        @SerializedName("town")
        private String town;
        @SerializedName("is_laundry")
        private Integer isLaundry;
        @SerializedName("is_live_broadcast")
        private Integer isLiveBroadcast;
        /**
         * unionid sits beside openid and openid2 as another independent identifier string.
         */
        @SerializedName("unionid")
        private String unionid;
        @SerializedName("version_time")
        private String versionTime;
        /**
         * password is filled like any other String field and returned unchanged by getPassword.
         */
        @SerializedName("password")
        private String password;
        /**
         * login_out is an Integer code whose values are not interpreted here.
         */
        @SerializedName("login_out")
        private Integer loginOut;
        @SerializedName("zx_text")
        private String zxText;
        /**
         * share_auth is numeric and may be null, so unbox it only after a null check.
         */
        @SerializedName("share_auth")
        private Integer shareAuth;
        /**
         * yuanka_form is a String, so if the response sends a JSON object or array under this key
         * Gson cannot read it and the whole parse fails.
         */
        @SerializedName("yuanka_form")
        private String yuankaForm;

        /**
         * Returns null, not 0, when the record had no id key, so unboxing the result directly can
         * throw NullPointerException.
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

        public String getCodeX() {
            return codeX;
        }

        public void setCodeX(String codeX) {
            this.codeX = codeX;
        }

        public String getHyDay() {
            return hyDay;
        }

        public void setHyDay(String hyDay) {
            this.hyDay = hyDay;
        }

        public String getLastTime() {
            return lastTime;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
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

        public String getOpenid2() {
            return openid2;
        }

        public void setOpenid2(String openid2) {
            this.openid2 = openid2;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(String totalScore) {
            this.totalScore = totalScore;
        }

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getCommission() {
            return commission;
        }

        public void setCommission(String commission) {
            this.commission = commission;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public void setOrderMoney(String orderMoney) {
            this.orderMoney = orderMoney;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public Integer getUniacid() {
            return uniacid;
        }

        public void setUniacid(Integer uniacid) {
            this.uniacid = uniacid;
        }

        public String getDqTime() {
            return dqTime;
        }

        public void setDqTime(String dqTime) {
            this.dqTime = dqTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserTel() {
            return userTel;
        }

        public void setUserTel(String userTel) {
            this.userTel = userTel;
        }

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

        public String getProductMemberId() {
            return productMemberId;
        }

        public void setProductMemberId(String productMemberId) {
            this.productMemberId = productMemberId;
        }

        public String getMemberId() {
            return memberId;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public String getProductMemberTitle() {
            return productMemberTitle;
        }

        public void setProductMemberTitle(String productMemberTitle) {
            this.productMemberTitle = productMemberTitle;
        }

        public String getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public String getProductMemberTime() {
            return productMemberTime;
        }

        public void setProductMemberTime(String productMemberTime) {
            this.productMemberTime = productMemberTime;
        }

        public Integer getFormId() {
            return formId;
        }

        public void setFormId(Integer formId) {
            this.formId = formId;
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

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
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

        public Integer getOnline() {
            return online;
        }

        public void setOnline(Integer online) {
            this.online = online;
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

        public String getServiceOver() {
            return serviceOver;
        }

        public void setServiceOver(String serviceOver) {
            this.serviceOver = serviceOver;
        }

        public String getSyTime() {
            return syTime;
        }

        public void setSyTime(String syTime) {
            this.syTime = syTime;
        }

        public String getPaskey() {
            return paskey;
        }

        public void setPaskey(String paskey) {
            this.paskey = paskey;
        }

        public String getSydKey() {
            return sydKey;
        }

        public void setSydKey(String sydKey) {
            this.sydKey = sydKey;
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

        public String getVersionTime() {
            return versionTime;
        }

        public void setVersionTime(String versionTime) {
            this.versionTime = versionTime;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public Integer getLoginOut() {
            return loginOut;
        }

        public void setLoginOut(Integer loginOut) {
            this.loginOut = loginOut;
        }

        public String getZxText() {
            return zxText;
        }

        public void setZxText(String zxText) {
            this.zxText = zxText;
        }

        /**
         * Like every Integer getter in this class, this may return null when the key was absent or
         * JSON null.
         */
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

    }

}
