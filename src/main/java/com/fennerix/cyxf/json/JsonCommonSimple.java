/*
 * Holds a list of named options beside the inherited base fields. Each option has a selected flag
 * that callers can change through setSelected.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getWorkType.
 */
public class JsonCommonSimple extends BaseJsonCode1 {
    private List<NameData> data;

    public List<NameData> getData() {
        return data;
    }

    public void setData(List<NameData> data) {
        this.data = data;
    }

    public static class NameData {
        private String name;
        /**
         * A primitive flag, false until set. Its getter is getSelected, not isSelected.
         */
        private boolean selected;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean getSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
