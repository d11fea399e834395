// Adapter: libGDX's Group under the shortened name this code calls; hands on to libGDX 1.12.1.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;

public class e extends b_2 {
    public void b(Actor a) { addActor(a); }
    public void x() { clearChildren(); }
    public SnapshotArray<b_2> y() { return (SnapshotArray) getChildren(); }
}
