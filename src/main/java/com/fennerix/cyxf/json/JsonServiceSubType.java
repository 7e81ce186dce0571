/*
 * Maps the sub-services a business can choose from, behind the status and message envelope of
 * BaseJsonStatus200. Each entry adds a screen-only checked flag to the server's id and title, so
 * the same list can hold the user's picks.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Sub-services a business can put in a package (Api.getBusServiceSubType), success is status 200.
 */
public class JsonServiceSubType extends BaseJsonStatus200 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * An int, so an unset id reads 0.
         */
        private int id;
        private String title;
        /**
         * Ticked on the screen only.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * False on a fresh object, so every item starts unticked unless something sets it.
         */
        public boolean isChecked() {
            return checked;
        }

        /**
         * Changes only this item; the list returned by getData is the same instance, so the tick
         * stays there.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
