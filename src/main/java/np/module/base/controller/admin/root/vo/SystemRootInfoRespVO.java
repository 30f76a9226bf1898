/*
 * A response object that carries a system's code and its initial configuration as string key-value
 * pairs. Lombok generates the accessors, and the setters return this so calls can be chained.
 */
package np.module.base.controller.admin.root.vo;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.Map;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 系统的基本信息
 */
@Schema(description = "系统初始配置信息 Response VO")
@Data
@Accessors(chain = true)
public class SystemRootInfoRespVO {
    @Schema(description = "系统标识")
    private String  systemCode;
    @Schema(description = "系统初始化配置，key-value")
    private Map<String, String> sysConfigs;
}
