package tokyo.nakanaka.buildVoxCore.math;

import java.util.ArrayList;
import java.util.List;

/**
 * An axis-aligned box from min to max, used as the bound of a region.
 */
public record Cuboid(Vector3d min, Vector3d max) {
    public boolean contains(Vector3d pos) {
        return min.x() <= pos.x() && pos.x() <= max.x() && min.y() <= pos.y() && pos.y() <= max.y()
                && min.z() <= pos.z() && pos.z() <= max.z();
    }

    /**
     * Returns the blocks whose centres lie in this box and in the region.
     */
    public List<Vector3i> blocksIn(Region3d region) {
        List<Vector3i> blocks = new ArrayList<>();
        for(int x = (int)Math.ceil(min.x() - 0.5); x + 0.5 <= max.x(); x++) {
            for(int y = (int)Math.ceil(min.y() - 0.5); y + 0.5 <= max.y(); y++) {
                for(int z = (int)Math.ceil(min.z() - 0.5); z + 0.5 <= max.z(); z++) {
                    Vector3i block = new Vector3i(x, y, z);
                    if(region.contains(block.center())) {
                        blocks.add(block);
                    }
                }
            }
        }
        return blocks;
    }

    /**
     * Corner i takes max in x when bit 0 of i is set, in y for bit 1 and in z for bit 2.
     */
    private Vector3d corner(int i) {
        return new Vector3d((i & 1) == 0 ? min.x() : max.x(), (i & 2) == 0 ? min.y() : max.y(),
                (i & 4) == 0 ? min.z() : max.z());
    }

    /**
     * Returns the smallest box that holds the points.
     */
    public static Cuboid around(Vector3d... points) {
        Vector3d min = points[0], max = points[0];
        for(Vector3d p : points) {
            min = new Vector3d(Math.min(min.x(), p.x()), Math.min(min.y(), p.y()), Math.min(min.z(), p.z()));
            max = new Vector3d(Math.max(max.x(), p.x()), Math.max(max.y(), p.y()), Math.max(max.z(), p.z()));
        }
        return new Cuboid(min, max);
    }

    /**
     * Returns the axis-aligned box around the image of this box.
     */
    public Cuboid affineTransform(AffineTransformation3d trans) {
        Vector3d[] corners = new Vector3d[8];
        for(int i = 0; i < 8; i++) {
            corners[i] = trans.apply(corner(i));
        }
        return around(corners);
    }

    /**
     * Returns the 12 edges, each joining two corners that differ in one coordinate.
     */
    public List<Line3d> edges() {
        List<Line3d> edges = new ArrayList<>();
        for(int i = 0; i < 8; i++) {
            for(int bit = 1; bit < 8; bit <<= 1) {
                if((i & bit) == 0) {
                    edges.add(new Line3d(corner(i), corner(i | bit)));
                }
            }
        }
        return edges;
    }
}
