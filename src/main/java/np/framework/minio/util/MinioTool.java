/*
 * Wraps one MinioClient, built from the minio endpoint and key settings, to upload and delete
 * objects. The constructor also stores the instance in a static field, so code outside Spring
 * injection reaches it through getInst; that returns null until Spring has created the bean.
 * Uploads return a bucketName/fileName path and removal parses that same form back.
 */
package np.framework.minio.util;

import io.minio.BucketExistsArgs;
import io.minio.MakeBucketArgs;
import io.minio.MinioClient;
import io.minio.PutObjectArgs;
import io.minio.RemoveObjectArgs;

import java.io.InputStream;

import np.framework.minio.bean.MinioUploadRespDTO;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * MinIO 工具类，按 minio 配置创建
 */
@Component
public class MinioTool {
    private static MinioTool inst;

    private final MinioClient client;

    public MinioTool(@Value("${minio.endpoint}") String endpoint, @Value("${minio.access-key}") String accessKey,
                     @Value("${minio.secret-key}") String secretKey) {
        client = MinioClient.builder().endpoint(endpoint).credentials(accessKey, secretKey).build();
        inst = this;
    }

    public static MinioTool getInst() {
        return inst;
    }

    /**
     * 上传文件，桶不存在时先创建
     */
    public MinioUploadRespDTO putObject(String bucketName, String fileName, InputStream stream) {
        try {
            if (!client.bucketExists(BucketExistsArgs.builder().bucket(bucketName).build())) {
                client.makeBucket(MakeBucketArgs.builder().bucket(bucketName).build());
            }
            // Size -1 means unknown length, so the client reads the stream in parts of
            // MIN_MULTIPART_SIZE until it ends.
            client.putObject(PutObjectArgs.builder().bucket(bucketName).object(fileName)
                    .stream(stream, -1, PutObjectArgs.MIN_MULTIPART_SIZE).build());
        } catch (Exception e) {
            // Checked client errors surface unchecked, with the cause kept.
            throw new RuntimeException(e);
        }
        return new MinioUploadRespDTO(bucketName, fileName, bucketName + "/" + fileName);
    }

    /**
     * 删除 bucketName/fileName 的文件
     */
    public void removeObject(String filePath) {
        // Splits at the first slash because bucket names hold none: "b/uuid/a.txt" gives bucket
        // "b" and object "uuid/a.txt". The path must contain a slash.
        int slash = filePath.indexOf('/');
        try {
            client.removeObject(RemoveObjectArgs.builder().bucket(filePath.substring(0, slash))
                    .object(filePath.substring(slash + 1)).build());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
