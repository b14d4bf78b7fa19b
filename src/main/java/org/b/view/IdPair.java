/*
 * Value pair of a child view id and its parent view id, compared on both fields so it can serve as
 * a hash key.
 */
package org.b.view;

final class IdPair {
    public int childId;//视图ID
    public int parentId;//视图所归属的父视图ID

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        IdPair idPair = (IdPair) o;
        return this.childId == idPair.childId && this.parentId == idPair.parentId;
    }

    @Override
    public int hashCode() {
        // Example: childId 5, parentId 2 gives 31 * 5 + 2 = 157.
        int result = childId;
        result = 31 * result + parentId;
        return result;
    }
}
