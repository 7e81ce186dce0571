/*
 * Holds one server reply listing home-service orders, parsed by Gson: the top level keeps a "data"
 * array and an "sql" string, and each array element becomes a DataDTO whose fields are bound to
 * JSON keys by @SerializedName. Each DataDTO can then be given to a BaseRecyclerViewAdapterHelper
 * multi-item adapter, which calls getItemType to choose a row layout; that code comes from
 * fieldType, which starts at 0 and changes only through setFieldType or a JSON key literally named
 * fieldType. Nothing here converts or checks values, so amounts, times, counts and coordinates
 * stay as the text the server sent, and a key missing from the reply leaves its field null.
 */
package com.fennerix.cyxf.json;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 月嫂钟点工
 */
public class JsonAuntHomeOrder extends BaseJsonStatus1 {

    /**
     * Gson fills this from the reply's "data" array, one DataDTO per element in the same order;
     * when the key is absent or null the field stays null rather than becoming an empty list, so
     * callers must check before iterating.
     */
    @SerializedName("data")
    private List<DataDTO> data;
    /**
     * Raw text of the reply's "sql" key; no method in this class reads or interprets it, and it
     * stays null when the key is missing.
     */
    @SerializedName("sql")
    private String sql;

    /**
     * Returns the field itself, not a copy, so adding, removing or reordering items through the
     * returned list changes what every other holder of this object sees.
     */
    public List<DataDTO> getData() {
        return data;
    }

    /**
     * Replaces the list reference wholesale; null is accepted and later calls to getData will then
     * return null.
     */
    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * Returns the "sql" text unchanged, or null if the reply lacked that key.
     */
    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    /**
     * One order row. Being a static nested class lets Gson create it through its implicit
     * no-argument constructor without needing an enclosing JsonAuntHomeOrder, and implementing
     * MultiItemEntity is what lets a multi-item adapter ask each row for its view type.
     */
    public static class DataDTO implements MultiItemEntity {

        /**
         * View-type code for rows left at the default: fieldType is an int that starts at 0, so a
         * freshly parsed row with no fieldType key reports this code from getItemType.
         */
        public static final int TYPE_AUNT = 0;
        /**
         * Second view-type code; a row reports it only after setFieldType(TYPE_SERVICE) is called
         * or when its JSON carries a fieldType of 2, and the adapter needs a layout registered for
         * each code it can receive.
         */
        public static final int TYPE_SERVICE = 2;

        @SerializedName("id_del")
        private String idDel;
        /**
         * Paired by name with aqmTime further down, but the class keeps no link between them: each
         * is filled only from its own key.
         */
        @SerializedName("aqm")
        private String aqm;
        /**
         * Paired by name with gqmTime in the same way as aqm with aqmTime; neither is derived from
         * the other.
         */
        @SerializedName("gqm")
        private String gqm;
        @SerializedName("gz")
        private String gz;


        private int fieldType;

        /**
         * Returns the same value that getItemType reports to the adapter.
         */
        public int getFieldType() {
            return fieldType;
        }

        /**
         * Any int is stored, including codes other than TYPE_AUNT and TYPE_SERVICE; a change made
         * after rows are bound is seen only once the adapter rebinds that row and reads
         * getItemType again.
         */
        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
        }


