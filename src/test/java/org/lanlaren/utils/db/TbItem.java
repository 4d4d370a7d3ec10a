/*
 * Test entity for table tb_item in schema item, with a Long @Id that has no @Column, a name and a
 * Timestamp, used for generated-key and timestamp tests.
 */
package org.lanlaren.utils.db;

import java.sql.Timestamp;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * 测试用的实体,主键由数据库生成,主键没有Column注解,表在schema item下
 */
@Table(name = "tb_item", schema = "item")
public class TbItem {

    /**
     * As a Long, the id can stay null before insert; createTableAndGetGeneratedId relies on that
     * to let BIGSERIAL supply it.
     */
    @Id
    private Long id;

    private String name;

    private Timestamp at;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Timestamp getAt() {
        return at;
    }

    public void setAt(Timestamp at) {
        this.at = at;
    }
}
