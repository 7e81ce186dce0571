/*
 * Holds the water-saving rank response as plain getter and setter objects. JsonEconomy wraps one
 * DataDTO, which carries two counts, the ranked rows as ListDTO, and the user's own line nested
 * two levels down as SelfDTO, then SelfeconomyDTO. The status part is inherited from
 * BaseJsonCode1. Nothing here checks or computes a value, and every getter returns the stored
 * reference as it was set.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Water-saving rank of car washes (Api.getEconomy): the rank list and the user's own line ("self").
 */
public class JsonEconomy extends BaseJsonCode1 {
    /**
     * Null until setData is called or the field is filled from the response, so callers test it
     * before reading.
     */
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * count and countEconomy are boxed, so they stay null rather than 0 when never filled, and
         * unboxing them in int arithmetic then throws NullPointerException.
         */
        private Integer count;
        private Integer countEconomy;
        /**
         * getList returns the stored list itself, so adding or removing rows through it changes
         * this object. The list is null when never set.
         */
        private List<ListDTO> list;
        private SelfDTO self;
        /**
         * 2 when the user has a vehicle QR code.
         */
        private int vehicleQrcode;

        public Integer getCount() {
            return count;
        }

        public void setCount(Integer count) {
            this.count = count;
        }

        public Integer getCountEconomy() {
            return countEconomy;
        }

        public void setCountEconomy(Integer countEconomy) {
            this.countEconomy = countEconomy;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public SelfDTO getSelf() {
            return self;
        }

        public void setSelf(SelfDTO self) {
            this.self = self;
        }

        /**
         * A primitive int, so a missing value reads 0, which never equals the 2 that marks a QR
         * code.
         */
        public int getVehicleQrcode() {
            return vehicleQrcode;
        }

        public void setVehicleQrcode(int vehicleQrcode) {
            this.vehicleQrcode = vehicleQrcode;
        }

        public static class ListDTO {
            /**
             * This is an Integer here, while the self line's economy is a String, so comparing a
             * ranked row with the user's own line needs a conversion first.
             */
            private Integer economy;
            private String img;
            private String name;

            public Integer getEconomy() {
                return economy;
            }

            public void setEconomy(Integer economy) {
                this.economy = economy;
            }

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
        }

        public static class SelfDTO {
            /**
             * The user's figures are reached as getSelf().getSelfeconomy(), and either step can
             * return null.
             */
            private SelfeconomyDTO selfeconomy;

            public SelfeconomyDTO getSelfeconomy() {
                return selfeconomy;
            }

            public void setSelfeconomy(SelfeconomyDTO selfeconomy) {
                this.selfeconomy = selfeconomy;
            }

            public static class SelfeconomyDTO {
                /**
                 * Every field of the user's own line is a String, including the economy figure.
                 */
                private String economy;
                private String img;
                private String name;
                private String remark;

                public String getEconomy() {
                    return economy;
                }

                public void setEconomy(String economy) {
                    this.economy = economy;
                }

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

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }
            }
        }
    }
}
