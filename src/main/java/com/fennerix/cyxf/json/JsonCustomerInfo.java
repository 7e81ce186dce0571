/*
 * Holds a JSON reply in parsed form so Gson can map it onto these classes key by key: a top-level
 * "data" object carries a "pd_order_result" array and a single "tc_info" object. JsonCustomerInfo
 * wraps DataDTO, which holds a list of PdOrderResultDTO and one TcInfoDTO. Each level is plain
 * mutable state whose getters and setters do no checking. Every field here is bound through
 * @SerializedName, so a key missing from the JSON leaves its field null and JSON keys with no
 * matching field are ignored. No call order is required, but callers must null-check each level as
 * they walk down from getData().
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonCustomerInfo extends BaseJsonCode1 {

    /**
     * Bound to the top-level key "data". It stays null when the reply omits the key or sends null,
     * so anyone calling getData() must check for null before reaching pd_order_result or tc_info.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the DataDTO instance Gson built, not a copy, so changes made through it are seen by
     * every holder of this object.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the whole payload with no checks. A null here makes Gson leave "data" out when
     * writing this object, because Gson skips null fields unless serializeNulls is enabled.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Declared static, so it holds no hidden reference to a JsonCustomerInfo and can be created on
     * its own, either by Gson through its implicit no-argument constructor or by code that builds
     * a reply by hand.
     */
    public static class DataDTO {

        /**
         * A JSON array becomes a list of PdOrderResultDTO in array order. An empty array [] gives
         * an empty list, while a missing key or null gives null. A null element becomes a null
         * entry in the list. A string or number element makes the whole parse fail.
         */
        @SerializedName("pd_order_result")
        private List<PdOrderResultDTO> pdOrderResult;

        /**
         * A single object, not a list. A JSON array under "tc_info", even an empty one, makes Gson
         * throw JsonSyntaxException instead of leaving the field empty.
         */
        @SerializedName("tc_info")
        private TcInfoDTO tcInfo;

        public TcInfoDTO getTcInfo() {
            return tcInfo;
        }

        public void setTcInfo(TcInfoDTO tcInfo) {
            this.tcInfo = tcInfo;
        }

        /**
         * Returns the live list, not a copy, so adding or removing records through it changes what
         * this DTO holds and what Gson would write back out.
         */
        public List<PdOrderResultDTO> getPdOrderResult() {
            return pdOrderResult;
        }

        public void setPdOrderResult(List<PdOrderResultDTO> pdOrderResult) {
            this.pdOrderResult = pdOrderResult;
        }

        public static class PdOrderResultDTO {
            /**
             * Boxed Integer, not int, so a missing or null id stays null. Unboxing it, for example
             * in `int x = getId()`, then throws NullPointerException.
             */
            @SerializedName("id")
            private Integer id;
            /**
             * Kept as text. A JSON number here is stored as its literal digits, so 12345 becomes
             * "12345" and string comparisons against a quoted order number still match.
             */
            @SerializedName("order_no")
            private String orderNo;
            /**
             * Whole-number key: 3, "3" and 3.0 all read as 3. A value such as 2.5 or "abc" makes
             * Gson throw JsonSyntaxException, and the whole reply is lost, not just this field.
             */
            @SerializedName("state")
            private Integer state;

            /**
             * Follows the same Integer rules as state. This class sets no link between id_del and
             * id, so the two are read and stored independently.
             */
            @SerializedName("id_del")
            private Integer idDel;

            @SerializedName("uid")
            private Integer uid;

            /**
             * Typed Object, so Gson picks the runtime type from the JSON. With default settings a
             * number becomes a Double (5 reads as 5.0), text becomes a String, an array a List, an
             * object a Map, and null stays null. Callers must test with instanceof before casting.
             */
            @SerializedName("work_type")
            private Object workType;

            @SerializedName("classification")
            private String classification;

            /**
             * Also Object-typed. A whole number sent here, such as 8, arrives as the Double 8.0,
             * so code that needs an int must convert it itself.
             */
            @SerializedName("work_times_start")
            private Object workTimesStart;


            /**
             * Read from its own "type" key. Nothing in this class ties it to work_type or
             * child_work_type.
             */
            @SerializedName("type")
            private Integer type;

            @SerializedName("work_times_end")
            private Object workTimesEnd;

            /**
             * Integer, while work_type is Object. A reply that sends a non-numeric string here
             * fails the parse, whereas the same value under work_type is accepted as a String.
             */
            @SerializedName("child_work_type")
            private Integer childWorkType;

            public Integer getIdDel() {
                return idDel;
            }

            public void setIdDel(Integer idDel) {
                this.idDel = idDel;
            }

            public Integer getUid() {
                return uid;
            }

            public void setUid(Integer uid) {
                this.uid = uid;
            }

            public Object getWorkType() {
                return workType;
            }

            public void setWorkType(Object workType) {
                this.workType = workType;
            }

            public String getClassification() {
                return classification;
            }

            public void setClassification(String classification) {
                this.classification = classification;
            }

            public Object getWorkTimesStart() {
                return workTimesStart;
            }

            public void setWorkTimesStart(Object workTimesStart) {
                this.workTimesStart = workTimesStart;
            }

            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public Object getWorkTimesEnd() {
                return workTimesEnd;
            }

            public void setWorkTimesEnd(Object workTimesEnd) {
                this.workTimesEnd = workTimesEnd;
            }

            public Integer getChildWorkType() {
                return childWorkType;
            }

            public void setChildWorkType(Integer childWorkType) {
                this.childWorkType = childWorkType;
            }

            /**
             * Returns whatever Gson built for start_image: a String, List, Map, Double or null,
             * depending on the JSON that arrived.
             */
            public Object getStartImage() {
                return startImage;
            }

            public void setStartImage(Object startImage) {
                this.startImage = startImage;
            }

            public Integer getStoreId() {
                return storeId;
            }

            public void setStoreId(Integer storeId) {
                this.storeId = storeId;
            }

            /**
             * Gson reads the tStoreId field directly through its "t_store_id" key, so renaming or
             * removing this getter has no effect on parsing.
             */
            public Integer getTStoreId() {
                return tStoreId;
            }

            public void setTStoreId(Integer tStoreId) {
                this.tStoreId = tStoreId;
            }

            /**
             * Coordinates are kept as the text that was sent. A caller that needs a double must
             * parse it and handle failure: Double.parseDouble throws NullPointerException on null
             * and NumberFormatException on non-numeric text.
             */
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

            @SerializedName("store_id")
            private Integer storeId;

            @SerializedName("t_store_id")
            private Integer tStoreId;

            @SerializedName("lng")
            private String lng;

            @SerializedName("lat")
            private String lat;

            @SerializedName("start_image")
            private Object startImage;

            @SerializedName("aunt_type")
            private Integer auntType;

            /**
             * status_time is a String field while starttime and endtime are Integer, so the same
             * JSON value can pass here and fail there. For example, "12:00" is stored as text here
             * but would make an Integer field throw.
             */
            public String getStatusTime() {
                return statusTime;
            }

            public void setStatusTime(String statusTime) {
                this.statusTime = statusTime;
            }

            /**
             * Text keys such as aunt_name accept any JSON scalar: true is stored as "true" and 7
             * as "7". A JSON object or array under them fails the whole parse.
             */
            @SerializedName("aunt_name")
            private String auntName;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("aunt_phone")
            private String auntPhone;
            @SerializedName("aunt_status")
            private String auntStatus;

            @SerializedName("status_time")
            private String statusTime;

            public String getAuntPhone() {
                return auntPhone;
            }

            public void setAuntPhone(String auntPhone) {
                this.auntPhone = auntPhone;
            }

            public String getAuntStatus() {
                return auntStatus;
            }

            public void setAuntStatus(String auntStatus) {
                this.auntStatus = auntStatus;
            }

            public String getAuntName() {
                return auntName;
            }

            public void setAuntName(String auntName) {
                this.auntName = auntName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public Integer getAuntType() {
                return auntType;
            }

            public void setAuntType(Integer auntType) {
                this.auntType = auntType;
            }

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            /**
             * old_order_no is a separate key from order_no. Nothing here copies, compares or falls
             * back from one to the other.
             */
            public String getOldOrderNo() {
                return oldOrderNo;
            }

            public void setOldOrderNo(String oldOrderNo) {
                this.oldOrderNo = oldOrderNo;
            }

            public Integer getState() {
                return state;
            }

            public void setState(Integer state) {
                this.state = state;
            }

            public Integer getToUid() {
                return toUid;
            }

            public void setToUid(Integer toUid) {
                this.toUid = toUid;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * Amounts are returned as text, so "12.50" keeps its trailing zero. Converting with
             * new BigDecimal(getMoney()) keeps that exact value, while Double.parseDouble may not,
             * and both conversions throw on null.
             */
            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public Integer getAddtime() {
                return addtime;
            }

            public void setAddtime(Integer addtime) {
                this.addtime = addtime;
            }

            public Integer getPaymenttime() {
                return paymenttime;
            }

            public void setPaymenttime(Integer paymenttime) {
                this.paymenttime = paymenttime;
            }

            public Integer getGrabtime() {
                return grabtime;
            }

            public void setGrabtime(Integer grabtime) {
                this.grabtime = grabtime;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }

            public Integer getStarttime() {
                return starttime;
            }

            public void setStarttime(Integer starttime) {
                this.starttime = starttime;
            }

            public Integer getEndtime() {
                return endtime;
            }

            public void setEndtime(Integer endtime) {
                this.endtime = endtime;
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

            public String getWorktime() {
                return worktime;
            }

            public void setWorktime(String worktime) {
                this.worktime = worktime;
            }

            @SerializedName("old_order_no")
            private String oldOrderNo;

            @SerializedName("to_uid")
            private Integer toUid;

            @SerializedName("image")
            private String image;


            @SerializedName("content")
            private String content;


            @SerializedName("money")
            private String money;


            /**
             * addtime, paymenttime, grabtime, starttime and endtime are Integer, so they cap at
             * 2147483647. A JSON value above that, such as 3000000000, makes Gson throw during the
             * parse instead of wrapping or truncating.
             */
            @SerializedName("addtime")
            private Integer addtime;

            @SerializedName("paymenttime")
            private Integer paymenttime;

            @SerializedName("grabtime")
            private Integer grabtime;

            /**
             * quantity follows the Integer rules above. The class places no lower bound on it, so
             * zero or a negative count is stored as sent.
             */
            @SerializedName("quantity")
            private Integer quantity;

            @SerializedName("starttime")
            private Integer starttime;

            @SerializedName("endtime")
            private Integer endtime;

            @SerializedName("user_name")
            private String userName;

            @SerializedName("tel")
            private String tel;

            @SerializedName("address")
            private String address;

            @SerializedName("doorplate")
            private String doorplate;

            @SerializedName("area")
            private String area;

            @SerializedName("worktime")
            private String worktime;

            /**
             * String-typed, unlike the Integer keys around it. A JSON 1 here reads as "1", so
             * checks must compare text, as in "1".equals(getCancel()), which also tolerates null.
             */
            @SerializedName("cancel")
            private String cancel;

            public String getCancel() {
                return cancel;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            @SerializedName("pay_type")
            private Integer payType;


            /**
             * Object-typed, so bak may hold text in one reply and a Map or List in another.
             * Nothing here normalises the shape.
             */
            @SerializedName("bak")
            private Object bak;

            public Integer getPayType() {
                return payType;
            }

            public void setPayType(Integer payType) {
                this.payType = payType;
            }

            public Object getBak() {
                return bak;
            }

            public void setBak(Object bak) {
                this.bak = bak;
            }

            /**
             * company_money and member_money are separate text amounts. This class does not add
             * them up or check them against money, so any total is left to the caller.
             */
            @SerializedName("company_money")
            private String companyMoney;
            @SerializedName("member_money")
            private String memberMoney;
            @SerializedName("level")
            private Integer level;
            @SerializedName("is_pd")
            private Integer isPd;
            /**
             * String, while id is Integer. Matching this against another record's id means
             * converting one side, for example with String.valueOf(getId()), and a null id then
             * gives the text "null" instead of throwing.
             */
            @SerializedName("p_order_id")
            private String pOrderId;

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

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public Integer getIsPd() {
                return isPd;
            }

            public void setIsPd(Integer isPd) {
                this.isPd = isPd;
            }

            public String getPOrderId() {
                return pOrderId;
            }

            public void setPOrderId(String pOrderId) {
                this.pOrderId = pOrderId;
            }

            /**
             * refund_status, refund_bak and refund_price each come from their own key. The class
             * does not require them to agree with one another or with is_refund.
             */
            @SerializedName("refund_status")
            private Integer refundStatus;

            @SerializedName("refund_bak")
            private Object refundBak;

            @SerializedName("refund_price")
            private String refundPrice;

            @SerializedName("need_healthy")
            private Integer needHealthy;


            /**
             * The run of Object-typed keys from can_do onward accepts any JSON shape. A reply may
             * send text once and an array another time without breaking the parse, so code reading
             * these fields must handle every shape it expects.
             */
            @SerializedName("can_do")
            private Object canDo;


            @SerializedName("work_do")
            private Object workDo;


            @SerializedName("no_zodiac")
            private Object noZodiac;


            @SerializedName("need_age")
            private Object needAge;


            @SerializedName("legal_holidays")
            private Object legalHolidays;


            @SerializedName("social_security")
            private Object socialSecurity;


            @SerializedName("holidays")
            private Object holidays;


            @SerializedName("persion_num_age")
            private Object persionNumAge;


            @SerializedName("other_data")
            private Object otherData;


            @SerializedName("diet")
            private Object diet;

            @SerializedName("measure")
            private Object measure;

            /**
             * money2 is stored apart from money. No code here relates the two values.
             */
            @SerializedName("money2")
            private String money2;

            @SerializedName("production")
            private Object production;

            @SerializedName("old_situation")
            private Object oldSituation;

            @SerializedName("child_situation")
            private Object childSituation;

            /**
             * earnest_price is text while earnest_type and earnest_pay are Integer, so a quoted
             * number works for all three, but only earnest_price keeps a fractional value.
             */
            @SerializedName("earnest_price")
            private String earnestPrice;

            @SerializedName("earnest_type")
            private Integer earnestType;

            @SerializedName("earnest_pay")
            private Integer earnestPay;

            @SerializedName("trans_no")
            private String transNo;

            /**
             * coupon_price and coupon_price_true sit side by side as separate strings. Nothing
             * here derives one from the other, so both must come from the reply.
             */
            @SerializedName("coupon_price")
            private String couponPrice;

            @SerializedName("coupon_price_true")
            private String couponPriceTrue;

            /**
             * Object-typed unlike the Integer time keys above, so a number here arrives as a
             * Double and text arrives as a String.
             */
            @SerializedName("update_time")
            private Object updateTime;

            @SerializedName("insurant_state")
            private Integer insurantState;

            /**
             * aqm, gqm and gz are stored exactly as sent. aqm and gqm each have their own Integer
             * *_time key below, but the class keeps every one of these values independent.
             */
            @SerializedName("aqm")
            private String aqm;
            @SerializedName("gqm")
            private String gqm;
            @SerializedName("gz")
            private String gz;

            @SerializedName("aqm_time")
            private Integer aqmTime;
            @SerializedName("gqm_time")
            private Integer gqmTime;

            /**
             * source is a whole-number key under the usual Integer rules: it is null when absent,
             * and the parse fails on fractional or non-numeric input.
             */
            @SerializedName("source")
            private Integer source;

            /**
             * renewal and renewal_aunt are text, so numeric JSON values here are kept as their
             * digit strings.
             */
            @SerializedName("renewal")
            private String renewal;

            @SerializedName("renewal_aunt")
            private String renewalAunt;

            @SerializedName("working_day")
            private Integer workingDay;


            /**
             * Descriptive keys from education through gznative_place are Object-typed, so each may
             * arrive as text, a list, a map or a Double. Callers must inspect the runtime type
             * before use.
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

            @SerializedName("production_mode")
            private Object productionMode;

            @SerializedName("fetus")
            private Object fetus;

            @SerializedName("gznative_place")
            private Object gznativePlace;

            /**
             * work_special_id and jzhy_id are Integer, so unlike the Object keys just above, a
             * non-numeric value here fails the parse.
             */
            @SerializedName("work_special_id")
            private Integer workSpecialId;

            @SerializedName("jzhy_id")
            private Integer jzhyId;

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

            public Integer getIsPush() {
                return isPush;
            }

            public void setIsPush(Integer isPush) {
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

            public Integer getWorkSpecialId() {
                return workSpecialId;
            }

            public void setWorkSpecialId(Integer workSpecialId) {
                this.workSpecialId = workSpecialId;
            }

            public Integer getJzhyId() {
                return jzhyId;
            }

            public void setJzhyId(Integer jzhyId) {
                this.jzhyId = jzhyId;
            }

            /**
             * Declared after its accessors, like several fields in this class. The "is_push" key,
             * not the position, is what binds it.
             */
            @SerializedName("is_push")
            private Integer isPush;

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


            public Integer getSource() {
                return source;
            }

            public void setSource(Integer source) {
                this.source = source;
            }

            public Integer getWorkingDay() {
                return workingDay;
            }

            public void setWorkingDay(Integer workingDay) {
                this.workingDay = workingDay;
            }

            public Integer getAqmTime() {
                return aqmTime;
            }

            public void setAqmTime(Integer aqmTime) {
                this.aqmTime = aqmTime;
            }

            public Integer getGqmTime() {
                return gqmTime;
            }

            public void setGqmTime(Integer gqmTime) {
                this.gqmTime = gqmTime;
            }

            public Integer getInsurantState() {
                return insurantState;
            }

            public void setInsurantState(Integer insurantState) {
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

            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
            }

            public String getCouponPriceTrue() {
                return couponPriceTrue;
            }

            public void setCouponPriceTrue(String couponPriceTrue) {
                this.couponPriceTrue = couponPriceTrue;
            }

            public String getCouponPrice() {
                return couponPrice;
            }

            public void setCouponPrice(String couponPrice) {
                this.couponPrice = couponPrice;
            }

            public String getTransNo() {
                return transNo;
            }

            public void setTransNo(String transNo) {
                this.transNo = transNo;
            }

            public Integer getEarnestPay() {
                return earnestPay;
            }

            public void setEarnestPay(Integer earnestPay) {
                this.earnestPay = earnestPay;
            }

            public Integer getEarnestType() {
                return earnestType;
            }

            public void setEarnestType(Integer earnestType) {
                this.earnestType = earnestType;
            }

            public String getEarnestPrice() {
                return earnestPrice;
            }

            public void setEarnestPrice(String earnestPrice) {
                this.earnestPrice = earnestPrice;
            }

            public Object getChildSituation() {
                return childSituation;
            }

            public void setChildSituation(Object childSituation) {
                this.childSituation = childSituation;
            }

            public Object getOldSituation() {
                return oldSituation;
            }

            public void setOldSituation(Object oldSituation) {
                this.oldSituation = oldSituation;
            }

            public Object getProduction() {
                return production;
            }

            public void setProduction(Object production) {
                this.production = production;
            }

            public String getMoney2() {
                return money2;
            }

            public void setMoney2(String money2) {
                this.money2 = money2;
            }

            public Object getMeasure() {
                return measure;
            }

            public void setMeasure(Object measure) {
                this.measure = measure;
            }

            public Object getDiet() {
                return diet;
            }

            public void setDiet(Object diet) {
                this.diet = diet;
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

            public Object getPersionNumAge() {
                return persionNumAge;
            }

            public void setPersionNumAge(Object persionNumAge) {
                this.persionNumAge = persionNumAge;
            }

            public Object getOtherData() {
                return otherData;
            }

            public void setOtherData(Object otherData) {
                this.otherData = otherData;
            }

            public Integer getNeedHealthy() {
                return needHealthy;
            }

            public void setNeedHealthy(Integer needHealthy) {
                this.needHealthy = needHealthy;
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

            public Object getWorkDo() {
                return workDo;
            }

            public void setWorkDo(Object workDo) {
                this.workDo = workDo;
            }

            public Object getCanDo() {
                return canDo;
            }

            public void setCanDo(Object canDo) {
                this.canDo = canDo;
            }

            public String getRefundPrice() {
                return refundPrice;
            }

            public void setRefundPrice(String refundPrice) {
                this.refundPrice = refundPrice;
            }

            public Object getRefundBak() {
                return refundBak;
            }

            public void setRefundBak(Object refundBak) {
                this.refundBak = refundBak;
            }

            public Integer getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(Integer refundStatus) {
                this.refundStatus = refundStatus;
            }

            /**
             * is_refund is a separate key from refund_status, and both are kept as sent. Any
             * agreement between them is up to the sender.
             */
            public Integer getIsRefund() {
                return isRefund;
            }

            public void setIsRefund(Integer isRefund) {
                this.isRefund = isRefund;
            }

            public String getWallet() {
                return wallet;
            }

            public void setWallet(String wallet) {
                this.wallet = wallet;
            }

            public Integer getIsPl() {
                return isPl;
            }

            public void setIsPl(Integer isPl) {
                this.isPl = isPl;
            }

            /**
             * Returns an Object, so voucher_time may come back as a Double, a String or another
             * shape. Callers must not assume an Integer the way they can for addtime.
             */
            public Object getVoucherTime() {
                return voucherTime;
            }

            public void setVoucherTime(Object voucherTime) {
                this.voucherTime = voucherTime;
            }

            public String getIntegralMoney() {
                return integralMoney;
            }

            public void setIntegralMoney(String integralMoney) {
                this.integralMoney = integralMoney;
            }

            public Integer getDay() {
                return day;
            }

            public void setDay(Integer day) {
                this.day = day;
            }

            public Integer getIsLiveRoom() {
                return isLiveRoom;
            }

            public void setIsLiveRoom(Integer isLiveRoom) {
                this.isLiveRoom = isLiveRoom;
            }

            public String getExtraMoney() {
                return extraMoney;
            }

            public void setExtraMoney(String extraMoney) {
                this.extraMoney = extraMoney;
            }

            /**
             * extra_money, integral_money and wallet are text amounts like money, so the same
             * parsing and null handling apply before any arithmetic.
             */
            @SerializedName("extra_money")
            private String extraMoney;
            @SerializedName("is_live_room")
            private Integer isLiveRoom;
            /**
             * day and is_live_room follow the Integer rules: null when absent, whole numbers only,
             * and capped at 2147483647.
             */
            @SerializedName("day")
            private Integer day;
            @SerializedName("integral_money")
            private String integralMoney;
            @SerializedName("voucher_time")
            private Object voucherTime;
            @SerializedName("is_pl")
            private Integer isPl;
            @SerializedName("wallet")
            private String wallet;
            @SerializedName("is_refund")
            private Integer isRefund;
            /**
             * happiness_integral and happiness_integral_true are stored as separate strings. This
             * class computes neither from the other.
             */
            @SerializedName("happiness_integral")
            private String happinessIntegral;
            @SerializedName("happiness_integral_true")
            private String happinessIntegralTrue;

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
        }


        /**
         * The single tc_info object. Some of its keys, such as address, tel, money, lat and lng,
         * repeat names used in PdOrderResultDTO, but because they live in a separate class they
         * never clash in Gson's duplicate-name check.
         */
        public static class TcInfoDTO {


            /**
             * Each field here is optional. A missing key leaves it null, and unknown keys inside
             * tc_info are ignored.
             */
            @SerializedName("rec_name")
            private String recName;
            @SerializedName("address")
            private String address;
            @SerializedName("note")
            private String note;
            /**
             * Object-typed, so spec may be text, a list or a map. Callers must check its runtime
             * type before casting.
             */
            @SerializedName("spec")
            private Object spec;
            /**
             * Text amount, so parse it with the same care as PdOrderResultDTO's money, including
             * the null case.
             */
            @SerializedName("money")
            private String money;
            @SerializedName("tel")
            private String tel;
            @SerializedName("im")
            private String im;
            @SerializedName("goods_name")
            private String goodsName;
            /**
             * Bound to "work_time" with an underscore, while PdOrderResultDTO reads "worktime"
             * without one. Code that copies between the two must map the names by hand.
             */
            @SerializedName("work_time")
            private String workTime;
            /**
             * Kept as text, like the coordinates in PdOrderResultDTO. Converting them to numbers
             * and handling null or malformed values is left to the caller.
             */
            @SerializedName("lat")
            private String lat;
            @SerializedName("lng")
            private String lng;

            public String getRecName() {
                return recName;
            }

            public void setRecName(String recName) {
                this.recName = recName;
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

            /**
             * Returns the Gson-built value for spec unchanged, which may be null, a String, a
             * List, a Map or a Double.
             */
            public Object getSpec() {
                return spec;
            }

            public void setSpec(Object spec) {
                this.spec = spec;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getIm() {
                return im;
            }

            public void setIm(String im) {
                this.im = im;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getWorkTime() {
                return workTime;
            }

            public void setWorkTime(String workTime) {
                this.workTime = workTime;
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
        }
    }
}
