/*
 * Holds a list of person profile records, with contact, location, work and identity details for
 * each person, so that Gson can fill it from a JSON response by reflection. Fastjson is also
 * handled for two keys whose Java names differ from the wire names. The outer object adds one list
 * under the key "data" to the keys its parent class maps. Each list element becomes an mData,
 * whose fields match snake_case JSON keys one by one through @SerializedName. No method does more
 * than store or return a field, so the field declarations and their annotations alone define the
 * wire format. Almost every value is kept as the text the server sent, and any parsing is left to
 * the caller.
 */
package com.fennerix.cyxf.json;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Keys other than "data" are matched against fields inherited from BaseJsonStatus1, so one object
 * of this class represents the whole response body.
 */
public class JsonCandidateList extends BaseJsonStatus1 {
    /**
     * Stays null when the response has no "data" key or sends null, and becomes an empty list for
     * "data": []. Callers must check for null before iterating. Gson reads the element type from
     * the generic field signature, which is why it builds mData objects rather than maps.
     */
    @SerializedName("data")
    private List<mData> data;


    /**
     * Returns the stored list object itself, so changes made to it are visible through this
     * response object.
     */
    public List<mData> getData() {
        return data;
    }

    /**
     * Stores the reference as given, so passing null makes getData return null again.
     */
    public void setData(List<mData> data) {
        this.data = data;
    }

    /**
     * Static, so each element can be created without an enclosing JsonCandidateList instance. Gson
     * sets the fields directly by reflection, so none of the setters below run during parsing, and
     * checks added to them would not apply to parsed data.
     */
    public static class mData {

        /**
         * Identifiers such as id, storeid and uid are strings, so a JSON number here is stored as
         * its text (12 becomes "12"). Comparing ids therefore needs equals, not ==.
         */
        @SerializedName("id")
        private String id;
        @SerializedName("storeid")
        private String storeid;
        @SerializedName("uid")
        private String uid;
        /**
         * Kept as text so that leading zeros and a leading plus sign in a phone number survive.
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
         * Numeric-looking values such as age, wages and the praise counts are declared String.
         * Gson accepts either a JSON string or a number for them, so a caller doing arithmetic
         * must parse first and handle null or non-numeric text.
         */
        @SerializedName("age")
        private String age;
        @SerializedName("user_zodiac")
        private String userZodiac;
        @SerializedName("user_animal_sign")
        private String userAnimalSign;
        @SerializedName("nation")
        private String nation;
        @JSONField(name = "native")
        @SerializedName("native")
        private String nativeX;
        @SerializedName("education")
        private String education;
        @SerializedName("experience")
        private String experience;
        @SerializedName("wages")
        private String wages;
        /**
         * The range is one string; nothing here splits it into lower and upper bounds, so a caller
         * needing the bounds must parse the text itself.
         */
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
        /**
         * Holds the value of "work_experience" as a plain string. If the response sends an array
         * or object under this key instead, Gson throws a JsonSyntaxException rather than building
         * WorkExperience entries.
         */
        @SerializedName("work_experience")
        private String workExperience;
        @SerializedName("certificate")
        private String certificate;
        @SerializedName("id_number")
        private String idNumber;
        /**
         * Uses the same pair of annotations as nativeX, so both Gson and fastjson read and write
         * the key "status" rather than "statusX".
         */
        @JSONField(name = "status")
        @SerializedName("status")
        private String statusX;
        @SerializedName("praise_quantity")
        private String praiseQuantity;
        /**
         * The only primitive field. A missing or null "level" leaves it at 0, so 0 cannot be told
         * apart from an absent value. A quoted "3" is accepted and parsed to 3, while non-numeric
         * text such as "A" makes Gson throw.
         */
        @SerializedName("level")
        private int level;
        @SerializedName("skill")
        private String skill;
        @SerializedName("sex")
        private String sex;
        @SerializedName("services")
        private String services;
        @SerializedName("home")
        private String home;
        @SerializedName("order_type")
        private String orderType;
        @SerializedName("region")
        private String region;
        /**
         * Declared Object, so Gson keeps whatever JSON type arrives: a String for a string, a
         * Double for a number by default, a Boolean, a List for an array, a Map for an object, or
         * null. Callers must check the type with instanceof before casting.
         */
        @SerializedName("autograph")
        private Object autograph;
        /**
         * addtime, and likewise online_time, start_work_time and update_time, are stored unparsed,
         * so their format and time zone are whatever the response carries.
         */
        @SerializedName("addtime")
        private String addtime;
        @SerializedName("code")
        private String code;
        @SerializedName("online_time")
        private String onlineTime;
        /**
         * Coordinates arrive as text, and Double.parseDouble throws on null or an empty string, so
         * check both before converting.
         */
        @SerializedName("latitude")
        private String latitude;
        @SerializedName("longitude")
        private String longitude;
        /**
         * Flag-like keys such as live_at_home, is_store, is_points and active are strings too. A
         * JSON true becomes "true" and a JSON 1 becomes "1", so compare against text, not a
         * boolean.
         */
        @SerializedName("live_at_home")
        private String liveAtHome;
        @SerializedName("start_work_time")
        private String startWorkTime;
        @SerializedName("marriage")
        private String marriage;
        @SerializedName("aunt_status")
        private String auntStatus;
        @SerializedName("pic")
        private String pic;
        @SerializedName("is_store")
        private String isStore;
        @SerializedName("first_store")
        private String firstStore;
        @SerializedName("update_time")
        private String updateTime;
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
        /**
         * aunt_status and aunt_status_name are independent fields. Nothing here keeps the name in
         * step with the status, so setting one leaves the other unchanged.
         */
        @SerializedName("aunt_status_name")
        private String auntStatusName;
        @SerializedName("active")
        private String active;
        @SerializedName("store_name")
        private String storeName;
        /**
         * praise_quantity and real_praise_quantity are two separate values, and neither is derived
         * from the other in this class.
         */
        @SerializedName("real_praise_quantity")
        private String realPraiseQuantity;
        @SerializedName("lang")
        private String lang;
        @SerializedName("is_points")
        private String isPoints;
        @SerializedName("detailed_address")
        private String detailedAddress;
        @SerializedName("vehicle")
        private String vehicle;
        /**
         * distance and vehicle_time hold only what the response carries; no code here computes
         * them from latitude and longitude.
         */
        @SerializedName("distance")
        private String distance;
        @SerializedName("vehicle_time")
        private String vehicleTime;

