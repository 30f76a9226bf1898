/*
 * File name and raw content handed over for a single upload.
 */
package np.framework.minio.bean;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * 文件上传请求
 */
@Data
@AllArgsConstructor
public class MinioUploadReqDTO {
    private String fileName;
    private byte[] fileContent;
}
