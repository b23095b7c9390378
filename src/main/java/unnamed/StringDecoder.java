/*
 * Any change to StringResolver.resolve changes decode as well.
 */
package unnamed;

/**
 * 隐藏的字符串：与StringResolver相同，不解码，原样返回
 */
public class StringDecoder {
    public static String decode(String value) {
        return StringResolver.resolve(value);
    }
}
