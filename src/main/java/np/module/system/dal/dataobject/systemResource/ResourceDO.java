package np.module.system.dal.dataobject.systemResource;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;

import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * 资源 DO
 */
@TableName("system_resource")
@EqualsAndHashCode(callSuper = true)
@Data
public class ResourceDO extends BaseDO {
    /**
     * 编号
     */
    @TableId
    private String id;

    /**
     * 资源名称
     */
    private String name;

    /**
     * 文件名
     */
    private String fileName;

    /**
     * 文件路径，没有文件时为空
     */
    private String filePath;
}
