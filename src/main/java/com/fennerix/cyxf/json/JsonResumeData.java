/*
 * Holds one parsed server response whose "data" object carries a single worker profile, alongside
 * whatever BaseJsonStatus1 contributes. When Gson parses it, each field is filled from the key
 * named in its @SerializedName, and any key missing from the JSON leaves that field null, because
 * no field has an initializer. Data moves from the outside in: the top-level "data" object becomes
 * a DataDTO, and each element of its "work_experience" array becomes a WorkExperienceDTO. No
 * method computes, checks or converts anything. The objects are plain mutable holders with no
 * shared state, so fields can be read or overwritten in any order.
 */
package com.fennerix.cyxf.json;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A parsed instance carries the inherited fields plus the single data record. A response with no
 * "data" key, or with "data": null, leaves getData() returning null, so callers must check before
 * dereferencing it.
 */
public class JsonResumeData extends BaseJsonStatus1 {

    @SerializedName("data")
    private DataDTO data;

    /**
     * Returns the same DataDTO instance that was parsed or set, not a copy, so changes made
     * through it are seen by every holder of this response.
     */
    public DataDTO getData() {
        return data;
    }

    /**
     * Replaces the held record outright. Passing null is accepted and makes getData() return null
     * afterwards.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * A flat record of one profile. Most values are kept as raw JSON text in String fields; only
     * level and collection are typed Integer, the update time is left untyped, and four keys are
     * lists. Gson binds by the annotation string, not by the field name, so renaming a field is
     * harmless, but editing an annotation string unbinds that key.
     */
    public static class DataDTO {

        /**
         * Kept as text, so comparisons use string equality, and "07" and "7" count as different
         * ids.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("storeid")
        private String storeid;
        @SerializedName("uid")
        private String uid;
        /**
         * Stored as a string, so leading zeros and a leading plus sign survive. Gson's String
         * adapter also accepts an unquoted JSON number here and keeps its text.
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
         * Gson stores whatever text is sent, and also turns a JSON number into its text, so 32 and
         * "32" both read as "32". Converting to a number is up to the caller.
         */
        @SerializedName("age")
        private String age;
        @SerializedName("user_zodiac")
        private String userZodiac;
        @SerializedName("user_animal_sign")
        private String userAnimalSign;
        @SerializedName("nation")
        private String nation;
        /**
         * The Java name cannot be "native" because that is a reserved word. The annotations still
         * bind it to the "native" key (fastjson, which parses it, reads the JSONField one).
         */
        @SerializedName("native")
        @JSONField(name = "native")
        private String nativeX;
        @SerializedName("education")
        private String education;
        @SerializedName("experience")
        private String experience;
        /**
         * wages and wageRange are separate keys stored independently. Nothing here keeps them
         * consistent with each other.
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
        @SerializedName("auth_id_card_img_url1")
        private String authIdCardImgUrl1;
        @SerializedName("auth_id_card_img_url2")
        private String authIdCardImgUrl2;
        @SerializedName("id_number")
        private String idNumber;
        /**
         * Bound to the "status" key even though the Java name differs, so code reaches this value
         * only through getStatusX/setStatusX.
         */
        @SerializedName("status")
        private String statusX;
        @SerializedName("praise_quantity")
        private String praiseQuantity;
        @SerializedName("real_praise_quantity")
        private String realPraiseQuantity;
        /**
         * Boxed, so a missing key gives null rather than 0, and unboxing it into an int without a
         * null check throws NullPointerException. Gson reads 3 or "3" as 3, but fails the whole
         * parse on text that is not a whole number.
         */
        @SerializedName("level")
        private Integer level;
        @SerializedName("services")
        private String services;
        @SerializedName("home")
        private String home;
        @SerializedName("order_type")
        private String orderType;
        @SerializedName("region")
        private String region;
        @SerializedName("autograph")
        private String autograph;
        @SerializedName("addtime")
        private String addtime;
        @SerializedName("code")
        private String code;
        @SerializedName("online_time")
        private String onlineTime;
        /**
         * Kept as text. Getting a coordinate needs Double.parseDouble, which throws
         * NullPointerException on a missing value and NumberFormatException on text that is not a
         * number.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        @SerializedName("live_at_home")
        private String liveAtHome;
        @SerializedName("start_work_time")
        private String startWorkTime;
        @SerializedName("marriage")
        private String marriage;
        @SerializedName("aunt_status")
        private String auntStatus;
        @SerializedName("aunt_status_title")
        private String auntStatusTitle;
        @SerializedName("video_line")
        private String videoLine;
        @SerializedName("skill")
        private String skill;
        @SerializedName("sex")
        private String sex;
        /**
         * Comma-separated language ids, e.g. "1,3".
         */
        @SerializedName("lang")
        private String lang;
        @SerializedName("first_store")
        private String firstStore;
        @SerializedName("is_store")
        private String isStore;
        /**
         * Declared as Object, so Gson chooses the Java type from the JSON token: a string becomes
         * a String, a number a Double (12 reads as 12.0), an object a map and an array a list.
         * Callers must check the type with instanceof before casting.
         */
        @SerializedName("update_time")
        private Object updateTime;
        @SerializedName("house_status")
        private String houseStatus;
        @SerializedName("emergency_people")
        private String emergencyPeople;
        @SerializedName("emergency_phone")
        private String emergencyPhone;
        @SerializedName("religion")
        private String religion;
        @SerializedName("populace")
        private String populace;
        @SerializedName("is_points")
        private String isPoints;
        @SerializedName("store_name")
        private String storeName;
        /**
         * The key is upper-case, and Gson matches keys case-sensitively, so a lower-case "im" in
         * the JSON would not bind and the field would stay null.
         */
        @SerializedName("IM")
        private String im;
        @SerializedName("focus")
        private String focus;
        /**
         * Same null and parsing rules as level: a missing key gives null, and non-integer text
         * fails the parse.
         */
        @SerializedName("collection")
        private Integer collection;
        /**
         * Each object in the JSON array becomes one WorkExperienceDTO in array order. An empty
         * array gives an empty list, but a missing key gives null, so check for null before
         * iterating.
         */
        @SerializedName("work_experience")
        private List<WorkExperienceDTO> workExperience;
        /**
         * Gson expects a JSON array of strings here. A single bare string or an object in this
         * position makes the parse fail instead of yielding a one-element list.
         */
        @SerializedName("certificate")
        private List<String> certificate;
        /**
         * Built from a JSON array like certificate, and null when the key is missing.
         */
        @SerializedName("pic")
        private List<String> pic;
        /**
         * Follows the same rules as certificate.
         */
        @SerializedName("physical")
        private List<String> physical;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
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
         * Returns the value of the "native" key (the native place).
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

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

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

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * record directly.
         */
        public List<WorkExperienceDTO> getWorkExperience() {
            return workExperience;
        }

