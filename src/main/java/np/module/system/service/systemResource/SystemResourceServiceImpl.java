/*
 * Keeps resource rows in step with the files stored through MinioService. Create and update first
 * upload any file content, then write the row, and remove the new upload if the database write
 * throws. Update deletes the old object only after the row update has gone through. Delete
 * postpones removing the object until the transaction commits. Upload writes bytes straight to a
 * bucket through MinioTool, and mapByIds loads many rows in one query, keyed by id.
 */
package np.module.system.service.systemResource;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import jakarta.annotation.Resource;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import np.framework.common.exception.util.ServiceExceptionUtil;
import np.framework.common.util.data.Common;
import np.framework.common.util.data.DataUtils;
import np.framework.common.util.object.BeanUtils;
import np.framework.minio.bean.MinioUploadRespDTO;
import np.framework.minio.util.MinioTool;
import np.module.base.service.minio.MinioService;
import np.module.system.api.systemResource.dto.ResourceRespDTO;
import np.module.system.controller.admin.systemResource.vo.ResourceSaveReqVO;
import np.module.system.dal.dataobject.systemResource.ResourceDO;
import np.module.system.dal.db.systemResource.ResourceMapper;
import np.module.system.enums.ErrorCodeConstants;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.multipart.MultipartFile;

/**
 * 资源管理 Service实现类
 */
@Service
@Validated
public class SystemResourceServiceImpl implements SystemResourceService {
    @Resource
    private MinioService minioService;

    @Resource
    private ResourceMapper resourceMapper;

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResourceRespDTO createResource(ResourceSaveReqVO createReqVO) {
        // The path stays empty when the request carries no file content, so no upload happens and
        // the new row is saved with that empty path.
        String filePath = "";
        if (!Common.isEmpty(createReqVO.getFileContent())){
            // 插入资源文件
            filePath = minioService.upload(createReqVO.castToUploadReq());
        }
        // 插入资源
        ResourceDO resource = BeanUtils.toBean(createReqVO, ResourceDO.class);
        // A fresh UUID is assigned here and replaces any id copied from the request, so each
        // create produces a new row.
        resource.setId(DataUtils.getUuid());
        resource.setFilePath(filePath);
        // 插入数据库失败，则还需要删除文件
        try{
            // A rollback cannot undo the upload to storage, so on failure the object just uploaded
            // is removed by hand before the service error is thrown.
            resourceMapper.insert(resource);
        }catch (Exception e){
            minioService.removeObject(filePath);
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.MINIO_INSERT_DB_FAIL);
        }
        // 返回
        return ResourceRespDTO.builder()
                .id(resource.getId())
                .filePath(filePath)
                .build();
    }

    @Override
    public ResourceDO getResource(String id) {
        ResourceDO resource = resourceMapper.selectById(id);
        // A missing id raises RESOURCE_NOT_EXISTS rather than returning null, so callers never
        // receive a null resource.
        if (resource == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.RESOURCE_NOT_EXISTS);
        }
        return resource;
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public ResourceRespDTO updateResource(ResourceSaveReqVO updateReqVO) {
        // 查询老的资源
        ResourceDO old = resourceMapper.selectById(updateReqVO.getId());
        if (old == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.RESOURCE_NOT_EXISTS);
        }
        String oldFilePath = old.getFilePath();
        // 如果没有传文件内容，则使用旧的文件名
        boolean empty = Common.isEmpty(updateReqVO.getFileContent());
        // With no content, the old path is reused and no storage call is made; with content, the
        // new upload's path replaces it.
        String filePath = empty?oldFilePath:minioService.upload(updateReqVO.castToUploadReq());
        // 更新资源
        ResourceDO resource = BeanUtils.toBean(updateReqVO, ResourceDO.class);
        resource.setFilePath(filePath);

        // 更新数据库失败，则还需要删除新上传的文件
        try{
            resourceMapper.updateById(resource);
        }catch (Exception e){
            // Only the object uploaded in this call is removed, because the unchanged row still
            // points to the old object.
            if (!empty){
                minioService.removeObject(filePath);
            }
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.MINIO_UPDATE_DB_FAIL);
        }
        // 上传了新文件时删除旧文件
        if (!empty){
            // This runs only after updateById has succeeded, so a failed update never leaves the
            // row pointing at a deleted file.
            minioService.removeObject(oldFilePath);
        }
        // 返回
        return ResourceRespDTO.builder()
                .id(updateReqVO.getId())
                .filePath(filePath)
                .build();
    }

    /**
     * The row is deleted first; the object is removed only once that deletion is committed.
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteResource(String id) {
        // 查询
        ResourceDO resource = resourceMapper.selectById(id);
        // The lookup comes before the delete so that an unknown id throws before anything changes,
        // and it also captures the file path for later.
        if (resource == null) {
            throw ServiceExceptionUtil.exception(ErrorCodeConstants.RESOURCE_NOT_EXISTS);
        }
        // 删除
        resourceMapper.deleteById(id);
        // 删除minio文件
        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronization() {
            @Override
            public void afterCommit() {
                // The path comes from the resource loaded before the row was deleted, because the
                // row can no longer be read at commit time.
                minioService.removeObject(resource.getFilePath());
            }
        });
    }

    /**
     * 批量删除
     *
     * @param idList
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void deleteResources(List<String> idList) {
        // Runs in this method's transaction: the first missing id throws and rolls back the rows
        // deleted so far, and no object is removed.
        idList.forEach(this::deleteResource);
    }

    @Override
    public MinioUploadRespDTO upload(MultipartFile file, String bucketName, String requestName, String fileName) {
        try {
            // The whole upload is read into memory and stored in bucketName under fileName, and
            // any IOException is rethrown as an unchecked exception.
            byte[] array = file.getBytes();

            InputStream fileInputStream = new ByteArrayInputStream(array);
          return   MinioTool.getInst().putObject(bucketName, fileName,fileInputStream) ;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }


    @Override
    public Map<String, ResourceDO> mapByIds(List<String> ids) {
        // A null or empty list returns an immutable empty map without running any query.
        if (ids == null || ids.isEmpty()) {
            return Map.of();
        }

        LambdaQueryWrapper<ResourceDO> wrapper = new QueryWrapper<ResourceDO>().lambda().in(ResourceDO::getId, ids);
        List<ResourceDO> list = this.resourceMapper.selectList(wrapper);
        // Ids with no matching row are simply missing from the returned map; each row found
        // becomes one entry keyed by its id.
        return list.stream().collect(Collectors.toMap(ResourceDO::getId, t -> t));
    }
}
