/*
 * Parses a JSON response whose "data" member is an array of order records, with Gson binding each
 * record into a DataDTO. Gson fills every field by reflection through its @SerializedName key, so
 * parsing never calls the setters; the getters and setters serve code that reads or edits the
 * objects afterwards. A key missing from the JSON leaves its field null, and Gson skips keys that
 * match no field. Apart from the Boolean type and the Integer stars, every order value is kept as
 * a String or a raw Object. Any numeric, date or flag meaning therefore has to be parsed by the
 * code that reads it.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson binds fields declared anywhere up the class chain, so any fields the superclass declares
 * are read from the same top-level JSON object as data, in a single fromJson call on this class.
 */
public class JsonOrderServiceList extends BaseJsonStatus1{

    /**
     * Gson reads the element type from the generic List<DataDTO> declaration and builds an
     * ArrayList of DataDTO. A missing or null "data" key leaves this null rather than empty, while
     * "data": [] gives an empty list. A "data" value that is an object instead of an array makes
     * the whole parse fail with a JsonSyntaxException.
     */
    @SerializedName("data")
    private List<DataDTO> data;


    /**
     * 获取订单列表
     * @return
     */
    public List<DataDTO> getData() {
        // Returns the stored list itself, not a copy, so adding, removing or reordering items
        // through it changes this response object. Callers must check for null before iterating,
        // because a response without "data" leaves the field null.
        return data;
    }

    public void setData(List<DataDTO> data) {
        // Stores the given reference as it is, so later changes to the caller's list show up here,
        // and passing null makes getData return null. Gson does not call this during parsing.
        this.data = data;
    }

    /**
     * 订单信息的实体类
     */
    public static class DataDTO {

