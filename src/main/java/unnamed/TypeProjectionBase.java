/*
 * Supplies value semantics for Kotlin type projections, built only from the three accessors
 * isStarProjection, getProjectionKind and getType. equals accepts any TypeProjection, not only
 * subclasses, and hashCode and toString treat star projections and no-expected-type types as
 * special cases.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.Variance;

public abstract class TypeProjectionBase implements TypeProjection {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Any TypeProjection can compare equal to this one, so other implementations must agree on
        // the same three fields.
        if (!(o instanceof TypeProjection)) return false;

        TypeProjection that = (TypeProjection) o;

        if (isStarProjection() != that.isStarProjection()) return false;
        if (getProjectionKind() != that.getProjectionKind()) return false;
        if (!getType().equals(that.getType())) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = getProjectionKind().hashCode();
        // All no-expected-type projections share the constant 19 in place of the type's hash.
        if (TypeUtils.noExpectedType(getType())) {
            result = 31 * result + 19;
        } else {
            // Star projections use the constant 17, so their hash ignores the type.
            result = 31 * result + (isStarProjection() ? 17 : getType().hashCode());
        }
        return result;
    }

    @Override
    public String toString() {
        if (isStarProjection()) return "*";
        if (getProjectionKind() == Variance.INVARIANT) return getType().toString();
        // Non-invariant projections print the kind, a space and then the type.
        return getProjectionKind() + " " + getType();
    }
}
