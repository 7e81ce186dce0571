/*
 * Describes, for Gson, the JSON reply that carries a list of domestic-worker records together with
 * a count. Gson builds the objects from the top down: the outer object reads the key data into
 * DataDTO, which reads list into ListDTO entries and count into an Integer, while each ListDTO
 * copies one worker's profile keys into fields of matching type. No method here converts,
 * validates or defaults anything; each accessor only reads or writes its field, and every field
 * starts as null, so any key missing from the JSON leaves its field null. Callers parse first,
 * then walk data, list and each entry, checking for null at each level.
 */
package com.fennerix.cyxf.json;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson also fills fields declared in BaseJsonCode1, because it maps superclass fields too, so one
 * parse fills both that part and data from the same top-level JSON object.
 */
public class BusWaiterList extends BaseJsonCode1 {

    /**
     * Stays null when the reply has no data key or has JSON null there, so check getData() for
     * null before calling getList() or getCount(). If data holds something other than an object,
     * such as a string, Gson throws during parsing and does not leave the field null.
     */
    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Stores the given object as is, with no check or copy. Gson does not call this setter while
     * parsing, because it writes the field directly by reflection.
     */
    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested class, so Gson can create it without an enclosing BusWaiterList instance; it
     * holds the payload found under the data key.
     */
    public static class DataDTO {
        /**
         * The element type ListDTO comes from the generic field declaration, which Gson reads so
         * that each array item becomes a ListDTO rather than a map.
         */
        @SerializedName("list")
        private List<ListDTO> list;
        /**
         * Read on its own: nothing here ties it to the size of list. A reply with count 25 and
         * three entries is kept exactly as sent, so don't use it as a loop bound over list.
         */
        @SerializedName("count")
        private Integer count;

        /**
         * Returns the stored list itself rather than a copy, so a caller that changes it changes
         * this object. It is null when the JSON has no list key, and an empty list when the JSON
         * array is empty.
         */
        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        /**
         * Boxed Integer, null when the key is absent; assigning it to an int without a null check
         * throws NullPointerException on unboxing.
         */
        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        /**
         * One worker record. Similar flags and codes arrive with different types: home, region,
         * aunt_status and wages are Strings, while is_store, live_at_home and sex are Integers.
         * Comparisons must match the type; test home against "1" but is_store against Integer 1.
         */
        public static class ListDTO {
            //家政员id
            @SerializedName("id")
            private Integer id;
            //推荐家政公司的id
            @SerializedName("uid")
            private Integer uid;
            //手机号码
            @SerializedName("phonenumber")
            private String phonenumber;
            //店
            @SerializedName("storeid")
            private Integer storeid;
            //昵称
            @SerializedName("user_nickname")
            private String userNickname;
            //家政员类型
            @SerializedName("work_type")
            private String workType;

            //专属栏目id
            @SerializedName("column")
            private String column;

            //年龄
            @SerializedName("age")
            private Integer age;
            //属相
            @SerializedName("user_zodiac")
            private String userZodiac;

            //拟定时查看家政员推流号码
            @SerializedName("im")
            private String im;

            //拟定时查看家政员登录名称，staffid-staffname
            @SerializedName("im_name")
            private String im_name;

            //生肖
            @SerializedName("user_animal_sign")
            private String userAnimalSign;
            //民族
            @SerializedName("nation")
            private String nation;

            //籍贯 native
            @SerializedName("native")
            private String nativeX;

