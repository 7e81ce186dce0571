/*
 * Holds a reply whose data is one detailed personal profile: identity and contact fields, a home
 * location, an emergency contact, education and skill lists, photos, wage text and a list of past
 * jobs. Numeric codes such as sex, religion, liveAtHome and experience are primitive ints, so a
 * reply that omits them yields 0, while age is an Integer and stays null. List fields stay null
 * when absent rather than becoming empty lists.
 */
package com.fennerix.cyxf.json;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Reply of Api.getAuntInfo. A work experience entry is the one of JsonResumeData.
 */
public class JsonAuntInfo extends BaseJsonStatus200 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Integer, so unboxing a missing age into an int throws a NullPointerException; check for
         * null first.
         */
        private Integer age;
        private String area;
        /**
         * A status held as text; this class does not check it against any fixed set of values.
         */
        private String auntStatus;
        /**
         * Only this single id-card image field is modelled.
         */
        private String authIdCardImgUrl1;
        private String avatar;
        /**
         * Lists of strings such as this one hold bare labels; they stay null, not empty, when the
         * reply leaves the key out, so iterate only after a null check.
         */
        private List<String> certificate;
        private String city;
        private String content;
        private String education;
        private String emergencyPeople;
        private String emergencyPhone;
        /**
         * Primitive int; 0 may mean either a zero that was sent or a missing key.
         */
        private int experience;
        /**
         * Kept as text so that leading zeros and any non-digit characters survive.
         */
        private String idNumber;
        private String lang;
        /**
         * Primitive int rather than boolean, so any integer the reply sends is accepted; a missing
         * key reads as 0.
         */
        private int liveAtHome;
        private String marriage;
        private String nation;
        /**
         * The reply key is native, a Java keyword that cannot name a field, so the field is called
         * nativeX and this fastjson annotation maps it back to that key; without the annotation
         * the value would not bind.
         */
        @JSONField(name = "native")
        private String nativeX;
        private String phonenumber;
        private List<String> physical;
        private List<String> pic;
        private String populace;
        private String province;
        private String region;
        /**
         * A numeric code, not text; a missing key reads as 0.
         */
        private int religion;
        /**
         * Primitive int code; this class does not say which number means which sex, and a missing
         * key reads as 0.
         */
        private int sex;
        private List<String> skillName;
        /**
         * Raw text; no date parsing happens here, so comparing two of these as strings orders them
         * correctly only if the reply uses a fixed-width format.
         */
        private String startWorkTime;
        private String userAnimalSign;
        private String userNickname;
        private String userZodiac;
        /**
         * Wages kept as text, so the exact characters sent are preserved and any arithmetic needs
         * parsing first.
         */
        private String wages;
        /**
         * Typed with the nested subclass, so the elements are instances of that subclass, whose
         * properties all come from its superclass.
         */
        private List<WorkExperienceDTO> workExperience;
        private List<String> workType;

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAuntStatus() {
            return auntStatus;
        }

        public void setAuntStatus(String auntStatus) {
            this.auntStatus = auntStatus;
        }

        public String getAuthIdCardImgUrl1() {
            return authIdCardImgUrl1;
        }

        public void setAuthIdCardImgUrl1(String authIdCardImgUrl1) {
            this.authIdCardImgUrl1 = authIdCardImgUrl1;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public List<String> getCertificate() {
            return certificate;
        }

        public void setCertificate(List<String> certificate) {
            this.certificate = certificate;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEducation() {
            return education;
        }

        public void setEducation(String education) {
            this.education = education;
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

        public int getExperience() {
            return experience;
        }

        public void setExperience(int experience) {
            this.experience = experience;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public void setIdNumber(String idNumber) {
            this.idNumber = idNumber;
        }

        public String getLang() {
            return lang;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public int getLiveAtHome() {
            return liveAtHome;
        }

        public void setLiveAtHome(int liveAtHome) {
            this.liveAtHome = liveAtHome;
        }

        public String getMarriage() {
            return marriage;
        }

        public void setMarriage(String marriage) {
            this.marriage = marriage;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        /**
         * Named after the field rather than the reply key; the field's annotation is what ties
         * this property to native.
         */
        public String getNativeX() {
            return nativeX;
        }

        public void setNativeX(String nativeX) {
            this.nativeX = nativeX;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public List<String> getPhysical() {
            return physical;
        }

        public void setPhysical(List<String> physical) {
            this.physical = physical;
        }

        public List<String> getPic() {
            return pic;
        }

        public void setPic(List<String> pic) {
            this.pic = pic;
        }

        public String getPopulace() {
            return populace;
        }

        public void setPopulace(String populace) {
            this.populace = populace;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public int getReligion() {
            return religion;
        }

        public void setReligion(int religion) {
            this.religion = religion;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public List<String> getSkillName() {
            return skillName;
        }

        public void setSkillName(List<String> skillName) {
            this.skillName = skillName;
        }

        public String getStartWorkTime() {
            return startWorkTime;
        }

        public void setStartWorkTime(String startWorkTime) {
            this.startWorkTime = startWorkTime;
        }

        public String getUserAnimalSign() {
            return userAnimalSign;
        }

        public void setUserAnimalSign(String userAnimalSign) {
            this.userAnimalSign = userAnimalSign;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserZodiac() {
            return userZodiac;
        }

        public void setUserZodiac(String userZodiac) {
            this.userZodiac = userZodiac;
        }

        public String getWages() {
            return wages;
        }

        public void setWages(String wages) {
            this.wages = wages;
        }

        public List<WorkExperienceDTO> getWorkExperience() {
            return workExperience;
        }

        public void setWorkExperience(List<WorkExperienceDTO> workExperience) {
            this.workExperience = workExperience;
        }

        public List<String> getWorkType() {
            return workType;
        }

        public void setWorkType(List<String> workType) {
            this.workType = workType;
        }

        /**
         * Declares nothing of its own, so every property comes from the superclass; a field added
         * here would extend only this reply's entries, while a change to the superclass changes
         * both replies.
         */
        public static class WorkExperienceDTO extends JsonResumeData.DataDTO.WorkExperienceDTO {
        }
    }
}
