/*
 * Models a server reply that carries a list of order records, which Gson fills by reflection from
 * the reply's JSON. Each element of the "data" array becomes one mData, a flat bean whose fields
 * take their values from snake_case keys, or from the field's own name where no key is given. The
 * one field the server does not normally send is fieldType; getItemType returns it so that a
 * multi-item adapter from the same RecyclerView library can pick a row layout. The order of use
 * is: parse the reply, set fieldType on each element, then bind the list.
 */
package com.fennerix.cyxf.json;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The status part of the reply comes from the inherited base type, and this class adds only the
 * order list. Gson fills the inherited fields and the list from the same JSON object in one pass.
 */
public class JsonMsgOrderList extends BaseJsonStatus1 {

    /**
     * This is null when the "data" key is missing or is JSON null, and an empty list when the
     * array is []. Elements keep the order of the JSON array.
     */
    @SerializedName("data")
    private List<mData> data;

    /**
     * Returns the stored list itself, with no copy, so adding, removing or re-tagging elements
     * through it changes this reply object. Callers should check for null before iterating.
     */
    public List<mData> getData() {
        return data;
    }

    /**
     * Replaces the reference as given. A list passed here and later changed by the caller stays
     * shared with this object.
     */
    public void setData(List<mData> data) {
        this.data = data;
    }

    /**
     * Holds one order record. Gson creates it without calling any setter, so every field holds
     * exactly what the JSON gave, or the Java default when a key is absent: null for objects, 0
     * for ints.
     */
    public static class mData implements MultiItemEntity{
        /**
         * This is also the value an int field has before anything is assigned, so any record whose
         * type was never set is treated as this type.
         */
        public static final int TYPE_AUNT = 0;
        /**
         * No constant exists for 1. A value of fieldType that the adapter has no layout registered
         * for cannot be shown as a row.
         */
        public static final int TYPE_SERVICE = 2;
        private int fieldType;  //自定义的一个type，因为聊天信息太多不好区分，
        /**
         * String flags like this one also accept JSON numbers, because Gson reads a number into a
         * String field as its text: a JSON 1 becomes "1". Test such flags with "1".equals(value),
         * which is false for null rather than throwing.
         */
        @SerializedName("is_after_sale")
        private String isAfterSale;//是否发起售后
        @SerializedName("is_pd")
        private String isPd;
        @SerializedName("p_order_id")
        private String pOrderId;//父级订单ID
        @SerializedName("level")
        private String level;//分销会员等级
        @SerializedName("member_money")//会员价
        private String memberMoney;
        @SerializedName("company_money")//公司固定价格（成本价、会员3级分佣价格之和）
        private String companyMoney;
        @SerializedName("id_del")
        private String idDel;
        @SerializedName("t_store_id")
        private String tStoreId;//PC店铺id
        @SerializedName("store_id")
        private String storeId;//手机店铺id
        @SerializedName("jzhy_id")
        private String jzhyId;//智慧用户id
        /**
         * Gson with default settings fills an Object field by the JSON shape. A string becomes a
         * String, a number becomes a Double, an array becomes an ArrayList, an object becomes a
         * map, and null stays null. For example, a remark sent as 5 arrives as the Double 5.0, and
         * its toString() is "5.0".
         */
        @SerializedName("bak")
        private Object bak;//订单备注
        @SerializedName("pay_type")//支付方式
        private String payType;//支付方式
        private String id;
        @SerializedName("order_no")
        private String orderNo;
        @SerializedName("old_order_no")
        private String oldOrderNo;
        private String uid;
        private String classification;//分类
        /**
         * Because this is a boxed Boolean, it is null when the key is absent. Using it directly in
         * an if statement would then throw NullPointerException, so Boolean.TRUE.equals(type) is
         * the null-tolerant test.
         */
        private Boolean type;
        private String image;
        @SerializedName("to_uid")
        private String toUid;
        private String category;
        private String quantity;//人数
        private String worktime;//工作时间
        private String content;//需求内容
        /**
         * Amounts in this class are kept as the strings the server sent. This class does no
         * arithmetic on them, so any sum or comparison must parse them first and handle null or an
         * empty string before parsing.
         */
        private String money;//价格
        private String address;//地址
        private String doorplate;//门牌号
        private String area;//区域
        @SerializedName("user_name")
        private String userName;
        private String tel;//电话号码
        /**
         * Coordinates are strings as well, and both are null when absent. They need parsing to
         * numbers before any map or distance use, and an empty value fails Double.parseDouble with
         * NumberFormatException.
         */
        private String lat;
        private String lng;
        /**
         * A missing key or a JSON null leaves this at 0, the same value as the first status code
         * listed, so the two cases cannot be told apart here. A quoted number such as "2" still
         * parses. Non-numeric text fails the whole Gson parse with JsonSyntaxException.
         */
        private int state;//订单状态（0：订单已过期，1：待付款2：待接单0-2-3-5：服务完成，-1：待接单时取消 -2：预约金不足自动取消
        private String addtime;
        private String paymenttime;//支付时间
        private String grabtime;//抢单时间
        private String starttime;
        private String endtime;
        /**
         * Because this is a String, "0" means a value was sent while null means the key was
         * absent. A check written as "0".equals(cancel) treats a missing key as not cancelled.
         */
        private String cancel;//1为用户取消，2为商家拒绝，3为取消预约金自动过期取消,0=有效
        @SerializedName("user_im")
        private String userIm;
        @SerializedName("sj_name")
        private String sjName;
        @SerializedName("user_nickname")
        private String userNickname;//用户昵称
        @SerializedName("trans_no")//微信支付订单号
        private String transNo;
        /**
         * The coupon and the payable amount are two separate keys kept side by side. Neither is
         * derived from money here, so any check that they add up belongs to the caller.
         */
        @SerializedName("coupon_price")//优惠券
        private String couponPrice;
        @SerializedName("coupon_price_true")//实际应该支付金额
        private String couponPriceTrue;

