// Adapter: libGDX's SnapshotArray under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.utils;

public class af<T> extends SnapshotArray<T> {
}
