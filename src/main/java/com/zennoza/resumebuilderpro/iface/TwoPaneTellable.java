/*
 * Lets callers ask whether the implementer is laid out with two panes.
 */
package com.zennoza.resumebuilderpro.iface;

public interface TwoPaneTellable {
    boolean isTwoPanes();
}
