package np.framework.mybatis.core.dataobject;

import java.io.Serializable;

import lombok.Data;

/**
 * DO 基类
 */
@Data
public abstract class BaseDO implements Serializable {
}
