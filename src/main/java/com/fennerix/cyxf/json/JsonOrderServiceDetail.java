/*
 * Gson data model for an order-detail JSON reply. The outer class carries the status, msg and data
 * keys, and the nested DataDTO carries the order record found under data. When Gson reads or
 * writes these types it works on the fields directly and takes each JSON key from @SerializedName,
 * so Java names can differ from JSON names without changing the wire format. Most values are held
 * as String, a few counters and scores as Integer, and loosely typed keys as Object or List<?>, so
 * callers turn text into numbers themselves. Getters and setters only read and assign fields and
 * check nothing.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Outer envelope of the reply. A key missing from the JSON, or sent as JSON null, leaves its field
 * null because no field has an initial value. Gson builds the object through the implicit
 * no-argument constructor, so adding an initializer here would make it a default for absent keys.
 */
public class JsonOrderServiceDetail {

    /**
     * Filled from the JSON object under "data". If that key holds an array or a plain string
     * instead of an object, Gson's reflective adapter hits an unexpected token and fromJson
     * reports it as a JsonSyntaxException, so the whole reply fails to parse.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * Gson's String adapter also accepts JSON numbers and booleans and stores their literal text,
     * so a numeric msg still parses. An object or array under this key makes parsing fail.
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Read through Gson's Integer adapter, which takes a number or a quoted numeric string. For
     * example, 200, "200" and 200.0 all give 200, while 200.5 or a value beyond int range raises
     * JsonSyntaxException.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * Returns the boxed value, so it may be null when the reply had no status. Unboxing it
     * directly, for example in getStatus() == 0 with an int literal, throws NullPointerException
     * in that case.
     */
    public Integer getStatus() {
        return status;
    }

