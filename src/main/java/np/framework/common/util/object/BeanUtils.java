/*
 * Creates a target-class instance through its no-argument constructor, then copies same-named,
 * type-compatible properties from the source onto it.
 */
package np.framework.common.util.object;

/**
 * Bean 转换工具类
 */
public class BeanUtils {
    public static <T> T toBean(Object source, Class<T> targetClass) {
        T target = org.springframework.beans.BeanUtils.instantiateClass(targetClass);
        org.springframework.beans.BeanUtils.copyProperties(source, target);
        return target;
    }
}
