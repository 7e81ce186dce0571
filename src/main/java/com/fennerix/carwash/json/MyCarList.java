/*
 * Maps a reply listing the user's cars; each entry holds an int id plus brand, code, colour, icon
 * and type as text. The five text fields match the text arguments of Api.saveMyCar, so an entry
 * can be sent back with its id to change that car.
 */
package com.fennerix.carwash.json;

import com.fennerix.cyxf.json.BaseJsonCode1;

import java.util.List;

/**
 * The user's cars (Api.getMyCarList).
 */
public class MyCarList extends BaseJsonCode1 {
    /**
     * Stays null until setData runs, so readers cannot count on an empty list.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String brand;
        private String code;
        private String color;
        private String icon;
        /**
         * Reads 0 when never set; passed to Api.saveMyCar it is sent as "0".
         */
        private int id;
        /**
         * Plain text here, while CardTypeList keeps types as objects with a name, so a picked type
         * reaches this field through its name.
         */
        private String type;

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