        @SerializedName("integral_money")//积分优惠价格
        private String integralMoney;
        @SerializedName("voucher_time")//线下核销凭证时间
        private Object voucherTime;

        @SerializedName("earnest_pay")//尾款是否支付：0否，1是，2线下支付掌联储
        private String earnestPay;
        @SerializedName("earnest_type")////预约金支付方式0：抢单支付1：约店时间前支付'2：提前1天2小时支付
        private String earnestType;
        @SerializedName("earnest_price")//预约金金额
        private String earnestPrice;

        @SerializedName("child_situation")//孩子情况
        private String childSituation;

        @SerializedName("old_situation")//老人情况
        private String oldSituation;
        @SerializedName("production")//生娃情况
        private String production;
        @SerializedName("money2")//差价月嫂订单要手动填入差价金额
        private String money2;
        @SerializedName("measure")
        private String measure;//订单量度
        @SerializedName("diet")
        private String diet;//饮食需求
        @SerializedName("aunt_type")
        private String auntType;
        @SerializedName("other_data")
        private String otherData;//其他月嫂信息

        @SerializedName("persion_num_age")//其他护工信息
        private String persionNumAge;//服务人数
        @SerializedName("can_do")
        private String canDo;//护工典型工作能做什么
        @SerializedName("work_do")
        private String workDo;//护工典型工作做什么

        @SerializedName("work_times_start")
        private String workTimesStart;//上班时间
        @SerializedName("work_times_end")
        private String workTimesEnd;//下班时间

