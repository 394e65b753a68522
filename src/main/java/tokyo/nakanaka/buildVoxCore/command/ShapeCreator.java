package tokyo.nakanaka.buildVoxCore.command;

import tokyo.nakanaka.buildVoxCore.math.BoundRegion3d;
import tokyo.nakanaka.buildVoxCore.math.Cuboid;
import tokyo.nakanaka.buildVoxCore.math.Region3d;
import tokyo.nakanaka.buildVoxCore.math.Vector3d;

/**
 * Creates the regions of the bv commands. Block (x, y, z) belongs to a shape when its centre
 * (x+0.5, y+0.5, z+0.5) does; the shapes at the execution block are centred on that point, the
 * shapes from pos data have their corners at the centres of the pos blocks.
 */
public class ShapeCreator {
    private static double[] coords(Vector3d v) {
        return new double[]{v.x(), v.y(), v.z()};
    }

    private static Vector3d vector(double[] a) {
        return new Vector3d(a[0], a[1], a[2]);
    }

    private static Vector3d center(Vector3d pos) {
        return pos.add(new Vector3d(0.5, 0.5, 0.5));
    }

    /**
     * Returns the box around the points, widened by the margin on each side.
     */
    private static Cuboid around(Vector3d margin, Vector3d... points) {
        Cuboid box = Cuboid.around(points);
        return new Cuboid(box.min().subtract(margin), box.max().add(margin));
    }

    /**
     * Returns the box from c - (r, r, r) to c + (r, r, r), but from c - h0 to c + h1 on the axis.
     */
    private static Cuboid box(Vector3d c, double r, Axis axis, double h0, double h1) {
        double[] min = coords(c), max = coords(c);
        for(int i = 0; i < 3; i++) {
            boolean onAxis = i == axis.ordinal();
            min[i] -= onAxis ? h0 : r;
            max[i] += onAxis ? h1 : r;
        }
        return new Cuboid(vector(min), vector(max));
    }

    public static BoundRegion3d createSphere(int x, int y, int z, double radius) {
        Vector3d c = center(new Vector3d(x, y, z));
        Region3d region = p -> p.subtract(c).length() <= radius;
        return new BoundRegion3d(region, box(c, radius, Axis.Y, radius, radius));
    }

