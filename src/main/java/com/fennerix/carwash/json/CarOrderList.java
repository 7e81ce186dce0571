/*
 * Maps an order list reply into DataDTO rows, a slimmer cut of CarOrderInfo.DataDTO. It uses the
 * same nested names house, info and vehicle, but house keeps only a phone number and vehicle only
 * a type. These classes are separate from CarOrderInfo's, so a field added to one does not appear
 * in the other. fastjson skips keys that have no matching setter.
 */
package com.fennerix.carwash.json;

import com.fennerix.cyxf.json.BaseJsonCode1;

import java.util.List;

/**
 * Reply of Api.getCarOrderList, Api.getMyCarOrderList.
 */
public class CarOrderList extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String address;
        private String createTime;
        /**
         * Null when a row has no house object; only phonenumber is mapped from it.
         */
        private HouseDTO house;
        private String housePrice;
        private int id;
        /**
         * Both info and its infoGg list may be null on a row, so check each before iterating.
         */
        private InfoDTO info;
        private String orderNumber;
        /**
         * realPrice and housePrice stay text; nothing here sums or formats them.
         */
        private String realPrice;
        /**
         * A primitive here, unlike CarOrderInfo's Integer status, so a row without a status reads
         * as 0.
         */
        private int status;
        private VehicleDTO vehicle;
        /**
         * The plate sits directly on the row, while the car type comes through vehicle.
         */
        private String vehicleCode;
        private String workTime;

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

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getRealPrice() {
            return realPrice;
        }

        public void setRealPrice(String realPrice) {
            this.realPrice = realPrice;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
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

        public static class HouseDTO {
            private String phonenumber;

            public String getPhonenumber() {
                return phonenumber;
            }

            public void setPhonenumber(String phonenumber) {
                this.phonenumber = phonenumber;
            }
        }

        public static class InfoDTO {
            private List<InfoGgDTO> infoGg;

            public List<InfoGgDTO> getInfoGg() {
                return infoGg;
            }

            public void setInfoGg(List<InfoGgDTO> infoGg) {
                this.infoGg = infoGg;
            }

            /**
             * Carries the same three text fields as CarOrderInfo's InfoGgDTO but is a separate
             * class.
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
         * Only type is mapped, so any brand, colour or image keys in the row are dropped during
         * parsing.
         */
        public static class VehicleDTO {
            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
