/*
 * Maps a JSON reply of the form {code, msg, data: {count, list: [...]}} onto plain objects, mainly
 * for Gson, whose @SerializedName keys name every field. The outer class holds a status pair and
 * one DataDTO. DataDTO holds a count and a list of ListDTO records, and each ListDTO flattens one
 * record's keys into boxed fields. There is no shared state and no required call order: a parser
 * builds the tree top-down, and callers walk it through the getters. Absent keys are left null, so
 * callers should check each level before going deeper.
 */
package com.fennerix.cyxf.json;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level envelope. Gson fills the fields by reflection rather than through the setters, so a
 * check added to a setter would not run during parsing. Example: {"code":0,"msg":"ok","data":null}
 * gives getCode() == 0, getMsg() equal to "ok" and getData() == null, so callers must test data
 * before reading its list.
 */
public class JsonAuntList {

    /**
     * Boxed Integer, so a reply without a code key gives null rather than 0. In that case a direct
     * comparison such as getCode() == 0 unboxes it and throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Gson's string handling accepts any JSON scalar here, so a bare number such as 5 arrives as
     * the text "5".
     */
    @SerializedName("msg")
    private String msg;
    /**
     * Stays null when the reply has no data key or sets it to null. A value of another shape, such
     * as an array, makes Gson fail the whole parse rather than skip this field.
     */
    @SerializedName("data")
    private DataDTO data;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static, so it has an implicit no-argument constructor and needs no enclosing JsonAuntList
     * instance. Gson can therefore build it on its own when it meets the data object.
     */
    public static class DataDTO {

        /**
         * Decoded separately from list, and nothing here ties count to list.size(). A reply with
         * count 40 and ten list entries keeps both numbers as given, so paging code must not
         * assume they match.
         */
        @SerializedName("count")
        private Integer count;
        /**
         * Gson takes the element type from this field's generic signature and turns each array
         * entry into a ListDTO. An empty array gives an empty list, a missing key gives null, and
         * a JSON null inside the array becomes a null element.
         */
        @SerializedName("list")
        private List<ListDTO> list;

        /**
         * Returns the stored list itself, so changes made through the returned list also change
         * this object.
         */
        public List<ListDTO> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference without copying it, so later edits to that list show
         * up here.
         */
        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        /**
         * One record from the list. Every field is a String, a boxed Integer or a boxed Double, so
         * any key the reply leaves out reads back as null and no field gets a primitive default.
         * By default Gson ignores reply keys that have no matching field, so extra keys pass
         * without error.
         */
        public static class ListDTO {

            @SerializedName("id")
            private Integer id;
            @SerializedName("storeid")
            private Integer storeid;
            @SerializedName("uid")
            private Integer uid;
            /**
             * Kept as text, so leading zeros or a leading plus sign in the reply survive
             * unchanged.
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
             * Gson still accepts a quoted whole number such as "35" for an Integer field. A
             * fraction such as 35.5, or text that is not a number, makes the whole parse fail.
             */
            @SerializedName("age")
            private Integer age;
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
            private Integer experience;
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
            @SerializedName("work_experience")
            private String workExperience;
            @SerializedName("certificate")
            private String certificate;
            @SerializedName("id_number")
            private String idNumber;
            @SerializedName("status")
            private Integer status;
            @SerializedName("praise_quantity")
            private Integer praiseQuantity;
            @SerializedName("real_praise_quantity")
            private Integer realPraiseQuantity;
            @SerializedName("level")
            private Integer level;
            @SerializedName("services")
            private String services;
            @SerializedName("home")
            private String home;
            @SerializedName("order_type")
            private Integer orderType;
            @SerializedName("region")
            private String region;
            @SerializedName("autograph")
            private String autograph;
            /**
             * Held in a 32-bit Integer, so Gson fails the parse on a value above 2147483647 rather
             * than truncating it. Widening the type would be needed before larger values can be
             * read.
             */
            @SerializedName("addtime")
            private Integer addtime;
            /**
             * This is a different key from the outer envelope's code. It sits inside each list
             * entry and is a String, so a reply can carry a number at the top level and text here
             * without conflict.
             */
            @SerializedName("code")
            private String code;
            @SerializedName("online_time")
            private Integer onlineTime;
            /**
             * Latitude and longitude are decoded independently, so a record may carry one without
             * the other.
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
            @SerializedName("video_line")
            private String videoLine;
            @SerializedName("skill")
            private String skill;
            @SerializedName("sex")
            private Integer sex;
            @SerializedName("lang")
            private String lang;
            @SerializedName("first_store")
            private Integer firstStore;
            @SerializedName("is_store")
            private Integer isStore;
            /**
             * Stored as text, unlike addtime. Whatever form the reply uses, number or string,
             * comes back as a String, and nothing here parses it into a time.
             */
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
            @SerializedName("store_name")
            private String storeName;

            /**
             * Ids are boxed, so compare two of them with equals rather than ==. On Integer, ==
             * compares references and is reliable only for values in the cached range -128 to 127.
             * For example, two separate Integer objects holding 1000 can compare unequal with ==.
             */
            public Integer getId() {
                return id;
            }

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
             * Returns the value read from the "native" key. The accessor name follows the Java
             * field, not the JSON key.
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

            public String getHome() {
                return home;
            }

            public void setHome(String home) {
                this.home = home;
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

            public String getAutograph() {
                return autograph;
            }

            public void setAutograph(String autograph) {
                this.autograph = autograph;
            }

            /**
             * May return null when the record had no addtime. Unboxing it into an int in that case
             * throws NullPointerException.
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
             * Returns null when the reply had no latitude. Assigning the result to a primitive
             * double in that case throws NullPointerException, so distance code should check both
             * coordinates first.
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

            /**
             * Last accessor pair. Like the others, the getter returns the field as stored and the
             * setter overwrites it with no checks, so any validation of a record belongs to the
             * code that reads it.
             */
            public String getStoreName() {
                return storeName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }
        }
    }
}
