// Adapter: libGDX's Camera under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.graphics;

public abstract class a_2 extends Camera {
}