        /**
         * Kept as a string; Gson's string adapter also accepts a bare JSON number, so "id": 15 and
         * "id": "15" both yield the text "15".
         */
        @SerializedName("id")
        private String id;
        /**
         * Kept apart from id and from oldOrderNo; each comes from its own key and the class never
         * fills one from another.
         */
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("classification")
        private String classification;
        /**
         * Boxed Boolean: JSON true or false become the matching value, while a missing or null key
         * leaves null, so using it directly in an if statement throws NullPointerException unless
         * null is checked first.
         */
        @SerializedName("type")
        private Boolean type;
        @SerializedName("image")
        private String image;
        /**
         * Quantity arrives as text even when numeric; Integer.parseInt("2") gives 2, while "2.5",
         * an empty string or null throws, so conversion needs a guard.
         */
        @SerializedName("quantity")
        private String quantity;
        @SerializedName("worktime")
        private String worktime;
        @SerializedName("content")
        private String content;
        /**
         * Amount kept exactly as sent, for example "120.00"; any sum or comparison needs parsing
         * first, and new java.math.BigDecimal("120.00") keeps both decimal places.
         */
        @SerializedName("money")
        private String money;
        /**
         * Address and doorplate come from separate keys; display code that wants one line has to
         * join them itself and handle either being null.
         */
        @SerializedName("address")
        private String address;
        @SerializedName("doorplate")
        private String doorplate;
        @SerializedName("area")
        private String area;
        /**
         * Declared Object, so Gson picks the Java type from the JSON token: a string becomes
         * String, a number becomes Double, an object becomes LinkedTreeMap, an array becomes
         * ArrayList and null stays null. Callers must check the type before casting.
         */
        @SerializedName("user_name")
        private Object userName;
        @SerializedName("tel")
        private String tel;
        /**
         * Coordinates arrive as text; Double.parseDouble("31.2") gives 31.2, but an empty string
         * throws NumberFormatException and null throws NullPointerException, so map code must
         * guard both before converting.
         */
        @SerializedName("lat")
        private String lat;
        @SerializedName("lng")
        private String lng;
        /**
         * State code as text; this class defines no allowed values, so any comparison has to match
         * the exact string the server sends.
         */
        @SerializedName("state")
        private String state;
        /**
         * Time fields from here to endtime are raw strings in whatever format the server uses;
         * nothing here parses them, and sorting them as text matches time order only if every part
         * has a fixed width.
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
         * Object-typed like userName; a JSON number 3 arrives as Double 3.0, so String.valueOf on
         * it gives "3.0", not "3".
         */
        @SerializedName("bak")
        private Object bak;
        @SerializedName("jzhy_id")
        private String jzhyId;
        @SerializedName("store_id")
        private String storeId;
        /**
         * Bound from key t_store_id; kept separate from storeId, and the class does not relate the
         * two.
         */
        @SerializedName("t_store_id")
        private String tStoreId;
        /**
         * Two separate amount strings from their own keys; the class does not tie them to money or
         * to each other.
         */
        @SerializedName("company_money")
        private String companyMoney;
        @SerializedName("member_money")
        private String memberMoney;
        @SerializedName("level")
        private String level;
        @SerializedName("is_pd")
        private String isPd;
        /**
         * Bound from key p_order_id; like tStoreId its accessors capitalise the second letter,
         * which does not affect Gson because it binds the field.
         */
        @SerializedName("p_order_id")
        private String pOrderId;
        @SerializedName("extra_money")
        private String extraMoney;
        @SerializedName("is_live_room")
        private String isLiveRoom;
        /**
         * Numeric-looking values still bind as String; a JSON number 30 becomes "30", so
         * equals("30") matches but equals("030") does not.
         */
        @SerializedName("day")
        private String day;
        @SerializedName("integral_money")
        private String integralMoney;
        /**
         * Object-typed like bak, so a time sent as a number arrives as a Double and one sent as
         * text arrives as a String; code reading it must handle both.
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
         * Refund amount as text from its own key; the class does not relate it to money or to
         * isRefund and refundStatus.
         */
        @SerializedName("refund_price")
        private String refundPrice;
        /**
         * Stored next to happinessIntegralTrue under a different key; the two are independent here
         * and neither is computed from the other.
         */
        @SerializedName("happiness_integral")
        private String happinessIntegral;
        @SerializedName("happiness_integral_true")
        private String happinessIntegralTrue;
        @SerializedName("work_type")
        private String workType;
        @SerializedName("child_work_type")
        private String childWorkType;
        /**
         * Start and end of working hours come as two strings; the class does not check that start
         * precedes end.
         */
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
        private String needHealthy;
        @SerializedName("legal_holidays")
        private Object legalHolidays;
        @SerializedName("social_security")
        private Object socialSecurity;
        @SerializedName("holidays")
        private Object holidays;
        /**
         * Bound from the key spelled persion_num_age; the annotation value must keep that spelling
         * to match the reply.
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
        /**
         * Separate key from money; no relation between the two amounts is kept in code.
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
         * earnestPrice, earnestType and earnestPay are three independent strings; the class keeps
         * no rule tying them together.
         */
        @SerializedName("earnest_price")
        private String earnestPrice;
        @SerializedName("earnest_type")
        private String earnestType;
        @SerializedName("earnest_pay")
        private String earnestPay;
        @SerializedName("trans_no")
        private Object transNo;
        /**
         * Like the happiness_integral pair, coupon_price and coupon_price_true bind to two
         * unrelated fields.
         */
        @SerializedName("coupon_price")
        private String couponPrice;
        @SerializedName("coupon_price_true")
        private String couponPriceTrue;
        @SerializedName("update_time")
        private Object updateTime;
        /**
         * Time paired by name with aqm; like the other time fields it is raw text and is not
         * parsed here.
         */
        @SerializedName("aqm_time")
        private String aqmTime;
        @SerializedName("gqm_time")
        private String gqmTime;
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
        private String education;
        @SerializedName("native_place")
        private String nativePlace;
        @SerializedName("work_experience")
        private String workExperience;
        @SerializedName("sex")
        private String sex;
        /**
         * Birthday kept as text; any age shown must be computed by the caller from this string.
         */
        @SerializedName("birthday")
        private String birthday;
        @SerializedName("employment")
        private String employment;
        @SerializedName("is_push")
        private String isPush;
        @SerializedName("name")
        private String name;
        @SerializedName("img")
        private String img;
        @SerializedName("phonenumber")
        private String phonenumber;
        /**
         * Distance as sent by the server, as text; the class does not compute it from lat and lng.
         */
        @SerializedName("distance")
        private String distance;
        /**
         * Boxed Integer so an absent rating stays null rather than 0; Gson also accepts a numeric
         * string such as "4" here, but a fractional value like 4.5 fails the whole parse with
         * JsonSyntaxException.
         */
        @SerializedName("stars")
        private Integer stars;
        @SerializedName("assess_content")
        private String assessContent;
        /**
         * Object-typed, so text arrives as String while null stays null; String.valueOf on a null
         * field gives the four letters "null", which must not be passed on as a real value.
         */
        @SerializedName("aunt_avatar")
        private Object auntAvatar;
        @SerializedName("aunt_name")
        private Object auntName;
        @SerializedName("user_nickname")
        private Object userNickname;
        @SerializedName("user_im")
        private String userIm;
        @SerializedName("goods_img")
        private String goodsImg;
        @SerializedName("insurant_state")
        private String insurantState;
        /**
         * JSON keys title_1 and title_2 differ from the Java names title1 and title2; the
         * annotation is what bridges them, since Gson's default naming would look for "title1" and
         * "title2".
         */
        @SerializedName("title_1")
        private String title1;
        @SerializedName("title_2")
        private String title2;
        @SerializedName("old_order_no")
        private String oldOrderNo;
        @SerializedName("category")
        private String category;
        /**
         * Two user ids from separate keys; the class records neither which side of the order each
         * belongs to nor any link to id.
         */
        @SerializedName("uid")
        private String uid;
        @SerializedName("to_uid")
        private String toUid;
        /**
         * Mapped from key "title"; separate from title_1 and title_2, which bind to title1 and
         * title2.
         */
        @SerializedName("title")//名称
        private String title;
        @SerializedName("sj_name")
        private String sjName;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSjName() {
            return sjName;
        }

