package np.module.base.service.minio;

import np.framework.minio.bean.MinioUploadReqDTO;

/**
 * MinIO 文件 Service
 */
public interface MinioService {
    /**
     * 上传到配置的桶
     *
     * @return 文件路径
     */
    String upload(MinioUploadReqDTO uploadReq);

    /**
     * 删除文件，路径为空时不删除
     */
    void removeObject(String filePath);
}
