/*
 * Holds the decoded list of invited people as ResultDTO entries, each an image string and a name,
 * on top of whatever BaseJsonCode1 declares.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * People the user invited (Api.getMyInvitation), under "result".
 */
public class JsonMyInvitationJsonCode1 extends BaseJsonCode1 {
    /**
     * Null until set, so check it before iterating; the getter returns this same list, so edits
     * through it are seen by every holder.
     */
    private List<ResultDTO> result;

    public List<ResultDTO> getResult() {
        return result;
    }

    public void setResult(List<ResultDTO> result) {
        this.result = result;
    }

    public static class ResultDTO {
        private String img;
        private String name;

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
