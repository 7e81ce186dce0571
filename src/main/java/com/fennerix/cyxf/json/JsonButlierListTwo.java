/*
 * Models a JSON response for Gson: the top level adds one "data" object to whatever
 * BaseJsonStatus1 declares, that object wraps a "data" array, and each array element becomes one
 * mDataInfo record with many flat fields. Gson fills the private fields by reflection, matching
 * each @SerializedName key, so no setter runs during parsing. Every field has a reference type, so
 * a key that is absent or JSON null leaves its field null rather than zero or false. The classes
 * share no state and need no call order; callers reach the records through getData().getData().
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Fields declared in BaseJsonStatus1 are filled as well when Gson parses into this class, because
 * its reflective adapter also walks superclass fields.
 */
public class JsonButlierListTwo extends BaseJsonStatus1 {

    /**
     * Maps the outer "data" key to an object, not an array; if the JSON has an array or a string
     * here, Gson throws JsonSyntaxException and the whole parse fails, inherited fields included.
     */
    @SerializedName("data")
    private mData data;

    /**
     * Returns null when the response has no "data" key or has it set to null, so callers must
     * check before chaining into the nested getData().
     */
    public mData getData() {
        return data;
    }

    /**
     * Parsing bypasses this setter, so any check added here would not apply to responses produced
     * by Gson.
     */
    public void setData(mData data) {
        this.data = data;
    }

    /**
     * Middle layer holding the list; its own "data" key repeats the outer one, so the expected
     * shape is {"data": {"data": [ {...}, {...} ]}}.
     */
    public static class mData{


        /**
         * An empty JSON array gives an empty list, while a missing or null key gives null, so
         * callers need to handle both cases before iterating.
         */
        @SerializedName("data")
        private List<mDataInfo> data;

        /**
         * Returns the stored list itself, so changes a caller makes to it are seen by every later
         * reader of this object.
         */
        public List<mDataInfo> getData() {
            return data;
        }

        /**
         * Stores the given list by reference without copying, so the caller and this object share
         * it afterwards.
         */
        public void setData(List<mDataInfo> data) {
            this.data = data;
        }

        /**
         * One record per array element. Numeric fields are boxed Integer or Double: assigning a
         * null result to an int or double unboxes it and throws NullPointerException, so check for
         * null first. Gson fills Integer fields only from whole numbers within int range, and also
         * accepts a quoted whole number such as "25"; a value such as 3.5 or 3000000000 makes the
         * entire parse fail, not just this record.
         */
        public static class mDataInfo {

