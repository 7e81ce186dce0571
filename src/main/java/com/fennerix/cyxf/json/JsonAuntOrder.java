/*
 * Holds one order record decoded from a JSON response whose payload sits under the key "data",
 * alongside whatever status fields BaseJsonStatus1 declares. Gson fills the fields by reflection
 * through the @SerializedName keys, so the key spelling in the annotation, not the Java field
 * name, decides what gets bound, and the setters are not called during parsing. Most values stay
 * as the raw text the server sent; a few are Integer, List<String> or untyped Object, and nothing
 * is converted, validated or cross-checked. Callers reach the record through getData, and any
 * arithmetic on amounts, counts or times needs the strings parsed first.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also binds the fields inherited from BaseJsonStatus1, so a single fromJson call with this
 * class fills both the status part and the nested data object in one pass.
 */
public class JsonAuntOrder extends BaseJsonStatus1 {

    /**
     * Stays null when the response has no "data" key or sends JSON null there. A value that is not
     * a JSON object, such as an array or a bare string, makes Gson throw JsonSyntaxException for
     * the whole parse.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the same DataDTO instance Gson built, not a copy, so changes made through its
     * setters are seen by every holder of this response object.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the payload wholesale. Passing null is accepted, and getData then returns null.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Declared static so Gson can create it without an enclosing JsonAuntOrder instance, using the
     * implicit no-argument constructor. Every field starts as null. JSON keys with no matching
     * field are skipped silently, and fields whose key is absent stay null, so any getter here may
     * return null.
     */
    public static class DataDTO {

