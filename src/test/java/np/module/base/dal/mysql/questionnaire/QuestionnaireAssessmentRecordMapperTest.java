/*
 * Runs a full insert, read, update and delete cycle against the real mapper inside a Spring Boot
 * context. It checks each step by reading the row back by id and comparing it with the object in
 * memory.
 */
package np.module.base.dal.mysql.questionnaire;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import jakarta.annotation.Resource;

import np.module.base.dal.dataobject.questionnaire.QuestionnaireAssessmentRecordDO;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;

@SpringBootTest
class QuestionnaireAssessmentRecordMapperTest {
    @Resource
    private QuestionnaireAssessmentRecordMapper mapper;

    @Test
    void storesReadsChangesAndDeletesRecords() {
        QuestionnaireAssessmentRecordDO record = new QuestionnaireAssessmentRecordDO()
                .setPatientId("p1").setQuesPatientId("qp1").setQuesId("q1").setResultType("level").setResult("轻度").setScore(12.5);
        mapper.insert(record);
        // Insert writes the generated id back into the object.
        assertNotNull(record.getId());
        assertEquals(record, mapper.selectById(record.getId()));

        // Only id and score are set; null fields are left out of the update, so the other columns
        // keep their values.
        mapper.updateById(new QuestionnaireAssessmentRecordDO().setId(record.getId()).setScore(20.0));
        // The chained setter returns the same record, now with score 20.0, which serves as the
        // expected row.
        assertEquals(record.setScore(20.0), mapper.selectById(record.getId()));

        mapper.deleteById(record.getId());
        // After the delete, reading by the same id returns no row.
        assertNull(mapper.selectById(record.getId()));
    }
}