        public void setWorkExperience(List<WorkExperienceDTO> workExperience) {
            this.workExperience = workExperience;
        }

        /**
         * Like getWorkExperience, hands back the live list rather than a copy.
         */
        public List<String> getCertificate() {
            return certificate;
        }

        public void setCertificate(List<String> certificate) {
            this.certificate = certificate;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getStatusX() {
            return statusX;
        }

        public void setStatusX(String statusX) {
            this.statusX = statusX;
        }

        public String getPraiseQuantity() {
            return praiseQuantity;
        }

        public void setPraiseQuantity(String praiseQuantity) {
            this.praiseQuantity = praiseQuantity;
        }

        public String getRealPraiseQuantity() {
            return realPraiseQuantity;
        }

        public void setRealPraiseQuantity(String realPraiseQuantity) {
            this.realPraiseQuantity = realPraiseQuantity;
        }

        /**
         * May return null when the key was missing, so compare or unbox only after a null check.
         */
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

        public String getHome() {
            return home;
        }

        public void setHome(String home) {
            this.home = home;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getAutograph() {
            return autograph;
        }

        public void setAutograph(String autograph) {
            this.autograph = autograph;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getOnlineTime() {
            return onlineTime;
        }

        public void setOnlineTime(String onlineTime) {
            this.onlineTime = onlineTime;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLiveAtHome() {
            return liveAtHome;
        }

        public void setLiveAtHome(String liveAtHome) {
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

        public String getAuntStatusTitle() {
            return auntStatusTitle;
        }

        public void setAuntStatusTitle(String auntStatusTitle) {
            this.auntStatusTitle = auntStatusTitle;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public List<String> getPhysical() {
            return physical;
        }

        public void setPhysical(List<String> physical) {
            this.physical = physical;
        }

        public String getVideoLine() {
            return videoLine;
        }

        public void setVideoLine(String videoLine) {
            this.videoLine = videoLine;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getFirstStore() {
            return firstStore;
        }

        public void setFirstStore(String firstStore) {
            this.firstStore = firstStore;
        }

        public String getIsStore() {
            return isStore;
        }

        public void setIsStore(String isStore) {
            this.isStore = isStore;
        }

        /**
         * The result's runtime type depends on the JSON token that was parsed (String, Double, map
         * or list), so inspect it before use.
         */
        public Object getUpdateTime() {
            return updateTime;
        }

        /**
         * Accepts any object. A value set here may have a different runtime type than one Gson
         * would produce, so readers cannot assume a single type.
         */
        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }

        public String getHouseStatus() {
            return houseStatus;
        }

        public void setHouseStatus(String houseStatus) {
            this.houseStatus = houseStatus;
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

        public String getReligion() {
            return religion;
        }

        public void setReligion(String religion) {
            this.religion = religion;
        }

        public String getPopulace() {
            return populace;
        }

        public void setPopulace(String populace) {
            this.populace = populace;
        }

        public String getIsPoints() {
            return isPoints;
        }

        public void setIsPoints(String isPoints) {
            this.isPoints = isPoints;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getIm() {
            return im;
        }

        public void setIm(String im) {
            this.im = im;
        }

        public String getFocus() {
            return focus;
        }

        public void setFocus(String focus) {
            this.focus = focus;
        }

        /**
         * Same nullable Integer contract as getLevel: returns null when the key was missing.
         */
        public Integer getCollection() {
            return collection;
        }

        public void setCollection(Integer collection) {
            this.collection = collection;
        }

        /**
         * One entry of the work_experience array, with four text fields. time1 and time2 are kept
         * as raw strings, so nothing here parses them or checks that one comes before the other.
         */
        public static class WorkExperienceDTO {

            @SerializedName("time1")
            private String time1;
            @SerializedName("time2")
            private String time2;
            @SerializedName("occupation")
            private String occupation;
            @SerializedName("introduce")
            private String introduce;

            public String getOccupation() {
                return occupation;
            }

            public void setOccupation(String occupation) {
                this.occupation = occupation;
            }

            /**
             * Returns the raw time1 text. Ordering or comparing it with time2 needs parsing by the
             * caller.
             */
            public String getTime1() {
                return time1;
            }

            public void setTime1(String time1) {
                this.time1 = time1;
            }

            public String getTime2() {
                return time2;
            }

            public void setTime2(String time2) {
                this.time2 = time2;
            }

            /**
             * Returns the free-text introduction exactly as sent, or null if the entry had no
             * "introduce" key.
             */
            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }
        }
    }
}
