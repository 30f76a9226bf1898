/*
 * A MyBatis-Plus mapper for questionnaire assessment records that adds no queries and relies
 * entirely on the CRUD operations inherited from BaseMapper.
 */
package np.module.base.dal.mysql.questionnaire;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import np.module.base.dal.dataobject.questionnaire.QuestionnaireAssessmentRecordDO;

import org.apache.ibatis.annotations.Mapper;

@Mapper
public interface QuestionnaireAssessmentRecordMapper extends BaseMapper<QuestionnaireAssessmentRecordDO> {
}
