/*
 * Carries a reply with two top-level lists: data, whose entries hold an image, a name, a value and
 * a formatter string, and links, whose entries hold a target and a nested label. A link's format
 * text is reached through label, then normal, then formatter, and any of these may be null when
 * the reply leaves it out.
 */
package com.fennerix.cyxf.json;

import java.util.List;

/**
 * Reply of Api.getFamily.
 */
public class JsonArrayFamily extends BaseJsonCode1 {
    private List<DataInfo> data;
    /**
     * Sits beside data at the top level, not inside it; the two lists are filled independently and
     * nothing here ties their sizes or orders together.
     */
    private List<LinksDTO> links;

    public List<DataInfo> getData() {
        return data;
    }

    public void setData(List<DataInfo> data) {
        this.data = data;
    }

    public List<LinksDTO> getLinks() {
        return links;
    }

    public void setLinks(List<LinksDTO> links) {
        this.links = links;
    }

    public static class DataInfo {
        private String formatter;
        private String img;
        private String name;
        /**
         * Text, so a numeric value arrives unparsed.
         */
        private String value;

        public String getFormatter() {
            return formatter;
        }

        public void setFormatter(String formatter) {
            this.formatter = formatter;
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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public static class LinksDTO {
        /**
         * Only one level, normal, is modelled under the label; any other keys under it have no
         * property here.
         */
        private LabelDTO label;
        private String target;

        public LabelDTO getLabel() {
            return label;
        }

        public void setLabel(LabelDTO label) {
            this.label = label;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public static class LabelDTO {
            private NormalDTO normal;

            public NormalDTO getNormal() {
                return normal;
            }

            public void setNormal(NormalDTO normal) {
                this.normal = normal;
            }

            public static class NormalDTO {
                private String formatter;

                public String getFormatter() {
                    return formatter;
                }

                public void setFormatter(String formatter) {
                    this.formatter = formatter;
                }
            }
        }
    }
}
