/*
 * Random version-4 UUID as 32 hex characters, with the dashes removed.
 */
package np.framework.common.util.data;

import java.util.UUID;

/**
 * 数据工具类
 */
public class DataUtils {
    public static String getUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
