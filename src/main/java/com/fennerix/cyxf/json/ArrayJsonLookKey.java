/*
 * Gson binding target for a JSON reply whose "data" object holds a "user" record and a
 * "blockchain" record; each @SerializedName maps one JSON key to one field, so a reply such as
 * {"data":{"user":{"id":7}}} yields getData().getUser().getId() == 7 while getBlockchain() stays
 * null. Data flows one way: Gson builds the outer object, then DataDTO, then the two nested
 * records, filling fields reflectively without calling the setters. No state is shared between
 * instances, and no call order is required beyond reading getData() before the nested getters.
 * Keys absent from the JSON leave their fields null, and with Gson's default settings null fields
 * are left out when the object is serialized again.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

/**
 * Gson also binds the fields declared in BaseJsonStatus1, so only the "data" member is declared
 * here. Any top-level JSON key that matches neither this class nor its superclass is skipped
 * without error.
 */
public class ArrayJsonLookKey extends BaseJsonStatus1 {

    /**
     * Null when the reply has no "data" key or carries "data": null. If "data" is present but is
     * not a JSON object (for example an array or a string), Gson throws a JsonSyntaxException for
     * the whole parse rather than leaving this field null.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the same DataDTO instance Gson created, so changes made through its setters are
     * visible to every holder of this object; callers must check for null before chaining into
     * getUser() or getBlockchain().
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole nested record; passing null makes getData() return null and, under Gson's
     * defaults, drops "data" from serialized output.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested class so Gson can create it through its implicit no-argument constructor
     * without an enclosing instance. It groups the two records that appear side by side inside
     * "data"; either may be absent independently of the other.
     */
    public static class DataDTO {
        /**
         * Filled from the "blockchain" object; stays null when the key is missing, so a reply
         * carrying only "user" still parses.
         */
        @SerializedName("blockchain")
        private BlockchainDTO blockchain;
        /**
         * Filled from the "user" object; like blockchain it is null when the key is absent or set
         * to JSON null.
         */
        @SerializedName("user")
        private UserDTO user;

        /**
         * Returns the parsed record or null; no default instance is created here.
         */
        public BlockchainDTO getBlockchain() {
            return blockchain;
        }

        public void setBlockchain(BlockchainDTO blockchain) {
            this.blockchain = blockchain;
        }

        /**
         * Returns the parsed record or null; callers reading user fields must guard against a
         * missing "user" key.
         */
        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        /**
         * Each field's Java type decides how Gson converts its JSON value. String fields accept
         * JSON strings, numbers and booleans as text; Integer fields accept whole numbers and
         * quoted whole numbers; Object fields accept anything and keep Gson's generic form. A
         * value that fits none of these rules makes the entire parse fail with a
         * JsonSyntaxException.
         */
        public static class UserDTO { // 用户信息
            /**
             * Integer rather than int, so a missing "id" stays null instead of turning into 0; a
             * JSON value like 7.5 cannot be stored and aborts parsing.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            /**
             * Kept as the text received; Gson applies no date parsing, so any format check or
             * conversion happens in the caller.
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
             * Declared as Object, so Gson stores whatever arrives: a String for JSON text, a
             * Double for a number, a Boolean, a List for an array, or a Map (Gson's LinkedTreeMap)
             * for an object. Null stays null.
             */
            @SerializedName("openid2")
            private Object openid2;
            @SerializedName("phonenumber")
            private String phonenumber;
            /**
             * Example of the Object mapping: "total_score": 12 arrives as the Double 12.0 under
             * Gson's default number policy, not as an Integer, so a cast to Integer fails at
             * runtime.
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
            private Object uniacid;
            @SerializedName("dq_time")
            private Object dqTime;
            @SerializedName("user_name")
            private Object userName;
            @SerializedName("user_tel")
            private Object userTel;
            @SerializedName("hy_day")
            private Object hyDay;
            /**
             * Accepts both 1 and "1", since Gson's integer reader parses quoted whole numbers;
             * "1.0" or a non-numeric string raises a JsonSyntaxException.
             */
            @SerializedName("sex")
            private Integer sex;
            /**
             * Gson converts a JSON number to its literal text here, so "income": 12.50 becomes
             * "12.50" and keeps the trailing zero; a JSON object in this position fails the parse.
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
             * Integer holds at most 2147483647; a larger JSON number, such as 3000000000,
             * overflows int and Gson rejects it with a JsonSyntaxException instead of wrapping the
             * value.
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
             * Object type, so numbers become Double and text stays String; code that compares ids
             * must handle both shapes, e.g. 5.0 versus "5".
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
            @SerializedName("code")
            private String code;
            /**
             * Stored as text even when the JSON sends a number, so "integral": 30 is read back as
             * "30" and needs parsing before any arithmetic.
             */
            @SerializedName("integral")
            private String integral;
            @SerializedName("frozen_integral")
            private String frozenIntegral;
            @SerializedName("sum_integral")
            private String sumIntegral;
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
            @SerializedName("happiness_integral")
            private Integer happinessIntegral;
            @SerializedName("is_partner")
            private Integer isPartner;
            @SerializedName("partner_type")
            private Integer partnerType;
            /**
             * Same int range limit as memberTime: values above 2147483647 make the whole reply
             * unparseable.
             */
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
             * Generic Object like the other loosely typed fields, so its runtime class depends on
             * the JSON value that arrives.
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
             * No type is fixed for this key; a JSON object here becomes a Map and an array becomes
             * a List.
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
            @SerializedName("service_over")
            private Object serviceOver;
            @SerializedName("sy_time")
            private String syTime;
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
            @SerializedName("gz")
            private String gz;
            @SerializedName("jy_price")
            private String jyPrice;
            /**
             * A fractional value such as 0.5 cannot be stored in an Integer, so Gson throws
             * instead of truncating it.
             */
            @SerializedName("ht_ratio")
            private Integer htRatio;
            @SerializedName("is_fw")
            private Integer isFw;
            /**
             * These four blockchain_* fields are separate from the BlockchainDTO record and are
             * filled from different keys; nothing links them, so the two sets can disagree and
             * each is read on its own.
             */
            @SerializedName("blockchain_name")
            private String blockchainName;
            @SerializedName("blockchain_key")
            private String blockchainKey;
            /**
             * Unlike BlockchainDTO.number, which is a String, this is an Integer, so
             * "blockchain_num": 1.5 aborts the parse even though "number": 1.5 would be kept as
             * "1.5".
             */
            @SerializedName("blockchain_num")
            private Integer blockchainNum;
            @SerializedName("blockchain_freeze")
            private Integer blockchainFreeze;

