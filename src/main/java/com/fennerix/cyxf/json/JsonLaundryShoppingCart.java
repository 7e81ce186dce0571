/*
 * Holds a cabinet's laundry cart as parsed from the reply: data wraps a second data level with the
 * cart lines, the device's place and title, a free count and the sum strings. The outer DataDTO
 * and the list element DataDTO2 are separate types, so getData() on the top object and getData()
 * on DataDTO return different things. Every getter hands back the stored reference itself.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Laundry cart of a cabinet (Api.getLaundryShoppingCart, updateLaundryShoppingCart).
 */
public class JsonLaundryShoppingCart extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        /**
         * The cart lines; null, not empty, when the reply leaves them out.
         */
        private List<DataDTO2> data;
        private DeviceDTO device;
        /**
         * free is an Integer, so an absent value stays null, and unboxing it, for example in
         * getFree() == 1, throws NullPointerException.
         */
        private Integer free;
        /**
         * sum and sumCount are kept as text exactly as the reply sends them, so any arithmetic
         * needs a parse first.
         */
        private String sum;
        private String sumCount;

        public List<DataDTO2> getData() {
            return data;
        }

        public void setData(List<DataDTO2> data) {
            this.data = data;
        }

        public DeviceDTO getDevice() {
            return device;
        }

        public void setDevice(DeviceDTO device) {
            this.device = device;
        }

        public Integer getFree() {
            return free;
        }

        public void setFree(Integer free) {
            this.free = free;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getSumCount() {
            return sumCount;
        }

        public void setSumCount(String sumCount) {
            this.sumCount = sumCount;
        }

        public static class DataDTO2 {
            /**
             * id is int and reads as 0 when missing, while num is an Integer and stays null, so
             * the two need different checks.
             */
            private int id;
            private String img;
            private String name;
            private Integer num;
            private String price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }

        /**
         * The cabinet's place, split into the four strings jie, qu, sheng and shi, plus its title.
         */
        public static class DeviceDTO {
            private String jie;
            private String qu;
            private String sheng;
            private String shi;
            private String title;

            public String getJie() {
                return jie;
            }

            public void setJie(String jie) {
                this.jie = jie;
            }

            public String getQu() {
                return qu;
            }

            public void setQu(String qu) {
                this.qu = qu;
            }

            public String getSheng() {
                return sheng;
            }

            public void setSheng(String sheng) {
                this.sheng = sheng;
            }

            public String getShi() {
                return shi;
            }

            public void setShi(String shi) {
                this.shi = shi;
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