        @SerializedName("work_type")
        private String workType;//服务类型
        @SerializedName("child_work_type")
        private String childWorkType;//服务类型
        @SerializedName("happiness_integral")//奖励积分
        private String happinessIntegral;
        @SerializedName("happiness_integral_true")//实际获取积分
        private String happinessIntegralTrue;
        /**
         * A missing key or a JSON null leaves this at 0, which is the under-review code, not -1.
         * Code that needs "no refund" must rely on the server sending -1 explicitly.
         */
        @SerializedName("refund_status")//退款状态：0审核中1已退款2退款失败 -1没有退款
        private int refundStatus;
        @SerializedName("refund_price")//退款金额
        private String refundPrice;
        @SerializedName("refund_bak")
        private Object refundBak;

        @SerializedName("is_refund")
        private String isRefund;//是否同意退款1是0否0待审核
        @SerializedName("wallet")
        private String wallet;

        @SerializedName("work_special_id")//特殊工种代表字段
        private String workSpecialId;
        @SerializedName("is_live_room")
        private String isLiveRoom;//是否是直播间订单
        @SerializedName("day")
        private String day;//工作天数

        /**
         * These requirement fields are typed Object because their JSON shape is not fixed here. A
         * caller must check instanceof, for example String against List, before casting, or a
         * ClassCastException follows.
         */
        @SerializedName("no_zodiac")//禁忌生肖
        private Object noZodiac;
        @SerializedName("need_age")//年龄要求
        private Object needAge;
        @SerializedName("need_healthy")//健康情况
        private String needHealthy;
        @SerializedName("legal_holidays")//法定节假日
        private Object legalHolidays;
        @SerializedName("social_security")//社会保障
        private Object socialSecurity;
        @SerializedName("holidays")//节假日月结
        private Object holidays;

        @SerializedName("working_day")//工作天数
        private String workingDay;
        @SerializedName("is_pl")
        private String isPl;//是否评论
        @SerializedName("source_thrid")
        private String sourceThrid;//第三方来源id
        @SerializedName("insure_end")
        private String insureEnd;//保险结束时间
        @SerializedName("insure_months")
        private String insureMonths;
        /**
         * Gson matches keys case-sensitively, so only "insure_caseCode" with the capital C fills
         * this field. A key spelled "insure_casecode" would leave it null.
         */
        @SerializedName("insure_caseCode")
        private String insureCasecode;
        @SerializedName("insure_remark")
        private String insureRemark;
        @SerializedName("insure_name")
        private String insureName;
        @SerializedName("insure_money")
        private String insureMoney;//保险金额
        @SerializedName("insure_status")
        private String insureStatus;//保险状态0：未购买1：已购买
        /**
         * The key starts with a capital I, and that exact spelling is the only one read. A
         * lower-case "invoice_type" is ignored.
         */
        @SerializedName("Invoice_type")
        private String invoiceType;//发票类型
        @SerializedName("update_time")
        private Object updateTime;//最后修改时间
        @SerializedName("renewal")//是否支持续约
        private String renewal;

        @SerializedName("renewal_aunt")//续约时是否可选阿姨
        private String renewalAunt;

        @SerializedName("aqm_time")
        private String aqmTime;
        @SerializedName("gqm_time")
        private String gqmTime;
        @SerializedName("start_image")//开工照片
        private Object startImage;

        /**
         * A missing key or a JSON null leaves this at 0, which is the same as the first source
         * code listed, so absence reads as that source.
         */
        @SerializedName("source")//订单来源 0：pc，1：小程序
        private int source;
        @SerializedName("name")
        private String name;
        @SerializedName("aunt_name")
        private String auntName;
        @SerializedName("aunt_avatar")
        private String auntAvatar;
        @SerializedName("img")//评价时阿姨的头像
        private String img;
        @SerializedName("phonenumber")
        private String phonenumber;//电话
        @SerializedName("distance")
        private String distance;
        @SerializedName("stars")
        private String stars;
        @SerializedName("assess_content")
        private String assessContent;
        @SerializedName("title")
        private String title;//服务标题
        @SerializedName("goods_img")
        private String goodsImg;
        @SerializedName("title_1")
        private String title1;//评价质量下班
        @SerializedName("title_2")
        private String title2;//服务态度
        /**
         * Like the other Object fields, these profile values keep whatever JSON type arrives.
         * Displaying one needs an instanceof check, or String.valueOf, which turns null into the
         * text "null".
         */
        @SerializedName("work_experience")
        private Object workExperience;//工作经验
        @SerializedName("native_place")
        private Object nativePlace;//籍贯
        @SerializedName("education")
        private Object education;//学历
        @SerializedName("sex")
        private Object sex;
        @SerializedName("birthday")
        private Object birthday;//生日
        @SerializedName("employment")
        private Object employment;//是否处于工作状态
        @SerializedName("is_push")
        private String  isPush;//评价是否上传客服

