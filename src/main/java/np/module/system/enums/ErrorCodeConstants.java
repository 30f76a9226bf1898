/*
 * Error codes for resource operations; two of them mark that a file was uploaded before the
 * database write failed.
 */
package np.module.system.enums;

import np.framework.common.exception.ErrorCode;

/**
 * System 错误码
 */
public interface ErrorCodeConstants {
    ErrorCode RESOURCE_NOT_EXISTS = new ErrorCode(1_002_030_000, "资源不存在");
    ErrorCode MINIO_INSERT_DB_FAIL = new ErrorCode(1_002_030_001, "文件已上传，资源写入数据库失败");
    ErrorCode MINIO_UPDATE_DB_FAIL = new ErrorCode(1_002_030_002, "文件已上传，资源更新数据库失败");
}
