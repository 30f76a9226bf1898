/*
 * Emptiness check that treats both a null and a zero-length byte array as empty.
 */
package np.framework.common.util.data;

/**
 * 通用判断工具类
 */
public class Common {
    public static boolean isEmpty(byte[] value) {
        return value == null || value.length == 0;
    }
}