            /**
             * id, storeid and uid are independent Integers; nothing here checks that they are
             * present, positive or unique across the list.
             */
            @SerializedName("id")
            private Integer id;
            @SerializedName("storeid")
            private Integer storeid;
            @SerializedName("uid")
            private Integer uid;
            /**
             * Kept as text, so leading zeros or a plus sign survive exactly as received; a JSON
             * number here is also accepted and turned into its string form.
             */
            @SerializedName("phonenumber")
            private String phonenumber;
            @SerializedName("user_nickname")
            private String userNickname;
            @SerializedName("work_type")
            private String workType;
            @SerializedName("column")
            private String column;
            /**
             * A missing or null age stays null instead of 0, so a zero age and an unknown age
             * remain distinguishable.
             */
            @SerializedName("age")
            private Integer age;
            @SerializedName("user_zodiac")
            private String userZodiac;
            @SerializedName("user_animal_sign")
            private String userAnimalSign;
            @SerializedName("nation")
            private String nation;
            /**
             * The JSON key "native" cannot be a Java field name because native is a reserved word,
             * so the field is nativeX and only this annotation links it to the key.
             */
            @SerializedName("native")
            private String nativeX;
            @SerializedName("education")
            private String education;
            /**
             * experience is an Integer, so a fractional value such as 1.5 in the JSON fails the
             * parse; the textual work_experience field further down is read separately and can
             * never fail this way.
             */
            @SerializedName("experience")
            private Integer experience;
            /**
             * wages and wage_range are plain strings, so the parse accepts any text or number here
             * and callers doing arithmetic must parse them and handle failures.
             */
            @SerializedName("wages")
            private String wages;
            @SerializedName("wage_range")
            private String wageRange;
            @SerializedName("province")
            private String province;
            @SerializedName("city")
            private String city;
            @SerializedName("area")
            private String area;
            @SerializedName("avatar")
            private String avatar;
            @SerializedName("content")
            private String content;
            /**
             * Two separate keys numbered 1 and 2 rather than a list; supporting a third needs a
             * new field, annotation and accessor pair.
             */
            @SerializedName("auth_id_card_img_url1")
            private String authIdCardImgUrl1;
            @SerializedName("auth_id_card_img_url2")
            private String authIdCardImgUrl2;
            /**
             * Unrelated to the Integer experience field above; both are parsed independently and
             * nothing here keeps them consistent.
             */
            @SerializedName("work_experience")
            private String workExperience;
            /**
             * Kept as text, so any non-digit characters and leading zeros are preserved exactly as
             * received.
             */
            @SerializedName("id_number")
            private String idNumber;
            @SerializedName("status")
            private Integer status;
            /**
             * praise_quantity and real_praise_quantity come from separate keys; nothing here
             * derives one from the other or checks their order.
             */
            @SerializedName("praise_quantity")
            private Integer praiseQuantity;
            @SerializedName("real_praise_quantity")
            private Integer realPraiseQuantity;
            @SerializedName("level")
            private Integer level;
            @SerializedName("services")
            private String services;
            @SerializedName("order_type")
            private Integer orderType;
            @SerializedName("region")
            private String region;
            /**
             * addtime is an Integer while update_time below is a String, so comparing them needs a
             * conversion; an addtime above 2147483647 would overflow int and fail the whole parse.
             */
            @SerializedName("addtime")
            private Integer addtime;
            @SerializedName("code")
            private String code;
            @SerializedName("online_time")
            private Integer onlineTime;
            /**
             * Double accepts both whole and fractional JSON numbers, e.g. 31 or 31.23, so unlike
             * the Integer fields these never fail on a fraction.
             */
            @SerializedName("latitude")
            private Double latitude;
            @SerializedName("longitude")
            private Double longitude;
            @SerializedName("live_at_home")
            private Integer liveAtHome;
            @SerializedName("start_work_time")
            private String startWorkTime;
            @SerializedName("marriage")
            private String marriage;
            @SerializedName("aunt_status")
            private String auntStatus;
            @SerializedName("pic")
            private String pic;
            @SerializedName("skill")
            private String skill;
            /**
             * sex, religion and the other Integer codes are stored as raw numbers; this class
             * attaches no meaning to any particular value.
             */
            @SerializedName("sex")
            private Integer sex;
            @SerializedName("lang")
            private String lang;
            @SerializedName("first_store")
            private Integer firstStore;
            /**
             * is_store, is_points and is_direct are Integers rather than booleans, so a JSON true
             * or false here fails the parse while 0 or 1 is accepted.
             */
            @SerializedName("is_store")
            private Integer isStore;
            @SerializedName("update_time")
            private String updateTime;
            @SerializedName("emergency_people")
            private String emergencyPeople;
            @SerializedName("emergency_phone")
            private String emergencyPhone;
            @SerializedName("religion")
            private Integer religion;
            @SerializedName("populace")
            private String populace;
            @SerializedName("is_points")
            private Integer isPoints;
            @SerializedName("detailed_address")
            private String detailedAddress;
            /**
             * vehicle and soldier are Integers while their companion vehicle_time and soldier_time
             * fields are strings, so each pair arrives in mixed types.
             */
            @SerializedName("vehicle")
            private Integer vehicle;
            @SerializedName("vehicle_time")
            private String vehicleTime;
            @SerializedName("physical")
            private String physical;
            @SerializedName("num")
            private Integer num;
            @SerializedName("soldier")
            private Integer soldier;
            @SerializedName("soldier_time")
            private String soldierTime;
            @SerializedName("del_remark")
            private String delRemark;
            @SerializedName("hqm")
            private String hqm;
            @SerializedName("is_direct")
            private Integer isDirect;
            /**
             * height is text while weight is an Integer, so a fractional weight such as 55.5 fails
             * the whole parse whereas any height text is accepted.
             */
            @SerializedName("height")
            private String height;
            @SerializedName("weight")
            private Integer weight;
            @SerializedName("medal")
            private String medal;
            /**
             * credit is numeric and credit_msg is free text; both are read independently and
             * nothing ties one to the other.
             */
            @SerializedName("credit")
            private Integer credit;
            @SerializedName("credit_msg")
            private String creditMsg;
            @SerializedName("score")
            private String score;
            @SerializedName("exam_id")
            private String examId;
            @SerializedName("angel")
            private Integer angel;
            /**
             * Unlike the Integer is_ fields above, is_price is read as a String, so comparing it
             * with a number needs a conversion.
             */
            @SerializedName("is_price")
            private String isPrice;
            @SerializedName("trans_no")
            private String transNo;
            @SerializedName("insure_status")
            private String insureStatus;
            @SerializedName("insure_money")
            private String insureMoney;
            @SerializedName("insure_name")
            private String insureName;
            @SerializedName("insure_remark")
            private String insureRemark;
            /**
             * The JSON key keeps its mixed-case spelling insure_caseCode while the field and
             * accessors say insureCasecode; only the annotation string must match the incoming
             * key, case included.
             */
            @SerializedName("insure_caseCode")
            private String insureCasecode;
            /**
             * insure_money and insure_months are strings, so the parse accepts any text or number
             * there and callers converting them must handle failures.
             */
            @SerializedName("insure_months")
            private String insureMonths;
            @SerializedName("insure_end")
            private String insureEnd;
            /**
             * store_name sits beside the numeric storeid; both come from the same element and
             * nothing here checks that they agree.
             */
            @SerializedName("store_name")
            private String storeName;