        @SerializedName("id")
        private String id;
        /**
         * For String fields, Gson's built-in adapter also accepts JSON numbers and booleans and
         * keeps their text. For example, both order_no: 1024 and order_no: "1024" arrive here as
         * "1024", and true arrives as "true". A JSON object or array under a String-typed key
         * fails the parse.
         */
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("old_order_no")
        private String oldOrderNo;
        @SerializedName("uid")
        private String uid;
        @SerializedName("classification")
        private String classification;
        /**
         * This is the only Boolean among the order fields. Gson accepts JSON true and false here,
         * and it passes a quoted string through Boolean.parseBoolean. As a result, "true" in any
         * letter case gives true, while "1" or "yes" gives false. A bare number such as 1 makes
         * parsing fail, and a JSON null or a missing key leaves the field null.
         */
        @SerializedName("type")
        private Boolean type;
        @SerializedName("image")
        private String image;
        @SerializedName("to_uid")
        private String toUid;
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("worktime")
        private String worktime;
        @SerializedName("content")
        private String content;
        /**
         * Kept as the text exactly as sent: a JSON number 12.50 arrives as "12.50", not "12.5",
         * and nothing here checks that it is numeric. Arithmetic on this or the other amount
         * fields needs an explicit parse, such as new BigDecimal(money), which throws on null or
         * non-numeric text.
         */
        @SerializedName("money")
        private String money;
        @SerializedName("address")
        private String address;
        @SerializedName("doorplate")
        private String doorplate;
        @SerializedName("area")
        private String area;
        /**
         * Typed Object, so Gson picks the runtime type from the JSON value. A string gives a
         * String, any number gives a Double (3 becomes 3.0), true or false gives a Boolean, an
         * object gives a Map (Gson's LinkedTreeMap) and an array gives an ArrayList. Code reading
         * this or any other Object field must check the type before casting.
         */
        @SerializedName("user_name")
        private Object userName;
        @SerializedName("tel")
        private String tel;
        /**
         * The coordinate arrives as text, so map or distance use needs Double.parseDouble(lat).
         * That call turns "31.2" into 31.2 but throws when the key was absent and the field is
         * null.
         */
        @SerializedName("lat")
        private String lat;
        /**
         * Bound independently of lat, so one coordinate can be present while the other is null.
         */
        @SerializedName("lng")
        private String lng;
        /**
         * Held as text, so checks must use equals rather than ==. A numeric state sent as 2 still
         * arrives as "2", which means comparing against the string "2" matches but comparing
         * against the number 2 never does.
         */
        @SerializedName("state")
        private String state;
        /**
         * This and the other String timestamps keep the raw text from the JSON. No date parsing or
         * time-zone handling happens here, so formatting, ordering or comparing them is left to
         * the reader.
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
        @SerializedName("bak")
        private Object bak;
        @SerializedName("jzhy_id")
        private String jzhyId;
        @SerializedName("store_id")
        private String storeId;
        /**
         * The key t_store_id maps here explicitly. Because the field name starts with one
         * lowercase letter followed by an uppercase one, its accessors are named getTStoreId and
         * setTStoreId rather than following the key.
         */
        @SerializedName("t_store_id")
        private String tStoreId;
        @SerializedName("id_del")
        private String idDel;
        @SerializedName("company_money")
        private String companyMoney;
        @SerializedName("member_money")
        private String memberMoney;
        @SerializedName("level")
        private String level;
        @SerializedName("is_pd")
        private String isPd;
        /**
         * Named the same way as tStoreId, so its accessors are getPOrderId and setPOrderId; the
         * key p_order_id is matched only through the annotation.
         */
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
         * Unlike addtime and the other String timestamps, this one is an Object. A numeric value
         * therefore arrives as a Double and a quoted one as a String. Calling toString on a Double
         * 1500.0 yields "1500.0" rather than "1500", so the two shapes cannot be treated alike.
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
        @SerializedName("refund_bak")
        private Object refundBak;
        /**
         * Stored as text like the other amounts. Comparing two such strings with compareTo orders
         * them by character, so "9" sorts after "10", and numeric ordering needs a parse first.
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
        /**
         * The key persion_num_age is matched character for character, so the annotation must keep
         * exactly the spelling the JSON sends. Any change there leaves this field null without an
         * error.
         */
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
        private String earnestType;
        @SerializedName("earnest_pay")
        private String earnestPay;
        @SerializedName("trans_no")
        private Object transNo;
        @SerializedName("coupon_price")
        private String couponPrice;
        @SerializedName("coupon_price_true")
        private String couponPriceTrue;
        /**
         * This is another Object-typed time value, so it follows the same String, Double or Map
         * mapping as the other Object fields, not the raw-text rule of the String timestamps.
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
         * Typed Object, so a single quoted value arrives as a String and a JSON array arrives as
         * an ArrayList. Image-loading code has to branch on which of the two it received.
         */
        @SerializedName("start_image")
        private Object startImage;
        @SerializedName("source")
        private String source;
        @SerializedName("renewal")
        private String renewal;
        @SerializedName("renewal_aunt")
        private String renewalAunt;
        @SerializedName("working_day")
        private String workingDay;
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
        @SerializedName("name")
        private String name;
        @SerializedName("img")
        private String img;
        @SerializedName("phonenumber")
        private String phonenumber;
        @SerializedName("distance")
        private String distance;
        /**
         * Gson's Integer adapter takes a JSON number or a numeric string, so 4 and "4" both give
         * 4. A value such as 4.5 or "abc" fails the whole parse with a JsonSyntaxException. A
         * missing key leaves the field null, and unboxing it into an int then throws a
         * NullPointerException.
         */
        @SerializedName("stars")
        private Integer stars;
        @SerializedName("assess_content")
        private String assessContent;
        @SerializedName("category")
        private String category;
        @SerializedName("aunt_avatar")
        private String auntAvatar;
        @SerializedName("aunt_name")
        private String auntName;
        @SerializedName("user_im")
        private String userIm;

