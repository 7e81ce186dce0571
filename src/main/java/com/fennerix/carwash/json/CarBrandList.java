package com.fennerix.carwash.json;

/**
 * Car brands listed by SelectBrandDialog.
 */
public class CarBrandList {
    public static class DataDTO {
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
