-- ExecutorDB映射TbUser的表:列名为@Column的name,否则为字段名的小写
CREATE TABLE IF NOT EXISTS tb_user (
    user_id VARCHAR(64) PRIMARY KEY,
    username VARCHAR(255),
    password VARCHAR(255),
    mobilenumber BIGINT
);