    /**
     * With Gson's default settings a null field is left out of toJson output, so setting null here
     * drops the "status" key rather than writing "status": null.
     */
    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Holds whatever text the reply carried. A numeric msg such as 0 comes back as the string "0".
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the same DataDTO instance the field holds, so changes made through it are visible to
     * later getData() calls on this envelope.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the nested record. Passing null drops the "data" key from default Gson output.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Kept as text even when the JSON sends a number: "id": 57 and "id": "57" both store "57".
         * Callers that need a number must parse it and handle null for a missing key.
         */
        @SerializedName("id")
        private String id;
        /**
         * Stored exactly as received when quoted, so leading zeros and long digit runs survive. A
         * bare numeric order_no becomes its decimal text rather than a rounded double.
         */
        @SerializedName("order_no")
        private String orderNo;
        /**
         * Same handling as orderNo. Absent or null in the JSON leaves it null, so comparisons
         * should start from a known non-null string.
         */
        @SerializedName("old_order_no")
        private String oldOrderNo;
        @SerializedName("uid")
        private String uid;
        @SerializedName("classification")
        private String classification;
        @SerializedName("type")
        private String type;
        /**
         * Declared with a wildcard, so Gson reads each element as Object. A JSON string element
         * becomes String, a nested object becomes a Map, and a number becomes Double under Gson's
         * default object-number policy. Readers must check element types before casting.
         */
        @SerializedName("image")
        private List<?> image;
        @SerializedName("to_uid")
        private String toUid;
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("worktime")
        private String worktime;
        @SerializedName("content")
        private String content;
        /**
         * Amount held as text. To compute with it, parse it, for example new
         * BigDecimal(getMoney()). That throws NullPointerException when the key was missing and
         * NumberFormatException for non-numeric text. A bare JSON 120.5 arrives as "120.5", and
         * "120.50" keeps its trailing zero.
         */
        @SerializedName("money")
        private String money;
        @SerializedName("address")
        private String address;
        @SerializedName("doorplate")
        private String doorplate;
        @SerializedName("area")
        private String area;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("tel")
        private String tel;
        /**
         * Latitude text as received. Double.parseDouble(getLat()) gives a coordinate, but it fails
         * on null or on an empty reply value, so check before parsing.
         */
        @SerializedName("lat")
        private String lat;
        /**
         * Longitude text, paired with lat, with the same parsing rules. Both must be parsed before
         * any distance or map computation.
         */
        @SerializedName("lng")
        private String lng;
        /**
         * Status code held as a string. Because a bare JSON number keeps its literal text,
         * "state": 1 gives "1" but "state": 1.0 gives "1.0", so a test such as
         * "1".equals(getState()) only matches the first form.
         */
        @SerializedName("state")
        private String state;
        /**
         * This and the following time fields are stored as the raw text of the JSON value. No
         * parsing or time-zone handling happens here, so any conversion belongs to the caller.
         */
        @SerializedName("addtime")
        private String addtime;
        @SerializedName("paymenttime")
        private String paymenttime;
        @SerializedName("grabtime")
        private String grabtime;
        @SerializedName("starttime")
        private String starttime;
        @SerializedName("endtime")
        private String endtime;
        @SerializedName("cancel")
        private String cancel;
        @SerializedName("pay_type")
        private String payType;
        /**
         * Typed as Object, so Gson keeps whatever JSON shape arrives: String for a string, Map for
         * an object, List for an array, Double for a bare number under the default policy, and
         * null for JSON null.
         */
        @SerializedName("bak")
        private Object bak;
        @SerializedName("jzhy_id")
        private String jzhyId;
        @SerializedName("store_id")
        private String storeId;
        /**
         * JSON key "t_store_id". Gson maps by this annotation, so the unusual getter spelling
         * getTStoreId has no effect on parsing.
         */
        @SerializedName("t_store_id")
        private String tStoreId;
        @SerializedName("id_del")
        private String idDel;
        /**
         * Amount text like money, to be parsed by the caller with the same null and format checks.
         */
        @SerializedName("company_money")
        private String companyMoney;
        @SerializedName("member_money")
        private String memberMoney;
        @SerializedName("level")
        private String level;
        @SerializedName("is_pd")
        private String isPd;
        @SerializedName("p_order_id")
        private String pOrderId;
        @SerializedName("extra_money")
        private String extraMoney;
        @SerializedName("is_live_room")
        private String isLiveRoom;
        @SerializedName("day")
        private String day;
        @SerializedName("integral_money")
        private String integralMoney;
        /**
         * Object-typed, so a timestamp sent as a bare number arrives as a Double, for example 5
         * becomes 5.0. Reading it back as a string needs a type check first.
         */
        @SerializedName("voucher_time")
        private Object voucherTime;
        @SerializedName("is_pl")
        private String isPl;
        @SerializedName("wallet")
        private String wallet;
        @SerializedName("is_refund")
        private String isRefund;
        @SerializedName("refund_status")
        private String refundStatus;
        /**
         * Object-typed free value. It can be null, a String or a Map depending on the reply, so
         * callers branch on instanceof.
         */
        @SerializedName("refund_bak")
        private Object refundBak;
        /**
         * Amount text parsed by the caller. A refund amount absent from the reply stays null
         * rather than "0".
         */
        @SerializedName("refund_price")
        private String refundPrice;
        @SerializedName("happiness_integral")
        private String happinessIntegral;
        @SerializedName("happiness_integral_true")
        private String happinessIntegralTrue;
        @SerializedName("work_type")
        private String workType;
        @SerializedName("child_work_type")
        private String childWorkType;
        @SerializedName("work_times_start")
        private String workTimesStart;
        @SerializedName("work_times_end")
        private String workTimesEnd;
        @SerializedName("can_do")
        private String canDo;
        @SerializedName("work_do")
        private String workDo;
        /**
         * From here through the holidays field, several keys are typed Object. Each holds the Gson
         * default representation of whatever JSON value arrives and is null when the key is
         * missing or null.
         */
        @SerializedName("no_zodiac")
        private Object noZodiac;
        @SerializedName("need_age")
        private Object needAge;
        @SerializedName("need_healthy")
        private String needHealthy;
        @SerializedName("legal_holidays")
        private Object legalHolidays;
        @SerializedName("social_security")
        private Object socialSecurity;
        @SerializedName("holidays")
        private Object holidays;
        @SerializedName("persion_num_age")
        private String persionNumAge;
        @SerializedName("other_data")
        private String otherData;
        @SerializedName("aunt_type")
        private String auntType;
        @SerializedName("diet")
        private String diet;
        @SerializedName("measure")
        private String measure;
        /**
         * Second amount field, held as text with the same parsing rules as money.
         */
        @SerializedName("money2")
        private String money2;
        @SerializedName("production")
        private String production;
        @SerializedName("old_situation")
        private String oldSituation;
        @SerializedName("child_situation")
        private String childSituation;
        /**
         * Amount text. The earnest_type and earnest_pay keys that follow are also plain strings
         * copied from the reply.
         */
        @SerializedName("earnest_price")
        private String earnestPrice;
        @SerializedName("earnest_type")
        private String earnestType;
        @SerializedName("earnest_pay")
        private String earnestPay;
        @SerializedName("trans_no")
        private String transNo;
        @SerializedName("coupon_price")
        private String couponPrice;
        @SerializedName("coupon_price_true")
        private String couponPriceTrue;
        /**
         * Object-typed, so its runtime class follows the JSON: a quoted time gives String, a bare
         * number gives Double.
         */
        @SerializedName("update_time")
        private Object updateTime;
        @SerializedName("insurant_state")
        private String insurantState;
        @SerializedName("aqm")
        private String aqm;
        @SerializedName("gqm")
        private String gqm;
        @SerializedName("gz")
        private String gz;
        @SerializedName("aqm_time")
        private String aqmTime;
        @SerializedName("gqm_time")
        private String gqmTime;
        /**
         * Same wildcard list handling as image. Each element's runtime type depends on the JSON,
         * and a missing key leaves the list null rather than empty.
         */
        @SerializedName("start_image")
        private List<?> startImage;
        @SerializedName("source")
        private String source;
        @SerializedName("renewal")
        private String renewal;
        @SerializedName("renewal_aunt")
        private String renewalAunt;
        @SerializedName("working_day")
        private String workingDay;
        /**
         * Object-typed like the other loosely typed keys. From education through gznativePlace, a
         * value can be String, Map, List, Double or null, so each read needs an instanceof check.
         */
        @SerializedName("education")
        private Object education;
        @SerializedName("native_place")
        private Object nativePlace;
        @SerializedName("work_experience")
        private Object workExperience;
        @SerializedName("sex")
        private Object sex;
        @SerializedName("birthday")
        private Object birthday;
        @SerializedName("employment")
        private Object employment;
        @SerializedName("is_push")
        private String isPush;
        @SerializedName("production_mode")
        private Object productionMode;
        @SerializedName("fetus")
        private Object fetus;
        @SerializedName("gznative_place")
        private Object gznativePlace;
        @SerializedName("work_special_id")
        private String workSpecialId;
        @SerializedName("Invoice_type")
        private String invoiceType;
        @SerializedName("expectation")
        private Object expectation;
        @SerializedName("is_after_sale")
        private String isAfterSale;
        @SerializedName("insure_status")
        private String insureStatus;
        @SerializedName("insure_money")
        private String insureMoney;
        @SerializedName("insure_name")
        private Object insureName;
        @SerializedName("insure_remark")
        private Object insureRemark;
        /**
         * Key "insure_caseCode" is matched exactly, including its mixed case. The field name
         * insureCasecode is only the Java side of the mapping.
         */
        @SerializedName("insure_caseCode")
        private Object insureCasecode;
        @SerializedName("name")
        private String name;
        @SerializedName("img")
        private String img;
        @SerializedName("phonenumber")
        private String phonenumber;
        /**
         * Integer, so a quoted "1" and a bare 1 both parse to 1, but a fractional or non-numeric
         * value makes the whole reply fail with JsonSyntaxException.
         */
        @SerializedName("is_buymember")
        private Integer isBuymember;
        /**
         * Integer amount, unlike the String amounts above. A JSON 99.9 cannot be stored and aborts
         * parsing, while 99 or "99" works.
         */
        @SerializedName("member_price")
        private Integer memberPrice;
        @SerializedName("user_im")
        private String userIm;
        @SerializedName("im")
        private String im;
        @SerializedName("housekeeper_id")
        private String housekeeperId;
        @SerializedName("user_nickname")
        private String userNickname;
        @SerializedName("avatar")
        private String avatar;
        @SerializedName("category")
        private String category;
        /**
         * This and the next two scores are Integer. A missing score stays null, so averaging them
         * needs a null check before unboxing.
         */
        @SerializedName("service_score")
        private Integer serviceScore;
        @SerializedName("shop_score")
        private Integer shopScore;
        @SerializedName("aunt_score")
        private Integer auntScore;
        @SerializedName("evaluate_content")
        private String evaluateContent;
        /**
         * Integer step value. Absent in the JSON means null, not 0.
         */
        @SerializedName("step")
        private Integer step;
        @SerializedName("goods_img")
        private String goodsImg;
        /**
         * JSON key "title_1" maps to title1, and "title_2" maps to title2 below. The underscore
         * exists only in the key.
         */
        @SerializedName("title_1")
        private String title1;
        @SerializedName("title_2")
        private String title2;
        @SerializedName("callgz")
        private String callgz;
        @SerializedName("callay")
        private String callay;