        public void setSjName(String sjName) {
            this.sjName = sjName;
        }

        /**
         * Returns the Object Gson produced; cast to String only after an instanceof check, since a
         * numeric nickname would arrive as a Double.
         */
        public Object getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(Object userNickname) {
            this.userNickname = userNickname;
        }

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

        /**
         * May return null; Boolean.TRUE.equals(getType()) tests it without unboxing.
         */
        public Boolean getType() {
            return type;
        }

        public void setType(Boolean type) {
            this.type = type;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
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

        /**
         * Returns the unparsed amount; every caller doing arithmetic repeats the conversion, so
         * null and empty text must be handled there.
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

        /**
         * Object, not String: when the reply carries the name as text this is a String, so check
         * the type before casting or comparing.
         */
        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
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
         * Returns whatever Gson built for bak: String, Double, LinkedTreeMap, ArrayList or null.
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
         * Getter name with T and S in capitals; bean-style tools decapitalize "TStoreId" to itself
         * rather than to tStoreId, but Gson reads the field and is unaffected.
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

        /**
         * Returns only the value bound from coupon_price_true; it is not derived from
         * getCouponPrice.
         */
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

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * May return null for an order without a rating; unboxing to int without a check throws
         * NullPointerException.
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

        public Object getAuntAvatar() {
            return auntAvatar;
        }

        public void setAuntAvatar(Object auntAvatar) {
            this.auntAvatar = auntAvatar;
        }

        public Object getAuntName() {
            return auntName;
        }

        public void setAuntName(Object auntName) {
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
         * Reads the value bound from key title_1; getTitle returns the different key "title".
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

        public void setTitle2(String title2) {
            this.title2 = title2;
        }

        /**
         * Implements MultiItemEntity: the multi-item adapter calls this for each position and uses
         * the returned code to choose the row layout, so every value fieldType can hold needs a
         * layout registered with that adapter.
         */
        @Override
        public int getItemType() {
            return fieldType;
        }
    }
}
