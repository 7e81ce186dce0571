/*
 * Parses one reply into a data object with two parts. The first is a list of entries, each with an
 * image, a count and a flag. The second is a price object holding an Integer total and two lists
 * of titled counts, one of which also carries a color. Two different nested classes are both named
 * ListDTO, DataDTO.ListDTO and PriceDTO.ListDTO, so code outside must qualify the name to pick the
 * right one. Every object or list field is null when its key is missing.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.userinfo2.
 */
public class ArrayJsonGetUserInfo2 extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<ListDTO> list;
        private PriceDTO price;

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public PriceDTO getPrice() {
            return price;
        }

        public void setPrice(PriceDTO price) {
            this.price = price;
        }

        public static class ListDTO {
            /**
             * A primitive boolean read through getButton rather than isButton. Bean introspection
             * still gives it the property name button, and a missing key leaves it false.
             */
            private boolean button;
            private String img;
            /**
             * A boxed Integer that is null when absent, so compare it with null before unboxing.
             */
            private Integer num;

            public boolean getButton() {
                return button;
            }

            public void setButton(boolean button) {
                this.button = button;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public Integer getNum() {
                return num;
            }

            public void setNum(Integer num) {
                this.num = num;
            }
        }

        public static class PriceDTO {
            private List<EarningsDTO> earnings;
            /**
             * This list uses PriceDTO.ListDTO, which shadows DataDTO.ListDTO inside PriceDTO. Its
             * entries therefore have color, num and title, not button, img and num.
             */
            private List<ListDTO> list;
            private Integer price;

            public List<EarningsDTO> getEarnings() {
                return earnings;
            }

            public void setEarnings(List<EarningsDTO> earnings) {
                this.earnings = earnings;
            }

            public List<ListDTO> getList() {
                return list;
            }

            public void setList(List<ListDTO> list) {
                this.list = list;
            }

            public Integer getPrice() {
                return price;
            }

            public void setPrice(Integer price) {
                this.price = price;
            }

            public static class EarningsDTO {
                private Integer num;
                private String title;

                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }

            public static class ListDTO {
                /**
                 * The color is stored exactly as the server's string; nothing here parses or
                 * checks its format.
                 */
                private String color;
                private Integer num;
                private String title;

                public String getColor() {
                    return color;
                }

                public void setColor(String color) {
                    this.color = color;
                }

                public Integer getNum() {
                    return num;
                }

                public void setNum(Integer num) {
                    this.num = num;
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
