/*
 * Gives Gson a shape to bind a response onto: a top-level "data" object holding six small
 * sections, each a title with a num count and, in three of them, one more figure, plus a large
 * "user_data" record. Gson fills the private fields by reflection through their @SerializedName
 * keys, so the accessors hold no logic and callers walk the tree downward, getData() first, then a
 * section getter, then its fields. Any key missing from the JSON, or sent as null, leaves its
 * field null, and every field has a reference type, so each read needs a null check before
 * unboxing.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

/**
 * Gson's reflective binding also fills the fields declared in BaseJsonStatus1, so a parsed
 * instance carries those next to data in one pass.
 */
public class JsonGetTeam extends BaseJsonStatus1{

    /**
     * If "data" is an array or a string rather than an object, Gson throws a JsonSyntaxException
     * for the whole response instead of leaving this field null.
     */
    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the stored reference itself, so changes made through the returned object's setters
     * are seen by later calls here.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Stores the argument without checks, null included; if this object is later written with a
     * default Gson, a null data is left out of the output rather than written as null.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * The Yyzx, Dlqy and Qy sections have the same two fields yet each has its own class, so one
     * cannot be assigned where another is expected and a change to one leaves the others as they
     * are.
     */
    public static class DataDTO {

        /**
         * Bound from the yyzx key; an object there that lacks title or num still yields a YyzxDTO
         * with just that field null, while a missing yyzx key leaves this whole reference null.
         */
        @SerializedName("yyzx")
        private YyzxDTO yyzx;
        /**
         * Same rule as yyzx: an absent key gives null here, and a present but partial object gives
         * a DlqyDTO with null fields.
         */
        @SerializedName("dlqy")
        private DlqyDTO dlqy;
        @SerializedName("qy")
        private QyDTO qy;
        /**
         * The user section is the one with a work count next to num; the two are bound
         * independently and nothing here checks one against the other.
         */
        @SerializedName("user")
        private UserDTO user;
        /**
         * house carries salary, an Integer; see HouseDTO for how fractional values fail.
         */
        @SerializedName("house")
        private HouseDTO house;
        /**
         * store is the only section with a Double (price), so it is the only one that keeps
         * fractions.
         */
        @SerializedName("store")
        private StoreDTO store;
        /**
         * The JSON key user_data differs from the Java name userData; the field may be renamed
         * freely, but the annotation string must keep matching the key the server sends or the
         * field silently stays null.
         */
        @SerializedName("user_data")
        private UserDataDTO userData;

        /**
         * Section getters return the nested object directly, never a copy, and return null for any
         * section missing from the response, so chained calls like getYyzx().getNum() need a check
         * on each step.
         */
        public YyzxDTO getYyzx() {
            return yyzx;
        }

        public void setYyzx(YyzxDTO yyzx) {
            this.yyzx = yyzx;
        }

        public DlqyDTO getDlqy() {
            return dlqy;
        }

        public void setDlqy(DlqyDTO dlqy) {
            this.dlqy = dlqy;
        }

        public QyDTO getQy() {
            return qy;
        }

        public void setQy(QyDTO qy) {
            this.qy = qy;
        }

        public UserDTO getUser() {
            return user;
        }

        public void setUser(UserDTO user) {
            this.user = user;
        }

        public HouseDTO getHouse() {
            return house;
        }

        public void setHouse(HouseDTO house) {
            this.house = house;
        }

        public StoreDTO getStore() {
            return store;
        }

        public void setStore(StoreDTO store) {
            this.store = store;
        }

        /**
         * Returns the user_data record; null when the response has no such key, even if every
         * summary section above is present.
         */
        public UserDataDTO getUserData() {
            return userData;
        }

        public void setUserData(UserDataDTO userData) {
            this.userData = userData;
        }

        /**
         * A label string and an Integer count; title and num are the two keys all six section
         * classes share, yet the classes share no supertype, so code reading only those two must
         * still handle each class separately.
         */
        public static class YyzxDTO {

