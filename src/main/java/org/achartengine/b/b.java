package org.achartengine.b;

/**
 * No fields or methods, so instances carry no state of their own.
 */
public class b {
}
