package tokyo.nakanaka.buildVoxCore.math;

/**
 * A set of points. A region holds a block when it contains the block's centre.
 */
public interface Region3d {
    boolean contains(Vector3d pos);

    /**
     * Returns the image of this region under the transformation.
     */
    default Region3d affineTransform(AffineTransformation3d trans) {
        AffineTransformation3d inverse = trans.inverse();
        return pos -> contains(inverse.apply(pos));
    }
}
