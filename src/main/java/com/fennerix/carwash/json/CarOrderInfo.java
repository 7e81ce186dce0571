/*
 * Maps one order's full detail reply onto a tree of DataDTO beans with fastjson. The order carries
 * its prices, times, images, location and status. It nests four objects: evaluate, house, info
 * with its list of spec lines, and vehicle. fastjson fills every bean through its setters by key
 * name. Keys absent from the reply leave nested objects and strings null and int fields 0.
 */
package com.fennerix.carwash.json;

import com.alibaba.fastjson.annotation.JSONField;
import com.fennerix.cyxf.json.BaseJsonCode1;

import java.util.List;

/**
 * Reply of Api.getCarOrderInfo.
 */
public class CarOrderInfo extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private String address;
        private String createTime;
        /**
         * dsprice, housePrice, price and realPrice are strings, while yhprice is an int, so any
         * arithmetic across them needs parsing first.
         */
        private String dsprice;
        /**
         * The end and start images are separate strings, and so are endTime, startTime, jdTime,
         * workTime and createTime; none is parsed into a date here.
         */
        private String endImg;
        private String endTime;
        /**
         * Stays null when the reply has no review, so check it before reading the review's fields.
         */
        private EvaluateDTO evaluate;
        private int goodId;
        private HouseDTO house;
        private String housePrice;
        /**
         * id, goodId and memberId are ints and read as 0 when their keys are absent.
         */
        private int id;
        private InfoDTO info;
        private int isMember;
        private String jdTime;
        /**
         * The coordinates arrive as strings, so placing the order on a map means parsing them, for
         * example "31.2" to a double.
         */
        private String lat;
        private String lng;
        private int memberId;
        private String orderName;
        private String orderNumber;
        private String price;
        private String realPrice;
        private String remark;
        private String startImg;
        private String startTime;
        /**
         * Unlike status2 and CarOrderList's status, this is an Integer. An absent key leaves it
         * null, and unboxing it into an int then throws a NullPointerException.
         */
        private Integer status;
        /**
         * This is a primitive, so an absent key reads as 0 and can't be told apart from a real 0.
         */
        private int status2;
        /**
         * vehicle nests the car's brand, colour, image and type, while vehicleCode sits directly
         * on the order.
         */
        private VehicleDTO vehicle;
        private String vehicleCode;
        private String workTime;
        /**
         * The only price field held as an int rather than text.
         */
        private int yhprice;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDsprice() {
            return dsprice;
        }

        public void setDsprice(String dsprice) {
            this.dsprice = dsprice;
        }

        public String getEndImg() {
            return endImg;
        }

        public void setEndImg(String endImg) {
            this.endImg = endImg;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public EvaluateDTO getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(EvaluateDTO evaluate) {
            this.evaluate = evaluate;
        }

        public int getGoodId() {
            return goodId;
        }

        public void setGoodId(int goodId) {
            this.goodId = goodId;
        }

        public HouseDTO getHouse() {
            return house;
        }

        public void setHouse(HouseDTO house) {
            this.house = house;
        }

        public String getHousePrice() {
            return housePrice;
        }

        public void setHousePrice(String housePrice) {
            this.housePrice = housePrice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public InfoDTO getInfo() {
            return info;
        }

        public void setInfo(InfoDTO info) {
            this.info = info;
        }

        public int getIsMember() {
            return isMember;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public String getJdTime() {
            return jdTime;
        }

        public void setJdTime(String jdTime) {
            this.jdTime = jdTime;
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

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getOrderName() {
            return orderName;
        }

        public void setOrderName(String orderName) {
            this.orderName = orderName;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getStartImg() {
            return startImg;
        }

        public void setStartImg(String startImg) {
            this.startImg = startImg;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        /**
         * May return null, so compare with equals or check for null before using it as an int.
         */
        public Integer getStatus() {
            return status;
        }

        public void setStatus(Integer status) {
            this.status = status;
        }

        public int getStatus2() {
            return status2;
        }

        public void setStatus2(int status2) {
            this.status2 = status2;
        }

        public VehicleDTO getVehicle() {
            return vehicle;
        }

        public void setVehicle(VehicleDTO vehicle) {
            this.vehicle = vehicle;
        }

        public String getVehicleCode() {
            return vehicleCode;
        }

        public void setVehicleCode(String vehicleCode) {
            this.vehicleCode = vehicleCode;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }

        public int getYhprice() {
            return yhprice;
        }

        public void setYhprice(int yhprice) {
            this.yhprice = yhprice;
        }

        /**
         * The review attached to the order, with its time, image and text all kept as strings.
         */
        public static class EvaluateDTO {
            private String createTime;
            private String img;
            private String remark;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }

        /**
         * The profile nested under house; level is its only int field, and every other field is
         * text.
         */
        public static class HouseDTO {
            private String age;
            private String avatar;
            private String education;
            private String experience;
            private int level;
            /**
             * native is a Java keyword, so the field is named nativeX and bound to the "native"
             * key by this annotation. Without the annotation, fastjson would look for a "nativeX"
             * key and leave the field null.
             */
            @JSONField(name = "native")
            private String nativeX;
            private String phonenumber;
            private String userNickname;

            public String getAge() {
                return age;
            }

            public void setAge(String age) {
                this.age = age;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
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

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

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

            public String getUserNickname() {
                return userNickname;
            }

            public void setUserNickname(String userNickname) {
                this.userNickname = userNickname;
            }
        }

        /**
         * Wraps only the spec list, and infoGg is null when the reply omits it.
         */
        public static class InfoDTO {
            private List<InfoGgDTO> infoGg;

            public List<InfoGgDTO> getInfoGg() {
                return infoGg;
            }

            public void setInfoGg(List<InfoGgDTO> infoGg) {
                this.infoGg = infoGg;
            }

            /**
             * One spec line of the order, with its name, image and price all as text.
             */
            public static class InfoGgDTO {
                private String img;
                private String name;
                private String price;

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }

        /**
         * The car summary nested in the order, with all four fields as text.
         */
        public static class VehicleDTO {
            private String brand;
            private String color;
            private String img;
            private String type;

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