            /**
             * Returns the boxed value as parsed; compare two ids with equals, since == on Integer
             * compares references outside the cached range of -128 to 127.
             */
            public Integer getId() {
                return id;
            }

            /**
             * Accepts null, which puts the field back into the same state as a missing "id" key.
             */
            public void setId(Integer id) {
                this.id = id;
            }

            public Integer getStoreid() {
                return storeid;
            }

            public void setStoreid(Integer storeid) {
                this.storeid = storeid;
            }

            public Integer getUid() {
                return uid;
            }

            public void setUid(Integer uid) {
                this.uid = uid;
            }

            public String getPhonenumber() {
                return phonenumber;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }

            public String getWorkType() {
                return workType;
            }

            public void setWorkType(String workType) {
                this.workType = workType;
            }

            public String getColumn() {
                return column;
            }

            public void setColumn(String column) {
                this.column = column;
            }

            public Integer getAge() {
                return age;
            }

            public void setAge(Integer age) {
                this.age = age;
            }

            public String getUserZodiac() {
                return userZodiac;
            }

            public void setUserZodiac(String userZodiac) {
                this.userZodiac = userZodiac;
            }

            public String getUserAnimalSign() {
                return userAnimalSign;
            }

            public void setUserAnimalSign(String userAnimalSign) {
                this.userAnimalSign = userAnimalSign;
            }

            public String getNation() {
                return nation;
            }

            public void setNation(String nation) {
                this.nation = nation;
            }

            /**
             * Accessor names follow the Java field, so code reading the "native" key must call
             * getNativeX.
             */
            public String getNativeX() {
                return nativeX;
            }

            public void setNativeX(String nativeX) {
                this.nativeX = nativeX;
            }

            public String getEducation() {
                return education;
            }

            public void setEducation(String education) {
                this.education = education;
            }

            public Integer getExperience() {
                return experience;
            }