        @SerializedName("physical")
        private String physical;

        @SerializedName("video_line")
        private String videoLine;


        public String getPhysical() {
            return physical;
        }

        public void setPhysical(String physical) {
            this.physical = physical;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getVehicle() {
            return vehicle;
        }

        public void setVehicle(String vehicle) {
            this.vehicle = vehicle;
        }

        public String getVehicleTime() {
            return vehicleTime;
        }

        public void setVehicleTime(String vehicleTime) {
            this.vehicleTime = vehicleTime;
        }

        /**
         * Each String getter returns the field exactly as Gson or a setter left it, and null when
         * the key was missing or null. None of them trims, parses or supplies a default.
         */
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

        public String getWorkExperience() {
            return workExperience;
        }

        public void setWorkExperience(String workExperience) {
            this.workExperience = workExperience;
        }

        public String getCertificate() {
            return certificate;
        }

        public void setCertificate(String certificate) {
            this.certificate = certificate;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        /**
         * Belongs to a single record. mData does not extend BaseJsonStatus1, so this value is
         * separate from any status the outer response maps.
         */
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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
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

        public Object getAutograph() {
            return autograph;
        }

        public void setAutograph(Object autograph) {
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

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getVideoLine() {
            return videoLine;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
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

        public String getAuntStatusName() {
            return auntStatusName;
        }

        public void setAuntStatusName(String auntStatusName) {
            this.auntStatusName = auntStatusName;
        }

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getRealPraiseQuantity() {
            return realPraiseQuantity;
        }

        public void setRealPraiseQuantity(String realPraiseQuantity) {
            this.realPraiseQuantity = realPraiseQuantity;
        }

        public void setVideoLine(String videoLine) {
            this.videoLine = videoLine;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public String getIsPoints() {
            return isPoints;
        }

        public void setIsPoints(String isPoints) {
            this.isPoints = isPoints;
        }

        public String getDetailedAddress() {
            return detailedAddress;
        }

        public void setDetailedAddress(String detailedAddress) {
            this.detailedAddress = detailedAddress;
        }

        /**
         * Maps one work-history entry with the keys introduce, occupation, time1 and time2, all as
         * strings. Being a static nested class, it can be created without any mData instance.
         */
        public static class WorkExperience {
            @SerializedName("introduce")
            private String introduce;
            @SerializedName("occupation")
            private String occupation;
            /**
             * time1 and time2 are stored as received; their order is not checked here.
             */
            @SerializedName("time1")
            private String time1;
            @SerializedName("time2")
            private String time2;

            public String getOccupation() {
                return occupation;
            }

            public void setOccupation(String occupation) {
                this.occupation = occupation;
            }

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

            public String getIntroduce() {
                return introduce;
            }

            public void setIntroduce(String introduce) {
                this.introduce = introduce;
            }
        }
    }
}
