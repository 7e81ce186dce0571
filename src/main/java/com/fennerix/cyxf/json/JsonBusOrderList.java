/*
 * Maps a JSON reply onto plain Java objects for Gson. The top object keeps the "data" payload, the
 * payload keeps a "list" array of order records plus "count" and "merId", and each array element
 * becomes one ListDTO. Gson fills each field from the key in its @SerializedName, so a key that is
 * missing or null leaves its field null. The getters and setters only read and write fields, with
 * no checks, copies or conversions. A value Gson cannot convert, such as an object where a String
 * is declared or "abc" where an Integer is declared, makes the whole fromJson call throw
 * JsonSyntaxException.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonBusOrderList extends BaseJsonStatus200{

    /**
     * Holds the payload found under the "data" key. If the reply lacks "data" or sends null, this
     * stays null, so a chain such as getData().getList().size() throws NullPointerException unless
     * each step is checked first.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the stored DataDTO itself rather than a copy, so changes made through the returned
     * object alter this response.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the payload by reference. A default Gson instance leaves a null data out when
     * writing JSON, rather than emitting "data": null.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Declared static so Gson can create it without an enclosing JsonBusOrderList instance. Its
     * implicit no-argument constructor sets nothing, so only keys present in the JSON receive
     * values.
     */
    public static class DataDTO {

        /**
         * Gson takes the element type ListDTO from this field's generic declaration, which field
         * signatures keep at runtime, and builds an ArrayList. A JSON [] gives an empty list,
         * while an absent or null "list" leaves this null, so loops over getList() need a null
         * guard. A null entry inside the array, as in [null, {...}], becomes a null element in the
         * list.
         */
        @SerializedName("list")
        private List<ListDTO> list;
        /**
         * Filled independently of list, so nothing here keeps count equal to list.size(); the list
         * holds only the records actually present in the reply. Because the type is Integer, a
         * JSON value of 7 or "7" gives 7, while 7.5 or an empty string makes the parse throw
         * JsonSyntaxException.
         */
        @SerializedName("count")
        private Integer count;
        /**
         * Boxed, so a missing key can be told apart from zero. Unboxing it, as in int m =
         * getMerId(), throws NullPointerException when the key was absent.
         */
        @SerializedName("merId")
        private Integer merId;

        /**
         * Returns the live list Gson built, so adding or removing entries through it changes this
         * object. It can be null, as described on the field.
         */
        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Keeps the caller's list by reference. Later changes the caller makes to that list show
         * up here and in any JSON written afterwards.
         */
        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * May return null. An expression such as getCount() + 1 unboxes the value and throws on
         * null, so check it before doing arithmetic.
         */
        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getMerId() {
            return merId;
        }

        public void setMerId(Integer merId) {
            this.merId = merId;
        }

        /**
         * Holds one element of the "list" array, with each field bound to one JSON key. Integer
         * fields need whole numbers within int range. String fields also accept JSON numbers and
         * booleans and keep them as text. Object fields accept any JSON value. Keys in the JSON
         * that no field names are skipped, and fields whose keys are missing stay null.
         */
        public static class ListDTO {

            /**
             * As an Integer, a value beyond 2147483647, such as 3000000000, does not fit an int.
             * It makes the entire reply fail to parse, not just this record.
             */
            @SerializedName("id")
            private Integer id;
            /**
             * Kept as a String. A bare JSON number such as 1024 is stored as the text "1024", and
             * long digit strings keep every digit because no numeric conversion takes place.
             */
            @SerializedName("order_no")
            private String orderNo;
            @SerializedName("old_order_no")
            private String oldOrderNo;
            @SerializedName("uid")
            private Integer uid;
            @SerializedName("classification")
            private String classification;
            @SerializedName("type")
            private Integer type;
            @SerializedName("image")
            private String image;
            @SerializedName("to_uid")
            private Integer toUid;
            @SerializedName("quantity")
            private Integer quantity;
            /**
             * Typed String, while grabtime, starttime and endtime below are Integer. A text value
             * such as "abc" parses here but would abort the parse if it arrived in one of those
             * fields.
             */
            @SerializedName("worktime")
            private String worktime;
            @SerializedName("content")
            private String content;
            /**
             * Amounts sent as strings are kept exactly as written, so "12.50" keeps its trailing
             * zero. Callers doing arithmetic must parse them, for example with new
             * BigDecimal(getMoney()), which throws NullPointerException on null and
             * NumberFormatException on "". The same holds for the other money, price and wallet
             * String fields.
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
            @SerializedName("lat")
            private String lat;
            @SerializedName("lng")
            private String lng;
            /**
             * Compare with equals or after a null check and unboxing, not with ==. Integer caching
             * only covers -128 to 127, so two separately parsed values of 200 can be different
             * objects, and == then returns false.
             */
            @SerializedName("state")
            private Integer state;
            /**
             * A String, unlike the Integer time fields below. A JSON number sent here is read as
             * its text rather than rejected.
             */
            @SerializedName("addtime")
            private String addtime;
            @SerializedName("paymenttime")
            private String paymenttime;
            /**
             * Integer, so a JSON value of 12345 or "12345" reads as 12345. A fraction such as
             * 12.5, or any non-numeric text, throws JsonSyntaxException and aborts the whole
             * parse. The same rule covers starttime, endtime, aqmTime and gqmTime.
             */
            @SerializedName("grabtime")
            private Integer grabtime;
            @SerializedName("starttime")
            private Integer starttime;
            @SerializedName("endtime")
            private Integer endtime;
            @SerializedName("cancel")
            private String cancel;
            @SerializedName("pay_type")
            private Integer payType;
            /**
             * Declared as Object, so the Java type follows the JSON value. Text becomes String,
             * true or false becomes Boolean, an object becomes a Map (Gson's LinkedTreeMap), an
             * array becomes an ArrayList, and a number becomes a Double by default, so 3 arrives
             * as 3.0. Callers must test with instanceof before casting.
             */
            @SerializedName("bak")
            private Object bak;
            @SerializedName("jzhy_id")
            private Integer jzhyId;
            @SerializedName("store_id")
            private Integer storeId;
            @SerializedName("t_store_id")
            private Integer tStoreId;
            @SerializedName("id_del")
            private Integer idDel;
            @SerializedName("company_money")
            private String companyMoney;
            @SerializedName("member_money")
            private String memberMoney;
            @SerializedName("level")
            private Integer level;
            @SerializedName("is_pd")
            private Integer isPd;
            /**
             * Like tStoreId, the lowercase prefix matters only to Java; Gson binds it through the
             * annotation to "p_order_id". The value is kept as text, so a numeric JSON id arrives
             * as a String.
             */
            @SerializedName("p_order_id")
            private String pOrderId;
            @SerializedName("extra_money")
            private String extraMoney;
            @SerializedName("is_live_room")
            private Integer isLiveRoom;
            @SerializedName("day")
            private Integer day;
            @SerializedName("integral_money")
            private String integralMoney;
            /**
             * Any JSON value fits here, so null, a number or text never breaks the parse. A
             * numeric value arrives as a Double, so 5 reads back as 5.0, and casting it to Integer
             * throws ClassCastException.
             */
            @SerializedName("voucher_time")
            private Object voucherTime;
            @SerializedName("is_pl")
            private Integer isPl;
            @SerializedName("wallet")
            private String wallet;
            @SerializedName("is_refund")
            private Integer isRefund;
            @SerializedName("refund_status")
            private Integer refundStatus;
            @SerializedName("refund_bak")
            private Object refundBak;
            @SerializedName("refund_price")
            private String refundPrice;
            @SerializedName("happiness_integral")
            private String happinessIntegral;
            @SerializedName("happiness_integral_true")
            private String happinessIntegralTrue;
            /**
             * Object-typed, unlike workType2 further down, which is a String. The two bind to the
             * separate keys "work_type" and "work_type2" and are filled independently of each
             * other.
             */
            @SerializedName("work_type")
            private Object workType;
            @SerializedName("child_work_type")
            private Integer childWorkType;
            @SerializedName("work_times_start")
            private String workTimesStart;
            @SerializedName("work_times_end")
            private String workTimesEnd;
            @SerializedName("can_do")
            private String canDo;
            @SerializedName("work_do")
            private String workDo;
            @SerializedName("no_zodiac")
            private Object noZodiac;
            @SerializedName("need_age")
            private String needAge;
            @SerializedName("need_healthy")
            private Integer needHealthy;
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
            private Integer auntType;
            @SerializedName("diet")
            private String diet;
            @SerializedName("measure")
            private String measure;
            @SerializedName("money2")
            private String money2;
            @SerializedName("production")
            private String production;
            @SerializedName("old_situation")
            private String oldSituation;
            @SerializedName("child_situation")
            private String childSituation;
            @SerializedName("earnest_price")
            private String earnestPrice;
            @SerializedName("earnest_type")
            private Integer earnestType;
            @SerializedName("earnest_pay")
            private Integer earnestPay;
            @SerializedName("trans_no")
            private String transNo;
            @SerializedName("coupon_price")
            private String couponPrice;
            @SerializedName("coupon_price_true")
            private String couponPriceTrue;
            @SerializedName("update_time")
            private Object updateTime;
            @SerializedName("insurant_state")
            private Integer insurantState;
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
            @SerializedName("start_image")
            private Object startImage;
            /**
             * Boxed Integer like the other flag and code fields. A missing key yields null rather
             * than 0, so a check such as getSource() == 1 unboxes and throws NullPointerException
             * on null.
             */
            @SerializedName("source")
            private Integer source;
            @SerializedName("renewal")
            private String renewal;
            @SerializedName("renewal_aunt")
            private String renewalAunt;
            @SerializedName("working_day")
            private Integer workingDay;
            @SerializedName("education")
            private String education;
            @SerializedName("native_place")
            private String nativePlace;
            @SerializedName("work_experience")
            private String workExperience;
            @SerializedName("sex")
            private String sex;
            @SerializedName("birthday")
            private String birthday;
            @SerializedName("employment")
            private String employment;
            @SerializedName("is_push")
            private Integer isPush;
            @SerializedName("production_mode")
            private Object productionMode;
            @SerializedName("fetus")
            private Object fetus;
            @SerializedName("gznative_place")
            private Object gznativePlace;
            @SerializedName("work_special_id")
            private Integer workSpecialId;
            @SerializedName("user_img")
            private String userImg;
            @SerializedName("housekeeper_id")
            private Integer housekeeperId;
            @SerializedName("user_nickname")
            private String userNickname;
            @SerializedName("avatar")
            private String avatar;
            /**
             * age and experience are Integer, while workExperience above is a String. A
             * non-numeric text value is therefore accepted for workExperience but aborts the parse
             * if it arrives for either of these.
             */
            @SerializedName("age")
            private Integer age;
            @SerializedName("experience")
            private Integer experience;
            @SerializedName("aunt_area")
            private String auntArea;
            @SerializedName("aunt_province")
            private String auntProvince;
            @SerializedName("aunt_city")
            private String auntCity;
            @SerializedName("aunt_level")
            private Integer auntLevel;
            /**
             * Always a String or null, unlike workType, so callers can read it as text without a
             * type check.
             */
            @SerializedName("work_type2")
            private String workType2;
            @SerializedName("goods_img")
            private Object goodsImg;
            @SerializedName("is_change")
            private Integer isChange;
            /**
             * stars and contents are bound by their annotations like every other field. Their
             * accessors appearing first below has no effect on how Gson maps them.
             */
            @SerializedName("stars")
            private Object stars;
            @SerializedName("contents")
            private Object contents;
            @SerializedName("title_1")
            private String title1;
            @SerializedName("title_2")
            private String title2;

            /**
             * Returns whatever Gson built for "stars". For a JSON 4 that is the Double 4.0, so
             * (Integer) getStars() throws ClassCastException. When the value is a Number,
             * ((Number) getStars()).intValue() gives 4.
             */
            public Object getStars() {
                return stars;
            }

            public void setStars(Object stars) {
                this.stars = stars;
            }

            /**
             * A JSON object here comes back as a Map with String keys, and an array comes back as
             * a List. Their contents follow the same rules, so nested numbers are Doubles as well.
             */
            public Object getContents() {
                return contents;
            }

            public void setContents(Object contents) {
                this.contents = contents;
            }

            /**
             * Null when the record carries no "id" key. Unboxing a null id, for example to store
             * it in an int variable, throws NullPointerException.
             */
            public Integer getId() {
                return id;
            }

            /**
             * Setters here store the argument as given, with no validation. A record filled by
             * hand and written with a default Gson emits only non-null fields, each under its
             * annotated key.
             */
            public void setId(Integer id) {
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

            public Integer getUid() {
                return uid;
            }

            public void setUid(Integer uid) {
                this.uid = uid;
            }

            public String getClassification() {
                return classification;
            }

            public void setClassification(String classification) {
                this.classification = classification;
            }

            /**
             * Returns the boxed value. A switch on getType() unboxes it and throws
             * NullPointerException when "type" was absent, so check for null before switching.
             */
            public Integer getType() {
                return type;
            }

            public void setType(Integer type) {
                this.type = type;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public Integer getToUid() {
                return toUid;
            }

            public void setToUid(Integer toUid) {
                this.toUid = toUid;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setQuantity(Integer quantity) {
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

            /**
             * Returns the raw text with no rounding or format check, so null or an empty string
             * reaches the caller unchanged.
             */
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

            /**
             * Objects.equals(getState(), 2) compares by value and returns false for a null state
             * instead of throwing. It avoids both the null unboxing problem and the Integer
             * identity problem described on the field.
             */
            public Integer getState() {
                return state;
            }

            public void setState(Integer state) {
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

            /**
             * Limited to int range, with a maximum of 2147483647. The value is returned exactly as
             * parsed, with no unit conversion.
             */
            public Integer getGrabtime() {
                return grabtime;
            }

            public void setGrabtime(Integer grabtime) {
                this.grabtime = grabtime;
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

            public String getCancel() {
                return cancel;
            }

            public void setCancel(String cancel) {
                this.cancel = cancel;
            }

            public Integer getPayType() {
                return payType;
            }

            public void setPayType(Integer payType) {
                this.payType = payType;
            }

            /**
             * Returns the raw Object. It is null both when the key is missing and when the JSON
             * value is null, and the two cases cannot be told apart here.
             */
            public Object getBak() {
                return bak;
            }

            public void setBak(Object bak) {
                this.bak = bak;
            }

            public Integer getJzhyId() {
                return jzhyId;
            }

            public void setJzhyId(Integer jzhyId) {
                this.jzhyId = jzhyId;
            }

            public Integer getStoreId() {
                return storeId;
            }

            public void setStoreId(Integer storeId) {
                this.storeId = storeId;
            }

            public Integer getTStoreId() {
                return tStoreId;
            }

            public void setTStoreId(Integer tStoreId) {
                this.tStoreId = tStoreId;
            }

            public Integer getIdDel() {
                return idDel;
            }

            public void setIdDel(Integer idDel) {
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

            public String getExtraMoney() {
                return extraMoney;
            }

            public void setExtraMoney(String extraMoney) {
                this.extraMoney = extraMoney;
            }

            public Integer getIsLiveRoom() {
                return isLiveRoom;
            }

            public void setIsLiveRoom(Integer isLiveRoom) {
                this.isLiveRoom = isLiveRoom;
            }

            public Integer getDay() {
                return day;
            }

            public void setDay(Integer day) {
                this.day = day;
            }

            public String getIntegralMoney() {
                return integralMoney;
            }

            public void setIntegralMoney(String integralMoney) {
                this.integralMoney = integralMoney;
            }

            /**
             * May hold a Double, String, Boolean, Map or List, depending on what the reply sent.
             * Inspect it with instanceof before use.
             */
            public Object getVoucherTime() {
                return voucherTime;
            }

            public void setVoucherTime(Object voucherTime) {
                this.voucherTime = voucherTime;
            }

            public Integer getIsPl() {
                return isPl;
            }

            public void setIsPl(Integer isPl) {
                this.isPl = isPl;
            }

            public String getWallet() {
                return wallet;
            }

            public void setWallet(String wallet) {
                this.wallet = wallet;
            }

            public Integer getIsRefund() {
                return isRefund;
            }

            public void setIsRefund(Integer isRefund) {
                this.isRefund = isRefund;
            }

            public Integer getRefundStatus() {
                return refundStatus;
            }

            public void setRefundStatus(Integer refundStatus) {
                this.refundStatus = refundStatus;
            }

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

            /**
             * Unlike getWorkType2(), which yields only a String or null, this can return any of
             * the Object-field shapes described on bak.
             */
            public Object getWorkType() {
                return workType;
            }

            public void setWorkType(Object workType) {
                this.workType = workType;
            }

            public Integer getChildWorkType() {
                return childWorkType;
            }

            public void setChildWorkType(Integer childWorkType) {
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

            public String getNeedAge() {
                return needAge;
            }

            public void setNeedAge(String needAge) {
                this.needAge = needAge;
            }

            public Integer getNeedHealthy() {
                return needHealthy;
            }

            public void setNeedHealthy(Integer needHealthy) {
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

            public Integer getAuntType() {
                return auntType;
            }

            public void setAuntType(Integer auntType) {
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

            public Integer getEarnestType() {
                return earnestType;
            }

            public void setEarnestType(Integer earnestType) {
                this.earnestType = earnestType;
            }

            public Integer getEarnestPay() {
                return earnestPay;
            }

            public void setEarnestPay(Integer earnestPay) {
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

            /**
             * A numeric update value comes back as a Double. Converting it with longValue() drops
             * any fractional part, so 1.9 becomes 1.
             */
            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
                this.updateTime = updateTime;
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

            public Object getStartImage() {
                return startImage;
            }

            public void setStartImage(Object startImage) {
                this.startImage = startImage;
            }

            public Integer getSource() {
                return source;
            }

            public void setSource(Integer source) {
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

            /**
             * Returns null when "working_day" is absent. Counting or summing these values requires
             * skipping or defaulting nulls before unboxing.
             */
            public Integer getWorkingDay() {
                return workingDay;
            }

            public void setWorkingDay(Integer workingDay) {
                this.workingDay = workingDay;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public String getNativePlace() {
                return nativePlace;
            }

            public void setNativePlace(String nativePlace) {
                this.nativePlace = nativePlace;
            }

            public String getWorkExperience() {
                return workExperience;
            }

            public void setWorkExperience(String workExperience) {
                this.workExperience = workExperience;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getEmployment() {
                return employment;
            }

            public void setEmployment(String employment) {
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

            public String getUserImg() {
                return userImg;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public Integer getHousekeeperId() {
                return housekeeperId;
            }

            public void setHousekeeperId(Integer housekeeperId) {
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

            /**
             * Integer, so an age sent as text such as "30" still parses to 30. Text like "30岁" or
             * "" aborts the whole parse.
             */
            public Integer getAge() {
                return age;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public Integer getExperience() {
                return experience;
            }

            public void setExperience(Integer experience) {
                this.experience = experience;
            }

            public String getAuntArea() {
                return auntArea;
            }

            public void setAuntArea(String auntArea) {
                this.auntArea = auntArea;
            }

            public String getAuntProvince() {
                return auntProvince;
            }

            public void setAuntProvince(String auntProvince) {
                this.auntProvince = auntProvince;
            }

            public String getAuntCity() {
                return auntCity;
            }

            public void setAuntCity(String auntCity) {
                this.auntCity = auntCity;
            }

            public Integer getAuntLevel() {
                return auntLevel;
            }

            public void setAuntLevel(Integer auntLevel) {
                this.auntLevel = auntLevel;
            }

            public String getWorkType2() {
                return workType2;
            }

            public void setWorkType2(String workType2) {
                this.workType2 = workType2;
            }

            /**
             * If the reply sends an array of images, this returns a List; a single text value
             * returns a String. Callers must handle both shapes and null.
             */
            public Object getGoodsImg() {
                return goodsImg;
            }

            public void setGoodsImg(Object goodsImg) {
                this.goodsImg = goodsImg;
            }

            public Integer getIsChange() {
                return isChange;
            }

            public void setIsChange(Integer isChange) {
                this.isChange = isChange;
            }

            /**
             * Returns the "title_1" text as received. It is null when the key is missing, and no
             * trimming or default is applied.
             */
            public String getTitle1() {
                return title1;
            }

            public void setTitle1(String title1) {
                this.title1 = title1;
            }

            public String getTitle2() {
                return title2;
            }

            /**
             * Stores the reference directly. As with every setter here, passing null makes a
             * default Gson omit "title_2" when the record is written back.
             */
            public void setTitle2(String title2) {
                this.title2 = title2;
            }
        }
    }
}
