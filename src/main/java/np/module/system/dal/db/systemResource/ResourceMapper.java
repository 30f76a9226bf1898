package np.module.system.dal.db.systemResource;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.system.dal.dataobject.systemResource.ResourceDO;

import org.apache.ibatis.annotations.Mapper;

/**
 * 资源 Mapper
 */
@Mapper
public interface ResourceMapper extends BaseMapper<ResourceDO> {
}
