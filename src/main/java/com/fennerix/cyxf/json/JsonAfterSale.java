/*
 * Models a reply nested three levels deep: data is one object, whose typeList holds entries that
 * carry only a title. Reading a title means going from data to typeList to each entry, and each
 * step may be null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getServiceType.
 */
public class JsonAfterSale extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * Null when the key is missing, so callers should check it before iterating.
         */
        private List<TypeListDTO> typeList;

        public List<TypeListDTO> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<TypeListDTO> typeList) {
            this.typeList = typeList;
        }

        public static class TypeListDTO {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
