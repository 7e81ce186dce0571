/*
 * Holds a page of comments. Beside the inherited base fields, data carries an average score and a
 * list of comments, each with a time, an area, a score, text, an image and a name. Reading the
 * comments goes through getData() and then getList(), and both can be null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getCommentList.
 */
public class JsonCommentList extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * avg is a boxed Double, so it can be null when unset. Unboxing it without a check throws
         * NullPointerException.
         */
        private Double avg;
        /**
         * The list and the average are stored independently. Nothing here recomputes avg from the
         * entries' scores, so the two can disagree.
         */
        private List<ListDTO> list;

        public Double getAvg() {
            return avg;
        }

        public void setAvg(Double avg) {
            this.avg = avg;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class ListDTO {
            /**
             * addtime is a plain string; no date parsing is done here.
             */
            private String addtime;
            private String area;
            /**
             * Each entry's score is text, unlike the Double average, so it must be parsed before
             * it can be compared with avg.
             */
            private String auntScore;
            private String content;
            private String img;
            private String name;

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public String getAuntScore() {
                return auntScore;
            }

            public void setAuntScore(String auntScore) {
                this.auntScore = auntScore;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
