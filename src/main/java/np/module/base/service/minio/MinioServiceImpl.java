/*
 * Uploads byte content into the bucket named by minio.bucket-name and deletes stored objects by
 * path, handing both jobs to the shared MinioTool instance.
 */
package np.module.base.service.minio;

import java.io.ByteArrayInputStream;

import np.framework.common.util.data.DataUtils;
import np.framework.minio.bean.MinioUploadReqDTO;
import np.framework.minio.util.MinioTool;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.util.StringUtils;

/**
 * MinIO 文件 Service实现类
 */
@Service
public class MinioServiceImpl implements MinioService {
    @Value("${minio.bucket-name}")
    private String bucketName;

    @Override
    public String upload(MinioUploadReqDTO uploadReq) {
        // A new name on each call: an update's new object survives removing the old one.
        String objectName = DataUtils.getUuid() + "/" + uploadReq.getFileName();
        // The returned path has the form bucket/uuid/fileName. The file content must not be null,
        // because the stream is built from it.
        return MinioTool.getInst().putObject(bucketName, objectName,
                new ByteArrayInputStream(uploadReq.getFileContent())).getFilePath();
    }

    @Override
    public void removeObject(String filePath) {
        // Null and empty paths are both skipped, so a resource without a file needs no check by
        // the caller.
        if (StringUtils.hasLength(filePath)) {
            MinioTool.getInst().removeObject(filePath);
        }
    }
}
