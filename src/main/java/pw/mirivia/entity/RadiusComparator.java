package pw.mirivia.entity;

import java.util.Comparator;

final class RadiusComparator implements Comparator {
    /**
     * Orders by ascending radius with nulls first; two nulls or equal radii compare as 0.
     * Arguments that are not Cell throw ClassCastException.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        Cell lhs = (Cell) obj;
        Cell rhs = (Cell) obj2;
        if (lhs == null || rhs == null) {
            if (lhs == null && rhs != null) {
                return -1;
            } else if (lhs != null) {
                return 1;
            } else {
                return 0;
            }
        } else if (lhs.getRadius() < rhs.getRadius()) {
            return -1;
        } else if (lhs.getRadius() > rhs.getRadius()) {
            return 1;
        } else {
            return 0;
        }
    }
}