        @SerializedName("production_mode")
        private Object productionMode;//上门接生

        @SerializedName("fetus")
        private Object fetus;//胎位
        @SerializedName("gznative_place")
        private Object gznativePlace;//工种籍贯调侃
        @SerializedName("expectation")
        private Object expectation;//未来期望工作

        /**
         * These three fields and the two time fields above are distinct keys: "aqm", "gqm" and
         * "gz" here, against "aqm_time" and "gqm_time".
         */
        private String aqm;
        private String gqm;
        private String gz;


        /**
         * Returns only the locally stored type. Nothing in this class computes it from the order's
         * data.
         */
        public int getFieldType() {
            return fieldType;
        }

        /**
         * This is the only way in this class to change the item type. Call it on every element of
         * getData() before the list reaches the adapter; for example, setFieldType(TYPE_SERVICE)
         * makes getItemType() return 2.
         */
        public void setFieldType(int fieldType) {
            this.fieldType = fieldType;
        }

        /**
         * Required by MultiItemEntity; it returns fieldType unchanged. A record that was never
         * tagged returns 0, which equals TYPE_AUNT.
         */
        @Override
        public int getItemType() {
            return fieldType;
        }

        public String getSjName() {
            return sjName;
        }

        public void setSjName(String sjName) {
            this.sjName = sjName;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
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
         * May return null when "type" was absent, so unboxing the result straight into a boolean
         * throws.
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
         * A return of 0 covers both the code sent as 0 and a reply that lacked "state" or sent
         * null. Branching on this value cannot separate them.
         */
        public int getState() {
            return state;
        }

        public void setState(int state) {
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
         * Returns the raw Gson-built value, whose runtime type depends on the JSON: a String, a
         * Double, a list, a map, or null.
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
         * Gson reads and writes fields directly, not accessors, so the capitalised T in this
         * getter name has no effect on which key is parsed.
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

        /**
         * The field behind this accessor is annotated, so renaming the field leaves parsing
         * unchanged. Only the "p_order_id" string decides the key.
         */
        public String getPOrderId() {
            return pOrderId;
        }

        public void setPOrderId(String pOrderId) {
            this.pOrderId = pOrderId;
        }

        /**
         * The field is declared further down. Java resolves fields by name regardless of
         * declaration order, and Gson reflects over every declared field, so its position in the
         * class does not matter.
         */
        public String getExtraMoney() {
            return extraMoney;
        }

        public void setExtraMoney(String extraMoney) {
            this.extraMoney = extraMoney;
        }

        /**
         * It is parsed like the fields at the top of the class and is null when the key is absent.
         */
        @SerializedName("extra_money")//尊享日的额外订金
        private String extraMoney;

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
         * Returns the value in whatever JSON shape it arrived. Format it only after checking its
         * type, because a numeric timestamp arrives as a Double, for example 1.6E9 when printed.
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

        /**
         * Returns 0 both for the under-review code and when the key was missing. Compare against
         * -1 only to detect an explicit no-refund reply.
         */
        public int getRefundStatus() {
            return refundStatus;
        }

        public void setRefundStatus(int refundStatus) {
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

        /**
         * The awarded points and the points actually granted are separate keys and may differ.
         * Nothing here relates one to the other.
         */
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

        /**
         * Returns the raw Object, so a list of several values and a single string are both
         * possible. Check the type before casting.
         */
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

        /**
         * Like the other earnest fields, this returns the string as sent. Parse it before adding
         * it to or comparing it with money.
         */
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
         * Returns an Object, not a String, so calling toString() on a missing value throws. Use
         * String.valueOf or check for null first.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }


        /**
         * This reads insurant_state, a different key from insure_status behind getInsureStatus.
         * The two are never synchronised in this class.
         */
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

        /**
         * The field is declared after its accessors. Gson still fills it from "insurant_state" and
         * leaves it null when the key is absent.
         */
        @SerializedName("insurant_state")//保费状态：0：未付款1：已付款
        private String insurantState;

        /**
         * Returns 0 when the key was missing or null, indistinguishable from the code sent as 0.
         */
        public int getSource() {
            return source;
        }

        public void setSource(int source) {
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

        /**
         * This and the following profile accessors return raw Objects. Casting without an
         * instanceof check throws ClassCastException when the JSON shape differs from what the
         * caller expects.
         */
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

        /**
         * Returns whatever Gson built for "production_mode". It is unrelated to getProduction,
         * which reads the separate string key "production".
         */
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

        /**
         * Returns the flag exactly as received, with a numeric JSON value turned into its text.
         * Use a null-tolerant equals when testing it.
         */
        public String getIsAfterSale() {
            return isAfterSale;
        }

        public void setIsAfterSale(String isAfterSale) {
            this.isAfterSale = isAfterSale;
        }

        /**
         * Returns the status string for "insure_status". Compare it with "1".equals(...) rather
         * than parsing it, because null or an empty string would make Integer.parseInt throw.
         */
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

        public String getInsureName() {
            return insureName;
        }

        public void setInsureName(String insureName) {
            this.insureName = insureName;
        }

        public String getInsureRemark() {
            return insureRemark;
        }

        public void setInsureRemark(String insureRemark) {
            this.insureRemark = insureRemark;
        }

        public String getInsureCasecode() {
            return insureCasecode;
        }

        public void setInsureCasecode(String insureCasecode) {
            this.insureCasecode = insureCasecode;
        }

        public String getInsureMonths() {
            return insureMonths;
        }

        public void setInsureMonths(String insureMonths) {
            this.insureMonths = insureMonths;
        }

        public String getInsureEnd() {
            return insureEnd;
        }

        public void setInsureEnd(String insureEnd) {
            this.insureEnd = insureEnd;
        }

        /**
         * The key is spelled "source_thrid", and only that exact spelling fills this field.
         */
        public String getSourceThrid() {
            return sourceThrid;
        }

        public void setSourceThrid(String sourceThrid) {
            this.sourceThrid = sourceThrid;
        }

        /**
         * Reads "name", a key separate from "user_name", "user_nickname", "aunt_name" and
         * "sj_name". Each accessor returns only its own key's value.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Reads "img", which is distinct from "image", "goods_img" and "aunt_avatar". Choosing the
         * wrong accessor yields null or a different picture.
         */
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
         * The rating is kept as text, so a rating widget needs it parsed first. A null or empty
         * value must be handled before calling Float.parseFloat.
         */
        public String getStars() {
            return stars;
        }

        public void setStars(String stars) {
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        /**
         * Fed from "title_1", just as title2 comes from "title_2". The underscore keys are the
         * only spellings read.
         */
        public String getTitle1() {
            return title1;
        }

        public void setTitle1(String title1) {
            this.title1 = title1;
        }

        /**
         * The last accessor in the class. Like every other getter here, it returns the stored
         * value with no conversion or default.
         */
        public String getTitle2() {
            return title2;
        }

        public void setTitle2(String title2) {
            this.title2 = title2;
        }
    }
}
