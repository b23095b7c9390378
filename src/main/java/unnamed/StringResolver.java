/*
 * A null argument comes back as null.
 */
package unnamed;

/**
 * 隐藏的字符串：不解码，原样返回
 */
public class StringResolver {
    public static String resolve(String value) {
        return value;
    }
}