        /**
         * These fields bind in the same way as those above. Their accessors come first in the
         * class, but that order does not matter to Gson, which matches by key name.
         */
        @SerializedName("sj_name")
        private String sjName;
        @SerializedName("user_nickname")
        private String userNickname;
        @SerializedName("goods_img")
        private String goodsImg;
        @SerializedName("title_1")
        private String title1;
        @SerializedName("title_2")
        private String title2;

        /**
         * Returns the text Gson bound from sj_name, or null when the response omitted that key.
         */
        public String getSjName() {
            return sjName;
        }

        public void setSjName(String sjName) {
            this.sjName = sjName;
        }

        public String getUserNickname() {
            return userNickname;
        }

        /**
         * Like every setter in this class, it only overwrites the field for code that edits the
         * object after parsing; Gson writes the field directly.
         */
        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        /**
         * 获取id
         * @return
         */
        public String getId() {
            return id;
        }

        /**
         * 设置id字段
         * @param id
         */
        public void setId(String id) {
            this.id = id;
        }

        /**
         * 获取订单号
         * @return
         */
        public String getOrderNo() {
            return orderNo;
        }

        /**
         * 订单号
         * @param orderNo
         */
        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOldOrderNo() {
            return oldOrderNo;
        }

        /**
         * 设置老的订单号
         * @param oldOrderNo
         */
        public void setOldOrderNo(String oldOrderNo) {
            this.oldOrderNo = oldOrderNo;
        }

        public String getUid() {
            return uid;
        }

        /**
         * 设置uid
         * @param uid
         */
        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getClassification() {
            return classification;
        }

        /**
         * 服务分类
         * @param classification
         */
        public void setClassification(String classification) {
            this.classification = classification;
        }

        /**
         * Returns the boxed value, which is null when the key was absent or null. Using it
         * directly in a condition unboxes it and throws a NullPointerException, so
         * Boolean.TRUE.equals(getType()) is the null-tolerant test.
         */
        public Boolean getType() {
            return type;
        }

