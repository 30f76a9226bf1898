/*
 * Request body for creating or updating a resource; its file part converts into an upload request.
 */
package np.module.system.controller.admin.systemResource.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import lombok.Data;

import np.framework.minio.bean.MinioUploadReqDTO;

/**
 * 资源新增/修改 Request VO
 */
@Schema(description = "资源新增/修改 Request VO")
@Data
public class ResourceSaveReqVO {
    @Schema(description = "编号")
    private String id;
    @Schema(description = "资源名称")
    private String name;
    @Schema(description = "文件名")
    private String fileName;
    @Schema(description = "文件内容，JSON 中为 Base64")
    private byte[] fileContent;

    /**
     * Only the file name and content go into the upload; id and name stay behind.
     */
    public MinioUploadReqDTO castToUploadReq() {
        return new MinioUploadReqDTO(fileName, fileContent);
    }
}
