package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;

/**
 * Stand-in for the Tencent place search service (com.tencent.lbssearch, a web service not served
 * by any registry): the address of a point, as the parts of the address of the nearest known
 * place.
 */
public class Geo2AddressResultObject extends BaseObject {

    /** The address found for the point. */
    public static class ReverseAddressResult {

        /** The parts of an address. */
        public static class AddressComponent {
            public String province;
            public String city;
            public String district;
            public String street;
        }

        public AddressComponent address_component = new AddressComponent();
    }

    public ReverseAddressResult result = new ReverseAddressResult();
}