        /**
         * 设置标识
         * @param type
         */
        public void setType(Boolean type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        /**
         * 图片地址
         * @param image
         */
        public void setImage(String image) {
            this.image = image;
        }

        public String getToUid() {
            return toUid;
        }

        /**
         * 设置to_uid
         * @param toUid
         */
        public void setToUid(String toUid) {
            this.toUid = toUid;
        }

        public String getQuantity() {
            return quantity;
        }

        /**
         * 设置数量
         * @param quantity
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getWorktime() {
            return worktime;
        }

        /**
         * 设置工作时间
         * @param worktime
         */
        public void setWorktime(String worktime) {
            this.worktime = worktime;
        }

        public String getContent() {
            return content;
        }

        /**
         * 设置内容
         * @param content
         */
        public void setContent(String content) {
            this.content = content;
        }

        public String getMoney() {
            return money;
        }

        /**
         * 设置金额
         * @param money
         */
        public void setMoney(String money) {
            this.money = money;
        }

        public String getAddress() {
            return address;
        }

        /**
         * 设置服务地址信息
         * @param address
         */
        public void setAddress(String address) {
            this.address = address;
        }

        public String getDoorplate() {
            return doorplate;
        }

        /**
         * 设置门牌号
         * @param doorplate
         */
        public void setDoorplate(String doorplate) {
            this.doorplate = doorplate;
        }

        public String getArea() {
            return area;
        }

        /**
         * 设置区域
         * @param area
         */
        public void setArea(String area) {
            this.area = area;
        }

        /**
         * Returns whatever Object Gson built for user_name. String.valueOf on a numeric value
         * prints it as a Double, so a name sent as 7 displays as "7.0".
         */
        public Object getUserName() {
            return userName;
        }

        /**
         * 设置用户名
         * @param userName
         */
        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public String getTel() {
            return tel;
        }

        /**
         * 设置手机
         * @param tel
         */
        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getLat() {
            return lat;
        }

        /**
         * 设置lat
         * @param lat
         */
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

        /**
         * 状态
         * @param state
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getAddtime() {
            return addtime;
        }

        /**
         * 设置添加时间
         * @param addtime
         */
        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getPaymenttime() {
            return paymenttime;
        }

        // paymenttime设置支付时间
        public void setPaymenttime(String paymenttime) {
            // Overwrites only the stored text; no format is checked, so any string is accepted,
            // including one that is not a time.
            this.paymenttime = paymenttime;
        }

        public String getGrabtime() {
            return grabtime;
        }

        /**
         * 抢单时间
         * @param grabtime
         */
        public void setGrabtime(String grabtime) {
            this.grabtime = grabtime;
        }

        public String getStarttime() {
            return starttime;
        }

        /**
         * 开始时间
         * @param starttime
         */
        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        /**
         * 结束时间
         *
         * @param endtime
         */
        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public String getCancel() {
            return cancel;
        }

        /**
         * 原因
         * @param cancel
         */
        public void setCancel(String cancel) {
            this.cancel = cancel;
        }

        public String getPayType() {
            return payType;
        }

        /**
         * 支付类型
         * @param payType
         */
        public void setPayType(String payType) {
            this.payType = payType;
        }

        /**
         * Returns the raw Object for bak, which may be a String, Double, Boolean, Map, List or
         * null depending on the JSON value sent.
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
         * Callers get whichever of String, Double or null Gson produced for voucher_time, unlike
         * getAddtime and the other time getters, which always return String or null.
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

        public Object getRefundBak() {
            return refundBak;
        }

        public void setRefundBak(Object refundBak) {
            this.refundBak = refundBak;
        }

        /**
         * Returns the refund amount as text; converting it with new BigDecimal keeps the exact
         * decimal digits, such as the two in "12.50".
         */
        public String getRefundPrice() {
            return refundPrice;
        }

        public void setRefundPrice(String refundPrice) {
            this.refundPrice = refundPrice;
        }

        public String getHappinessIntegral() {
            return happinessIntegral;
        }

        /**
         * 设置幸福积分
         * @param happinessIntegral
         */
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

        /**
         * 设置做的工种类型
         * @param workType
         */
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

        public Object getTransNo() {
            return transNo;
        }

        public void setTransNo(Object transNo) {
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
         * Returns an Object, so code that formats this value must handle both the String and the
         * Double case, as well as null.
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

        public Object getStartImage() {
            return startImage;
        }

        public void setStartImage(Object startImage) {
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
         * Returns the text sent in the distance key. Nothing here computes it from lat and lng, so
         * it can disagree with those coordinates if the server sends inconsistent values.
         */
        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * May return null. Comparing two stars values with == compares Integer references, which
         * only matches reliably for small cached values, so use equals, or use intValue after a
         * null check.
         */
        public Integer getStars() {
            return stars;
        }

        public void setStars(Integer stars) {
            this.stars = stars;
        }

        public String getAssessContent() {
            return assessContent;
        }

        public void setAssessContent(String assessContent) {
            this.assessContent = assessContent;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getAuntAvatar() {
            return auntAvatar;
        }

        public void setAuntAvatar(String auntAvatar) {
            this.auntAvatar = auntAvatar;
        }

        public String getAuntName() {
            return auntName;
        }

        public void setAuntName(String auntName) {
            this.auntName = auntName;
        }

        public String getUserIm() {
            return userIm;
        }

        public void setUserIm(String userIm) {
            this.userIm = userIm;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        /**
         * title1 and title2 bind from title_1 and title_2. The underscore appears only in the
         * annotation, so a search for the JSON key finds it there and not in the accessor names.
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
         * Last setter in the class. As with the others, a value set here is kept only on this
         * object and is not read back by Gson.
         */
        public void setTitle2(String title2) {
            this.title2 = title2;
        }
    }
}
