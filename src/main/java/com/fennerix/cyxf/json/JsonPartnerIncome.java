/*
 * Maps the partner income response into one list of income lines plus a total, whichever of two
 * keys the payload arrives under. Both top-level fields share the ResultDTO shape, so the same
 * reading code works on either. There are no status fields here, unlike the neighbouring classes
 * that extend a base class.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Partner income lines (Api.getPartnerIncome). Some actions send the payload under "result", others
 * under "data"; the screen picks the key that is there.
 */
public class JsonPartnerIncome {
    /**
     * Null unless set, so a reader must check it and then fall back to result, or the reverse.
     */
    private ResultDTO data;
    private ResultDTO result;

    public ResultDTO getData() {
        return data;
    }

    public void setData(ResultDTO data) {
        this.data = data;
    }

    public ResultDTO getResult() {
        return result;
    }

    public void setResult(ResultDTO result) {
        this.result = result;
    }

    /**
     * The same shape serves both keys: the income lines in list and their total in sum.
     */
    public static class ResultDTO {
        private List<DataDTO> list;
        /**
         * The total is text, so it must be parsed before any arithmetic or comparison.
         */
        private String sum;

        public List<DataDTO> getList() {
            return list;
        }

        public void setList(List<DataDTO> list) {
            this.list = list;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public static class DataDTO {
            private String createTime;
            /**
             * An int, so an unset value and a real 0 read the same.
             */
            private int isWithdraw;
            private String number;
            /**
             * The amount is text, as sent, and is not parsed here.
             */
            private String price;
            /**
             * A numeric kind; typeName holds its label, and nothing here checks that the two
             * agree.
             */
            private int type;
            private String typeName;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getIsWithdraw() {
                return isWithdraw;
            }

            public void setIsWithdraw(int isWithdraw) {
                this.isWithdraw = isWithdraw;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTypeName() {
                return typeName;
            }

            public void setTypeName(String typeName) {
                this.typeName = typeName;
            }
        }
    }
}