            @SerializedName("title")
            private String title;
            /**
             * Being Integer, num binds 7, 7.0 and the quoted "7" as 7, but 2.5 or any value above
             * 2147483647 makes Gson throw, failing the whole response.
             */
            @SerializedName("num")
            private Integer num;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns null when num was absent or JSON null; assigning that to an int, as in int n
             * = getNum(), throws NullPointerException.
             */
            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }
        }

        /**
         * Same title and num pair as YyzxDTO, with the same parsing rules for num; kept as a
         * distinct type.
         */
        public static class DlqyDTO {

            @SerializedName("title")
            private String title;
            @SerializedName("num")
            private Integer num;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }
        }

        /**
         * A third copy of the title/num shape, bound from the qy key.
         */
        public static class QyDTO {

            @SerializedName("title")
            private String title;
            @SerializedName("num")
            private Integer num;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }
        }

        /**
         * Extends the common title/num pair with work; all three are read independently and may
         * each be null.
         */
        public static class UserDTO {

            @SerializedName("title")
            private String title;
            @SerializedName("num")
            private Integer num;
            /**
             * work is Integer like num, so it rejects fractional JSON numbers in the same way; a
             * JSON true or false here also fails, as Gson's Integer reading accepts only numbers,
             * numeric strings and null.
             */
            @SerializedName("work")
            private Integer work;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            /**
             * Null when work was absent; 0 and null are different results here, as no default is
             * applied.
             */
            public Integer getWork() {
                return work;
            }

            public void setWork(Integer work) {
                this.work = work;
            }
        }

        /**
         * Adds salary to the title/num pair; both numeric fields here are Integer.
         */
        public static class HouseDTO {

            @SerializedName("title")
            private String title;
            @SerializedName("num")
            private Integer num;
            /**
             * salary as Integer means a JSON value like 3500.50 makes the parse throw rather than
             * round, while 3500 binds as 3500.
             */
            @SerializedName("salary")
            private Integer salary;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public Integer getSalary() {
                return salary;
            }

            public void setSalary(Integer salary) {
                this.salary = salary;
            }
        }

        /**
         * Only this section mixes Integer and Double numbers, so num and price need different
         * handling when combined in arithmetic.
         */
        public static class StoreDTO {

            @SerializedName("title")
            private String title;
            @SerializedName("num")
            private Integer num;
            /**
             * Gson reads price as a double, so 12 binds as 12.0 and "12.5" as 12.5; binary
             * floating point means values like 0.1 are not held exactly.
             */
            @SerializedName("price")
            private Double price;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public Double getPrice() {
                return price;
            }

            public void setPrice(Double price) {
                this.price = price;
            }
        }

        /**
         * Mirrors the user_data object field by field; the declared Java type, not the JSON value,
         * decides how Gson reads each key, so a number can arrive as an Integer, a String or, in
         * Object fields, a Double.
         */
        public static class UserDataDTO {

            /**
             * id is Integer, so an id beyond 2147483647 makes the whole parse fail rather than
             * wrap around.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            /**
             * join_time is kept as text exactly as sent; no date parsing happens here, and a JSON
             * number in it becomes its digits as a String, e.g. 1700 becomes "1700".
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
             * openid2 is declared Object, so Gson chooses the Java type from the JSON token: a
             * number becomes a Double (5 becomes 5.0), a string a String, an object a
             * LinkedTreeMap, an array an ArrayList, and null stays null; callers must test with
             * instanceof before casting.
             */
            @SerializedName("openid2")
            private Object openid2;
            @SerializedName("phonenumber")
            private String phonenumber;
            /**
             * total_score and the Object fields after it follow the same token-based typing as
             * openid2, so a numeric total read here is a Double, not an Integer, and (Integer)
             * getTotalScore() throws ClassCastException.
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
            /**
             * dq_time is Object while member_time and overdue_time are Integer and join_time is
             * String, so time-named values in this class need three different ways of reading.
             */
            @SerializedName("dq_time")
            private Object dqTime;
            @SerializedName("user_name")
            private Object userName;
            @SerializedName("user_tel")
            private Object userTel;
            @SerializedName("hy_day")
            private Object hyDay;
            /**
             * sex is Integer; Gson stores whatever number is sent, with no range check.
             */
            @SerializedName("sex")
            private Integer sex;
            /**
             * income, income_total and frozen_income are String, so a JSON number 12 becomes "12"
             * and 12.50 stays "12.50"; they must be parsed, for example with new
             * BigDecimal(getIncome()), before any arithmetic, and that parse throws on null or
             * non-numeric text.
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
            /**
             * is_permanent and the other is_ flags are Integer, not Boolean, so a JSON true or
             * false in them fails the parse, and callers compare them with equals rather than ==,
             * because == on Integer objects compares references outside the cached range -128 to
             * 127.
             */
            @SerializedName("is_permanent")
            private Integer isPermanent;
            /**
             * member_time, overdue_time and product_overdue_time are Integer, so values above
             * 2147483647 make the parse throw.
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
             * discount is Integer; a fractional discount such as 8.5 cannot be represented and
             * makes the parse throw.
             */
            @SerializedName("discount")
            private Integer discount;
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
             * integral, frozen_integral and sum_integral are String, whereas happiness_integral
             * below is Integer, so combining them needs a parse on one side first.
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
            /**
             * This status is read from inside user_data, not from the top level of the response.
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
            @SerializedName("update_time")
            private Integer updateTime;
            @SerializedName("tj")
            private Integer tj;
            @SerializedName("password")
            private String password;
            @SerializedName("paskey")
            private String paskey;
            /**
             * lat and lng are String, so a JSON number such as 30.25 is kept as the text "30.25"
             * and must be parsed, e.g. with Double.parseDouble, before use; that call throws on
             * null.
             */
            @SerializedName("lat")
            private String lat;
            @SerializedName("lng")
            private String lng;
            /**
             * area_code is Object, so a numeric code loses its integer form: 510 arrives as the
             * Double 510.0, and String.valueOf on it then gives "510.0", not "510".
             */
            @SerializedName("area_code")
            private Object areaCode;
            /**
             * debug and debug_id are bound as plain Integer values; nothing in this class acts on
             * them.
             */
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
             * service is Integer but service_over is Object, so the two are read with different
             * type checks even though they sit side by side.
             */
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
            /**
             * version_time is String and update_time above is Integer, so comparing the two needs
             * a conversion on one side.
             */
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
            /**
             * jy_price is String; as with income, 9.90 is held as "9.90" and needs parsing before
             * arithmetic.
             */
            @SerializedName("jy_price")
            private String jyPrice;
            /**
             * ht_ratio is Integer, so a fractional value like 0.5 in the JSON fails the parse
             * rather than reaching the getter.
             */
            @SerializedName("ht_ratio")
            private Integer htRatio;
            @SerializedName("is_fw")
            private Integer isFw;

            /**
             * Accessors in this class return the field as bound, with no conversion, defaulting or
             * copying; a null from any of them means the key was absent or null in the JSON, or a
             * setter stored null.
             */
            public Integer getId() {
                return id;
            }

            /**
             * Setters store the argument unchecked; a value set here does not have to match what
             * the server would send, and a later Gson serialization writes it out as set.
             */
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
             * Returns whatever Java type Gson picked for openid2, so the result needs an
             * instanceof check before use.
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

            /**
             * When the JSON held a number this returns a Double, so ((Number)
             * getWallet()).doubleValue() works for that case, while a string value needs
             * Double.parseDouble instead.
             */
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

            public Integer getSex() {
                return sex;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
            }

            /**
             * Returns the text as sent, so comparing two incomes as strings puts "9" after "10";
             * numeric order needs a parse first.
             */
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

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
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

            /**
             * Unlike integral, this returns an Integer, so it unboxes directly once checked for
             * null.
             */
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
             * Returns the whole number as bound; dividing it with int arithmetic, e.g.
             * getHtRatio() / 100 for 30, gives 0, not 0.3.
             */
            public Integer getHtRatio() {
                return htRatio;
            }

            public void setHtRatio(Integer htRatio) {
                this.htRatio = htRatio;
            }

            /**
             * Last accessor of the record; is_fw follows the same Integer rules as the other is_
             * fields, so compare it with equals.
             */
            public Integer getIsFw() {
                return isFw;
            }

            public void setIsFw(Integer isFw) {
                this.isFw = isFw;
            }
        }
    }
}
