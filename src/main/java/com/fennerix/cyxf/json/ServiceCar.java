package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Service-car packages and their rights (Api.getVip).
 */
public class ServiceCar extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<InterestsListDTO> interestsList;
        private List<ListDTO> list;

        public List<InterestsListDTO> getInterestsList() {
            return interestsList;
        }

        public void setInterestsList(List<InterestsListDTO> interestsList) {
            this.interestsList = interestsList;
        }

        public List<ListDTO> getList() {
            return list;
        }

        public void setList(List<ListDTO> list) {
            this.list = list;
        }

        public static class InterestsListDTO {
            private List<ListDTO> list;

            public List<ListDTO> getList() {
                return list;
            }

            public void setList(List<ListDTO> list) {
                this.list = list;
            }

            public static class ListDTO {
                private List<ADTO> a;

                public List<ADTO> getA() {
                    return a;
                }

                public void setA(List<ADTO> a) {
                    this.a = a;
                }

                public static class ADTO {
                    private String t;

                    public String getT() {
                        return t;
                    }

                    public void setT(String t) {
                        this.t = t;
                    }
                }
            }
        }

        /**
         * A package; the screen also adds one named "more" as the "more" cell.
         */
        public static class ListDTO {
            private Integer id;
            private String name;
            private String price;

            public Integer getId() {
                return id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
