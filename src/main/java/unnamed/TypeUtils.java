package unnamed;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public class TypeUtils {
    /**
     * kotlin-reflect的特殊占位类型（TypeUtils.SpecialType，如NO_EXPECTED_TYPE、UNIT_EXPECTED_TYPE）
     */
    public static boolean isSpecialType(KotlinType type) {
        return type instanceof kotlin.reflect.jvm.internal.impl.types.TypeUtils.SpecialType;
    }
}
