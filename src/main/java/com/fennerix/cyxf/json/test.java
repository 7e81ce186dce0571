/*
 * Declares an empty public class with no fields or methods.
 */
package com.fennerix.cyxf.json;


public class test {
}