        /**
         * Identifiers are bound as String. Gson's String adapter also accepts a JSON number or
         * boolean and stores its literal text, so an id sent as 42 reads back as "42", and one
         * sent as 42.0 reads back as "42.0".
         */
        @SerializedName("id")
        private String id;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("old_order_no")
        private String oldOrderNo;
        @SerializedName("uid")
        private String uid;
        @SerializedName("classification")
        private String classification;
        @SerializedName("type")
        private String type;
        @SerializedName("to_uid")
        private String toUid;
        /**
         * Counts are kept as text. A caller needing a number must parse it; Integer.parseInt
         * throws NumberFormatException on null, on "" and on decimal text such as "1.5".
         */
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("worktime")
        private String worktime;
        @SerializedName("content")
        private String content;
        /**
         * money and the other amount keys (company_money, member_money, extra_money, refund_price,
         * coupon and earnest prices) hold exactly the characters sent. "12.50" keeps both decimal
         * digits, because no numeric conversion happens here. Summing them means parsing each one
         * first.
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
         * Coordinates also arrive as text. Double.parseDouble("31.23") gives 31.23, and a numeric
         * JSON value is accepted and kept as its literal digits, so a 31.23 without quotes reads
         * back as "31.23".
         */
        @SerializedName("lat")
        private String lat;
        @SerializedName("lng")
        private String lng;
        /**
         * Kept as text, so a JSON 1 and a JSON "1" both end up as "1". Comparing it needs
         * String.equals, not ==, because each parse produces a new String instance.
         */
        @SerializedName("state")
        private String state;
        /**
         * addtime, paymenttime, grabtime, starttime and endtime are plain strings with no date
         * parsing. Their format is whatever the server sends, and a time that was never sent stays
         * null rather than becoming a default date.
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
         * Typed Object, so Gson picks the runtime type from the JSON token. A string stays String,
         * a number becomes Double, true or false becomes Boolean, an object becomes a
         * LinkedTreeMap and an array becomes an ArrayList. A JSON 3 therefore reads back as 3.0,
         * so callers check the type with instanceof before casting.
         */
        @SerializedName("bak")
        private Object bak;
        @SerializedName("jzhy_id")
        private String jzhyId;
        @SerializedName("store_id")
        private String storeId;
        /**
         * Gson binds by the annotation value alone. Renaming this field or its accessor
         * getTStoreId leaves the t_store_id mapping intact; only a change to the annotation string
         * changes which key is read.
         */
        @SerializedName("t_store_id")
        private String tStoreId;
        @SerializedName("id_del")
        private String idDel;
        @SerializedName("company_money")
        private String companyMoney;
        @SerializedName("member_money")
        private String memberMoney;
        /**
         * Unlike aunt_level further down, which is an Integer, this level is untyped. The same
         * number can surface in two forms: a JSON 2 here becomes the Double 2.0, while aunt_level
         * would hold the Integer 2.
         */
        @SerializedName("level")
        private Object level;
        /**
         * Flag-like keys such as is_pd, is_pl, is_refund, is_live_room, id_del and is_push are
         * strings. A JSON true arrives as "true" and a JSON 1 as "1", so a check has to match the
         * exact form the server uses.
         */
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
         * Untyped like bak, so a refund note sent as an object arrives as a map, not as text.
         */
        @SerializedName("refund_bak")
        private Object refundBak;
        @SerializedName("refund_price")
        private String refundPrice;
        /**
         * happiness_integral and happiness_integral_true are separate keys, each parsed on its
         * own. This class never derives one from the other, and the same holds for coupon_price
         * and coupon_price_true.
         */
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
         * no_zodiac, legal_holidays, social_security and holidays keep whatever JSON shape was
         * sent. A list arrives as an ArrayList, and any numbers inside it are Double values, not
         * Integer.
         */
        @SerializedName("no_zodiac")
        private Object noZodiac;
        @SerializedName("need_age")
        private String needAge;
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
         * money2 sits beside money with no link between them in this class; neither is computed
         * from the other.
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
         * earnest_price, earnest_type and earnest_pay are three independent strings. Nothing here
         * ties the price to the pay field, so one can be set while the others stay null.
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
         * Left as Object, and unlike voucher_time its getter hands back the raw value, so null
         * stays null.
         */
        @SerializedName("update_time")
        private Object updateTime;
        @SerializedName("insurant_state")
        private String insurantState;
        /**
         * aqm_time and gqm_time pair with aqm and gqm only by key name. Nothing here keeps the
         * pairs consistent.
         */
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
        @SerializedName("source")
        private String source;
        @SerializedName("renewal")
        private String renewal;
        @SerializedName("renewal_aunt")
        private String renewalAunt;
        @SerializedName("working_day")
        private String workingDay;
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
        private String isPush;
        @SerializedName("production_mode")
        private Object productionMode;
        @SerializedName("fetus")
        private Object fetus;
        @SerializedName("gznative_place")
        private Object gznativePlace;
        @SerializedName("work_special_id")
        private String workSpecialId;
        @SerializedName("name")
        private String name;
        @SerializedName("img")
        private String img;
        @SerializedName("phonenumber")
        private String phonenumber;
        /**
         * The Integer fields start here. Gson reads a JSON number into them and also accepts a
         * quoted integer such as "1", but a fraction like 1.5 or non-numeric text fails the whole
         * parse with JsonSyntaxException.
         */
        @SerializedName("is_buymember")
        private Integer isBuymember;
        /**
         * Integer can only hold whole values, unlike the money strings above, which keep decimals
         * as text.
         */
        @SerializedName("member_price")
        private Integer memberPrice;
        @SerializedName("user_im")
        private String userIm;
        @SerializedName("im")
        private String im;
        /**
         * Untyped, so an id sent as a number comes back as a Double (7 becomes 7.0) and one sent
         * as a string stays a String.
         */
        @SerializedName("housekeeper_id")
        private Object housekeeperId;
        @SerializedName("user_nickname")
        private String userNickname;
        @SerializedName("avatar")
        private String avatar;
        /**
         * The serving aunt's level, age, years of experience and home province and area.
         */
        @SerializedName("aunt_level")
        private Integer auntLevel;
        /**
         * age and experience are strings even though aunt_level above is an Integer, so they need
         * parsing before any numeric comparison.
         */
        @SerializedName("age")
        private String age;
        @SerializedName("experience")
        private String experience;
        @SerializedName("aunt_province")
        private String auntProvince;
        @SerializedName("aunt_area")
        private String auntArea;
        @SerializedName("category")
        private String category;
        /**
         * service_score, shop_score and aunt_score are separate Integer values. Each is null when
         * its own key is absent, independent of the others.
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
         * Boxed Integer, so an absent step is null rather than 0, and the two cases can be told
         * apart.
         */
        @SerializedName("step")
        private Integer step;
        @SerializedName("goods_img")
        private String goodsImg;
        @SerializedName("title_1")
        private String title1;
        @SerializedName("title_2")
        private String title2;
        /**
         * Gson builds an ArrayList<String> here. An array of numbers still binds, because each
         * element goes through the String adapter, but an object element or a nested array fails
         * the parse. An absent key leaves null rather than an empty list, so iterating needs a
         * null check.
         */
        @SerializedName("image")
        private List<String> image;
        /**
         * Same binding rules as image. The two lists are independent and may differ in length or
         * be null separately.
         */
        @SerializedName("start_image")
        private List<String> startImage;

