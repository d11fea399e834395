/*
 * Holds the three corner points of one tree-marking triangle; the vectors are stored as given, so
 * changing them changes the triangle.
 */
package me.minono.ded.game.core;

import com.badlogic.gdx.math.Vector2;

/** Треугольник разметки ёлки */
public class Triangle {

    public final Vector2 a, b, c;

    public Triangle(Vector2 a, Vector2 b, Vector2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
