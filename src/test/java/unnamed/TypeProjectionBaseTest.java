/*
 * Checks TypeProjectionBase's equality, hashing and text through anonymous subclasses whose kind,
 * type and star flag are fixed at creation.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import kotlin.reflect.jvm.internal.impl.builtins.DefaultBuiltIns;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.TypeUtils;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;

import org.junit.Test;

public class TypeProjectionBaseTest {
    private static TypeProjection projection(Variance kind, KotlinType type, boolean star) {
        return new TypeProjectionBase() {
            @Override
            public Variance getProjectionKind() {
                return kind;
            }

            @Override
            public KotlinType getType() {
                return type;
            }

            @Override
            public boolean isStarProjection() {
                return star;
            }

            @Override
            public TypeProjection refine(KotlinTypeRefiner refiner) {
                // refine returns the same object, so no refiner is ever needed.
                return this;
            }
        };
    }

    @Test
    public void comparesHashesAndPrintsProjections() {
        KotlinType string = DefaultBuiltIns.Companion.getInstance().getStringType();
        KotlinType integer = DefaultBuiltIns.Companion.getInstance().getIntType();
        TypeProjection plain = projection(Variance.INVARIANT, string, false);

        // Equal kind, type and star flag give equal projections and hashes; changing any one of
        // the three breaks equality.
        assertEquals(projection(Variance.INVARIANT, string, false), plain);
        assertEquals(projection(Variance.INVARIANT, string, false).hashCode(), plain.hashCode());
        assertNotEquals(projection(Variance.IN_VARIANCE, string, false), plain);
        assertNotEquals(projection(Variance.INVARIANT, integer, false), plain);
        assertNotEquals(projection(Variance.INVARIANT, string, true), plain);
        // For UNIT_EXPECTED_TYPE and NO_EXPECTED_TYPE only equal hashes are required, not equal
        // projections.
        assertEquals(projection(Variance.INVARIANT, TypeUtils.UNIT_EXPECTED_TYPE, false).hashCode(),
                projection(Variance.INVARIANT, TypeUtils.NO_EXPECTED_TYPE, false).hashCode());

        // A star projection prints as * whatever its kind and type, which here are out and String.
        assertEquals("*", projection(Variance.OUT_VARIANCE, string, true).toString());
        // An invariant projection prints the bare type name, while in and out put the variance
        // word and a space in front.
        assertEquals("String", plain.toString());
        assertEquals("in String", projection(Variance.IN_VARIANCE, string, false).toString());
        assertEquals("out String", projection(Variance.OUT_VARIANCE, string, false).toString());
    }
}
