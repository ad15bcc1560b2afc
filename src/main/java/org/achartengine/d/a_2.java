package org.achartengine.d;

/**
 * Abstract and without members; b in this package extends it.
 */
public abstract class a_2 {
}