    /**
     * The torus lies across the axis: its points are at most minorRadius from the circle of
     * majorRadius around the axis through the centre.
     */
    public static BoundRegion3d createTorus(int x, int y, int z, double majorRadius, double minorRadius, Axis axis) {
        Vector3d c = center(new Vector3d(x, y, z));
        Region3d region = p -> {
            double[] d = coords(p.subtract(c));
            double along = d[axis.ordinal()];
            double across = Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2] - along * along);
            return Math.pow(across - majorRadius, 2) + along * along <= minorRadius * minorRadius;
        };
        return new BoundRegion3d(region, box(c, majorRadius + minorRadius, axis, minorRadius, minorRadius));
    }

    public static BoundRegion3d createCylinder(int x, int y, int z, double radius, double height, Axis axis) {
        return createTaperedCylinder(x, y, z, radius, height, axis, false);
    }

    public static BoundRegion3d createCone(int x, int y, int z, double radius, double height, Axis axis) {
        return createTaperedCylinder(x, y, z, radius, height, axis, true);
    }

    /**
     * The base is the execution block's face on the low side of the axis, and the height runs from
     * there along the axis; a cone's radius falls from radius at the base to 0 at the top.
     */
    private static BoundRegion3d createTaperedCylinder(int x, int y, int z, double radius, double height, Axis axis, boolean cone) {
        Vector3d c = center(new Vector3d(x, y, z));
        Region3d region = p -> {
            double[] d = coords(p.subtract(c));
            double along = d[axis.ordinal()] + 0.5;
            double across = Math.sqrt(d[0] * d[0] + d[1] * d[1] + d[2] * d[2] - Math.pow(along - 0.5, 2));
            double r = cone ? radius * (1 - along / height) : radius;
            return 0 <= along && along <= height && across <= r;
        };
        return new BoundRegion3d(region, box(c, radius, axis, 0.5, height - 0.5));
    }

    /**
     * Spans both pos blocks, which are included.
     */
    public static BoundRegion3d createCuboid(Vector3d pos0, Vector3d pos1) {
        Cuboid bound = around(new Vector3d(0.5, 0.5, 0.5), center(pos0), center(pos1));
        return new BoundRegion3d(bound::contains, bound);
    }

    /**
     * Runs from the lower to the higher pos block; across, its points are at most thickness/2
     * from the segment between the two blocks' centres, measured horizontally.
     */
    public static BoundRegion3d createWall(Vector3d pos0, Vector3d pos1, double thickness) {
        Vector3d a = new Vector3d(pos0.x() + 0.5, 0, pos0.z() + 0.5);
        Vector3d ab = new Vector3d(pos1.x() + 0.5, 0, pos1.z() + 0.5).subtract(a);
        double minY = Math.min(pos0.y(), pos1.y()), maxY = Math.max(pos0.y(), pos1.y()) + 1;
        Region3d region = p -> {
            Vector3d ap = new Vector3d(p.x(), 0, p.z()).subtract(a);
            double t = ab.length() == 0 ? 0 : Math.max(0, Math.min(1, ap.dotProduct(ab) / ab.dotProduct(ab)));
            return minY <= p.y() && p.y() <= maxY && ap.subtract(ab.scalarMultiply(t)).length() <= thickness / 2;
        };
        return new BoundRegion3d(region, around(new Vector3d(thickness / 2, 0.5, thickness / 2), center(pos0), center(pos1)));
    }

    /**
     * Its points lie at most thickness/2 from the plane of the three centres, with their foot on
     * the plane inside the triangle.
     */
    public static BoundRegion3d createTriangle(Vector3d pos0, Vector3d pos1, Vector3d pos2, double thickness) {
        Vector3d[] v = {center(pos0), center(pos1), center(pos2)};
        Vector3d normal = v[1].subtract(v[0]).crossProduct(v[2].subtract(v[0]));
        Vector3d n = normal.scalarMultiply(1 / normal.length());
        Region3d region = p -> {
            double distance = p.subtract(v[0]).dotProduct(n);
            Vector3d foot = p.subtract(n.scalarMultiply(distance));
            for(int i = 0; i < 3; i++) {
                Vector3d side = v[(i + 1) % 3].subtract(v[i]);
                if(side.crossProduct(foot.subtract(v[i])).dotProduct(n) < 0) {
                    return false;
                }
            }
            return Math.abs(distance) <= thickness / 2;
        };
        return new BoundRegion3d(region, around(new Vector3d(thickness / 2, thickness / 2, thickness / 2), v));
    }

    /**
     * The solid with its vertices at the four pos blocks' centres, its faces included.
     */
    public static BoundRegion3d createTetrahedron(Vector3d pos0, Vector3d pos1, Vector3d pos2, Vector3d pos3) {
        Vector3d[] v = {center(pos0), center(pos1), center(pos2), center(pos3)};
        Region3d region = p -> {
            for(int i = 0; i < 4; i++) {
                Vector3d a = v[i], b = v[(i + 1) % 4], c = v[(i + 2) % 4], d = v[(i + 3) % 4];
                Vector3d n = b.subtract(a).crossProduct(c.subtract(a));
                // p lies on the side of the face abc where d lies; a flat tetrahedron holds none.
                if(!(n.dotProduct(p.subtract(a)) / n.dotProduct(d.subtract(a)) >= 0)) {
                    return false;
                }
            }
            return true;
        };
        return new BoundRegion3d(region, around(new Vector3d(0, 0, 0), v));
    }
}
