/*
 * Defines a single response code constant, 100, named as success.
 */
package com.cynonex.gwais.misc;

public class CynonexHttpResponseCode {

    public static final int SUCCESS = 100;
}
