// Adapter: libGDX's Viewport under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.utils.viewport.Viewport;

public abstract class f extends Viewport {
}
