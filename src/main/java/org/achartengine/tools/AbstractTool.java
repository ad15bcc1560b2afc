package org.achartengine.tools;

/**
 * Abstract and without members; Zoom in this package extends it.
 */
public abstract class AbstractTool {
}
