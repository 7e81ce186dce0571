/*
 * Wraps a reply holding a single data object that contains a list of block records. fastjson
 * descends data, then blocks, then each record, calling the setters named after the JSON keys. A
 * caller null-checks the parsed object, getData() and getBlocks() in that order, since any missing
 * level leaves null.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.userBlockAll.
 */
public class ArrayJsonUserBlockAll extends BaseJsonCode1 {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {
        private List<BlocksDTO> blocks;

        public List<BlocksDTO> getBlocks() {
            return blocks;
        }

        public void setBlocks(List<BlocksDTO> blocks) {
            this.blocks = blocks;
        }

        public static class BlocksDTO {
            /**
             * Height is kept as text, so parse it before comparing or sorting; as strings, "10"
             * orders before "9".
             */
            private String blockHeight;
            private String createTime;
            private String number;
            /**
             * Boxed, so when absent from the record it stays null rather than 0.
             */
            private Integer tradeCount;

            public String getBlockHeight() {
                return blockHeight;
            }

            public void setBlockHeight(String blockHeight) {
                this.blockHeight = blockHeight;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public Integer getTradeCount() {
                return tradeCount;
            }

            public void setTradeCount(Integer tradeCount) {
                this.tradeCount = tradeCount;
            }
        }
    }
}
