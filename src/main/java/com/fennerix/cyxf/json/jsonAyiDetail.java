package com.fennerix.cyxf.json;

/**
 * An aunt of the user's list, being edited (Api.getAyiInfo).
 */
public class jsonAyiDetail extends BaseJsonCode1 {
    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }

    public static class DataInfo {
        private String address;
        private int age;
        private Integer ayId;
        private String createTime;
        private Integer id;
        private String img;
        private String introduce;
        private int job;
        private String lat;
        private String lng;
        private String name;
        private int sex;
        private int socialInsurance;
        private Integer userId;
        private Integer wagesEnd;
        private Integer wagesStart;
        private int workTime;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public Integer getAyId() {
            return ayId;
        }

        public void setAyId(Integer ayId) {
            this.ayId = ayId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getJob() {
            return job;
        }

        public void setJob(int job) {
            this.job = job;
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

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getSocialInsurance() {
            return socialInsurance;
        }

        public void setSocialInsurance(int socialInsurance) {
            this.socialInsurance = socialInsurance;
        }

        public Integer getUserId() {
            return userId;
        }

        public void setUserId(Integer userId) {
            this.userId = userId;
        }

        public Integer getWagesEnd() {
            return wagesEnd;
        }

        public void setWagesEnd(Integer wagesEnd) {
            this.wagesEnd = wagesEnd;
        }

        public Integer getWagesStart() {
            return wagesStart;
        }

        public void setWagesStart(Integer wagesStart) {
            this.wagesStart = wagesStart;
        }

        public int getWorkTime() {
            return workTime;
        }

        public void setWorkTime(int workTime) {
            this.workTime = workTime;
        }
    }
}
