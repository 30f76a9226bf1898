package np.framework.minio.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 文件上传结果
 */
@Data
@AllArgsConstructor
public class MinioUploadRespDTO {
    private String bucketName;
    private String fileName;
    /**
     * bucketName/fileName, as MinioTool.removeObject takes it back
     */
    private String filePath;
}
