package np.module.base.dal.dataobject.questionnaire;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.experimental.Accessors;

import np.framework.mybatis.core.dataobject.BaseDO;

/**
 * 问卷评估结果 DO
 */
@TableName("questionnaire_assessment_record")
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@Data
@Accessors(chain = true)
public class QuestionnaireAssessmentRecordDO extends BaseDO {
    /**
     * 编号
     */
    @TableId
    private String id;

    /**
     * 档案id
     */
    private String patientId;

    /**
     * 问卷档案id
     */
    private String quesPatientId;

    /**
     * 问卷id
     */
    private String quesId;

    /**
     * 结果类型
     */
    private String resultType;

    /**
     * 评估结果
     */
    private String result;

    /**
     * 评分
     */
    private Double score;
}
