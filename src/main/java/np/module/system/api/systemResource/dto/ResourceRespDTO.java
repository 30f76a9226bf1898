/*
 * Id and file path of a resource, built through its builder.
 */
package np.module.system.api.systemResource.dto;

import lombok.Builder;
import lombok.Data;

/**
 * 资源 Response DTO
 */
@Data
@Builder
public class ResourceRespDTO {
    private String id;
    private String filePath;
}
