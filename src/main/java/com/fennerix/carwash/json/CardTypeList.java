/*
 * Holds one data object with two separate lists: car types, each an object carrying only a name,
 * and colours as plain strings. A picker reads names from type and texts from color directly.
 */
package com.fennerix.carwash.json;

import com.fennerix.cyxf.json.BaseJsonCode1;

import java.util.List;

/**
 * Car types and colours (Api.getCarType), listed by SelectTypeDialog and SelectColorDialog.
 */
public class CardTypeList extends BaseJsonCode1 {
    /**
     * Stays null until setData runs.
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
         * Entries are objects, not strings, so a shown name comes from getName on each one.
         */
        private List<TypeDTO> type;
        /**
         * Plain strings, so each colour can be shown as it is.
         */
        private List<String> color;

        public List<TypeDTO> getType() {
            return type;
        }

        public void setType(List<TypeDTO> type) {
            this.type = type;
        }

        public List<String> getColor() {
            return color;
        }

        public void setColor(List<String> color) {
            this.color = color;
        }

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
