package np.module.system.service.systemResource;

import jakarta.validation.Valid;

import java.util.List;
import java.util.Map;

import np.framework.minio.bean.MinioUploadRespDTO;
import np.module.system.api.systemResource.dto.ResourceRespDTO;
import np.module.system.controller.admin.systemResource.vo.ResourceSaveReqVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;

import org.springframework.web.multipart.MultipartFile;

/**
 * 资源管理 Interface
 */
public interface SystemResourceService {
    /**
     * 新增资源
     *
     * @param createReqVO 新增信息
     */
    ResourceRespDTO createResource(@Valid ResourceSaveReqVO createReqVO);

    /**
     * 查询资源
     *
     * @param id 资源编号
     * @return 资源信息
     */
    ResourceDO getResource(String id);

    /**
     * 更新资源
     *
     * @param updateReqVO 更新信息
     */
    ResourceRespDTO updateResource(@Valid ResourceSaveReqVO updateReqVO);

    /**
     * 删除资源
     *
     * @param id 资源编号
     */
    void deleteResource(String id);

    /**
     * 删除列表
     * @param idList
     */
    void deleteResources(List<String> idList);

    /**
     * 上传
     */
    MinioUploadRespDTO upload(MultipartFile file, String bucketName, String requestName, String fileName);

    /**
     * 通过id批量获取资源
     *
     * @param ids id列表
     * @return 资源
     */
    Map<String, ResourceDO> mapByIds(List<String> ids);
}
