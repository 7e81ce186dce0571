package com.fennerix.cyxf.json;

import java.util.List;

/**
 * The category tree of the second tab (Api.getStoreCategory): three levels, each a title and the
 * link it opens in the app.
 */
public class JsonTabTwoJsonCode1 extends BaseJsonCode1 {
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {
        private String android_url;
        private String banner;
        private List<ListDTO> list;
        private String title;

        public String getAndroid_url() {
            return android_url;
        }

        public void setAndroid_url(String android_url) {
            this.android_url = android_url;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public static class ListDTO {
            private String android_url;
            private List<ListDTO2> list;
            private String title;

            public String getAndroid_url() {
                return android_url;
            }

            public void setAndroid_url(String android_url) {
                this.android_url = android_url;
            }

            public List<ListDTO2> getList() {
                return list;
            }

            public void setList(List<ListDTO2> list) {
                this.list = list;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public static class ListDTO2 {
                private String android_url;
                private String title;

                public String getAndroid_url() {
                    return android_url;
                }

                public void setAndroid_url(String android_url) {
                    this.android_url = android_url;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