            //文化水平：没上过学 未知
            @SerializedName("education")
            private String education;
            //从业经验 单位年
            @SerializedName("experience")
            private Integer experience;
            //收费 元/小时
            @SerializedName("wages")
            private String wages;
            //工资范围 单位：千
            @SerializedName("wage_range")
            private String wageRange;
            //家政员所在的省级
            @SerializedName("province")
            private String province;
            //家政员所在的市级
            @SerializedName("city")
            private String city;;
            //家政员所在的县级
            @SerializedName("area")
            private String area;
            //头像
            @SerializedName("avatar")
            private String avatar;
            //个人简介 内容
            @SerializedName("content")
            private String content;
            //身份证
            @SerializedName("auth_id_card_img_url1")
            private String authIdCardImgUrl1;
            /**
             * Second ID card image link, mapped the same way as the first. The two fields are
             * independent, and either one can be null without the other.
             */
            @SerializedName("auth_id_card_img_url2")
            private String authIdCardImgUrl2;
            //工作经历
            @SerializedName("work_experience")
            private String workExperience;
            //证书
            @SerializedName("certificate")
            private Object certificate;
            //身份证
            @SerializedName("id_number")
            private String idNumber;
            //状态 status 0：审核失败 1；审核通过 -1(暂时不要了)
            @SerializedName("status")
            private Integer status;
            //点赞数
            @SerializedName("praise_quantity")
            private Integer praiseQuantity;
            //真实点赞数
            @SerializedName("real_praise_quantity")
            private Integer realPraiseQuantity;
            //家政员 等级 等同用户等级 1-普通会员 2-铜牌会员 3-银牌会员...
            @SerializedName("level")
            private Integer level;
            //专属栏目名称
            @SerializedName("services")
            private String services;
            //是否 主动接单 1是 0不是 1 是 0 不是
            @SerializedName("home")
            private String home;
            //类型 2接公司私单 3家政员私单
            @SerializedName("order_type")
            private Integer orderType;

            //type 区域 1平台 2市级，3志愿者 4区县
            @SerializedName("region")
            private String region;
            //个性签名
            @SerializedName("autograph")
            private Object autograph;
            //添加时间
            @SerializedName("addtime")
            private Integer addtime;
            //常用 于手机短信验证登录，没有可以不填
            @SerializedName("code")
            private String codeX;
            //今日在线时间
            @SerializedName("online_time")
            private Integer onlineTime;
            /**
             * Coordinates are boxed Doubles, so a record without location leaves both null rather
             * than 0.0. Check before doing arithmetic, because unboxing null throws
             * NullPointerException.
             */
            @SerializedName("latitude")
            private Double latitude;
            /**
             * Filled independently of latitude, so one coordinate can be present while the other
             * is null. Check both before treating the pair as a position.
             */
            @SerializedName("longitude")
            private Double longitude;
            //1.是 0.否. 是否住家 1住家,0不住家
            @SerializedName("live_at_home")
            private Integer liveAtHome;
            //开始工作时间
            @SerializedName("start_work_time")
            private String startWorkTime;
            //婚姻状况
            @SerializedName("marriage")
            private String marriage;
            //姨姐状态 1.休息中 2.接单中 3.服务中
            @SerializedName("aunt_status")
            private String auntStatus;
            //头像链接
            @SerializedName("pic")
            private String pic;
            //视频链接
            @SerializedName("video_line")
            private Object videoLine;
            //姨妈技能标签
            @SerializedName("skill")
            private String skill;
            //0女1男
            @SerializedName("sex")
            private Integer sex;
            //语言（1：普通话 2：四川话 3粤语）(拼接的英文逗号隔开)
            @SerializedName("lang")
            private String lang;
            //1私人店 2线上线下私人店（有线下才有分成）
            @SerializedName("first_store")
            private Integer firstStore;
            //归属于私人店 1是 0不是
            @SerializedName("is_store")
            private Integer isStore;
            //更新时间
            @SerializedName("update_time")
            private Object updateTime;
            //紧急情况联系人
            @SerializedName("emergency_people")
            private String emergencyPeople;
            //紧急情况联系人电话
            @SerializedName("emergency_phone")
            private String emergencyPhone;
            //1伊斯兰教 2基督教
            @SerializedName("religion")
            private Integer religion;
            //户口所在地
            @SerializedName("populace")
            private String populace;
            //是否不限门店抢单 1是 0否 不限门店抢单能获得积分
            @SerializedName("is_points")
            private Integer isPoints;

            /**
             * Getter and field names don't affect the JSON: Gson maps by the field's
             * SerializedName, so renaming these accessors or the field keeps the im key working.
             */
            public String getIm() {
                return im;
            }

            public void setIm(String im) {
                this.im = im;
            }

            /**
             * The underscore name mirrors the JSON key im_name. Per the field comment, its value
             * joins an id and a name with a hyphen, so a caller splitting it must cope with a name
             * that itself contains a hyphen.
             */
            public String getIm_name() {
                return im_name;
            }

            public void setIm_name(String im_name) {
                this.im_name = im_name;
            }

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

