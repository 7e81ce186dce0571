package com.fennerix.carwash.json;

/**
 * Car types listed by SelectTypeDialog.
 */
public class CardTypeList {
    public static class DataDTO {
        public static class TypeDTO {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
