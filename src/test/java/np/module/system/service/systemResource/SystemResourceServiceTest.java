/*
 * Integration tests for the resource service against a real database and an object store reached
 * at the configured endpoint. Each test drives the service, then checks rows through
 * ResourceMapper and stored objects through a separate MinioClient. Together they confirm that row
 * paths and stored objects stay in step on create, update, delete and failure. A request without
 * content stands for a resource with no file, and a null from read means the object no longer
 * exists.
 */
package np.module.system.service.systemResource;

import static org.junit.jupiter.api.Assertions.*;

import io.minio.GetObjectArgs;
import io.minio.ListObjectsArgs;
import io.minio.MinioClient;
import io.minio.errors.ErrorResponseException;

import jakarta.annotation.Resource;

import java.util.List;

import np.framework.common.exception.ErrorCode;
import np.framework.common.exception.ServiceException;
import np.module.system.controller.admin.systemResource.vo.ResourceSaveReqVO;
import np.module.system.dal.db.systemResource.ResourceMapper;
import np.module.system.enums.ErrorCodeConstants;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockMultipartFile;

@SpringBootTest
class SystemResourceServiceTest {
    @Resource
    private SystemResourceService service;
    @Resource
    private ResourceMapper resourceMapper;
    @Value("${minio.endpoint}")
    private String endpoint;
    @Value("${minio.bucket-name}")
    private String bucketName;

    @Test
    void createResourceStoresTheContentAndKeepsItsPath() throws Exception {
        var withFile = service.createResource(request(null, "报告", "hello"));
        assertEquals(withFile.getFilePath(), resourceMapper.selectById(withFile.getId()).getFilePath());
        assertEquals("hello", read(withFile.getFilePath()));
        // Without content, the stored path is expected to be an empty string, not null.
        assertEquals("", resourceMapper.selectById(service.createResource(request(null, "空", null)).getId()).getFilePath());
    }

    @Test
    void getResourceReturnsTheRow() {
        assertEquals("报告", service.getResource(service.createResource(request(null, "报告", "hello")).getId()).getName());
    }

    @Test
    void updateResourceReplacesTheObjectOrKeepsThePath() throws Exception {
        var created = service.createResource(request(null, "报告", "old"));
        // Updating with new content is expected to store a new object, point the row at it and
        // remove the old object.
        String newPath = service.updateResource(request(created.getId(), "报告2", "new")).getFilePath();
        assertEquals(newPath, resourceMapper.selectById(created.getId()).getFilePath());
        assertEquals("new", read(newPath));
        assertNull(read(created.getFilePath()));

        // Updating without content keeps the existing path while the name still changes.
        assertEquals(newPath, service.updateResource(request(created.getId(), "报告3", null)).getFilePath());
        assertEquals(newPath, resourceMapper.selectById(created.getId()).getFilePath());
        assertEquals("报告3", resourceMapper.selectById(created.getId()).getName());
    }

    @Test
    void deleteResourceRemovesTheRowAndItsObject() throws Exception {
        var created = service.createResource(request(null, "报告", "hello"));
        service.deleteResource(created.getId());
        assertNull(resourceMapper.selectById(created.getId()));
        assertNull(read(created.getFilePath()));

        // A resource that has no file must also delete cleanly.
        String withoutFile = service.createResource(request(null, "空", null)).getId();
        service.deleteResource(withoutFile);
        assertNull(resourceMapper.selectById(withoutFile));
    }

    @Test
    void deleteResourcesRemovesAll() {
        // One id has a file and one has none, so the batch delete covers both kinds of row.
        List<String> ids = List.of(service.createResource(request(null, "a", "a")).getId(),
                service.createResource(request(null, "b", null)).getId());
        service.deleteResources(ids);
        assertTrue(service.mapByIds(ids).isEmpty());
    }

    @Test
    void uploadStoresTheFileUnderItsName() throws Exception {
        // An explicit bucket and file name give the path bucket/fileName, with no random prefix.
        var resp = service.upload(new MockMultipartFile("file", "x".getBytes()), "np-upload", "req", "x.txt");
        assertEquals("np-upload/x.txt", resp.getFilePath());
        assertEquals("x", read(resp.getFilePath()));
    }

    @Test
    void mapByIdsMapsTheIdsFound() {
        String a = service.createResource(request(null, "a", null)).getId();
        String b = service.createResource(request(null, "b", null)).getId();
        // An unknown id is simply absent from the map, and a null id list gives an empty map.
        var map = service.mapByIds(List.of(a, b, "missing"));
        assertEquals(2, map.size());
        assertEquals("b", map.get(b).getName());
        assertTrue(service.mapByIds(null).isEmpty());
    }

    @Test
    void unknownIdsFailAndRollBack() throws Exception {
        assertFails(ErrorCodeConstants.RESOURCE_NOT_EXISTS, () -> service.getResource("missing"));
        assertFails(ErrorCodeConstants.RESOURCE_NOT_EXISTS, () -> service.updateResource(request("missing", "x", null)));
        assertFails(ErrorCodeConstants.RESOURCE_NOT_EXISTS, () -> service.deleteResource("missing"));

        var a = service.createResource(request(null, "a", "a"));
        // One unknown id fails the whole batch, and the known resource's object must still be
        // readable afterwards.
        assertFails(ErrorCodeConstants.RESOURCE_NOT_EXISTS, () -> service.deleteResources(List.of(a.getId(), "missing")));
        assertEquals("a", read(service.getResource(a.getId()).getFilePath()));
    }

    @Test
    void failedInsertRemovesTheUploadedObject() {
        long objects = countObjects();
        // A 300-character name is expected to make the insert fail after the upload; an unchanged
        // object count shows the uploaded object was removed again.
        assertFails(ErrorCodeConstants.MINIO_INSERT_DB_FAIL, () -> service.createResource(request(null, "x".repeat(300), "a")));
        assertEquals(objects, countObjects());
    }

    /**
     * Every request uses the file name a.txt; null content leaves fileContent null, which means no
     * file.
     */
    private static ResourceSaveReqVO request(String id, String name, String content) {
        ResourceSaveReqVO request = new ResourceSaveReqVO();
        request.setId(id);
        request.setName(name);
        request.setFileName("a.txt");
        request.setFileContent(content == null ? null : content.getBytes());
        return request;
    }

    /**
     * Matches on the error code only, not the message.
     */
    private static void assertFails(ErrorCode errorCode, Executable call) {
        assertEquals(errorCode.getCode(), assertThrows(ServiceException.class, call).getCode());
    }

    private MinioClient minio() {
        // A separate client on the same endpoint, so the checks do not go through MinioTool.
        return MinioClient.builder().endpoint(endpoint).credentials("S3RVER", "S3RVER").build();
    }

    private String read(String filePath) throws Exception {
        // Limit 2 keeps later slashes in the object name: bucket/uuid/a.txt splits into the bucket
        // and uuid/a.txt.
        String[] parts = filePath.split("/", 2);
        try (var in = minio().getObject(GetObjectArgs.builder().bucket(parts[0]).object(parts[1]).build())) {
            return new String(in.readAllBytes());
        } catch (ErrorResponseException e) {
            return null;
        }
    }

    private long countObjects() {
        long count = 0;
        // The recursive listing also counts objects under uuid/ prefixes; each Result is counted
        // without being read.
        for (var ignored : minio().listObjects(ListObjectsArgs.builder().bucket(bucketName).recursive(true).build())) {
            count++;
        }
        return count;
    }
}
