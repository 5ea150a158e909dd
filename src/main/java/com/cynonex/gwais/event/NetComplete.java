/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.cynonex.gwais.event;

public class NetComplete {
}
