package com.fennerix.cyxf.json;

/**
 * Counters of a station's cabinet (Api.getVillageData, getCoffeeData).
 */
public class JsonStationCabinet extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private DrawerDTO drawer;
        private JintDTO jint;
        private ZuotDTO zuot;

        public DrawerDTO getDrawer() {
            return drawer;
        }

        public void setDrawer(DrawerDTO drawer) {
            this.drawer = drawer;
        }

        public JintDTO getJint() {
            return jint;
        }

        public void setJint(JintDTO jint) {
            this.jint = jint;
        }

        public ZuotDTO getZuot() {
            return zuot;
        }

        public void setZuot(ZuotDTO zuot) {
            this.zuot = zuot;
        }

        public static class DrawerDTO {
            private String xsz;
            private String yxj;

            public String getXsz() {
                return xsz;
            }

            public void setXsz(String xsz) {
                this.xsz = xsz;
            }

            public String getYxj() {
                return yxj;
            }

            public void setYxj(String yxj) {
                this.yxj = yxj;
            }
        }

        public static class JintDTO {
            private String num;
            private String person;
            private String price;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPerson() {
                return person;
            }

            public void setPerson(String person) {
                this.person = person;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        public static class ZuotDTO {
            private String num;
            private String person;
            private String price;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPerson() {
                return person;
            }

            public void setPerson(String person) {
                this.person = person;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