        public String getId() {
            return id;
        }

        /**
         * Setters like this one only assign, with no validation. Gson does not call them while
         * parsing, so any format rule has to be enforced by whoever calls them.
         */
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
         * Hands out the stored list itself, so adding or removing items through the returned
         * reference changes this object's contents.
         */
        public List<String> getImage() {
            return image;
        }

        /**
         * Keeps the caller's list reference rather than copying it, so later changes to that list
         * show up here as well.
         */
        public void setImage(List<String> image) {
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
         * Returns Object, so a cast must match the JSON shape of the last parse, for example
         * (Double) for a number. A cast to any other type throws ClassCastException.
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

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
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
         * Turns the Object field into text by string concatenation, which uses String.valueOf. A
         * JSON string comes back unchanged. A number sent as 1600 comes back as "1600.0", since
         * Gson stored a Double. An absent or null value comes back as the four-letter text "null",
         * not a null reference, so callers cannot test this result against null to detect a
         * missing time.
         */
        public String getVoucherTime() {
            return voucherTime+"";
        }

        /**
         * Accepts any Object, so what getVoucherTime later returns depends on that object's
         * toString. A Long 5 set here reads back as "5", while a Double 5.0 reads back as "5.0".
         */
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
         * Same typing caveat as getBak: the caller must check the runtime type before casting.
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

        public String getNeedAge() {
            return needAge;
        }

        public void setNeedAge(String needAge) {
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

        /**
         * Returns the raw value, unlike getVoucherTime, so a missing update_time is null here
         * rather than text.
         */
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
         * Returns the live list reference, just like getImage, so edits through it change this
         * object.
         */
        public List<String> getStartImage() {
            return startImage;
        }

        public void setStartImage(List<String> startImage) {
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
         * Returns the boxed value. Assigning it to an int unboxes it and throws
         * NullPointerException when is_buymember was absent from the JSON.
         */
        public Integer getIsBuymember() {
            return isBuymember;
        }

        public void setIsBuymember(Integer isBuymember) {
            this.isBuymember = isBuymember;
        }

        /**
         * Same unboxing rule applies: a null member_price throws NullPointerException if read into
         * an int.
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

        public Object getHousekeeperId() {
            return housekeeperId;
        }

        public void setHousekeeperId(Object housekeeperId) {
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
         * Boxed Integer, so null means aunt_level was absent, which is distinct from a level of 0.
         */
        public Integer getAuntLevel() {
            return auntLevel;
        }

        public void setAuntLevel(Integer auntLevel) {
            this.auntLevel = auntLevel;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public String getAuntProvince() {
            return auntProvince;
        }

        public void setAuntProvince(String auntProvince) {
            this.auntProvince = auntProvince;
        }

        public String getAuntArea() {
            return auntArea;
        }

        public void setAuntArea(String auntArea) {
            this.auntArea = auntArea;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        /**
         * Each score getter returns its own field only; no average or total over the three scores
         * is computed here.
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
         * Null when step was absent. Comparing it with == against another Integer compares
         * references, and outside the small cached range of -128 to 127 that can be false for
         * equal values, so equals or intValue is the reliable comparison.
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

        /**
         * The last setter; like the others it only stores the value, and Gson ignores it when
         * parsing title_2.
         */
        public void setTitle2(String title2) {
            this.title2 = title2;
        }
    }
}
