CREATE TABLE IF NOT EXISTS questionnaire_assessment_record (
    id              VARCHAR(64) NOT NULL PRIMARY KEY,
    patient_id      VARCHAR(64),
    ques_patient_id VARCHAR(64),
    ques_id         VARCHAR(64),
    result_type     VARCHAR(64),
    result          TEXT,
    score           DOUBLE
);

CREATE TABLE IF NOT EXISTS system_resource (
    id        VARCHAR(64) NOT NULL PRIMARY KEY,
    name      VARCHAR(255),
    file_name VARCHAR(255),
    file_path VARCHAR(512)
);
