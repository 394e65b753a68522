/*
 * Names the coordinate axes; ordinals 0, 1, 2 index x, y, z.
 */
package tokyo.nakanaka.buildVoxCore.command;

public enum Axis {
    X, Y, Z
}