        /**
         * Returns the text id as stored, or null if the reply omitted it.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOldOrderNo() {
            return oldOrderNo;
        }

        public void setOldOrderNo(String oldOrderNo) {
            this.oldOrderNo = oldOrderNo;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }


        public String getClassification() {
            return classification;
        }

        public void setClassification(String classification) {
            this.classification = classification;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Returns the list reference the field holds, not a copy. Any element added or removed
         * through it changes this DTO and what toJson would write.
         */
        public List<?> getImage() {
            return image;
        }

        /**
         * Stores the given list reference as is. Later changes to that list by the caller show up
         * in this object.
         */
        public void setImage(List<?> image) {
            this.image = image;
        }

        public String getToUid() {
            return toUid;
        }

        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getWorktime() {
            return worktime;
        }

        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDoorplate() {
            return doorplate;
        }

        public void setDoorplate(String doorplate) {
            this.doorplate = doorplate;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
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

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getPaymenttime() {
            return paymenttime;
        }

        public void setPaymenttime(String paymenttime) {
            this.paymenttime = paymenttime;
        }

        public String getGrabtime() {
            return grabtime;
        }

        public void setGrabtime(String grabtime) {
            this.grabtime = grabtime;
        }

        public String getStarttime() {
            return starttime;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getCancel() {
            return cancel;
        }

        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        /**
         * Returns the raw Object Gson produced, so callers must test its type before casting, for
         * example checking instanceof String before treating it as text.
         */
        public Object getBak() {
            return bak;
        }

        public void setBak(Object bak) {
            this.bak = bak;
        }

        public String getJzhyId() {
            return jzhyId;
        }

        public void setJzhyId(String jzhyId) {
            this.jzhyId = jzhyId;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        /**
         * Plain accessor for the "t_store_id" value. The JSON binding comes from the field
         * annotation, not from this method name.
         */
        public String getTStoreId() {
            return tStoreId;
        }

        public void setTStoreId(String tStoreId) {
            this.tStoreId = tStoreId;
        }

        public String getIdDel() {
            return idDel;
        }

        public void setIdDel(String idDel) {
            this.idDel = idDel;
        }

        public String getCompanyMoney() {
            return companyMoney;
        }

        public void setCompanyMoney(String companyMoney) {
            this.companyMoney = companyMoney;
        }

        public String getMemberMoney() {
            return memberMoney;
        }

        public void setMemberMoney(String memberMoney) {
            this.memberMoney = memberMoney;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIsPd() {
            return isPd;
        }

        public void setIsPd(String isPd) {
            this.isPd = isPd;
        }

        public String getPOrderId() {
            return pOrderId;
        }

        public void setPOrderId(String pOrderId) {
            this.pOrderId = pOrderId;
        }

        public String getExtraMoney() {
            return extraMoney;
        }

        public void setExtraMoney(String extraMoney) {
            this.extraMoney = extraMoney;
        }

        public String getIsLiveRoom() {
            return isLiveRoom;
        }

        public void setIsLiveRoom(String isLiveRoom) {
            this.isLiveRoom = isLiveRoom;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getIntegralMoney() {
            return integralMoney;
        }

        public void setIntegralMoney(String integralMoney) {
            this.integralMoney = integralMoney;
        }

        /**
         * Returns null, a String or a Double depending on the JSON form, so formatting it needs a
         * type check.
         */
        public Object getVoucherTime() {
            return voucherTime;
        }

        public void setVoucherTime(Object voucherTime) {
            this.voucherTime = voucherTime;
        }

        public String getIsPl() {
            return isPl;
        }

        public void setIsPl(String isPl) {
            this.isPl = isPl;
        }

        public String getWallet() {
            return wallet;
        }

        public void setWallet(String wallet) {
            this.wallet = wallet;
        }

        public String getIsRefund() {
            return isRefund;
        }

        public void setIsRefund(String isRefund) {
            this.isRefund = isRefund;
        }

        public String getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(String refundStatus) {
            this.refundStatus = refundStatus;
        }

        /**
         * Returns the raw refund value without conversion. A Map result means the reply sent a
         * nested object.
         */
        public Object getRefundBak() {
            return refundBak;
        }

        public void setRefundBak(Object refundBak) {
            this.refundBak = refundBak;
        }

        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getHappinessIntegral() {
            return happinessIntegral;
        }

        public void setHappinessIntegral(String happinessIntegral) {
            this.happinessIntegral = happinessIntegral;
        }

        public String getHappinessIntegralTrue() {
            return happinessIntegralTrue;
        }

        public void setHappinessIntegralTrue(String happinessIntegralTrue) {
            this.happinessIntegralTrue = happinessIntegralTrue;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public String getChildWorkType() {
            return childWorkType;
        }

        public void setChildWorkType(String childWorkType) {
            this.childWorkType = childWorkType;
        }

        public String getWorkTimesStart() {
            return workTimesStart;
        }

        public void setWorkTimesStart(String workTimesStart) {
            this.workTimesStart = workTimesStart;
        }

        public String getWorkTimesEnd() {
            return workTimesEnd;
        }

        public void setWorkTimesEnd(String workTimesEnd) {
            this.workTimesEnd = workTimesEnd;
        }

        public String getCanDo() {
            return canDo;
        }

        public void setCanDo(String canDo) {
            this.canDo = canDo;
        }

        public String getWorkDo() {
            return workDo;
        }

        public void setWorkDo(String workDo) {
            this.workDo = workDo;
        }

        public Object getNoZodiac() {
            return noZodiac;
        }

        public void setNoZodiac(Object noZodiac) {
            this.noZodiac = noZodiac;
        }

        public Object getNeedAge() {
            return needAge;
        }

        public void setNeedAge(Object needAge) {
            this.needAge = needAge;
        }

        public String getNeedHealthy() {
            return needHealthy;
        }

        public void setNeedHealthy(String needHealthy) {
            this.needHealthy = needHealthy;
        }

        public Object getLegalHolidays() {
            return legalHolidays;
        }

        public void setLegalHolidays(Object legalHolidays) {
            this.legalHolidays = legalHolidays;
        }

        public Object getSocialSecurity() {
            return socialSecurity;
        }

        public void setSocialSecurity(Object socialSecurity) {
            this.socialSecurity = socialSecurity;
        }

        public Object getHolidays() {
            return holidays;
        }

        public void setHolidays(Object holidays) {
            this.holidays = holidays;
        }

        public String getPersionNumAge() {
            return persionNumAge;
        }

        public void setPersionNumAge(String persionNumAge) {
            this.persionNumAge = persionNumAge;
        }

        public String getOtherData() {
            return otherData;
        }

        public void setOtherData(String otherData) {
            this.otherData = otherData;
        }

        public String getAuntType() {
            return auntType;
        }

        public void setAuntType(String auntType) {
            this.auntType = auntType;
        }

        public String getDiet() {
            return diet;
        }

        public void setDiet(String diet) {
            this.diet = diet;
        }

        public String getMeasure() {
            return measure;
        }

        public void setMeasure(String measure) {
            this.measure = measure;
        }

        public String getMoney2() {
            return money2;
        }

        public void setMoney2(String money2) {
            this.money2 = money2;
        }

        public String getProduction() {
            return production;
        }

        public void setProduction(String production) {
            this.production = production;
        }

        public String getOldSituation() {
            return oldSituation;
        }

        public void setOldSituation(String oldSituation) {
            this.oldSituation = oldSituation;
        }

        public String getChildSituation() {
            return childSituation;
        }

        public void setChildSituation(String childSituation) {
            this.childSituation = childSituation;
        }

        public String getEarnestPrice() {
            return earnestPrice;
        }

        public void setEarnestPrice(String earnestPrice) {
            this.earnestPrice = earnestPrice;
        }

        public String getEarnestType() {
            return earnestType;
        }

        public void setEarnestType(String earnestType) {
            this.earnestType = earnestType;
        }

        public String getEarnestPay() {
            return earnestPay;
        }

        public void setEarnestPay(String earnestPay) {
            this.earnestPay = earnestPay;
        }

        public String getTransNo() {
            return transNo;
        }

        public void setTransNo(String transNo) {
            this.transNo = transNo;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getCouponPriceTrue() {
            return couponPriceTrue;
        }

        public void setCouponPriceTrue(String couponPriceTrue) {
            this.couponPriceTrue = couponPriceTrue;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getInsurantState() {
            return insurantState;
        }

        public void setInsurantState(String insurantState) {
            this.insurantState = insurantState;
        }

        public String getAqm() {
            return aqm;
        }

        public void setAqm(String aqm) {
            this.aqm = aqm;
        }

        public String getGqm() {
            return gqm;
        }

        public void setGqm(String gqm) {
            this.gqm = gqm;
        }

        public String getGz() {
            return gz;
        }

        public void setGz(String gz) {
            this.gz = gz;
        }

        public String getAqmTime() {
            return aqmTime;
        }

        public void setAqmTime(String aqmTime) {
            this.aqmTime = aqmTime;
        }

        public String getGqmTime() {
            return gqmTime;
        }

        public void setGqmTime(String gqmTime) {
            this.gqmTime = gqmTime;
        }

        /**
         * Returns the stored list reference, which is null when the key was absent, so iterate
         * only after a null check.
         */
        public List<?> getStartImage() {
            return startImage;
        }

        public void setStartImage(List<?> startImage) {
            this.startImage = startImage;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getRenewal() {
            return renewal;
        }

        public void setRenewal(String renewal) {
            this.renewal = renewal;
        }

        public String getRenewalAunt() {
            return renewalAunt;
        }

        public void setRenewalAunt(String renewalAunt) {
            this.renewalAunt = renewalAunt;
        }

        public String getWorkingDay() {
            return workingDay;
        }

        public void setWorkingDay(String workingDay) {
            this.workingDay = workingDay;
        }

        public Object getEducation() {
            return education;
        }

        public void setEducation(Object education) {
            this.education = education;
        }

        public Object getNativePlace() {
            return nativePlace;
        }

        public void setNativePlace(Object nativePlace) {
            this.nativePlace = nativePlace;
        }

        public Object getWorkExperience() {
            return workExperience;
        }

        public void setWorkExperience(Object workExperience) {
            this.workExperience = workExperience;
        }

        public Object getSex() {
            return sex;
        }

        public void setSex(Object sex) {
            this.sex = sex;
        }

        public Object getBirthday() {
            return birthday;
        }

        public void setBirthday(Object birthday) {
            this.birthday = birthday;
        }

        public Object getEmployment() {
            return employment;
        }

        public void setEmployment(Object employment) {
            this.employment = employment;
        }

        public String getIsPush() {
            return isPush;
        }

        public void setIsPush(String isPush) {
            this.isPush = isPush;
        }

        public Object getProductionMode() {
            return productionMode;
        }

        public void setProductionMode(Object productionMode) {
            this.productionMode = productionMode;
        }

        public Object getFetus() {
            return fetus;
        }

        public void setFetus(Object fetus) {
            this.fetus = fetus;
        }

        public Object getGznativePlace() {
            return gznativePlace;
        }

        public void setGznativePlace(Object gznativePlace) {
            this.gznativePlace = gznativePlace;
        }

        public String getWorkSpecialId() {
            return workSpecialId;
        }

        public void setWorkSpecialId(String workSpecialId) {
            this.workSpecialId = workSpecialId;
        }

        /**
         * Returns the value read from the capitalised "Invoice_type" key.
         */
        public String getInvoiceType() {
            return invoiceType;
        }

        public void setInvoiceType(String invoiceType) {
            this.invoiceType = invoiceType;
        }

        public Object getExpectation() {
            return expectation;
        }

        public void setExpectation(Object expectation) {
            this.expectation = expectation;
        }

        public String getIsAfterSale() {
            return isAfterSale;
        }

        public void setIsAfterSale(String isAfterSale) {
            this.isAfterSale = isAfterSale;
        }

        public String getInsureStatus() {
            return insureStatus;
        }

        public void setInsureStatus(String insureStatus) {
            this.insureStatus = insureStatus;
        }

        public String getInsureMoney() {
            return insureMoney;
        }

        public void setInsureMoney(String insureMoney) {
            this.insureMoney = insureMoney;
        }

        public Object getInsureName() {
            return insureName;
        }

        public void setInsureName(Object insureName) {
            this.insureName = insureName;
        }

        public Object getInsureRemark() {
            return insureRemark;
        }

        public void setInsureRemark(Object insureRemark) {
            this.insureRemark = insureRemark;
        }

        public Object getInsureCasecode() {
            return insureCasecode;
        }

        public void setInsureCasecode(Object insureCasecode) {
            this.insureCasecode = insureCasecode;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        /**
         * Boxed Integer. Unboxing a null return, for example in getIsBuymember() == 1, throws
         * NullPointerException.
         */
        public Integer getIsBuymember() {
            return isBuymember;
        }

        public void setIsBuymember(Integer isBuymember) {
            this.isBuymember = isBuymember;
        }

        /**
         * Integer amount. Compare boxed values with equals or intValue(), because == on two
         * Integer objects compares references outside the small cached range.
         */
        public Integer getMemberPrice() {
            return memberPrice;
        }

        public void setMemberPrice(Integer memberPrice) {
            this.memberPrice = memberPrice;
        }

        public String getUserIm() {
            return userIm;
        }

        public void setUserIm(String userIm) {
            this.userIm = userIm;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getHousekeeperId() {
            return housekeeperId;
        }

        public void setHousekeeperId(String housekeeperId) {
            this.housekeeperId = housekeeperId;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * May return null when the order has no score, so unbox only after checking.
         */
        public Integer getServiceScore() {
            return serviceScore;
        }

        public void setServiceScore(Integer serviceScore) {
            this.serviceScore = serviceScore;
        }

        public Integer getShopScore() {
            return shopScore;
        }

        public void setShopScore(Integer shopScore) {
            this.shopScore = shopScore;
        }

        public Integer getAuntScore() {
            return auntScore;
        }

        public void setAuntScore(Integer auntScore) {
            this.auntScore = auntScore;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public void setEvaluateContent(String evaluateContent) {
            this.evaluateContent = evaluateContent;
        }

        /**
         * Boxed step. null means the key was absent, and treating it as 0 is a caller decision.
         */
        public Integer getStep() {
            return step;
        }

        public void setStep(Integer step) {
            this.step = step;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        public String getCallgz() {
            return callgz;
        }

        public void setCallgz(String callgz) {
            this.callgz = callgz;
        }

        public String getCallay() {
            return callay;
        }

        /**
         * Like every setter here, this only assigns the field. The value is written under "callay"
         * when the object is serialized, and null drops the key under Gson's default settings.
         */
        public void setCallay(String callay) {
            this.callay = callay;
        }
    }
}
