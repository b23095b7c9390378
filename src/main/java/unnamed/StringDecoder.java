package unnamed;

/**
 * 隐藏的字符串：不解码，原样返回
 */
public class StringDecoder {
    public static String decode(String value) {
        return value;
    }
}
