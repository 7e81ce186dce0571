package com.fennerix.cyxf.json;

/**
 * Video items of ViewPagerAdapter; nothing parses it yet.
 */
public class VideoModel {

    public static class DataDTO {

        public static class DataX {
            private String categoryName;
            private String pic;
            private String summary;
            private String title;

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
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
