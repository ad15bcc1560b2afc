/*
 * Declares an empty public type with no fields or methods.
 */
package org.achartengine.model;

public class SeriesSelection {
}
