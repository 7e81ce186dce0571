/*
 * Holds the brand list that fastjson parses from the reply, one DataDTO per brand; isOk and getMsg
 * come from BaseJsonCode1.
 */
package com.fennerix.carwash.json;

import com.fennerix.cyxf.json.BaseJsonCode1;

import java.util.List;

/**
 * Car brands (Api.getCarBrand) listed by SelectBrandDialog.
 */
public class CarBrandList extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * AddCarActivity keeps image as the car's icon and name as its brand.
         */
        private String image;
        private String name;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