            public void setExperience(Integer experience) {
                this.experience = experience;
            }

            /**
             * Returns the raw text; a value like "5000" still needs Integer.parseInt or similar,
             * which throws NumberFormatException on non-numeric text.
             */
            public String getWages() {
                return wages;
            }

            public void setWages(String wages) {
                this.wages = wages;
            }

            public String getWageRange() {
                return wageRange;
            }

            public void setWageRange(String wageRange) {
                this.wageRange = wageRange;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getAuthIdCardImgUrl1() {
                return authIdCardImgUrl1;
            }

            public void setAuthIdCardImgUrl1(String authIdCardImgUrl1) {
                this.authIdCardImgUrl1 = authIdCardImgUrl1;
            }

            public String getAuthIdCardImgUrl2() {
                return authIdCardImgUrl2;
            }

            public void setAuthIdCardImgUrl2(String authIdCardImgUrl2) {
                this.authIdCardImgUrl2 = authIdCardImgUrl2;
            }

            public String getWorkExperience() {
                return workExperience;
            }

            public void setWorkExperience(String workExperience) {
                this.workExperience = workExperience;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            public Integer getStatus() {
                return status;
            }

            public void setStatus(Integer status) {
                this.status = status;
            }

            public Integer getPraiseQuantity() {
                return praiseQuantity;
            }

            public void setPraiseQuantity(Integer praiseQuantity) {
                this.praiseQuantity = praiseQuantity;
            }

            public Integer getRealPraiseQuantity() {
                return realPraiseQuantity;
            }

            public void setRealPraiseQuantity(Integer realPraiseQuantity) {
                this.realPraiseQuantity = realPraiseQuantity;
            }

            public Integer getLevel() {
                return level;
            }

            public void setLevel(Integer level) {
                this.level = level;
            }

            public String getServices() {
                return services;
            }

            public void setServices(String services) {
                this.services = services;
            }

            public Integer getOrderType() {
                return orderType;
            }

            public void setOrderType(Integer orderType) {
                this.orderType = orderType;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            /**
             * May return null when the key was absent; unboxing that into an int throws before any
             * comparison with update_time can happen.
             */
            public Integer getAddtime() {
                return addtime;
            }

            public void setAddtime(Integer addtime) {
                this.addtime = addtime;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public Integer getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(Integer onlineTime) {
                this.onlineTime = onlineTime;
            }

            /**
             * Returns null, not 0.0, when the key is missing, so a missing position stays
             * distinguishable from one at zero.
             */
            public Double getLatitude() {
                return latitude;
            }

            public void setLatitude(Double latitude) {
                this.latitude = latitude;
            }

            public Double getLongitude() {
                return longitude;
            }

            public void setLongitude(Double longitude) {
                this.longitude = longitude;
            }

            public Integer getLiveAtHome() {
                return liveAtHome;
            }

            public void setLiveAtHome(Integer liveAtHome) {
                this.liveAtHome = liveAtHome;
            }

            public String getStartWorkTime() {
                return startWorkTime;
            }

            public void setStartWorkTime(String startWorkTime) {
                this.startWorkTime = startWorkTime;
            }

            public String getMarriage() {
                return marriage;
            }

            public void setMarriage(String marriage) {
                this.marriage = marriage;
            }

            public String getAuntStatus() {
                return auntStatus;
            }

            public void setAuntStatus(String auntStatus) {
                this.auntStatus = auntStatus;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getSkill() {
                return skill;
            }

            public void setSkill(String skill) {
                this.skill = skill;
            }

            public Integer getSex() {
                return sex;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
            }

            public String getLang() {
                return lang;
            }

            public void setLang(String lang) {
                this.lang = lang;
            }

            public Integer getFirstStore() {
                return firstStore;
            }

            public void setFirstStore(Integer firstStore) {
                this.firstStore = firstStore;
            }

            /**
             * Returns the raw Integer code; testing it with a primitive such as getIsStore() == 1
             * unboxes and throws NullPointerException when the key was missing.
             */
            public Integer getIsStore() {
                return isStore;
            }

            public void setIsStore(Integer isStore) {
                this.isStore = isStore;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getEmergencyPeople() {
                return emergencyPeople;
            }

            public void setEmergencyPeople(String emergencyPeople) {
                this.emergencyPeople = emergencyPeople;
            }

            public String getEmergencyPhone() {
                return emergencyPhone;
            }

            public void setEmergencyPhone(String emergencyPhone) {
                this.emergencyPhone = emergencyPhone;
            }

            public Integer getReligion() {
                return religion;
            }

            public void setReligion(Integer religion) {
                this.religion = religion;
            }

            public String getPopulace() {
                return populace;
            }

            public void setPopulace(String populace) {
                this.populace = populace;
            }

            public Integer getIsPoints() {
                return isPoints;
            }

            public void setIsPoints(Integer isPoints) {
                this.isPoints = isPoints;
            }

            public String getDetailedAddress() {
                return detailedAddress;
            }

            public void setDetailedAddress(String detailedAddress) {
                this.detailedAddress = detailedAddress;
            }

            public Integer getVehicle() {
                return vehicle;
            }

            public void setVehicle(Integer vehicle) {
                this.vehicle = vehicle;
            }

            public String getVehicleTime() {
                return vehicleTime;
            }

            public void setVehicleTime(String vehicleTime) {
                this.vehicleTime = vehicleTime;
            }

            public String getPhysical() {
                return physical;
            }

            public void setPhysical(String physical) {
                this.physical = physical;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public Integer getSoldier() {
                return soldier;
            }

            public void setSoldier(Integer soldier) {
                this.soldier = soldier;
            }

            public String getSoldierTime() {
                return soldierTime;
            }

            public void setSoldierTime(String soldierTime) {
                this.soldierTime = soldierTime;
            }

            public String getDelRemark() {
                return delRemark;
            }

            public void setDelRemark(String delRemark) {
                this.delRemark = delRemark;
            }

            public String getHqm() {
                return hqm;
            }

            public void setHqm(String hqm) {
                this.hqm = hqm;
            }

            public Integer getIsDirect() {
                return isDirect;
            }

            public void setIsDirect(Integer isDirect) {
                this.isDirect = isDirect;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            /**
             * Returns a whole number only, since any fractional JSON value would already have
             * failed the parse.
             */
            public Integer getWeight() {
                return weight;
            }

            public void setWeight(Integer weight) {
                this.weight = weight;
            }

            public String getMedal() {
                return medal;
            }

            public void setMedal(String medal) {
                this.medal = medal;
            }

            public Integer getCredit() {
                return credit;
            }

            public void setCredit(Integer credit) {
                this.credit = credit;
            }

            public String getCreditMsg() {
                return creditMsg;
            }

            public void setCreditMsg(String creditMsg) {
                this.creditMsg = creditMsg;
            }

            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getExamId() {
                return examId;
            }

            public void setExamId(String examId) {
                this.examId = examId;
            }

            public Integer getAngel() {
                return angel;
            }

            public void setAngel(Integer angel) {
                this.angel = angel;
            }

            /**
             * Returns text, so a check such as "1".equals(getIsPrice()) is the null-tolerant way
             * to test it.
             */
            public String getIsPrice() {
                return isPrice;
            }

            public void setIsPrice(String isPrice) {
                this.isPrice = isPrice;
            }

            public String getTransNo() {
                return transNo;
            }

            public void setTransNo(String transNo) {
                this.transNo = transNo;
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

            /**
             * Accessor spelling follows the field, not the JSON key, so searching for the key text
             * will not find these methods.
             */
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
             * Returns whatever text arrived for store_name, or null when absent; it is not looked
             * up from storeid.
             */
            public String getStoreName() {
                return storeName;
            }

            /**
             * Nothing validates input here, so an empty string and null remain distinct stored
             * states.
             */
            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }
        }
    }
}