            /**
             * Null when the record omits age; comparing it with == against another Integer
             * compares references, so use equals or unbox after a null check.
             */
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
             * The field is named nativeX because native is a Java keyword and can't be a field
             * name; the SerializedName still binds it to the JSON key native.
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
             * Wages come as a String, not a number, so any calculation must parse them first, and
             * parsing fails on empty or non-numeric text.
             */
            public String getWages() {
                return wages;
            }

            public void setWages(String wages) {
                this.wages = wages;
            }

            /**
             * A range held as text, in thousands per the field comment; nothing here splits it
             * into bounds or checks its format.
             */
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

            /**
             * Typed Object, so Gson picks the Java type from the JSON at run time: by default a
             * JSON object becomes a map, an array a list, a number a Double, and text a String.
             * Callers must check the type with instanceof before casting.
             */
            public Object getCertificate() {
                return certificate;
            }

            public void setCertificate(Object certificate) {
                this.certificate = certificate;
            }

            public String getIdNumber() {
                return idNumber;
            }

            public void setIdNumber(String idNumber) {
                this.idNumber = idNumber;
            }

            /**
             * Null when the key is absent, which differs from 0 (review failed per the field
             * comment), so test for null before checking which status it holds.
             */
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

            /**
             * Compare with "1", not the number 1: the field is a String even though it holds a 1
             * or 0 flag.
             */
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

            /**
             * Also a String code; a numeric comparison would need parsing, and the text can be
             * null or empty.
             */
            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            /**
             * Object like certificate, so the signature may arrive as a String, a map or null
             * depending on the JSON sent.
             */
            public Object getAutograph() {
                return autograph;
            }

            public void setAutograph(Object autograph) {
                this.autograph = autograph;
            }

            /**
             * Integer, so a JSON number too large for an int, or one with a fractional part, fails
             * the whole parse rather than being clamped.
             */
            public Integer getAddtime() {
                return addtime;
            }

            public void setAddtime(Integer addtime) {
                this.addtime = addtime;
            }

            /**
             * The field is named codeX but is bound to the JSON key code, so it is read per record
             * from each list entry.
             */
            public String getCodeX() {
                return codeX;
            }

            public void setCodeX(String codeX) {
                this.codeX = codeX;
            }

            public Integer getOnlineTime() {
                return onlineTime;
            }

            public void setOnlineTime(Integer onlineTime) {
                this.onlineTime = onlineTime;
            }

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

            /**
             * Status codes 1 to 3 arrive as text, so switch on "1", "2", "3" and handle null for
             * records that omit the key.
             */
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

            /**
             * Object again; the video link can arrive as a plain String or another JSON shape, so
             * check its type before treating it as a URL.
             */
            public Object getVideoLine() {
                return videoLine;
            }

            public void setVideoLine(Object videoLine) {
                this.videoLine = videoLine;
            }

            public String getSkill() {
                return skill;
            }

            public void setSkill(String skill) {
                this.skill = skill;
            }

            /**
             * Per the field comment 0 is female and 1 is male; null means the key was absent, so
             * don't treat null as 0 by unboxing.
             */
            public Integer getSex() {
                return sex;
            }

            public void setSex(Integer sex) {
                this.sex = sex;
            }

            /**
             * Multiple languages are joined with commas, so splitting "1,3" on "," gives "1" and
             * "3"; a single language such as "2" yields one element, and null must be checked
             * before splitting.
             */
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
             * A 1 or 0 flag stored as Integer; Boolean.TRUE never matches it, so compare with
             * Integer 1.
             */
            public Integer getIsStore() {
                return isStore;
            }

            public void setIsStore(Integer isStore) {
                this.isStore = isStore;
            }

            /**
             * Object, unlike addtime, which is Integer; the time may arrive as a number (a Double
             * by default), a string or null, so convert it only after checking its type.
             */
            public Object getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(Object updateTime) {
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

            /**
             * Per the field comment, only codes 1 and 2 are listed; any other value or null is
             * stored as sent and must be handled by the caller.
             */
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

            /**
             * The points flag is a 1 or 0 Integer and may be null; compare with Integer 1 rather
             * than unboxing directly.
             */
            public Integer getIsPoints() {
                return isPoints;
            }

            /**
             * Like every setter here it stores the value without checking its range, so a value
             * outside 1 or 0 is kept as given.
             */
            public void setIsPoints(Integer isPoints) {
                this.isPoints = isPoints;
            }
        }
    }
}
