package unnamed;

/**
 * 调用方的广告请求
 */
public class AdRequest {
}
