package com.tencent.lbssearch.httpresponse;

/**
 * Stand-in for the Tencent place search service (com.tencent.lbssearch, a web service not served
 * by any registry): the common type of its answers; callers cast it to the answer they asked for.
 */
public class BaseObject {
}