            /**
             * The accessors in this class only read or write their field; they perform no
             * conversion, validation or null substitution, and Gson itself ignores them when
             * binding.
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

            /**
             * Returns the raw Object Gson produced, so callers need an instanceof check before
             * casting to String, Double or Map.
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

            /**
             * For a numeric JSON value this returns a Double; for example, reading 3 as an int
             * takes ((Number) getTotalScore()).intValue() after a null check.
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

            public Object getUniacid() {
                return uniacid;
            }

            public void setUniacid(Object uniacid) {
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
             * Returns a boxed Integer; assigning it to an int when "sex" was absent throws a
             * NullPointerException during unboxing.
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

            /**
             * Null when "recommendid" is missing; comparing it with == against another Integer
             * checks identity, so equals() or intValue() gives the reliable comparison.
             */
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
             * Boxed flag value; code such as getIsPermanent() == 1 unboxes it and throws a
             * NullPointerException if the key was absent.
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

            /**
             * Returns the text exactly as Gson stored it, e.g. "30" for JSON 30 or "30.0" for JSON
             * 30.0.
             */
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

            /**
             * Raw Object with whatever shape the JSON supplied; no normalization is applied.
             */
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

            /**
             * Returns the Gson-generic value unchanged; its class varies from reply to reply with
             * the JSON type.
             */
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

            public void setGz(String gz) {
                this.gz = gz;
            }

            public String getJyPrice() {
                return jyPrice;
            }

            public void setJyPrice(String jyPrice) {
                this.jyPrice = jyPrice;
            }

            /**
             * Boxed Integer; reading it into an int needs a null check first, as with the other
             * Integer getters.
             */
            public Integer getHtRatio() {
                return htRatio;
            }

            public void setHtRatio(Integer htRatio) {
                this.htRatio = htRatio;
            }

            public Integer getIsFw() {
                return isFw;
            }

            public void setIsFw(Integer isFw) {
                this.isFw = isFw;
            }

            public String getBlockchainName() {
                return blockchainName;
            }

            public void setBlockchainName(String blockchainName) {
                this.blockchainName = blockchainName;
            }

            public String getBlockchainKey() {
                return blockchainKey;
            }

            public void setBlockchainKey(String blockchainKey) {
                this.blockchainKey = blockchainKey;
            }

            /**
             * Returns the value parsed from "blockchain_num", which is independent of
             * BlockchainDTO.getNumber().
             */
            public Integer getBlockchainNum() {
                return blockchainNum;
            }

            public void setBlockchainNum(Integer blockchainNum) {
                this.blockchainNum = blockchainNum;
            }

            public Integer getBlockchainFreeze() {
                return blockchainFreeze;
            }

            public void setBlockchainFreeze(Integer blockchainFreeze) {
                this.blockchainFreeze = blockchainFreeze;
            }
        }

        /**
         * Holds only String fields, so every scalar JSON value here (text, number or boolean) is
         * accepted as text and only a nested object or array can make the parse fail.
         */
        public static class BlockchainDTO { //区块链信息
            @SerializedName("name_key")
            private String nameKey;
            @SerializedName("address")
            private String address;
            /**
             * Kept as text so a large or fractional JSON number survives exactly as written, e.g.
             * 12345678901.25 stays "12345678901.25" rather than being rounded through a double.
             */
            @SerializedName("number")
            private String number;
            /**
             * Same text handling as number; a JSON number such as 0 is stored as "0".
             */
            @SerializedName("freeze_number")
            private String freezeNumber;
            @SerializedName("full_name")
            private String fullName;

            public String getNameKey() {
                return nameKey;
            }

            public void setNameKey(String nameKey) {
                this.nameKey = nameKey;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            /**
             * The text comes back as received, so arithmetic needs a parse step, for example new
             * BigDecimal(getNumber()), which throws on non-numeric text and fails on null.
             */
            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            /**
             * Returns the stored text or null when "freeze_number" was missing; it is not derived
             * from or checked against number.
             */
            public String getFreezeNumber() {
                return freezeNumber;
            }

            public void setFreezeNumber(String freezeNumber) {
                this.freezeNumber = freezeNumber;
            }

            /**
             * Returns the text from "full_name" without trimming or any other change.
             */
            public String getFullName() {
                return fullName;
            }

            /**
             * Writes the field directly; under Gson's defaults a null value is left out when this
             * record is serialized.
             */
            public void setFullName(String fullName) {
                this.fullName = fullName;
            }
        }
    }
}
