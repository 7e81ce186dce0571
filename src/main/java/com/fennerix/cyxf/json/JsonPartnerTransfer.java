/*
 * Maps the list of people a partnership can be handed to; each entry carries an id, an image and a
 * name. The envelope comes from BaseJsonCode1.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * People a partnership can be transferred to (Api.getPartnerInvitation), success is code 200.
 */
public class JsonPartnerTransfer extends BaseJsonCode1 {
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {
        /**
         * Kept as text, so compare it with equals and not ==.
         */
        private String id;
        private String img;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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
    }
}
